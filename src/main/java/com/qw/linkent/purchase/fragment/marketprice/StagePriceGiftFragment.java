/*
 * Shows the value-added gifts bundled with one tiered quote. requestData takes the "id" extra from
 * the host activity's intent and sends it as goodGraidentId, with the loginToken, through
 * GiftDetailGetter. The result fills eight text views: four gift amounts get fixed suffixes, and
 * four codes become labels through FinalValue lookups. requestData runs from onCreateRequest and
 * again on each pull-to-refresh, and both result paths stop the spinner with RefreshComplite.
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
import com.qw.linkent.purchase.model.me.goodscontrol.GiftDetailGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 增值服务
 */

public class StagePriceGiftFragment extends CommonSwipFragment {
    /**
     * The first four views hold the gift amounts and the last four hold the lookup labels for how
     * each gift is granted. All are bound in setOnCreateView before any result is applied.
     */
    TextView gift_brandwidth;
    TextView gift_struct;
    TextView gift_ip;
    TextView gift_power;
    TextView brandwidth_gift_need;
    TextView struct_gift_way;
    TextView ip_gift_way;
    TextView power_gift_way;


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
        View v = inflater.inflate(R.layout.fragment_stage_price_gift, container, false);
        gift_brandwidth = (TextView) v.findViewById(R.id.gift_brandwidth);
        gift_struct = (TextView) v.findViewById(R.id.gift_struct);
        gift_ip = (TextView) v.findViewById(R.id.gift_ip);
        gift_power = (TextView) v.findViewById(R.id.gift_power);
        brandwidth_gift_need = (TextView) v.findViewById(R.id.brandwidth_gift_need);
        struct_gift_way = (TextView) v.findViewById(R.id.struct_gift_way);
        ip_gift_way = (TextView) v.findViewById(R.id.ip_gift_way);
        power_gift_way = (TextView) v.findViewById(R.id.power_gift_way);
        return v;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        requestData();
    }

    private void requestData() {
        // The id is read from the activity intent on every call, so each refresh asks for the same
        // quote.
        new GiftDetailGetter().get(getA(), new ParamList().add("goodGraidentId", getA().getIntent().getStringExtra("id")).
                add("loginToken", getUserInfo().Read("loginToken")), new IModel<GiftDetailGetter.Gift>() {
            @Override
            public void suc(final GiftDetailGetter.Gift _I) {
                // The writes are posted with runOnUiThread so they happen on the main thread
                // regardless of the callback's thread.
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // equals is called on bandwidthNum, so a null value would throw here. Any
                        // non-null value is shown exactly as received.
                        gift_brandwidth.setText(_I.bandwidthNum.equals("无")?"无":_I.bandwidthNum);
                        // Counts get a unit suffix: frameNum 2 shows as 2个 and powerNum 16 shows
                        // as 16AMP.
                        gift_struct.setText(_I.frameNum + "个");
                        gift_ip.setText(_I.ipNum + "个");
                        gift_power.setText(_I.powerNum + "AMP");
                        // unit feeds the gift time-type lookup, and each *Matching field feeds the
                        // matching-way lookup for its own resource.
                        brandwidth_gift_need.setText(FinalValue.getGIFT_TIME_TYPE_NAMECODE(_I.unit));
                        struct_gift_way.setText(FinalValue.getGIFT_WAY_STRUCT_TYPE_NAMECODE(_I.frameMatching));
                        ip_gift_way.setText(FinalValue.getGIFT_WAY_IP_TYPE_NAMECODE(_I.ipMatching));
                        power_gift_way.setText(FinalValue.getGIFT_WAY_POWER_TYPE_NAMECODE(_I.powerMatching));
                        RefreshComplite();
                    }
                });
            }

            @Override
            public void fai(int code, String info) {
                // On failure the message is toasted and the spinner is stopped, and the earlier
                // values stay on screen.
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
        return "StagePriceGiftFragment";
    }
}
