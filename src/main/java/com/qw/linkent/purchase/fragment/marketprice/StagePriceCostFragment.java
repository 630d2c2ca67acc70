/*
 * Shows the tiered-price cost details of one item. requestData reads the "id" extra from the host
 * activity's intent and sends it as goodGradientId, with the stored loginToken, through
 * StagePriceDetailGetter. The returned StagePrice fields are written into eight text views, which
 * setOnCreateView must have bound before any result arrives. requestData runs from onCreateRequest
 * and again on each pull-to-refresh, and both the success and failure paths stop the spinner with
 * RefreshComplite.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonSwipFragment;
import com.qw.linkent.purchase.model.me.goodscontrol.StagePriceDetailGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 梯度费用
 */

public class StagePriceCostFragment extends CommonSwipFragment {
    /**
     * Text views filled by the success callback in requestData; all are looked up in
     * setOnCreateView from fragment_stage_price_cost.
     */
    TextView brandwidth_price;
    TextView brandwidth_atlest;
    TextView atlest_way;
    TextView atlest_month;
    TextView atlest_year;
    TextView sturct_price;
    TextView ip_price;
    TextView overpower_price;

    @Override
    public SwipeRefreshLayout.OnRefreshListener setSwipeRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        };
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_stage_price_cost,container,false);
        brandwidth_price= (TextView) v.findViewById(R.id.brandwidth_price);
        brandwidth_atlest= (TextView) v.findViewById(R.id.brandwidth_atlest);
        atlest_way= (TextView) v.findViewById(R.id.atlest_way);
        atlest_month= (TextView) v.findViewById(R.id.atlest_month);
        atlest_year= (TextView) v.findViewById(R.id.atlest_year);
        sturct_price= (TextView) v.findViewById(R.id.sturct_price);
        ip_price= (TextView) v.findViewById(R.id.ip_price);
        overpower_price= (TextView) v.findViewById(R.id.overpower_price);
        return v;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        requestData();
    }

    public void requestData(){
        // The id comes from the activity intent rather than from fragment arguments, so the host
        // activity must have been started with an "id" extra.
        String ID=getA().getIntent().getStringExtra("id");
        new StagePriceDetailGetter().get(getA(), new ParamList().add("goodGradientId",ID).
                add("loginToken",getUserInfo().Read("loginToken")), new IModel<StagePriceDetailGetter.StagePrice>() {
            @Override
            public void suc(final StagePriceDetailGetter.StagePrice _I) {
                // The view writes are posted with runOnUiThread so they run on the main thread
                // whatever thread delivers the callback.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each price is joined to its unit by string concatenation: quotation 300
                        // with unit /M shows as 300/M, and a null field would appear as the text
                        // null.
                        brandwidth_price.setText(_I.bandwidth_supply_quotation+_I.bandwidth_measurement_unit);
                        brandwidth_atlest.setText(_I.port_guarantee);
                        atlest_way.setText(_I.guarantee_mode);
                        // Month and year amounts get a fixed currency suffix, so a month value of
                        // 1200 shows as 1200元.
                        atlest_month.setText(_I.month+"元");
                        atlest_year.setText(_I.year+"元");
                        sturct_price.setText(_I.frame_supply_quotation_A+_I.frame_measurement_unit_A);
                        ip_price.setText(_I.ip_supply_quotation+_I.ip_measurement_unit);
                        overpower_price.setText(_I.power_supply_quotation+_I.power_measurement_unit);
                        RefreshComplite();
                    }
                });
            }

            @Override
            public void fai(int code, String info) {
                // On failure the server message is toasted and the spinner is stopped, and the
                // previous values stay on screen.
                getA().toast(info);
                RefreshComplite();
            }
        });
    }



    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "StagePriceCostFragment";
    }
}
