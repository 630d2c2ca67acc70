package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Confirmation shown after an order is cancelled. The finish button only closes it.
 */
public class OrderCancelActivity extends StateBarActivity {
    TextView cancel_info;
    TextView finish;
    BackTitleActionBar actionBar;
    @Override
    public int setContentViewId() {
        return R.layout.activity_order_cancel;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("完成");
        cancel_info = (TextView) findViewById(R.id.cancel_info);
        // If the "id" extra is missing, string concatenation prints "null" in the message.
        cancel_info.setText("已取消编号"+getIntent().getStringExtra("id")+"的订单");
        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
