/*
 * Sets a trade password in two rounds of entry. The grid view's onInputFinish replaces the confirm
 * button's listener each time a full password is typed. While first is empty, pressing confirm
 * stores the entry and asks for it again. Otherwise pressing confirm compares the two entries and,
 * if they match, sends both as MD5 hashes with the login token. Success closes the screen, while a
 * mismatch or a failed request resets to the first round.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.trade.SetTradePasswordGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.MD5;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SetTradePasswordActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView sure;
    TextView info;
    GridPasswordView passwordView;
    /**
     * first being empty is what marks the first round; second holds the confirmation entry. Both
     * are reset to "" to start over.
     */
    String first = "",second="";

    @Override
    public int setContentViewId() {
        return R.layout.activity_set_trade_password;
    }
    @Override
    public void onCreateRequest(Bundle save) {

    }
    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        info = (TextView) findViewById(R.id.info);
        info.setText("设置交易密码");
        sure = (TextView) findViewById(R.id.sure);
        passwordView = (GridPasswordView) findViewById(R.id.pswView);
        // One-shot timer: after 1000 ms it cancels itself so its thread ends, then clicks the
        // password view on the UI thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        passwordView.callOnClick();
                    }
                });

            }
        },1000);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onInputFinish(final String psw) {
                // First entry is stored, second entry must match it before submitting
                if(first.isEmpty()) {
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Storing the entry makes first non-empty, so the next completed entry
                            // installs the confirming listener instead.
                            first= psw;
                            passwordView.clearPassword();
                            info.setText("再次确认交易密码");
                        }
                    });

                }else {
                    sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            second = psw;
                            // Example: first "123456" and second "123456" are submitted; first
                            // "123456" and second "654321" go to the mismatch branch and restart.
                            if (first.equals(second)){
                                // The two values are equal here, so paypwd and confirmPayPwd carry
                                // the same hash.
                                new SetTradePasswordGetter().get(SetTradePasswordActivity.this, new ParamList()
                                                .add("paypwd", MD5.md5(first))
                                                .add("confirmPayPwd", MD5.md5(second))
                                                .add("loginToken", getUserInfo().Read("loginToken")),
                                        new IModel<SetTradePasswordGetter.Set>() {
                                            @Override
                                            public void suc(SetTradePasswordGetter.Set bean) {
                                                finish();
                                            }

                                            @Override
                                            public void fai(int i, String s) {
                                                toast(s);
                                                // Resetting the views must happen on the UI thread;
                                                // clearing first sends the next completed entry back
                                                // to the first round.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        info.setText("设置交易密码");
                                                        first = "";
                                                        second = "";
                                                        passwordView.clearPassword();
                                                    }
                                                });
                                            }
                                        });
                            }else {
                                toast("两次输入的密码不一致");
                                // Same reset as after a failed request: the prompt returns to the
                                // first-round text and both stored entries are cleared.
                                info.setText("设置交易密码");
                                first = "";
                                second="";
                                passwordView.clearPassword();
                            }
                        }
                    });
                }
            }

            @Override
            public void onTextChanged(String psw) {

            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
