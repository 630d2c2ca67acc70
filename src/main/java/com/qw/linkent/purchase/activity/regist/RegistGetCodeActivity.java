/*
 * Drives the second registration step: it shows the phone number passed in, lets the user request
 * an SMS code, and runs a resend countdown. A tap on get_code goes through ResendClick, which
 * calls resendGetCode only when timer60 is not started; a successful request stores the returned
 * sessionId and starts the timer. The timer callback then switches get_code between countdown text
 * with no listener and the resend label with a fresh ResendClick. When the user taps next, phone,
 * globalRoaming, sessionId and the entered code are forwarded to RegistSetPasswordActivity.
 */
package com.qw.linkent.purchase.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.loginregist.RegistCodeGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.Timer60;

import java.util.List;

public class RegistGetCodeActivity extends StateBarActivity {
    BackTitleActionBar actionbar;

    TextView phone;

    /**
     * Filled from the launching Intent in setView and passed on unchanged to the password screen.
     */
    String phoneNumber = "";
    String globalRoaming = "";


    EditText input_code;

    TextView get_code;

    TextView next;

    Timer60 timer60;
    /**
     * Stays empty until a code request succeeds, so tapping next before any request forwards an
     * empty sessionId.
     */
    String sessionId = "";


    @Override
    public int setContentViewId() {
        return R.layout.activity_regist_get_code;
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("验证码获取");

        phone = (TextView) findViewById(R.id.phone);
        phoneNumber = getIntent().getStringExtra("phone");
        globalRoaming = getIntent().getStringExtra("globalRoaming");
        phone.setText(phoneNumber);

        input_code = (EditText) findViewById(R.id.input_code);
        get_code = (TextView) findViewById(R.id.get_code);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (input_code.getText().toString().isEmpty()) {
                    toast("请输入验证码");
                    return;
                }
                // Only the length is checked, so "12345" or a seven-character entry gets the
                // second message while any six characters pass.
                if (input_code.getText().toString().length() != 6) {
                    toast("请输入正确的验证码");
                    return;
                }
                Intent intent = new Intent(RegistGetCodeActivity.this, RegistSetPasswordActivity.class);
                intent.putExtra("globalRoaming", globalRoaming);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("code", input_code.getText().toString());
                startActivity(intent);

            }
        });
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // get_code is assigned in setView, so this relies on setView having run before
        // onCreateRequest.
        get_code.setOnClickListener(new ResendClick());
        // The instance comes from getInstance rather than being created here, so onDestroy
        // detaches this screen's callback instead of leaving it on the timer.
        timer60 = Timer60.getInstance();
        timer60.setiTimeCount(new Timer60.ITimeCount() {
            @Override
            public void notifyTime(final int time) {
                // Both text and listener changes are posted to the UI thread, so notifyTime may be
                // called from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A negative time marks the end of the countdown; any value from zero up
                        // shows the remaining seconds and removes the listener so taps are
                        // ignored.
                        if (time < 0) {
                            get_code.setText("重新\n获取");
                            get_code.setOnClickListener(new ResendClick());
                        } else {
                            get_code.setText(time + "秒后可重发");
                            get_code.setOnClickListener(null);
                        }
                    }
                });
            }
        });

    }


    @Override
    protected void onDestroy() {
        if (timer60 != null) {
            timer60.setiTimeCount(null);
        }
        super.onDestroy();
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    private class ResendClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // A running timer means a code was sent recently, so the request is refused with a
            // toast instead of being sent again.
            if (timer60.isStart() == false) {
                resendGetCode();
            } else {
                toast("短信发送过于频繁");
            }

        }
    }

    private void resendGetCode() {
        // The leading plus of the roaming prefix is written as 00, so "+86" is sent as "0086".
        new RegistCodeGetter().get(this, new ParamList().add("phone", phoneNumber).add("globalRoaming", globalRoaming.replace("+", "00")), new IModel<RegistCodeGetter.Succsse>() {
            @Override
            public void suc(final RegistCodeGetter.Succsse sec) {
                toast("短信已发送");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sessionId is saved and the timer started on the UI thread, since the
                        // timer callback and the next button both read these fields there.
                        sessionId = sec.sessionId;
                        get_code.setOnClickListener(null);
                        timer60.start();
                    }
                });

            }

            @Override
            public void fai(int code, String info) {
                toast(info);
                //100 跳登入
                if (code == 100) {
                    // The screens back to MainActivity are cleared before LoginActivity is
                    // started, so the login screen opens above the main screen.
                    backHomeActivity(MainActivity.class.getSimpleName());
                    startActivity(new Intent(RegistGetCodeActivity.this, LoginActivity.class));
                }
            }
        });
    }
}
