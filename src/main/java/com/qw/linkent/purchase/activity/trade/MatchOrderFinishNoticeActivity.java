/*
 * Shows an order-finished notice whose button opens MatchOrderDetailActivity with the same "info"
 * and "id" extras this screen received. Whatever the detail screen returns, this notice then
 * closes. Only result 200 is passed on to its own caller.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.TransActivity;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MatchOrderFinishNoticeActivity extends TransActivity {
    TextView ok;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_finish_notice;
    }

    @Override
    public void onCreateRequest(Bundle paramBundle) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // start uses request code 6789, which onActivityResult below checks.
                MatchOrderDetailActivity.start(MatchOrderFinishNoticeActivity.this
                        ,(MatchOrderDetailGetter.Detail)getIntent().getParcelableExtra("info"),getIntent().getStringExtra("id"));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case 6789:
                if(resultCode==200){
                    setResult(200);
                    finish();
                    return;
                }
                break;
        }

        // Any other request code, or a result other than 200, still closes the notice, but without
        // setting a result.
        finish();
    }
}
