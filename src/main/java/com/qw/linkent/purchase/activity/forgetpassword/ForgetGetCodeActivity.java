/*
 * Second step of password recovery: shows the phone string from ForgetActivity, lets the user ask
 * for an SMS code and enter it. resendGetCode calls LoginPasswordCodeGetter and keeps the returned
 * sessionId, which the next button passes on with the phone string and typed code to
 * ForgetSetPasswordActivity. phoneParams turns the "prefix number" string into the request
 * parameters, and ForgetSetPasswordActivity reuses it.
 */
package com.qw.linkent.purchase.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.loginregist.LoginPasswordCodeGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class ForgetGetCodeActivity extends StateBarActivity {

    BackTitleActionBar actionbar;

    TextView phone;

    EditText input_code;
    ImageView clear_code;

    TextView resend;

    TextView next;

    String phoneNumber = "";
    /**
     * Starts as the initial value and is replaced only when a code request succeeds; the next
     * button forwards whatever value it holds at that moment.
     */
    String sessionId = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_forget_get_code;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("验证码获取");

        phone = (TextView) findViewById(R.id.phone);
        phoneNumber = getIntent().getStringExtra("phone");
        phone.setText(phoneNumber);
        input_code = (EditText) findViewById(R.id.input_code);
        clear_code = (ImageView) findViewById(R.id.clear_code);
        clear_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除数据
                input_code.setText("");
            }
        });

        resend = (TextView) findViewById(R.id.resend);
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新获取验证码
                resendGetCode();
            }
        });

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty code is rejected here; the code itself is checked by the server
                // when the password is reset.
                if (input_code.getText().toString().isEmpty()) {
                    toast("请输入验证码");
                    return;
                }
                Intent intent = new Intent(ForgetGetCodeActivity.this, ForgetSetPasswordActivity.class);
                intent.putExtra("phone", phoneNumber);
                intent.putExtra("code", input_code.getText().toString());
                intent.putExtra("sessionId", sessionId);
                startActivity(intent);
            }
        });
    }

    private void resendGetCode() {
        new LoginPasswordCodeGetter().get(this, phoneParams(phoneNumber), new IModel<LoginPasswordCodeGetter.Succsse>() {
            @Override
            public void suc(LoginPasswordCodeGetter.Succsse model) {
                toast("短信已发送");
                // A later successful resend replaces the earlier sessionId, so the newest SMS
                // belongs with the forwarded session.
                sessionId = model.sessionId;
            }

            @Override
            public void fai(int code, String msg) {
                toast(msg);
            }
        });
    }

    // "prefix number" as ForgetActivity joins them, e.g. "+86 13800000000"
    static ParamList phoneParams(String phone) {
        // The limit of 2 splits only at the first space: "+86 13800000000" gives prefix "+86" and
        // number "13800000000", and the "+" becomes "00", so globalRoaming is "0086". A string
        // with no space has no second part, so parts[1] throws ArrayIndexOutOfBoundsException.
        String[] parts = phone.split(" ", 2);
        return new ParamList().add("phone", parts[1]).add("globalRoaming", parts[0].replace("+", "00"));
    }
}
