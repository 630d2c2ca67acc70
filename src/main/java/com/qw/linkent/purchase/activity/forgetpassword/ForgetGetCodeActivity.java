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
 * Second step of password recovery. Shows the phone string and takes the verification code.
 */
public class ForgetGetCodeActivity extends StateBarActivity {

    BackTitleActionBar actionbar;

    TextView phone;

    EditText input_code;
    ImageView clear_code;

    TextView resend;

    TextView next;

    String phoneNumber = "";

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
        // The "phone" extra holds "prefix number" as built in ForgetActivity. It is shown and
        // passed on unchanged.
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
                // Only the phone string goes to the next step; the entered code is not included in
                // the intent.
                Intent intent = new Intent(ForgetGetCodeActivity.this, ForgetSetPasswordActivity.class);
                intent.putExtra("phone", phoneNumber);
                startActivity(intent);
            }
        });
    }

    private void resendGetCode() {

    }
}
