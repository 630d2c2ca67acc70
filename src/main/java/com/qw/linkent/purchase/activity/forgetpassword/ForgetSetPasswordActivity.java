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
import com.tx.uiwulala.base.center.Model;

import java.util.List;

/**
 * Third step of password recovery. Takes the new password and passes the phone string on.
 */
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

        // The "prefix number" string from ForgetGetCodeActivity. It is the only value this screen
        // passes on.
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
                Intent intent = new Intent();
                // Sent under the key "id" because ForgetFinishActivity reads that key. The typed
                // password is not put into the intent.
                intent.putExtra("id", phoneNumber);
                intent.setClass(ForgetSetPasswordActivity.this, ForgetFinishActivity.class);
                startActivity(intent);
            }
        });
    }
}
