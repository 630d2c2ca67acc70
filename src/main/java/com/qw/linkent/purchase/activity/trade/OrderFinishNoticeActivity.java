package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.TransActivity;
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Notice screen whose OK button opens the order detail with the same "info" and "id" extras.
 */
public class OrderFinishNoticeActivity extends TransActivity {
    TextView ok;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_finish_notice;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen's result comes back here under request code 6789.
                OrderDetailActivity.start(OrderFinishNoticeActivity.this, getIntent().<OrderDetailGetter.Detail>getParcelableExtra("info"), getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This screen closes on any returned result. Only 6789 with 200 passes 200 on to its own
        // caller.
        if (requestCode == 6789 && resultCode == 200) {
            setResult(200);
            finish();
        } else {
            finish();
        }
    }
}
