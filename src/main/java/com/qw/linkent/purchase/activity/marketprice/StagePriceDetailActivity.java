/*
 * Shows the price breakdown for one stage price: three tabbed fragment pages plus two price labels
 * that a request fills in. The request and the SLA lookup both use the "id" intent extra as the
 * gradient id, and the purchase item forwards "id" and "suplyer" unchanged. The tab titles and the
 * page count both come from FinalValue.STAGE_PRICE_DETAIL_NAMECODE. The request callback writes to
 * the label views that setView looks up, so setView must have run before the reply arrives.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.besurepay.SurePayActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceBusinessFragment;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceCostFragment;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceGiftFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.Price12MonthGetter;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.qw.linkent.purchase.model.me.sla.StagePriceSLAGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class StagePriceDetailActivity extends StateBarActivity{
    PagerSlidingTabStrip tab;
    ViewPager stagePager;
    /**
     * Assigned in setView before the adapter is set. The adapter reads it for both the page titles
     * and the page count.
     */
    FinalValue.NameCode[] TITLES = null;
    CommonBackTitleEventActionBar actionBar;
    TextView price12month;
    TextView price_law;

    @Override
    public int setContentViewId() {
        return R.layout.activity_stage_price_detail;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Sends loginToken, with the "id" extra as goodGradientId, and fills both price labels
        // from the reply.
        Price12MonthGetter getter = new Price12MonthGetter();
        getter.get(this, new ParamList()
                        .add("loginToken",getUserInfo().Read("loginToken"))
                        .add("goodGradientId",getIntent().getStringExtra("id"))
                , new IModel<Price12MonthGetter.Info>() {
                    @Override
                    public void suc(final Price12MonthGetter.Info item) {
                        // The labels are updated through runOnUiThread, so the views are touched
                        // on the UI thread whichever thread delivers the reply.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each value is shown with the unit 元 appended.
                                // bandwidthSupplyQuotation goes to price12month and contractPrice
                                // goes to price_law.
                                price12month.setText(item.bandwidthSupplyQuotation+"元");
                                price_law.setText(item.contractPrice+"元");
                            }
                        });
                    }

                    @Override
                    public void fai(int eCode, String errorInfo) {
                        toast(errorInfo);
                    }
                });
    }

    @Override
    public void setView() {
        actionBar = (CommonBackTitleEventActionBar)findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("梯度价格明细");
        // The menu offers a direct purchase of this resource and a view of its SLA file. The popup
        // is anchored to main_view.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(StagePriceDetailActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                items.add(new CommonRecyclerPopWindow.PopItem("直购该资源", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwards this activity's own "id" and "suplyer" extras to the payment
                        // confirmation page.
                        Intent intent = new Intent(StagePriceDetailActivity.this,SurePayActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        intent.putExtra("suplyer",getIntent().getStringExtra("suplyer"));
                        startActivity(intent);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("查阅本资源SLA文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends gradientId and loginToken and opens the SLA page with the returned
                        // list.
                        StagePriceSLAGetter getter = new StagePriceSLAGetter();
                        getter.get(StagePriceDetailActivity.this, new ParamList()
                                        .add("gradientId",getIntent().getStringExtra("id"))
                                        .add("loginToken",getUserInfo().Read("loginToken"))
                                , new IArrayModel<CheckSignGetter.Sign>() {
                                    @Override
                                    public void suc(List<CheckSignGetter.Sign> item) {
                                        Intent intent = new Intent(StagePriceDetailActivity.this,MarketPriceSlaActivity.class);
                                        // The raw cast requires the delivered list to be an
                                        // ArrayList, and putParcelableArrayListExtra requires its
                                        // items to be Parcelable.
                                        intent.putParcelableArrayListExtra("detail", (ArrayList) item);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fai(int eCode, String errorInfo) {
                                        toast(errorInfo);
                                    }
                                });
                    }
                }));
                pop.init(findViewById(R.id.main_view),items);
            }
        });
        tab = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        stagePager = (ViewPager)findViewById(R.id.pager);
        TITLES = FinalValue.STAGE_PRICE_DETAIL_NAMECODE;
        // Above the tab count, so the tab fragments stay alive once created.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 map to cost, business and gift. Any further position, which
                // occurs if TITLES has more than three entries, repeats the cost page.
                switch (position){
                    case 0:
                        return new StagePriceCostFragment();
                    case 1:
                        return new StagePriceBusinessFragment();
                    case 2:
                        return  new StagePriceGiftFragment();
                    default:
                        return new StagePriceCostFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        // setViewPager builds the tabs from the pager's adapter, so it must come after setAdapter.
        tab.setViewPager(stagePager);
        stagePager.setCurrentItem(0);
        // These label lookups are the ones the price request in onCreateRequest writes to.
        price12month = (TextView)findViewById(R.id.price12month);
        price_law = (TextView)findViewById(R.id.price_law);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
