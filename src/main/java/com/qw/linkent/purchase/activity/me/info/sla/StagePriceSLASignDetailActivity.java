/*
 * Shows an SLA index and its fines read-only, loaded by the "id" extra into the same two-tab
 * layout. The save button is hidden and the add-fine event is dismissed, and the fragments get no
 * change callback, so edits never leave them. A successful load puts the detail into the shared
 * bundle and calls the tab listener by hand to redraw the checked tab; a failed load shows the
 * message and closes the screen.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.sla.SLAPunishDetailFragment;
import com.qw.linkent.purchase.fragment.sla.SLASignDetailFragment;
import com.qw.linkent.purchase.model.me.sla.SLASignDetailGetter;
import com.qw.linkent.purchase.view.SLADetailActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class StagePriceSLASignDetailActivity extends StateBarFragmentActivity {
    SLADetailActionBar actionBar;
    RadioGroup group;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    TextView save;
    String TYPE = "create";//新增-明细
    String ID = "";
    Bundle fragmentBundle = new Bundle();
    /**
     * Replaced by the loaded object; until then the bundle has no "info" entry.
     */
    SLASignDetailGetter.Detail detail = new SLASignDetailGetter.Detail();

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_sign_detail;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public BaseFragment setFragment() {
        // The first fragment is built before the load returns, and it gets the bundle that does
        // not yet hold "info".
        return new SLASignDetailFragment();
    }

    @Override
    public Bundle setBundle() {
        return fragmentBundle;
    }

    @Override
    public void setView() {
        TYPE = getIntent().getStringExtra("type");
        ID = getIntent().getStringExtra("id");
        actionBar = (SLADetailActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        save = (TextView) findViewById(R.id.save);
        group = (RadioGroup) findViewById(R.id.group);
        onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads the checked button and ignores i, so the direct call after loading with 0
                // redraws whichever tab is checked.
                int id = radioGroup.getCheckedRadioButtonId();
                BaseFragment baseFragment;
                switch (id) {
                    case R.id.sign:
                        baseFragment = new SLASignDetailFragment();
                        showFragments(baseFragment, fragmentBundle);
                        break;
                    case R.id.punish:
                        baseFragment = new SLAPunishDetailFragment();
                        showFragments(baseFragment, fragmentBundle);
                        break;
                }
            }
        };
        group.setOnCheckedChangeListener(onCheckedChangeListener);
        actionBar.setTitle("SLA指标明细");
        actionBar.dismissEvent();
        // Hiding save leaves no path to send changes from this screen.
        save.setVisibility(View.GONE);
        SLASignDetailGetter getter = new SLASignDetailGetter();
        getter.get(this, new ParamList().add("slaIndexId", ID).add("loginToken", getUserInfo().Read("loginToken")), new IModel<SLASignDetailGetter.Detail>() {
            @Override
            public void suc(SLASignDetailGetter.Detail detail) {
                StagePriceSLASignDetailActivity.this.detail = detail;
                fragmentBundle.putParcelable("info", detail);
                // Rebuilds the current tab so it picks up the bundle entry that was just put in.
                onCheckedChangeListener.onCheckedChanged(group, 0);
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
                StagePriceSLASignDetailActivity.this.finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        // Returns null, like the editable screen.
        return null;
    }

}
