/*
 * Shows a supplier's credit and qualification details for one good. setView sets up the title bar
 * and seven text views and reads the supplier id from the intent's "suplyer" extra.
 * onCreateRequest sends the login token, that id and the intent's "id" extra through
 * SuppluerIDAuthGetter. On success, each returned value is turned into display text through
 * FinalValue and written on the UI thread; on failure the error message is toasted and the screen
 * closes.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthStateGetter;
import com.qw.linkent.purchase.model.me.goodscontrol.SuppluerIDAuthGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class SuplyerAuthActivity extends StateBarActivity {



    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        // comId reads suplyerId, which holds the intent value only if setView has already run;
        // otherwise the empty default is sent.
        new SuppluerIDAuthGetter().get(this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("comId", suplyerId)
                        .add("goodId", getIntent().getStringExtra("id")),
                new IModel<AuthStateGetter.AuthState>() {
                    @Override
                    public void suc(final AuthStateGetter.AuthState authInfo) {

                        // The code does not fix which thread calls suc, so the view updates are
                        // posted to the main thread, where Android requires them to happen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                suplyer_name.setText(authInfo.comName);

                                auth_level.setText(FinalValue.getAUTH_LEVELbyCode(authInfo.leve));//认证等级

                                // The taxpayer type arrives as text rather than a code. It becomes
                                // "1" when it equals the general-taxpayer label and "2" for any
                                // other value, and that code then goes through the same yes/no
                                // lookup as the flags below.
                                tax_rate_person.setText(FinalValue.getSURE_OR_NOTbyCode(authInfo.taxpayerType.equals("一般纳税人") ? "1" : "2"));//企业资质

                                isp_auth.setText(FinalValue.getSURE_OR_NOTbyCode(authInfo.haveIsp));

                                idc_source.setText(FinalValue.getSURE_OR_NOTbyCode(authInfo.haveIdc));

                                cdn_source.setText(FinalValue.getSURE_OR_NOTbyCode(authInfo.haveCdn));

                                server_auth.setText(FinalValue.getSURE_OR_NOTbyCode(authInfo.isauthor));

                            }
                        });

                    }

                    @Override
                    public void fai(int code, String errMsg) {

                        // The screen is closed after the message so it is not left half filled
                        // when the request fails.
                        toast(errMsg);

                        finish();
                    }
                });

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_suplyer_auth;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    BackTitleActionBar actionbar;

    TextView suplyer_name;

    TextView auth_level;

    TextView tax_rate_person;

    TextView isp_auth;

    TextView idc_source;

    TextView cdn_source;

    TextView server_auth;

    /**
     * Stays empty until setView copies the extra, and becomes null if the intent carried no
     * "suplyer" extra.
     */
    String suplyerId = "";

    @Override
    public void setView() {


        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);

        actionbar.init(this);

        actionbar.setTitle("供应商资信");


        suplyer_name = (TextView) findViewById(R.id.suplyer_name);
        auth_level = (TextView) findViewById(R.id.auth_level);
        tax_rate_person = (TextView) findViewById(R.id.tax_rate_person);
        isp_auth = (TextView) findViewById(R.id.isp_auth);
        idc_source = (TextView) findViewById(R.id.idc_source);
        cdn_source = (TextView) findViewById(R.id.cdn_source);
        server_auth = (TextView) findViewById(R.id.server_auth);


        suplyerId = getIntent().getStringExtra("suplyer");

    }
}
