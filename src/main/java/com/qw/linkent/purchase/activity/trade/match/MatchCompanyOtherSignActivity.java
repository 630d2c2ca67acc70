/*
 * Shows a deal's answers to indicators outside the match as two fixed tabs: the first is a
 * MatchCompanyXXSignFragment and the second a MatchCompanySLASignFragment. setView sets the title
 * from the 'title' extra and maps the xx and sla radio buttons to pages 0 and 1. It then installs
 * an adapter that creates the two fragments without arguments.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.trade.match.MatchCompanySLASignFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchCompanyXXSignFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.List;

public class MatchCompanyOtherSignActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    RadioGroup group;
    RadioButton xx,sla;
    NoScrollViewPager pager;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        String title = getIntent().getStringExtra("title");
        actionBar.setTitle(title);
        group = (RadioGroup) findViewById(R.id.group);
        xx = (RadioButton) findViewById(R.id.xx);
        sla = (RadioButton) findViewById(R.id.sla);
        pager = (NoScrollViewPager)findViewById(R.id.pager);
        // No button is checked here, so the pager starts on its first page until the user picks
        // one.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.xx:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.sla:
                        pager.setCurrentItem(1);
                        break;
                }
            }
        });
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the SLA page; with a count of 2, that is only
                // position 1.
                if(position == 0){
                    MatchCompanyXXSignFragment fragment = new MatchCompanyXXSignFragment();
                    return fragment;
                }else {
                    MatchCompanySLASignFragment fragment = new MatchCompanySLASignFragment();
                    return fragment;
                }
            }

            @Override
            public int getCount() {
                return 2;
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
        return R.layout.activity_match_company_other_sign;
    }
}
