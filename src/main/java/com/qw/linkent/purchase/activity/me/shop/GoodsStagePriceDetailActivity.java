/*
 * Shows the details of one gradient price, identified by the intent extra "id". It fetches two
 * price figures over the network and writes them into two text views. It hosts a tabbed pager of
 * cost, business and gift fragments. An action-bar popup menu launches edit screens or deletes the
 * gradient price. The "id" and "goodId" extras are forwarded unchanged to every edit screen, and
 * the "delete" extra decides whether deletion is offered. A successful delete finishes this
 * activity with result code 200. The price request is started in onCreateRequest, but its success
 * callback writes to text views that only setView binds.
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeGiftActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangePayEndActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeSelectNewSlaActivity;
import com.qw.linkent.purchase.activity.me.shop.change.ChangeStagePriceActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceBusinessFragment;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceCostFragment;
import com.qw.linkent.purchase.fragment.marketprice.StagePriceGiftFragment;
import com.qw.linkent.purchase.model.marketprice.DeleteStagePriceGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.Price12MonthGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class GoodsStagePriceDetailActivity extends StateBarActivity {

    /**
     * Null until setView assigns it at the step before setAdapter; the adapter reads it for both
     * page titles and page count, so that assignment must stay ahead of the adapter being
     * attached.
     */
    FinalValue.NameCode[] TITLES = null;

    CommonBackTitleEventActionBar actionBar;
    PagerSlidingTabStrip tab;
    ViewPager stagePager;

    /**
     * Bound at the end of setView; the price request's success callback writes into both.
     */
    TextView price12month, price_law;

    @Override
    public int setContentViewId() {
        return R.layout.activity_stage_price_detail;
    }

    @Override
    public void onCreateRequest(Bundle bundle) {
        // Sends the stored loginToken and the gradient id taken from the intent extra "id" as
        // goodGradientId; the same pair of parameters is used again by the delete request.
        new Price12MonthGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("goodGradientId", getIntent().getStringExtra("id")), new IModel<Price12MonthGetter.Info>() {
            @Override
            public void suc(final Price12MonthGetter.Info info) {
                // The view updates are posted with runOnUiThread so they run on the main thread
                // whichever thread delivers suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each value is concatenated as-is with a fixed suffix, so a null field
                        // would show the text "null" followed by that suffix.
                        price12month.setText(info.bandwidthSupplyQuotation + "\u5143");
                        price_law.setText(info.contractPrice + "\u5143");
                    }
                });

            }

            @Override
            public void fai(int code, String msg) {
                // A failed request only shows the message; both text views keep whatever the
                // layout gave them.
                toast(msg);
            }
        });

    }

    /**
     * Holds the confirmation dialog most recently built; a new one is created on each tap of the
     * delete item.
     */
    AlertDialog dialog = null;

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("\u68af\u5ea6\u4ef7\u683c\u660e\u7ec6");
        // Each tap builds a fresh popup and item list and anchors it to main_view, so no menu
        // state is kept between taps.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow popWindow = new CommonRecyclerPopWindow(GoodsStagePriceDetailActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                // This item and the next three each forward "id" and "goodId" and use plain
                // startActivity, so no result comes back here and the shown prices are not
                // refetched after an edit.
                items.add(new CommonRecyclerPopWindow.PopItem("\u4fee\u6539\u4ef7\u683c&\u4fdd\u5e95\u8bbe\u7f6e", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(GoodsStagePriceDetailActivity.this, ChangeStagePriceActivity.class);
                        i.putExtra("id", getIntent().getStringExtra("id"));
                        i.putExtra("goodId", getIntent().getStringExtra("goodId"));
                        startActivity(i);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("\u4fee\u6539\u8d60\u9001\u6761\u6b3e", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(GoodsStagePriceDetailActivity.this, ChangeGiftActivity.class);
                        i.putExtra("id", getIntent().getStringExtra("id"));
                        i.putExtra("goodId", getIntent().getStringExtra("goodId"));
                        startActivity(i);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("\u4fee\u6539\u4ea4\u671f\u7ed3\u7b97\u9000\u6b3e\u6761\u6b3e", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(GoodsStagePriceDetailActivity.this, ChangePayEndActivity.class);
                        i.putExtra("id", getIntent().getStringExtra("id"));
                        i.putExtra("goodId", getIntent().getStringExtra("goodId"));
                        startActivity(i);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("\u91cd\u65b0\u9009\u62e9SLA\u6761\u6b3e", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(GoodsStagePriceDetailActivity.this, ChangeSelectNewSlaActivity.class);
                        i.putExtra("id", getIntent().getStringExtra("id"));
                        i.putExtra("goodId", getIntent().getStringExtra("goodId"));
                        startActivity(i);
                    }
                }));
                items.add(new CommonRecyclerPopWindow.PopItem("\u5220\u9664\u68af\u5ea6\u4ef7\u683c", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "delete" extra defaults to false, so a caller that omits it always
                        // gets the toast branch and never the dialog.
                        if (getIntent().getBooleanExtra("delete", false)) {
                            // The negative button runs the delete request and the positive one
                            // only dismisses; setCancelable(true) lets the back key close the
                            // dialog without deleting.
                            dialog = new AlertDialog.Builder(GoodsStagePriceDetailActivity.this).setTitle("\u786e\u5b9a\u8981\u5220\u9664\u672c\u68af\u5ea6\u4ef7\u683c\u5417\uff1f").setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    new DeleteStagePriceGetter().get(GoodsStagePriceDetailActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("goodGradientId", GoodsStagePriceDetailActivity.this.getIntent().getStringExtra("id")),
                                            new IModel<DeleteStagePriceGetter.Delete>() {
                                                @Override
                                                public void suc(DeleteStagePriceGetter.Delete info) {
                                                    toast("\u5220\u9664\u6210\u529f");
                                                    // Result code 200 is set before finish so the
                                                    // launching screen receives it in onActivityResult.
                                                    setResult(200);
                                                    finish();
                                                }

                                                @Override
                                                public void fai(int code, String msg) {
                                                    // On failure the activity stays open and only the
                                                    // message is shown.
                                                    toast(msg);
                                                }
                                            });
                                }
                            }).setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setCancelable(true).create();
                            dialog.show();
                        } else {
                            toast("\u4e0d\u80fd\u5220\u9664\u6700\u540e\u4e00\u6761\u68af\u5ea6\u4ef7\u683c");
                        }
                    }
                }));
                popWindow.init(findViewById(R.id.main_view), items);
            }
        });
        tab = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        stagePager = (ViewPager) findViewById(R.id.pager);
        TITLES = FinalValue.STAGE_PRICE_DETAIL_NAMECODE;
        // Pages within 10 of the current one stay attached, so with a handful of tabs no fragment
        // is torn down when switching.
        stagePager.setOffscreenPageLimit(10);
        stagePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position].name;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0, 1 and 2 map to cost, business and gift; any later position TITLES
                // allows falls back to a new cost fragment. None of these fragments is given
                // arguments here.
                switch (position) {
                    case 0:
                        return new StagePriceCostFragment();
                    case 1:
                        return new StagePriceBusinessFragment();
                    case 2:
                        return new StagePriceGiftFragment();
                    default:
                        return new StagePriceCostFragment();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });
        // The tab strip is bound only after the adapter is set, since it reads titles and count
        // from the pager's adapter.
        tab.setViewPager(stagePager);
        stagePager.setCurrentItem(0);

        price12month = findViewById(R.id.price12month);
        price_law = findViewById(R.id.price_law);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
