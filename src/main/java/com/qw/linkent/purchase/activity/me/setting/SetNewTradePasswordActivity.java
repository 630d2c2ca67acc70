/*
 * Second step of the trade-password change. It takes a new trade password and requires exactly six
 * characters. It then submits the password's MD5 hash through SetNewTradePasswordGetter, with the
 * code and sessionId forwarded by ChangeTradePasswordActivity plus the stored loginToken. Success
 * returns to MainActivity through backHomeActivity; failure shows the message and keeps the screen
 * open. It has its own layout, activity_set_new_trade_password.
 */
package com.qw.linkent.purchase.activity.me.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.TitleActionBar;
import com.qw.linkent.purchase.model.me.SetNewTradePasswordGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.MD5;

import java.util.List;

public class SetNewTradePasswordActivity extends StateBarActivity {
    TitleActionBar actionBar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_set_new_trade_password;
    }

    @Override
    public void setView() {
        actionBar = (TitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("设置密码");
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
                // The only rule is length: exactly six characters of any kind pass, so 123456 and
                // abcdef both go through, while 12345 or 1234567 are rejected.
                if (input_password.getText().toString().length() != 6) {
                    toast("密码格式错误");
                    return;
                }
                // Here the session key is sessionId, matching the intent extra name, and the
                // hashed password goes under newpaypwd; the extras are read when submit is tapped.
                new SetNewTradePasswordGetter().get(SetNewTradePasswordActivity.this, new ParamList()
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        .add("code", getIntent().getStringExtra("code"))
                        .add("sessionId", getIntent().getStringExtra("sessionId"))
                        .add("newpaypwd", MD5.md5(input_password.getText().toString()))
                        , new IModel<SetNewTradePasswordGetter.Set>() {
                            @Override
                            public void suc(SetNewTradePasswordGetter.Set model) {
                                toast("设置成功");
                                // Returns to MainActivity by its simple class name rather than
                                // finishing this screen.
                                backHomeActivity(MainActivity.class.getSimpleName());
                            }

                            @Override
                            public void fai(int code, String msg) {
                                // A failed request leaves the typed password in place so the user
                                // can correct it and submit again.
                                toast(msg);
                            }
                        });
            }
        });
    }

    EditText input_password;
    ImageView clear_password;
    TextView submit;
}
