/*
 * Shows an SLA index and its fine rules in two tabs, and either creates a new index or edits an
 * existing one, chosen by the "type" and "id" intent extras. Every fragment gets iChange, and its
 * callbacks write edits into the shared detail object. fragmentBundle carries that object to each
 * fragment the tabs create. In edit mode the index is loaded first, and the tab listener is then
 * called by hand to redraw. Save checks the index fields and every fine, joins the fine values
 * into comma lists and sends them with a create or change request, closing the screen on success.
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
import com.qw.linkent.purchase.model.me.sla.SLASignChangeGetter;
import com.qw.linkent.purchase.model.me.sla.SLASignCreateGetter;
import com.qw.linkent.purchase.model.me.sla.SLASignDetailGetter;
import com.qw.linkent.purchase.view.SLADetailActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SLASignDetailActivity extends StateBarFragmentActivity {
    SLADetailActionBar actionBar;
    RadioGroup group;
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
    TextView save;
    /**
     * Overwritten from the "type" extra: "create" selects create mode, and any other value loads
     * an existing index for editing.
     */
    String TYPE = "create";//新增-明细
    /**
     * In create mode this holds the group id for the new index; otherwise it is the index id, used
     * to load it and sent as "id" when changes are saved.
     */
    String ID = "";
    /**
     * One bundle is reused for every fragment the tabs create, and its "info" entry is replaced
     * whenever detail is replaced or a fine is added.
     */
    Bundle fragmentBundle = new Bundle();
    /**
     * Starts empty for create mode and is swapped for the loaded object in edit mode, so iChange
     * and both save handlers always work on the current instance.
     */
    SLASignDetailGetter.Detail detail = new SLASignDetailGetter.Detail();
    boolean change = false;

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
        // The first fragment gets iChange too, so edits made before any tab switch still reach
        // detail.
        SLASignDetailFragment detailFragment = new SLASignDetailFragment();
        detailFragment.setiChange(iChange);
        return detailFragment;
    }

    @Override
    public Bundle setBundle() {
        TYPE = getIntent().getStringExtra("type");
        // Only create mode puts the empty detail in here; in edit mode "info" is put in once the
        // load returns.
        if (TYPE.equals("create")) {
            fragmentBundle.putParcelable("info", detail);
        }
        return fragmentBundle;
    }

    @Override
    public void setView() {
        TYPE = getIntent().getStringExtra("type");
        ID = getIntent().getStringExtra("id");
        actionBar = (SLADetailActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends an empty fine, puts detail back into the bundle, then calls the tab
                // listener directly so the checked tab's fragment is rebuilt with the new row.
                SLASignDetailGetter.SlaFine fine = new SLASignDetailGetter.SlaFine();
                detail.slaIndex.slaFine.add(fine);
                fragmentBundle.putParcelable("info", detail);
                onCheckedChangeListener.onCheckedChanged(group,0);
            }
        });
        // The add-fine event is hidden at the start and on the sign tab, and shown only when the
        // punish tab is picked.
        actionBar.dismissEvent();
        save = (TextView) findViewById(R.id.save);
        group = (RadioGroup) findViewById(R.id.group);
        onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener ignores i and reads the checked button, so a direct call with 0
                // rebuilds whichever tab is checked; each call builds a new fragment wired to
                // iChange.
                int id = radioGroup.getCheckedRadioButtonId();
                BaseFragment baseFragment;
                switch (id) {
                    case R.id.sign:
                        actionBar.dismissEvent();
                        baseFragment = new SLASignDetailFragment();
                        ((SLASignDetailFragment) baseFragment).setiChange(iChange);
                        showFragments(baseFragment, fragmentBundle);
                        break;
                    case R.id.punish:
                        actionBar.showEvent();
                        baseFragment = new SLAPunishDetailFragment();
                        ((SLAPunishDetailFragment) baseFragment).setiChange(iChange);
                        showFragments(baseFragment, fragmentBundle);
                        break;
                }
            }
        };
        group.setOnCheckedChangeListener(onCheckedChangeListener);
        if (TYPE.equals("create")) {
            // The new sign goes into the group of the tab it was created from, unless another is picked.
            detail.slaIndex.groupId = ID;
            // The group name goes on both the index and the detail, matching what ChangeIndex
            // writes.
            detail.slaIndex.groupName = detail.groupName = getIntent().getStringExtra("name");
            actionBar.setTitle("新建SLA指标");
            save.setText("保存");
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!indexFilled()) {
                        return;
                    }
                    ParamList paramList = new ParamList();
                    boolean is = false;
                    String overStandA = "";//指标
                    String overPricesA = "";//金额
                    // Every fine needs both a standard and a price; a single incomplete fine
                    // blocks the save with one toast.
                    for (SLASignDetailGetter.SlaFine fine : detail.slaIndex.slaFine) {
                        if (fine.overPricesA.isEmpty() || fine.overStandA.isEmpty()) {
                            is = true;
                        }
                    }
                    if (is) {
                        toast("请完善罚则后再提交");
                        return;
                    }
                    // Joins the values and strips the trailing comma, e.g. standards "5" and "10"
                    // become "5,10,", then "5,10"; with no fines both strings stay empty and
                    // neither key is sent.
                    for (SLASignDetailGetter.SlaFine fine : detail.slaIndex.slaFine) {
                        overStandA += fine.overStandA + ",";
                        overPricesA += fine.overPricesA + ",";
                    }
                    if (!overStandA.isEmpty()) {
                        paramList.add("overStandA", overStandA.substring(0, overStandA.length() - 1));
                    }
                    if (!overPricesA.isEmpty()) {
                        paramList.add("overPricesA", overPricesA.substring(0, overPricesA.length() - 1));
                    }
                    SLASignCreateGetter getter = new SLASignCreateGetter();
                    getter.get(SLASignDetailActivity.this, paramList
                                    .add("groupId", detail.slaIndex.groupId)
                                    .add("ask", detail.slaIndex.ask)
                                    .add("name", detail.slaIndex.name)
                                    .add("contrastMode", detail.slaIndex.contrastMode)
                                    .add("standard", detail.slaIndex.standard)
                                    .add("unit", detail.slaIndex.unit)
                                    .add("loginToken", getUserInfo().Read("loginToken")),
                            new IModel<SLASignCreateGetter.Commit>() {
                                @Override
                                public void suc(SLASignCreateGetter.Commit commit) {
                                    toast("保存成功");
                                    // Closes only on success; on failure the screen stays open
                                    // with the server message so the user can retry.
                                    finish();
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    toast(msg);
                                }
                            });
                }
            });
        } else {
            actionBar.setTitle("SLA指标明细");
            save.setText("保存修改");
            // Replaces detail with the loaded object, puts it into the bundle and redraws the
            // checked tab; a failed load closes the screen, since there is nothing to edit.
            SLASignDetailGetter getter = new SLASignDetailGetter();
            getter.get(this, new ParamList().add("slaIndexId", ID).add("loginToken", getUserInfo().Read("loginToken")), new IModel<SLASignDetailGetter.Detail>() {
                @Override
                public void suc(SLASignDetailGetter.Detail detail) {
                    SLASignDetailActivity.this.detail = detail;
                    fragmentBundle.putParcelable("info", detail);
                    onCheckedChangeListener.onCheckedChanged(group,0);
                }

                @Override
                public void fai(int code, String msg) {
                    toast(msg);
                    SLASignDetailActivity.this.finish();
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ParamList paramList = new ParamList();
                    boolean is = false;
                    if (!indexFilled()) {
                        return;
                    }
                    String overStand = "";//指标
                    String overStandA = "";//指标
                    String overPrices = "";//金额
                    String overPricesA = "";//金额
                    String fineId = "";//0:新增
                    for (SLASignDetailGetter.SlaFine fine : detail.slaIndex.slaFine) {
                        if (fine.overPricesA.isEmpty() || fine.overStandA.isEmpty()) {
                            is = true;
                        }
                    }
                    if (is) {
                        toast("请完善罚则后再提交");
                        return;
                    }
                    // Fines with id "0" go into overStand/overPrices, and the others go into
                    // overStandA/overPricesA with their ids in FineId in the same order, e.g.
                    // fines ("0", 1, 50) and ("7", 2, 80) send overStand "1", overPrices "50",
                    // overStandA "2", overPricesA "80", FineId "7".
                    for (SLASignDetailGetter.SlaFine fine : detail.slaIndex.slaFine) {
                        if (fine.id.equals("0")) {
                            overStand += fine.overStandA + ",";
                            overPrices += fine.overPricesA + ",";
                        } else {
                            overStandA += fine.overStandA + ",";
                            overPricesA += fine.overPricesA + ",";
                            fineId += fine.id + ",";
                        }
                    }
                    if (!overStandA.isEmpty()) {
                        paramList.add("overStandA", overStandA.substring(0, overStandA.length() - 1));
                    }
                    if (!overStand.isEmpty()) {
                        paramList.add("overStand", overStand.substring(0, overStand.length() - 1));
                    }
                    if (!overPricesA.isEmpty()) {
                        paramList.add("overPricesA", overPricesA.substring(0, overPricesA.length() - 1));
                    }
                    if (!overPrices.isEmpty()) {
                        paramList.add("overPrices", overPrices.substring(0, overPrices.length() - 1));
                    }
                    if (!fineId.isEmpty()) {
                        paramList.add("FineId", fineId.substring(0, fineId.length() - 1));
                    }
                    SLASignChangeGetter getter = new SLASignChangeGetter();
                    getter.get(SLASignDetailActivity.this, paramList
                                    .add("id", ID)
                                    .add("ask", detail.slaIndex.ask)
                                    .add("name", detail.slaIndex.name)
                                    .add("contrastMode", detail.slaIndex.contrastMode)
                                    .add("standard", detail.slaIndex.standard)
                                    .add("unit", detail.slaIndex.unit)
                                    .add("loginToken", getUserInfo().Read("loginToken")),
                            new IModel<SLASignChangeGetter.Commit>() {
                                @Override
                                public void suc(SLASignChangeGetter.Commit commit) {
                                    // The success toast reuses the button label set for edit mode.
                                    toast(save.getText().toString() + "成功");
                                    finish();
                                }

                                @Override
                                public void fai(int code, String msg) {
                                    toast(msg);
                                }
                            });
                }
            });
        }
    }

    /**
     * Fragments push their edits through this object into the current detail, so the save handlers
     * read what was typed in either tab.
     */
    IChange iChange = new IChange() {
        @Override
        public void ChangeIndex(SLASignDetailGetter.Index index) {
            // Fields are copied one at a time into the existing index, which keeps its slaFine
            // list; groupId and groupName from the fragment override the ones set from the intent.
            detail.slaIndex.ask = index.ask;
            detail.slaIndex.contrastMode = index.contrastMode;
            detail.slaIndex.name = index.name;
            detail.slaIndex.standard = index.standard;
            detail.slaIndex.unit = index.unit;
            detail.slaIndex.groupId = index.groupId;
            detail.slaIndex.groupName = index.groupName;
            detail.groupName = index.groupName;
            change = true;
        }

        @Override
        public void ChangeFine(ArrayList<SLASignDetailGetter.SlaFine> fines) {
            // The whole list is replaced by reference, so later add-fine events append to the
            // fragment's list.
            detail.slaIndex.slaFine = fines;
            change = true;
        }
    };

    /**
     * Both save buttons run these checks in this order, and the first empty field stops the save
     * with its own toast.
     */
    private boolean indexFilled() {
        if (detail.slaIndex.name.isEmpty()) {
            toast("请填写指标名称");
            return false;
        }
        if (detail.slaIndex.contrastMode.isEmpty()) {
            toast("请选择对比方式");
            return false;
        }
        if (detail.slaIndex.standard.isEmpty()) {
            toast("请填写对比数值");
            return false;
        }
        if (detail.slaIndex.ask.isEmpty()) {
            toast("请填写指标要求");
            return false;
        }
        if (detail.slaIndex.unit.isEmpty()) {
            toast("请填写数值单位");
            return false;
        }
        return true;
    }

    /**
     * Callbacks the sign and punish fragments use to report index edits and the full fine list.
     */
    public interface IChange {
        public void ChangeIndex(SLASignDetailGetter.Index index);

        public void ChangeFine(ArrayList<SLASignDetailGetter.SlaFine> fines);
    }

    @Override
    public List<Model> saveModelInstace() {
        // Returns null, so this screen gives no models to keep.
        return null;
    }
}
