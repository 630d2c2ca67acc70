/*
 * Shows market prices for one region type as tabs, one MarketPriceRegionFragment per entry of the
 * titles array from the launching intent. The type extra does double duty: it becomes the action
 * bar title when present and is also passed to every fragment with the id. The pager opens on the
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
import com.qw.linkent.purchase.fragment.marketprice.MarketPriceRegionFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceRegionActivity extends StateBarActivity {

    BackTitleHomeActionBar actionBar;


    ViewPager marketPricePager;

    PagerSlidingTabStrip tab;

    FinalValue.NameCode[] TITLES = null;

    /**
     * Holds the type extra, not a separate title extra, and may be null when the intent lacks it.
     */
    String TITLE = "";
    String mainId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_market_price_region;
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
        TITLE = getIntent().getStringExtra("type");
        mainId = getIntent().getStringExtra("id");
        if (TITLE != null) {
            actionBar.setTitle(TITLE);
        }
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        marketPricePager = (ViewPager) findViewById(R.id.pager);
        // The adapter dereferences TITLES for its count and titles, so the launching intent is
        // expected to carry this array.
        TITLES = getParcelableArrayNameCode("titles");
        // Keeps up to ten neighbouring tab pages alive, so their fragments are not destroyed while
        // swiping.
        marketPricePager.setOffscreenPageLimit(10);
        marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Each fragment gets the whole array and its own position, plus the type and id
                // shared by all tabs.
                return MarketPriceRegionFragment.getInstance(TITLES, position, TITLE, mainId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        tab.setViewPager(marketPricePager);
        // Defaults to the first tab; ViewPager clamps an index past the last tab.
        marketPricePager.setCurrentItem(getIntent().getIntExtra("position", 0));

    }


}
