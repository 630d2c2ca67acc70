/*
 * First step of changing the login password. It shows the stored phone number, requests an SMS
 * verification code for that number as soon as the views are built, and forwards the typed code to
 * SetNewPasswordActivity. The code request and the next button share the sessionId field. The
 * request's success callback fills the field, and the button copies whatever it holds into the
 * intent, so the next screen receives the session the code was issued under.
 */
package com.qw.linkent.purchase.activity.me.setting;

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

public class ChangePasswordActivity extends StateBarActivity {
    BackTitleActionBar actionBar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("设置");
        phone = (TextView) findViewById(R.id.phone);
        phone.setText(getUserInfo().Read("phone"));
        code = (EditText) findViewById(R.id.code);
        clear_code = (ImageView) findViewById(R.id.clear_code);
        clear_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                code.setText("");
            }
        });

        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only blank input is rejected here; no length or digit check is made on the code
                // before it is forwarded.
                if (code.getText().toString().isEmpty()){
                    toast("请输入验证码");
                    return;
                }
                // SetNewPasswordActivity reads back the code and sessionId extras by these exact
                // keys; globalRoaming is put as well but is not read there.
                Intent intent = new Intent(ChangePasswordActivity.this, SetNewPasswordActivity.class);
                intent.putExtra("code", code.getText().toString());
                // If the button is tapped before the SMS request succeeds, sessionId still holds
                // the empty string it was initialised with, and that is what gets forwarded.
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("globalRoaming", "0086");
                startActivity(intent);
            }
        });

        // The SMS code is requested with no user action, using the same stored phone shown above
        // and a fixed globalRoaming value.
        new LoginPasswordCodeGetter().get(this, new ParamList()
                .add("phone", getUserInfo().Read("phone"))
                .add("globalRoaming", "0086")
                , new IModel<LoginPasswordCodeGetter.Succsse>() {
                    @Override
                    public void suc(final LoginPasswordCodeGetter.Succsse model) {
                        // The success callback moves to the UI thread before toasting and writing
                        // sessionId, so the field is written on the same thread that reads it in
                        // the next button's click handler.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("短信已发送");
                                sessionId = model.sessionId;
                            }
                        });
                    }

                    @Override
                    public void fai(int code, String msg) {
                        // On failure only the message is shown; sessionId stays empty and the
                        // screen stays open.
                        toast(msg);
                    }
                });
    }

    TextView phone, next;
    EditText code;
    ImageView clear_code;
    /**
     * Starts empty and is replaced only by a successful code request.
     */
    String sessionId = "";
}
