/*
 * Shows a supplier's certification details. onCreateRequest copies the "id" argument into ID
 * before the first requestData. requestData sends ID as comId, along with the "goodId" argument
 * and the loginToken, through SuppluerIDAuthGetter. The AuthStateGetter.AuthState result is shown
 * as a company name, a level label and five yes/no labels from FinalValue, and pull-to-refresh
 * repeats the request with the same ID.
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
import com.qw.linkent.purchase.model.me.auth.AuthStateGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.SuppluerIDAuthGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 供应商认证信息
 */

public class SuplyerAuthFragment extends CommonSwipFragment {
/**
 * Views filled from the AuthState result; all are bound in setOnCreateView.
 */
TextView suplyer_name;
TextView auth_level;
TextView tax_rate_person;
TextView isp_auth;
TextView idc_source;
TextView cdn_source;
TextView server_auth;
    /**
     * Supplier id taken from the "id" argument in onCreateRequest; it is empty if requestData runs
     * before that.
     */
    String ID="";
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
        View v= inflater.inflate(R.layout.fragment_suplyer_auth,container,false);
        suplyer_name= (TextView) v.findViewById(R.id.suplyer_name);
        auth_level= (TextView) v.findViewById(R.id.auth_level);
        tax_rate_person= (TextView) v.findViewById(R.id.tax_rate_person);
        isp_auth= (TextView) v.findViewById(R.id.isp_auth);
        idc_source= (TextView) v.findViewById(R.id.idc_source);
        cdn_source= (TextView) v.findViewById(R.id.cdn_source);
        server_auth= (TextView) v.findViewById(R.id.server_auth);
        return v;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // ID must be set before requestData, because the request reads this field rather than the
        // argument.
        ID=getArguments().getString("id");
        requestData();
    }
    public void requestData(){
        new SuppluerIDAuthGetter().get(getA(), new ParamList().add("loginToken",getUserInfo().Read("loginToken")).
                add("comId",ID).add("goodId",getArguments().getString("goodId")), new IModel<AuthStateGetter.AuthState>() {
            @Override
            public void suc( final AuthStateGetter.AuthState _I) {
                getA().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        suplyer_name.setText(_I.comName);
                        auth_level.setText(FinalValue.getAUTH_LEVELbyCode(_I.leve));
                        // The taxpayer type text is compared with one fixed label. A match becomes
                        // code "1" and anything else becomes code "2", and the yes/no lookup then
                        // turns that code into display text. A null taxpayerType would throw at
                        // equals.
                        tax_rate_person.setText(FinalValue.getSURE_OR_NOTbyCode(_I.taxpayerType.equals("一般纳税人")?"1":"2"));
                        // haveIsp, haveIdc, haveCdn and isauthor are passed to the same yes/no
                        // lookup exactly as received.
                        isp_auth.setText(FinalValue.getSURE_OR_NOTbyCode(_I.haveIsp));
                        idc_source.setText(FinalValue.getSURE_OR_NOTbyCode(_I.haveIdc));
                        cdn_source.setText(FinalValue.getSURE_OR_NOTbyCode(_I.haveCdn));
                        server_auth.setText(FinalValue.getSURE_OR_NOTbyCode(_I.isauthor));
                    }
                });

                // Unlike the view writes, this call is not posted; it runs directly after the
                // Runnable is queued.
                RefreshComplite();
            }

            @Override
            public void fai(int code, String info) {
                // On failure the server message is toasted and the spinner is stopped.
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
        return "SuplyerAuthFragment";
    }
}
