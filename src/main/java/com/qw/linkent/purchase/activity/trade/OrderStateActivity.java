package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.AgreePayGetter;
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Shows the order after a delivery agreement: the numbers and times from "info" and the new state
 * from "result".
 */
public class OrderStateActivity extends StateBarActivity {
    TextView id_number;
    TextView code_number;
    TextView state;
    TextView order_time;
    TextView sure_time;
    TextView finish_time;
    BackTitleActionBar actionBar;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_state;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Relies on setView having bound the TextViews before this runs. Both "info" and "result"
        // must be present, since both are dereferenced.
        OrderDetailGetter.Detail detail = getIntent().getParcelableExtra("info");
        AgreePayGetter.Pay pay = getIntent().getParcelableExtra("result");
        id_number.setText(detail.orderDirect.order_num);
        code_number.setText(detail.orderDirect.code);
        // The state comes from the server reply because "info" is the snapshot taken before
        // agreeing.
        state.setText(FinalValueV2.getORDER_STATUSbyCode(pay.currentState));
        order_time.setText(Time.longToStringWithTime(detail.orderDirect.lower_time));
        sure_time.setText(Time.longToStringWithTime(detail.orderDirect.confirm_time));
        // The finish time is the delivery time returned by the agree request.
        finish_time.setText(Time.longToStringWithTime(pay.deliverTime));
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(OrderStateActivity.this);
        actionBar.setTitle("订单状态更新");
        id_number = (TextView) findViewById(R.id.id_number);
        code_number = (TextView) findViewById(R.id.code_number);
        state = (TextView) findViewById(R.id.state);
        order_time = (TextView) findViewById(R.id.order_time);
        sure_time = (TextView) findViewById(R.id.sure_time);
        finish_time = (TextView) findViewById(R.id.finish_time);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
