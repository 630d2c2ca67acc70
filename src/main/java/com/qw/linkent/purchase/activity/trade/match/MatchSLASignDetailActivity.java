/*
 * Shows one SLA indicator of a deal as two tabs, sign details and punishment details, both built
 * from a single list fetched from the server. setView sets the title, prepares the radio listener,
 * and then requests the SLA entries by deal id, sending the 'id' extra as the SLA index id. The
 * listener and the pager adapter are installed together on the UI thread only after the list
 * arrives, and both fragments read the same list under 'info'. A failed request shows the message
 * and closes the screen.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.trade.match.SLAPunishDetailFragment;
import com.qw.linkent.purchase.fragment.trade.match.SLASignDetailFragment;
import com.qw.linkent.purchase.model.trade.match.MatchSLAGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchSLASignDetailActivity extends StateBarActivity{
    BackTitleActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    /**
     * Kept in a field so that it can be created in setView but attached only once the data has
     * loaded.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        String title = getIntent().getStringExtra("title");
        actionBar.setTitle(title);
        group = (RadioGroup) findViewById(R.id.group);
        pager = (NoScrollViewPager)findViewById(R.id.pager);
        onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The sign button maps to page 0 and the punish button to page 1; other ids leave
                // the pager where it is.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.sign:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.punish:
                        pager.setCurrentItem(1);
                        break;
                }
            }
        };
        new MatchSLAGetter().get(this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("dealId", getIntent().getStringExtra("dealId"))
                        .add("dealSlaIndexId", getIntent().getStringExtra("id")),
                new IArrayModel<MatchSLAGetter.SLA>() {
                    @Override
                    public void suc(List<MatchSLAGetter.SLA> result) {
                        final Bundle bundle = new Bundle();
                        // The cast requires the returned list to be an ArrayList at runtime; any
                        // other List implementation throws ClassCastException here.
                        bundle.putParcelableArrayList("info", (ArrayList<? extends Parcelable>) result);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Attaching the listener in the same UI-thread step as the adapter
                                // means radio taps do nothing until both pages can be built.
                                group.setOnCheckedChangeListener(onCheckedChangeListener);
                                pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        // Position 0 is the sign page; every other position, which
                                        // with a count of 2 is only position 1, is the punishment
                                        // page.
                                        if(position == 0){
                                            SLASignDetailFragment fragment = new SLASignDetailFragment();
                                            fragment.setArguments(bundle);
                                            return fragment;
                                        }else {
                                            SLAPunishDetailFragment fragment = new SLAPunishDetailFragment();
                                            fragment.setArguments(bundle);
                                            return fragment;
                                        }
                                    }

                                    @Override
                                    public int getCount() {
                                        return 2;
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String message) {
                        toast(message);
                        finish();
                    }
                });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_match_sla_sign_detail;
    }
}
