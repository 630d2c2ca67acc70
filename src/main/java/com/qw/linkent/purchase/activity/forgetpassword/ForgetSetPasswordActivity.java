/*
 * Final step of password recovery: takes a new password, checks its format with
 * RegistSetPasswordActivity.isLetterDigit, and sends it as an MD5 hash to ForgetPasswordGetter.
 * The request reuses ForgetGetCodeActivity.phoneParams for phone and globalRoaming and adds the
 * code and sessionId from the intent extras. On success it opens ForgetFinishActivity with the
 * phone string; on failure it shows the server message and stays on this screen.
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
import com.qw.linkent.purchase.activity.regist.RegistSetPasswordActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.loginregist.ForgetPasswordGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.utils.MD5;

import java.util.List;

public class ForgetSetPasswordActivity extends StateBarActivity {

    BackTitleActionBar actionbar;

    EditText input_password;
    ImageView clear_password;
    TextView submit;

    String phoneNumber = "";

    @Override
    public int setContentViewId() {
        return R.layout.activity_forget_set_password;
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
        actionbar.setTitle("密码设置");

        // The "prefix number" string from ForgetGetCodeActivity, with the code and its sessionId.
        phoneNumber = getIntent().getStringExtra("phone");

        input_password = (EditText) findViewById(R.id.input_password);
        clear_password = (ImageView) findViewById(R.id.clear_password);
        clear_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input_password.setText("");
            }
        });

        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format check runs before any request, so a rejected password never reaches
                // the server.
                if (!RegistSetPasswordActivity.isLetterDigit(input_password.getText().toString())) {
                    toast("密码格式错误");
                    return;
                }
                // The parameters build on phoneParams, so the phone string must still hold the
                // single space that ForgetActivity inserted.
                new ForgetPasswordGetter().get(ForgetSetPasswordActivity.this, ForgetGetCodeActivity.phoneParams(phoneNumber)
                        .add("code", getIntent().getStringExtra("code"))
                        .add("sessionId", getIntent().getStringExtra("sessionId"))
                        .add("password", MD5.md5(input_password.getText().toString())), new IModel<ForgetPasswordGetter.Success>() {
                    @Override
                    public void suc(ForgetPasswordGetter.Success model) {
                        Intent intent = new Intent();
                        // Sent under the key "id" because ForgetFinishActivity reads that key.
                        intent.putExtra("id", phoneNumber);
                        intent.setClass(ForgetSetPasswordActivity.this, ForgetFinishActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void fai(int code, String msg) {
                        // The user stays here with the typed password, so they can submit again
                        // after the server reports an error.
                        toast(msg);
                    }
                });
            }
        });
    }
}
