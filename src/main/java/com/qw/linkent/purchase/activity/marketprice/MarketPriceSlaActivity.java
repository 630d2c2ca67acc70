/*
 * Lists the SLA sign records from the intent's detail extra in tabs, one per group. setView
 * buckets the signs by groupId into SLADetailActivity.G entries in gArrayList. Each entry then
 * becomes a StagePriceSLASignFragment page showing that entry's list. Tabs appear in the order in
 * which each group id is first met.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.sla.SLADetailActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.sla.StagePriceSLASignFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价SLA 多分类   签署状态
 */
public class MarketPriceSlaActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    ViewPager signPager;

    PagerSlidingTabStrip tab;

    /**
     * One entry per distinct group id; the adapter reads this list live, so it must be complete
     * before the adapter is set.
     */
    ArrayList<SLADetailActivity.G> gArrayList = new ArrayList<>();

    @Override
    public int setContentViewId() {
        return R.layout.activity_stage_price_sla_sign;
    }


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("查阅资源SLA文件明细");

        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        signPager = (ViewPager) findViewById(R.id.pager);

        // Cleared first so that running setView again does not append duplicate groups.
        gArrayList.clear();

        // group the signs by their group id, one tab per group
        for (CheckSignGetter.Sign sign : getIntent().<CheckSignGetter.Sign>getParcelableArrayListExtra("detail")) {

            boolean found = false;
            // A group is created only when no match exists, so group ids stay distinct and at most
            // one group matches. Example: signs with groupIds A, B, A give group A with two signs
            // and group B with one, in that order.
            for (SLADetailActivity.G g : gArrayList) {
                if (g.gid.equals(sign.groupId)) {
                    g.list.add(sign);
                    found = true;
                }
            }
            if (!found) {
                SLADetailActivity.G g = new SLADetailActivity.G();
                g.gid = sign.groupId;
                g.name = sign.groupName;
                // A sign with an empty id still opens its group, and so a tab, but is left out of
                // the list. The check applies only to the sign that creates the group, so such a
                // tab may show an empty list.
                if (!sign.id.isEmpty()) {
                    g.list.add(sign);
                }
                gArrayList.add(g);
            }
        }


        signPager.setOffscreenPageLimit(10);
        signPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // The tab title is the groupName of the group's first sign, kept also for a
                // group whose list is empty.
                return gArrayList.get(position).name;
            }

            @Override
            public Fragment getItem(int position) {
                // The fragment receives the group's own list, not a copy made here.
                return StagePriceSLASignFragment.getInstance(gArrayList.get(position).list);
            }

            @Override
            public int getCount() {
                return gArrayList.size();
            }
        });
        signPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Linked after setAdapter, because the tab strip builds its tabs from the pager's adapter.
        tab.setViewPager(signPager);
        signPager.setCurrentItem(0);
    }
}
