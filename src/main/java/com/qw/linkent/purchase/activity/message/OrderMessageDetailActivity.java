/*
 * Shows one trade message. On creation it sends OrderMessageDetailGetter the login token, the
 * intent's "id" extra as messageOrderId and its "orderId" extra. On success it writes a title and
 * a body into two text views on the UI thread. The title is prefixed according to the order type,
 * and the body holds the send time and the current state. A failure toasts the error text and
 * closes the screen.
 */
package com.qw.linkent.purchase.activity.message;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.message.OrderMessageDetailGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

/**
 * 交易明细
 */
public class OrderMessageDetailActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_message_detai;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        // The launching screen must supply both extras; this activity reads them only here.
        new OrderMessageDetailGetter().get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("messageOrderId",getIntent().getStringExtra("id"))
                .add("orderId",getIntent().getStringExtra("orderId")), new IModel<OrderMessageDetailGetter.OrderMessageDetail>() {
            @Override
            public void suc(final OrderMessageDetailGetter.OrderMessageDetail orderMessageDetail) {
                OrderMessageDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An orderType of "1" gives "订单:" and any other value gives "撮合单:". For
                        // example, type "1" with code "A1" shows "订单:A1".
                        title.setText((orderMessageDetail.orderType.equals("1")?"订单:":"撮合单:") + orderMessageDetail.code);
                        // The two newlines leave a blank line between the formatted send time and
                        // the state text.
                        info.setText(Time.longToStringWithTime(orderMessageDetail.sendTime)+"\n\n"+orderMessageDetail.currentState);
                    }
                });
            }

            @Override
            public void fai(int code, String thr) {
                toast(thr);
                OrderMessageDetailActivity.this.finish();
            }
        });
    }

    BackTitleActionBar actionBar;

    TextView title;
    TextView info;
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易明细");

        title = (TextView) findViewById(R.id.title);
        info = (TextView) findViewById(R.id.info);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
