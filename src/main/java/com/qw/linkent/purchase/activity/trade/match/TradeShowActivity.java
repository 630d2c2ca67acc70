/*
 * Shows a matched deal and submits it as a trade once the buyer confirms with the trade password.
 * onCreateRequest loads the deal detail for the incoming dealId and keeps it in detail, and
 * setView binds the views and wires submit to CheckTradePasswordActivity. When that screen returns
 * 200 under request code 9876, onActivityResult sends the trade request built from detail and from
 * the dealId, firstsecond and ispurchasersPremiums extras. It then opens SurePayResultActivity and
 * finishes with result 200. Submitting has no effect until the detail request has succeeded.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.CheckTradePasswordActivity;
import com.qw.linkent.purchase.activity.trade.besurepay.SurePayResultActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.SurePayGetter;
import com.qw.linkent.purchase.model.trade.match.MatchCompanyDetailGetter;
import com.qw.linkent.purchase.model.trade.match.ToTradeGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class TradeShowActivity extends StateBarActivity {


    BackTitleActionBar actionBar;
    TextView source;
    TextView total;
    TextView arvage;
    TextView end;
    TextView atlest;
    TextView bw;
    TextView ra;
    TextView ip;
    TextView pw;
    TextView bw_unit;
    TextView ra_unit;
    TextView ip_unit;
    TextView pw_unit;
    TextView port;
    TextView rack;
    TextView newip;
    TextView powerout;
    TextView submit;

    @Override
    public void onCreateRequest(Bundle bundle) {
        // Loads the matched deal for this dealId with the stored login token. A failure shows the
        // server message and closes the screen, since nothing here can be shown or submitted
        // without the detail.
        new MatchCompanyDetailGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("dealId", getIntent().getStringExtra("dealId")), new IModel<MatchCompanyDetailGetter.Detail>() {
            @Override
            public void suc(final MatchCompanyDetailGetter.Detail detail) {

                // Stored before the views are filled, so onActivityResult can build the trade
                // request from it; until then the detail!=null check there blocks submission.
                TradeShowActivity.this.detail=detail;
                // The views are changed inside runOnUiThread, so this callback may run on any
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The source line joins the operator name, looked up from its code, with
                        // province, city and region, separated by slashes.
                        source.setText(FinalValue.getMAIN_SERVERbyCode(detail.marriedDeal.operator)+"/"+detail.marriedDeal.province+"/"+detail.marriedDeal.city+"/"+detail.marriedDeal.region);
                        total.setText(detail.marriedDeal.totalPrice);
                        arvage.setText(detail.marriedDeal.bandwidth_price);
                        end.setText(detail.marriedDeal.deliveryAnswer);
                        atlest.setText(detail.marriedDeal.portAnswer);
                        bw.setText(detail.marriedDeal.bandwidth_price);
                        ra.setText(detail.marriedDeal.rack_price);
                        ip.setText(detail.marriedDeal.ip_price);
                        pw.setText(detail.marriedDeal.power_price);
                        port.setText(detail.marriedDeal.port_number);
                        rack.setText(detail.marriedDeal.frame_number);
                        newip.setText(detail.marriedDeal.address_number);
                        powerout.setText(detail.marriedDeal.power_number);

                        bw_unit.setText(detail.marriedDeal.port_unit);
                        ra_unit.setText(detail.marriedDeal.frame_unit);
                        ip_unit.setText(detail.marriedDeal.address_unit);
                        pw_unit.setText(detail.marriedDeal.power_unit);
                    }
                });


            }

            @Override
            public void fai(int code, String data) {

                toast(data);
                finish();
            }
        });
    }

    /**
     * Null until the detail request succeeds; read only by the 9876 branch of onActivityResult.
     */
    MatchCompanyDetailGetter.Detail detail;
    @Override
    public int setContentViewId() {
        return R.layout.activity_trade_show;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易");

        source = (TextView) findViewById(R.id.source);
        total = (TextView) findViewById(R.id.total);

        arvage = (TextView) findViewById(R.id.arvage);
        end = (TextView) findViewById(R.id.end);
        atlest = (TextView) findViewById(R.id.atlest);
        bw= (TextView) findViewById(R.id.bw);
        ra= (TextView) findViewById(R.id.ra);
        ip= (TextView) findViewById(R.id.ip);
        pw= (TextView) findViewById(R.id.pw);
        bw_unit= (TextView) findViewById(R.id.bw_unit);
        ra_unit= (TextView) findViewById(R.id.ra_unit);
        ip_unit= (TextView) findViewById(R.id.ip_unit);
        pw_unit= (TextView) findViewById(R.id.pw_unit);

        port= (TextView) findViewById(R.id.port);
        rack= (TextView) findViewById(R.id.rack);
        newip= (TextView) findViewById(R.id.newip);
        powerout= (TextView) findViewById(R.id.powerout);
        total= (TextView) findViewById(R.id.total);

        submit= (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(TradeShowActivity.this,CheckTradePasswordActivity.class);

                // Text for the password screen to show: the buyer's account will have an order
                // deposit of 1.5% of the purchase amount frozen.
                it.putExtra("info","此操作将从需方账户冻结采购额1.5%的订购保证金");

                // Request code 9876 is the one onActivityResult waits for before it submits.
                startActivityForResult(it,9876);
            }
        });

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a 200 result and its data straight back to this screen's caller, then closes.
        if(requestCode==6789&&resultCode==200){
            setResult(200,data);
            finish();
        }
        // The detail check covers a password result that arrives before the detail request has
        // returned, when detail.marriedDeal could not be read.
        if(requestCode==9876&&resultCode==200&&detail!=null){
            // Runs only after the password screen returns 200. Most fields come from the loaded
            // detail; ispurchasersPremiums is the deposit choice made in TradePromissActivity and
            // type comes from the incoming firstsecond.
            new ToTradeGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).
                    add("demandCode",detail.marriedDeal.demand_code).
                    add("totalPrice",detail.marriedDeal.totalPrice).
                    add("ispurchasersPremiums",getIntent().getStringExtra("ispurchasersPremiums")).
                    add("supplierComId",detail.marriedDeal.com_id).
                    add("dealId",getIntent().getStringExtra("dealId")).
                    add("demandId",detail.marriedDeal.demand_id).
                    add("type",getIntent().getStringExtra("firstsecond")), new IModel<SurePayGetter.Pay>() {
                @Override
                public void suc(SurePayGetter.Pay data) {

                    // The Pay object goes into the intent whole, so SurePayGetter.Pay must be
                    // storable as an intent extra. Result 200 then tells the caller the trade went
                    // through.
                    Intent it=new Intent(TradeShowActivity.this,SurePayResultActivity.class);
                    it.putExtra("info",data);
                    startActivity(it);
                    setResult(200);
                    finish();
                }

                @Override
                public void fai(int code, String data) {

                    // On failure the screen stays open, so the buyer can submit again.
                    toast(data);
                }
            });


        }


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
