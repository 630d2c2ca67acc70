/*
 * Shows the indicators ("signs") of one SLA as tabs, one tab per group. reload runs on every
 * onResume: it fetches the signs, sorts them into gArrayList by group, and rebuilds the ViewPager
 * adapter and the tab strip. Page changes record the selected group's id and name in groupId and
 * groupName. The action bar's create button hands those values to SLASignDetailActivity, and
 * returning from that screen resumes this one, which loads the list again.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.sla.SLASignFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.qw.linkent.purchase.view.SignActionBar;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class SLACheckSignActivity extends StateBarActivity {
    SignActionBar actionBar;
    PagerSlidingTabStrip tab;
    ViewPager signPager;
    /**
     * Public so each page's fragment, which receives only its index, can be matched to a group in
     * this list.
     */
    public ArrayList<SLADetailActivity.G> gArrayList = new ArrayList<>();
    /**
     * The id and name of the selected tab. They stay empty until the first load finds at least one
     * group.
     */
    String groupId = "";
    String groupName = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_check_sla_sign;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here makes signs created or changed in SLASignDetailActivity appear when the
        // user comes back.
        reload();
    }

    public void reload() {
        new CheckSignGetter().get(this, new ParamList()
                .add("slaId", getIntent().getStringExtra("id"))
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<CheckSignGetter.Sign>() {
            @Override
            public void suc(List<CheckSignGetter.Sign> models) {
                // Cleared so each reload rebuilds the groups from scratch rather than appending to
                // the last result.
                gArrayList.clear();
                for (final CheckSignGetter.Sign aModel : models) {
                    boolean isContain = false;
                    for (SLADetailActivity.G s : gArrayList) {
                        if (s.gid.equals(aModel.groupId2)) {
                            s.list.add(aModel);
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        SLADetailActivity.G g = new SLADetailActivity.G();
                        g.gid = aModel.groupId2;
                        g.name = aModel.groupName;
                        // A sign with an empty id still creates its group but is not added to it.
                        // Signs (g1, a), (g2, ""), (g1, b) give tab g1 with [a, b] and tab g2
                        // empty.
                        if(!aModel.id.isEmpty()) {
                            g.list.add(aModel);
                        }
                        gArrayList.add(g);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Keeps up to 10 pages on each side of the current one alive instead of
                        // recreating them while swiping.
                        signPager.setOffscreenPageLimit(10);
                        signPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public CharSequence getPageTitle(int position) {
                                return gArrayList.get(position).name;
                            }

                            @Override
                            public Fragment getItem(int position) {
                                SLASignFragment signFragment = new SLASignFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("position", position);
                                signFragment.setArguments(bundle);
                                return signFragment;
                            }

                            @Override
                            public int getCount() {
                                return gArrayList.size();
                            }
                        });
                        signPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int i, float v, int i1) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                groupId = gArrayList.get(position).gid;
                                groupName = gArrayList.get(position).name;
                            }

                            @Override
                            public void onPageScrollStateChanged(int i) {

                            }
                        });
                        tab.setViewPager(signPager);
                        signPager.setCurrentItem(0);
                        // setCurrentItem(0) reports no selection when the pager is already on page
                        // 0, so the first group is recorded by hand. With no groups, the previous
                        // values are kept.
                        if (!gArrayList.isEmpty()) {
                            groupId = gArrayList.get(0).gid;
                            groupName = gArrayList.get(0).name;
                        }
                        signPager.getAdapter().notifyDataSetChanged();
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
    public void setView() {
        String comId = getIntent().getStringExtra("comId");
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("SLA指标管理器");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An SLA with comId "0" is read-only, so no sign can be created for it.
                if (comId.equals("0")) {
                    toast("非用户创建的SLA不可修改");
                    return;
                }
                Intent intent = new Intent(SLACheckSignActivity.this, SLASignDetailActivity.class);
                intent.putExtra("slaId",getIntent().getStringExtra("id"));
                intent.putExtra("type", "create");
                // The new sign goes into the group of the tab selected at the time of the click.
                intent.putExtra("id", groupId);
                intent.putExtra("name", groupName);
                startActivity(intent);
            }
        });
        tab = findViewById(R.id.tabs);
        signPager = findViewById(R.id.pager);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
