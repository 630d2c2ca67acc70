/*
 * Shows one tab per indicator group of a model and lets the user add an indicator. setView reads
 * the group list from the "info" extra and builds TITLES from each group's name and id. result()
 * then attaches a pager adapter whose page count and titles come from TITLES and whose page type
 * comes from each group's isMatch. The add button opens CreateModelSignActivity with the same list
 * under request code 2000. A 200 result calls result() again to attach a fresh adapter.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.model.ModelSignCH1Fragment;
import com.qw.linkent.purchase.fragment.model.ModelSignQZ3Fragment;
import com.qw.linkent.purchase.fragment.model.ModelSignXX2Fragment;
import com.qw.linkent.purchase.model.me.model.ModelDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CreateActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.ArrayList;
import java.util.List;

public class ModelChangeSignActivity extends StateBarActivity {
    PagerSlidingTabStrip tab;
    ViewPager pager;
    CreateActionBar actionBar;
    /**
     * Parallel to detailList: entry i holds the tab title and id of group i, and the array length
     * is the page count.
     */
    FinalValue.NameCode[] TITLES = null;

    ArrayList<ModelDetailGetter.Detail> detailList;

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_change_sign;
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
        // The intent must carry this list, because its size is read immediately.
        detailList = getIntent().getParcelableArrayListExtra("info");

        TITLES = new FinalValue.NameCode[detailList.size()];
        for (int i = 0; i < TITLES.length; i++) {
            TITLES[i] = new FinalValue.NameCode(detailList.get(i).groupName, detailList.get(i).id);
        }

        actionBar = (CreateActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("指标管理器");
        actionBar.setOnCommonEvent(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ModelChangeSignActivity.this, CreateModelSignActivity.class);
                        intent.putExtra("info", getIntent().getParcelableArrayListExtra("info"));
                        startActivityForResult(intent, 2000);
                    }
                }
        );

        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to ten pages on each side of the current one alive, so they are not recreated
        // as the user swipes.
        pager.setOffscreenPageLimit(10);
        result();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 && resultCode == 200) {
            result();
        }
    }

    /**
     * Builds a new adapter over the same detailList and TITLES, binds the tab strip to the pager
     * and returns to the first tab.
     */
    public void result() {
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override

            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Every page gets the model id from the "id" extra and its own group id as "gid".
                bundle.putString("id", getIntent().getStringExtra("id"));
                // isMatch picks the fragment. "1" and any unknown value give ModelSignCH1Fragment,
                // "2" gives ModelSignXX2Fragment and "3" gives ModelSignQZ3Fragment. For example,
                // a group at position 1 with isMatch "2" becomes an XX2 page with that group's id
                // as gid.
                switch (detailList.get(position).isMatch) {
                    case "1":
                        ModelSignCH1Fragment fragment1 = new ModelSignCH1Fragment();
                        bundle.putString("gid", detailList.get(position).id);
                        fragment1.setArguments(bundle);
                        return fragment1;
                    case "2":
                        ModelSignXX2Fragment fragment2 = new ModelSignXX2Fragment();
                        bundle.putString("gid", detailList.get(position).id);
                        fragment2.setArguments(bundle);
                        return fragment2;
                    case "3":
                        ModelSignQZ3Fragment fragment3 = new ModelSignQZ3Fragment();
                        bundle.putString("gid", detailList.get(position).id);
                        fragment3.setArguments(bundle);
                        return fragment3;
                    default:
                        ModelSignCH1Fragment fragment = new ModelSignCH1Fragment();
                        bundle.putString("gid", detailList.get(position).id);
                        fragment.setArguments(bundle);
                        return fragment;
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        tab.setViewPager(pager);
        pager.setCurrentItem(0);
    }
}
