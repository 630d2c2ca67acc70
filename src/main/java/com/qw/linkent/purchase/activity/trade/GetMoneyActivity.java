/*
 * Withdrawal screen: it shows the balances passed in as "account", takes an amount, and requires a
 * trade-password check before submitting. The next button opens CheckTradePasswordActivity with
 * request code 9876. Only when that screen returns 200 is the amount sent through GetMoneyGetter
 * with "state" set to "2". On success the server's response goes to SureGetMoneyActivity and this
 * screen closes.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.GetMoneyGetter;
import com.qw.linkent.purchase.model.trade.MyAccountGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class GetMoneyActivity extends StateBarActivity {

    TextView total, freeze, usable, get, next;

    MyAccountGetter.Account account;

    BackTitleActionBar actionBar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // The text views filled below are fields bound in setView, so they must already be set
        // when this runs.
        account = getIntent().getParcelableExtra("account");
        total.setText(account.comApply.total);
        freeze.setText(account.comApply.freeze);
        usable.setText(account.usable);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_get_money;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("提取资金");

        total = (TextView) findViewById(R.id.total);
        freeze = (TextView) findViewById(R.id.freeze);
        usable = (TextView) findViewById(R.id.usable);
        get = (TextView) findViewById(R.id.get);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked; any other text is sent exactly as typed.
                if (get.getText().toString().isEmpty()) {
                    toast("请输入提取数额");
                } else {
                    Intent intent = new Intent(GetMoneyActivity.this, CheckTradePasswordActivity.class);
                    startActivityForResult(intent, 9876);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9876) {
            if (resultCode == 200) {
                // The field is read again for the request, so it is checked again after the
                // password step.
                if (get.getText().toString().isEmpty()) {
                    toast("请输入提取数额");
                    return;
                }

                // The amount goes out as the field's raw text, along with the login token and
                // "state" "2".
                new GetMoneyGetter().get(GetMoneyActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("state", "2")
                        .add("money", get.getText().toString()), new IModel<GetMoneyGetter.Get>() {
                    @Override
                    public void suc(GetMoneyGetter.Get info) {
                        Intent intent = new Intent(GetMoneyActivity.this, SureGetMoneyActivity.class);
                        // The whole GetMoneyGetter.Get response is passed on as the "info" extra.
                        intent.putExtra("info", info);
                        startActivity(intent);
                        // Closing here means going back from the confirm screen skips this form
                        // and returns to the previous screen.
                        finish();
                    }

                    @Override
                    public void fai(int code, String info) {
                        // On failure the screen stays open with the entered amount kept.
                        toast(info);
                    }
                });
            }
        }
    }
}
