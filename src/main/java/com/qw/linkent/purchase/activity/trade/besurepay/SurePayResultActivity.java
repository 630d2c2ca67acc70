/*
 * Shows the receipt for a finished direct purchase from the Pay passed as the "info" extra.
 * setView fills the order number, a status label looked up from currentState through FinalValueV2,
 * the overtime, the purchaser premium and a formatted lowerTime. The confirm button goes back
 * through the MainActivity home call and then opens the order list.
 */
package com.qw.linkent.purchase.activity.trade.besurepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.trade.OrderActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.TitleActionBar;
import com.qw.linkent.purchase.model.trade.SurePayGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * 资源直购买入，结果回执
 */

public class SurePayResultActivity extends StateBarActivity {
    
    TitleActionBar actionBar;
    TextView id_number;
    TextView status;
    TextView late_time;
    TextView promiss;
    TextView pay_time;
    TextView sure;

    /**
     * The parcel written by RiskNoticeActivity after SurePayGetter succeeds; it is the only extra
     * this screen reads.
     */
    SurePayGetter.Pay pay;
    @Override public int setContentViewId() {
        return R.layout.activity_sure_pay_result;
    }

    @Override public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override public List<Model> saveModelInstace() {
        return null;
    }

    @Override public void setView() {
        actionBar=findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易订购单回执");
        id_number=findViewById(R.id.id_number);
        status=findViewById(R.id.status);
        late_time=findViewById(R.id.late_time);
        promiss=findViewById(R.id.promiss);
        pay_time=findViewById(R.id.pay_time);

        pay=getIntent().getParcelableExtra("info");
        id_number.setText(pay.orderNum);
        // currentState is a code, so it is turned into a readable label through FinalValueV2
        // rather than shown raw.
        status.setText(FinalValueV2.getORDER_STATUSbyCode(pay.currentState));
        late_time.setText(pay.overtime);
        promiss.setText(pay.purchasersPremiums);
        // lowerTime is formatted with Time.longToStringWithTime; the other fields are shown
        // exactly as received.
        pay_time.setText(Time.longToStringWithTime(pay.lowerTime));
        sure=findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The call naming MainActivity runs before OrderActivity is started, so the order
                // list is the screen opened last.
                backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(SurePayResultActivity.this,OrderActivity.class));
            }
        });
    }
}
