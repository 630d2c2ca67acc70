/*
 * Shows the business terms of one graded price entry and reloads them on pull-to-refresh. The id
 * comes from the host activity's intent, not from fragment arguments, so the fragment needs a host
 * activity started with an "id" extra. loadData is the single fetch path, used by both
 * onCreateRequest and the swipe listener.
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
import com.qw.linkent.purchase.model.me.goodscontrol.BussinessDetailGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class StagePriceBusinessFragment extends CommonSwipFragment {
    @Override
    public SwipeRefreshLayout.OnRefreshListener setSwipeRefreshListener() {
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        };
    }

    /**
     * Text views for the nine term fields, found in setOnCreateView and filled only by the success
     * callback.
     */
    TextView limit_time;
    TextView pay_limit;
    TextView end_way;
    TextView suply_way;
    TextView source_end;
    TextView test_time;
    TextView count_way;
    TextView total_way;
    TextView small_unit;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stage_price_business, container, false);
        limit_time = view.findViewById(R.id.limit_time);
        pay_limit = view.findViewById(R.id.pay_limit);
        end_way = view.findViewById(R.id.end_way);
        suply_way = view.findViewById(R.id.suply_way);
        source_end = view.findViewById(R.id.source_end);
        test_time = view.findViewById(R.id.test_time);
        count_way = view.findViewById(R.id.count_way);
        total_way = view.findViewById(R.id.total_way);
        small_unit = view.findViewById(R.id.small_unit);
        return view;
    }

    @Override
    public void onCreateRequest(Bundle onceRecoverBundle) {
        loadData();
    }

    /**
     * Sends the intent id as goodGraidentId, together with the login token. On success the nine
     * views are set on the UI thread from the matching response fields and then the refresh is
     * ended. On failure only a toast is shown before the refresh is ended, so the views keep their
     * last values.
     */
    private void loadData() {
        new BussinessDetailGetter()
                .get(getA(), new ParamList().add("goodGraidentId", getA().getIntent().getStringExtra("id")).add("loginToken", getUserInfo().Read("loginToken")), new IModel<BussinessDetailGetter.Bussiness>() {
                    @Override
                    public void suc(final BussinessDetailGetter.Bussiness data) {
                        getA().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                limit_time.setText(data.contractPeriod);
                                pay_limit.setText(data.paytime);
                                end_way.setText(data.retreatMethod);
                                suply_way.setText(data.supplymode);
                                source_end.setText(data.resourceDelivery);
                                test_time.setText(data.surveyTime);
                                count_way.setText(data.chargingWays);
                                total_way.setText(data.countWays);
                                small_unit.setText(data.minUnit);
                                // RefreshComplite runs only after all nine fields have been
                                // written.
                                RefreshComplite();
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String msg) {
                        getA().toast(msg);
                        RefreshComplite();
                    }
                });
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public String pointTag() {
        return "StagePriceBusinessFragment";
    }

    /**
     * Returns null, so no models are handed to the base class for saving.
     */
    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
