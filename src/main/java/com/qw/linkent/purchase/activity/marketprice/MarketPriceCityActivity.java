/*
 * Shows market prices for one city as tabs, one MarketPriceCityFragment per entry of the titles
 * array passed in the launching intent. setView reads the city, id, type, titles and position
 * extras, and titles the action bar with the city when one is given. It then hands each fragment
 * the whole titles array, its own position, the city, type and id. The pager opens on the tab
 * named by the position extra.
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
import com.qw.linkent.purchase.fragment.marketprice.MarketPriceCityFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceCityActivity extends StateBarActivity {

    BackTitleHomeActionBar actionBar;


    ViewPager marketPricePager;

    PagerSlidingTabStrip tab;

    FinalValue.NameCode[] TITLES = null;

    /**
     * Null when the intent has no city extra, and the action bar title is then left as it was.
     */
    String CITY = "";

    String TYPE = "";

    String mainId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_market_price_city;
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
        CITY = getIntent().getStringExtra("city");
        if (CITY != null) {
            actionBar.setTitle(CITY);
        }
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        marketPricePager = (ViewPager) findViewById(R.id.pager);
        mainId = getIntent().getStringExtra("id");
        // getCount and getPageTitle dereference TITLES, so the launching intent is expected to
        // carry a titles array.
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

                // The argument order here is city then type, unlike the country screen, which
                // passes type then country.
                return MarketPriceCityFragment.getInstance(TITLES, position, CITY, TYPE, mainId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        tab.setViewPager(marketPricePager);
        // Defaults to the first tab; ViewPager clamps a position past the last tab to the last
        // one.
        marketPricePager.setCurrentItem(getIntent().getIntExtra("position", 0));

    }


}
