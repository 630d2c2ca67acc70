/*
 * Shows a summary of one trade's company details and lets the user continue to the next step.
 * onCreateRequest sends the stored login token with the dealId and comId extras to
 * CompanyTradeInfoGetter. On success the result fills the text views bound in setView; on failure
 * the reason is shown and the screen closes. The next button carries the title, dealId and
 * firstsecond extras on to TradePromissActivity.
 */
package com.qw.linkent.purchase.activity.trade.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.match.CompanyTradeInfoGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class BeginTradeActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    TextView title;
    TextView address;
    TextView isp;
    TextView cdn;
    TextView idc;
    TextView person;
    TextView next;

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Both ids are read from the launching intent at request time rather than kept in fields.
        new CompanyTradeInfoGetter().get(this,
                new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                        .add("dealId", getIntent().getStringExtra("dealId"))
                        .add("comId", getIntent().getStringExtra("comId"))
                , new IModel<CompanyTradeInfoGetter.Detail>() {
                    @Override
                    public void suc(final CompanyTradeInfoGetter.Detail data) {
                        // The views are written inside runOnUiThread because Android lets only the
                        // UI thread change views. The title comes from the intent, not from the
                        // response.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                title.setText(getIntent().getStringExtra("title"));
                                // The location joins city1 and city2, so "A" and "B" show as
                                // "A/B". If either part is empty the whole field shows "-" instead
                                // of a half-filled pair.
                                if (data.city1.isEmpty() || data.city2.isEmpty())
                                    address.setText("-");
                                else
                                    address.setText(data.city1 + "/" + data.city2);

                                // For each of ISP, CDN and IDC, a code of "0" is shown directly as
                                // "无" (none). Any other code is turned into its label by
                                // FinalValue.getHAVE_OR_NOTbyCode.
                                isp.setText(data.have_isp.equals("0") ? "无" :
                                        FinalValue.getHAVE_OR_NOTbyCode(data.have_isp));
                                cdn.setText(data.have_cdn.equals("0") ? "无" :
                                        FinalValue.getHAVE_OR_NOTbyCode(data.have_cdn));
                                idc.setText(data.have_idc.equals("0") ? "无" :
                                        FinalValue.getHAVE_OR_NOTbyCode(data.have_idc));
                                // taxpayer_type goes through two lookups:
                                // FinalValue.getIS_PERSON_DUTY maps it to a code, and
                                // getYES_OR_NObyCode then turns that code into the yes/no text.
                                person.setText(FinalValue.getYES_OR_NObyCode(FinalValue.getIS_PERSON_DUTY(data.taxpayer_type)));
                            }
                        });

                    }

                    @Override
                    public void fai(int code, String reason) {
                        // A failed load shows the reason and then closes the screen, so the empty
                        // fields are not left on display.
                        toast(reason);
                        finish();
                    }
                });
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易");
        title = (TextView) findViewById(R.id.title);
        address = (TextView) findViewById(R.id.address);
        isp = (TextView) findViewById(R.id.isp);
        cdn = (TextView) findViewById(R.id.cdn);
        idc = (TextView) findViewById(R.id.idc);
        person = (TextView) findViewById(R.id.person);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only title, dealId and firstsecond are passed on; comId is used for the load
                // here and is not forwarded. The next screen is started for a result with request
                // code 6789.
                Intent intent = new Intent(BeginTradeActivity.this, TradePromissActivity.class);
                intent.putExtra("title", getIntent().getStringExtra("title"));
                intent.putExtra("dealId", getIntent().getStringExtra("dealId"));
                intent.putExtra("firstsecond", getIntent().getStringExtra("firstsecond"));
                startActivityForResult(intent, 6789);
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_begin_trade;
    }

}
