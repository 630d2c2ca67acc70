/*
 * Asks for the account operation password in a GridPasswordView and checks it on the server. The
 * confirm button gets its click listener only once the grid reports that input is finished. The
 * entered password is MD5-hashed and sent as "paypwd" together with the login token. A passed
 * check sets result 200 and closes the screen, which GetMoneyActivity reads as leave to go on. An
 * optional "info" extra fills the top text; without it, that line is hidden.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.CheckTradePasswordGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.MD5;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CheckTradePasswordActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    GridPasswordView passwordView;

    TextView sure, top;

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("账户操作密码验证");

        sure = (TextView) findViewById(R.id.sure);
        top = (TextView) findViewById(R.id.top);

        if (getIntent().hasExtra("info")) {
            top.setText(getIntent().getStringExtra("info"));
        } else {
            top.setVisibility(View.GONE);
        }

        passwordView = (GridPasswordView) findViewById(R.id.pswView);

        // Focus the password field after a short delay
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // A Timer task runs on a background thread, so the click on the grid is posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        passwordView.callOnClick();
                    }
                });
            }
        }, 1000);

        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String pwd) {
                // Each finished input sets a fresh listener that replaces the last one; on click
                // it reads the grid's current password rather than pwd, so the value sent is
                // whatever is in the grid at tap time.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the MD5 hash of the entered password is sent, under "paypwd".
                        new CheckTradePasswordGetter().get(CheckTradePasswordActivity.this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("paypwd", MD5.md5(passwordView.getPassWord())), new IModel<CheckTradePasswordGetter.Check>() {
                            @Override
                            public void suc(CheckTradePasswordGetter.Check info) {
                                // Result 200 is the success signal that GetMoneyActivity checks
                                // for request 9876.
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int code, String info) {
                                // A failed check only shows the server's message, and the screen
                                // stays open for another try.
                                toast(info);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_check_trade_password;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
