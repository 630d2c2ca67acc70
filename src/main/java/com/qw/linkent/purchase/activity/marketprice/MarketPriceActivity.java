/*
 * Shows the market price screen as a drawer-enabled activity whose action bar opens the drawer and
 * whose pager shows one MarketPriceFragment per tab of FinalValue.MAIN_SERVER_TABS_NAMECODE.
 * setView finds the views, then calls result with the first SERVER_TYPE_NAMECODE code. result
 * builds the adapter, links the tab strip and selects the first tab. The anonymous adapter reads
 * the TITLES field on every call, so TITLES must be set before the pager asks for pages.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarDrawerActivity;
import com.qw.linkent.purchase.fragment.marketprice.MarketPriceFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.MarketPriceActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceActivity extends StateBarDrawerActivity {

    MarketPriceActionBar actionBar;


    ViewPager marketPricePager;

    PagerSlidingTabStrip tab;

    /**
     * Filled by result and null until then; getCount and getPageTitle dereference it.
     */
    FinalValue.NameCode[] TITLES = null;


    @Override
    public int setContentViewId() {
        return R.layout.activity_market_price;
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
        super.setView();

        actionBar = (MarketPriceActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("行情");
        actionBar.setOnDrawerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDrawer();
            }
        });

        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        marketPricePager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to ten pages on each side of the current one alive, so tab fragments are not
        // torn down as the user swipes.
        marketPricePager.setOffscreenPageLimit(10);
        // Must run after tab and marketPricePager are assigned above, because result uses both.
        result(FinalValue.SERVER_TYPE_NAMECODE[0].code);

    }

    @Override
    public int drawerSet(DrawerLayout drawerLayout) {
        return 3;
    }


    @Override
    public int getDrawerId() {
        return R.id.drawer_layout;
    }

    @Override
    public void result(final String mainId) {

        TITLES = FinalValue.MAIN_SERVER_TABS_NAMECODE;
        marketPricePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {

                // Each fragment gets the full tab array plus its own position, so it can pick its
                // entry.
                return MarketPriceFragment.getInstance(TITLES, position, mainId);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        // Linked only after setAdapter, because PagerSlidingTabStrip builds its tabs from the
        // pager's adapter.
        tab.setViewPager(marketPricePager);
        marketPricePager.setCurrentItem(0);


    }


}
