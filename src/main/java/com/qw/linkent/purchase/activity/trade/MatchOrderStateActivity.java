/*
 * Displays an order's state after a delivery agreement. The order number, demand code and two of
 * the times come from the "info" Detail; the current state and delivery time come from the
 * "result" Pay. setView looks up the text views and onCreateRequest fills them, so setView must
 * run first or the setText calls fail on null views.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.AgreePayGetter;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchOrderStateActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    TextView id_number,code_number,state,order_time,sure_time,finish_time;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_state;
    }

    @Override
    public void onCreateRequest(Bundle paramBundle) {

        // Both extras must be present. MatchOrderDetailActivity puts them in after a successful
        // agree call.
        MatchOrderDetailGetter.Detail detail = getIntent().getParcelableExtra("info");
        AgreePayGetter.Pay pay = getIntent().getParcelableExtra("result");

        id_number.setText(detail.order_num);
        code_number.setText(detail.demand_code);
        // The state shown is the code from the server response, not the detail's earlier
        // current_state, converted to a display name.
        state.setText(FinalValueV2.getORDER_STATUSbyCode(pay.currentState));
        // Each time is a long value formatted by Time.longToStringWithTime.
        order_time.setText(Time.longToStringWithTime(detail.lower_time));
        sure_time.setText(Time.longToStringWithTime(detail.confirm_time));
        finish_time.setText(Time.longToStringWithTime(pay.deliverTime));
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("订单状态更新");

        id_number = (TextView) findViewById(R.id.id_number);
        code_number = (TextView) findViewById(R.id.code_number);
        state = (TextView) findViewById(R.id.state);
        order_time = (TextView) findViewById(R.id.order_time);
        sure_time = (TextView) findViewById(R.id.sure_time);
        finish_time = (TextView) findViewById(R.id.finish_time);
    }
}
