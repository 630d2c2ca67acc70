/*
 * Final registration step: it reads phone, globalRoaming, code and sessionId from the Intent,
 * checks the chosen password and submits everything through RegistGetter. The password must pass
 * isLetterDigit before any request is made, and it is sent as the output of MD5.md5 rather than as
 * typed. On success RegistFinishActivity is opened with the phone number as its "id" extra; on
 * failure the server's message is shown.
 */
package com.qw.linkent.purchase.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.loginregist.RegistGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.MD5;

import java.util.List;

public class RegistSetPasswordActivity extends StateBarActivity {
    BackTitleActionBar actionbar;

    EditText input_password;

    ImageView clear_password;

    TextView submit;

    String phoneNumber = "";
    String globalRoaming = "";
    /**
     * code and sessionId come from RegistGetCodeActivity and are sent back with the registration
     * request.
     */
    String code = "";
    String sessionId = "";
    @Override
    public int setContentViewId() {
        return R.layout.activity_regist_set_password;
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("密码设置");

        phoneNumber = getIntent().getStringExtra("phone");
        globalRoaming = getIntent().getStringExtra("globalRoaming");
        code = getIntent().getStringExtra("code");
        sessionId= getIntent().getStringExtra("sessionId");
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
                if (input_password.getText().toString().isEmpty()) {
                    toast("请输入密码");
                    return;
                }
                // Empty input is caught first with its own message, so this check only sees
                // non-empty text.
                if(!isLetterDigit(input_password.getText().toString())) {
                    toast("密码格式错误");
                    return;
                }

                // The prefix conversion matches the one used when the code was requested, turning
                // "+86" into "0086", so both requests carry the same value.
                new RegistGetter().get(RegistSetPasswordActivity.this, new ParamList().add("phone", phoneNumber).add("globalRoaming", globalRoaming.replace("+", "00"))
                        .add("code", code)
                        .add("sessionId", sessionId)
                        .add("password", MD5.md5(input_password.getText().toString())), new IModel<RegistGetter.Success>() {
                    @Override
                    public void suc(RegistGetter.Success succ) {
                        Intent intent = new Intent();
                        // The phone number is passed under the key "id" for the finish screen.
                        intent.putExtra("id", phoneNumber);
                        intent.setClass(RegistSetPasswordActivity.this,
                                RegistFinishActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void fai(int code, String info) {
                        toast(info);
                    }
                });

            }
        });
    }

    /**
     * Returns true only when the string contains at least one digit and at least one letter and is
     * made up of six to twelve ASCII letters or digits. For example "abc123" passes, "abcdef"
     * fails with no digit, "abc12" fails at five characters, and a twelve-character mix passes.
     * Character.isLetter also accepts non-ASCII letters, but the regex then rejects them.
     */
    public static boolean isLetterDigit(String str) {
        boolean isDigit=false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter=false;//定义一个boolean值，用来表示是否包含字母
        for (int i=0;i<str.length();i++) {
            if (Character.isDigit(str.charAt(i))) {   //用char包装类中的判断数字的方法判断每一个字符
                isDigit= true;
            } else if (Character.isLetter(str.charAt(i))) {  //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]{6,12}$";
        boolean isRight = isDigit && isLetter && str.matches(regex);
        return isRight;
    }
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }



}
