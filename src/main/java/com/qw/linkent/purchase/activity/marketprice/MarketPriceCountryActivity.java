/*
 * Shows market prices for one province as tabs, one MarketPriceCountryFragment per entry of the
 * titles array from the launching intent. setView reads the province, id, type, titles and
 * position extras and titles the action bar with the province when one is given. Each fragment
 * receives the whole titles array, its position, the type, province and id. The pager opens on the
 * tab named by the position extra.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.fragment.marketprice.MarketPriceCountryFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceCountryActivity extends StateBarActivity {

    BackTitleHomeActionBar actionBar;


    ViewPager marketPricePager;

    PagerSlidingTabStrip tab;

    FinalValue.NameCode[] TITLES = null;

    String COUNTRY = "";
    String TYPE = "";

    String mainId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_market_price_country;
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


        actionBar = (BackTitleHomeActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The name comes from the province extra and stays null if the intent lacks it, leaving
        // the action bar title unchanged.
        COUNTRY = getIntent().getStringExtra("province");
        if (COUNTRY != null) {
            actionBar.setTitle(COUNTRY);
        }
        mainId = getIntent().getStringExtra("id");
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        marketPricePager = (ViewPager) findViewById(R.id.pager);

        // The adapter dereferences TITLES for its count and titles, so the intent is expected to
        // supply this array.
        TITLES = getParcelableArrayNameCode("titles");
        TYPE = getIntent().getStringExtra("type");
        marketPricePager.setOffscreenPageLimit(10);
        marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {

                // Type is passed before the province here, the reverse of the city screen's order.
                return MarketPriceCountryFragment.getInstance(TITLES, position, TYPE, COUNTRY, mainId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        tab.setViewPager(marketPricePager);
        // Opens on the caller's tab or the first one; ViewPager clamps an index past the last tab.
        marketPricePager.setCurrentItem(getIntent().getIntExtra("position", 0));

    }


}
