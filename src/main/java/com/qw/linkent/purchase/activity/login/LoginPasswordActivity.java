/*
 * Runs the second login step for a phone number passed in from LoginActivity, by password or by
 * SMS code. setView reads the "phone" and "globalRoaming" extras and wires the buttons.
 * OnChangeListener switches between the two modes, changing the labels and the input type and
 * setting loginType, which the login button reads to choose a request. In password mode an MD5
 * hash of the input is sent through LoginPasswordGetter. In code mode, OnGetCodeListener first
 * requests a code through LoginPasswordCodeGetter, keeps the returned sessionId, and starts the
 * shared Timer60 countdown, whose ticks iTimeCount draws on the get_code button. The login request
 * then sends that sessionId together with the code. After either login succeeds, six fields from
 * the response are written to user info before backHomeActivity is called.
 */
package com.qw.linkent.purchase.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.forgetpassword.ForgetActivity;
import com.qw.linkent.purchase.activity.me.setting.FirstSetPasswordActivity;
import com.qw.linkent.purchase.activity.regist.RegistActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.model.loginregist.LoginCodeGetter;
import com.qw.linkent.purchase.model.loginregist.LoginPasswordCodeGetter;
import com.qw.linkent.purchase.model.loginregist.LoginPasswordGetter;
import com.qw.linkent.purchase.view.LoginActionBar;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.utils.MD5;
import com.tx.uiwulala.utils.Timer60;

import java.util.List;

public class LoginPasswordActivity extends StateBarActivity {


    TextView phone, get_code, password_code;
    EditText input;

    LoginActionBar actionbar;
    ImageView login_src;

    TextView forget_password, change, login;


    /**
     * Starts in password mode; only OnChangeListener changes it, and the login button branches on
     * it.
     */
    LoginType loginType = LoginType.PASSWORD;

    public static enum LoginType {
        CODE, PASSWORD
    }

    /**
     * sessionId stays "" until a code request succeeds, and code login sends whatever value it
     * holds at that moment.
     */
    String phoneNumber = "", sessionId = "", globalRoaming = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_login_password;
    }

    @Override
    public void setView() {
        actionbar = (LoginActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("密码登录");

        phoneNumber = getIntent().getStringExtra("phone");
        // Converts a "+" to "00" again; a prefix that LoginActivity has already converted passes
        // through unchanged.
        globalRoaming = getIntent().getStringExtra("globalRoaming").replace("+", "00");

        phone = (TextView) findViewById(R.id.phone);
        phone.setText(phoneNumber);

        login_src = (ImageView) findViewById(R.id.login_src);
        get_code = (TextView) findViewById(R.id.get_code);
        // timer60 and iTimeCount are field initialisers, so they already exist when setView runs,
        // even though they are declared lower in the class.
        timer60.setiTimeCount(iTimeCount);
        get_code.setOnClickListener(new OnGetCodeListener());
        password_code = (TextView) findViewById(R.id.password_code);
        input = (EditText) findViewById(R.id.input);

        change = (TextView) findViewById(R.id.change);
        change.setOnClickListener(new OnChangeListener());

        forget_password = (TextView) findViewById(R.id.forget_password);
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPasswordActivity.this, ForgetActivity.class);
                startActivity(intent);
            }
        });
        login = (TextView) findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginType == LoginType.PASSWORD) {
                    if (input.getText().toString().isEmpty()) {
                        toast("请输入密码");
                        return;
                    }

                    // The password is never sent as typed; only its MD5 hash goes into the
                    // "password" parameter.
                    new LoginPasswordGetter().get(LoginPasswordActivity.this,
                            new ParamList().add("phone", phoneNumber)
                                    .add("globalRoaming", globalRoaming)
                                    .add("password", MD5.md5(input.getText().toString())),
                            new IModel<LoginPasswordGetter.Success>() {
                                @Override
                                public void suc(LoginPasswordGetter.Success model) {
                                    getUserInfo().Write("com_status",model.com_status);
                                    getUserInfo().Write("author_status",model.author_status);
                                    // The response field author_leve is stored under the key
                                    // "author_level".
                                    getUserInfo().Write("author_level",model.author_leve);
                                    getUserInfo().Write("com_name",model.com_name);
                                    getUserInfo().Write("loginToken",model.loginToken);
                                    getUserInfo().Write("isMessage",model.isMessage);

                                    backHomeActivity(MainActivity.class.getSimpleName());
                                }

                                @Override
                                public void fai(int errorCode, String errorInfo) {
                                    toast(errorInfo);
                                }
                            }
                    );

                } else {
                    if (input.getText().toString().isEmpty()) {
                        toast("请输入验证码");
                        return;
                    }
                    // In code mode the input must be exactly 6 characters long; a 5- or
                    // 7-character entry stops here with a toast.
                    if (input.getText().toString().length() != 6) {
                        toast("请输入正确的验证码");
                        return;
                    }

                    new LoginCodeGetter().get(LoginPasswordActivity.this,
                            new ParamList().add("phone", phoneNumber)
                                    .add("globalRoaming", globalRoaming)
                                    .add("code", input.getText().toString())
                                    .add("sessionId",sessionId)
                            , new IModel<LoginCodeGetter.Success>() {
                                @Override
                                public void suc(LoginCodeGetter.Success model) {
                                    getUserInfo().Write("com_status",model.com_status);
                                    getUserInfo().Write("author_status",model.author_status);
                                    getUserInfo().Write("author_level",model.author_leve);
                                    getUserInfo().Write("com_name",model.com_name);
                                    getUserInfo().Write("loginToken",model.loginToken);
                                    getUserInfo().Write("isMessage",model.isMessage);

                                    backHomeActivity(MainActivity.class.getSimpleName());


                                    // A have_password value of "0" opens FirstSetPasswordActivity
                                    // after the backHomeActivity call; any other value, such as
                                    // "1", opens nothing more.
                                    if(model.have_password.equals("0")){
                                        //提示设置密码
                                        startActivity(new Intent(LoginPasswordActivity.this,FirstSetPasswordActivity.class));
                                    }
                                }

                                @Override
                                public void fai(int errorCode, String errorInfo) {
                                    toast(errorInfo);
                                }
                            });
                }
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Replaces the callback registered in setView with null, so the shared timer no longer
        // holds iTimeCount, which refers to this activity's views.
        timer60.setiTimeCount(null);
        super.onDestroy();
    }

    Timer60 timer60 = Timer60.getInstance();
    /**
     * Updates the get_code button on each tick. The work goes through runOnUiThread, so the view
     * changes run on the main thread whichever thread calls notifyTime.
     */
    Timer60.ITimeCount iTimeCount = new Timer60.ITimeCount() {
        @Override
        public void notifyTime(final int i) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // A negative count means the countdown is over, so the label, the click
                    // listener and the normal colour are restored. Any count of zero or more, for
                    // example 45, shows that many seconds and keeps clicks disabled by setting a
                    // null listener.
                    if (i < 0) {
                        get_code.setText("获取\n验证码");
                        get_code.setOnClickListener(new OnGetCodeListener());
                        get_code.setTextColor(getResources().getColor(R.color.base));
                    } else {
                        get_code.setText(i + "秒后\n重新获取");
                        get_code.setOnClickListener(null);
                    }
                }
            });
        }
    };

    private class OnGetCodeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Sends the phone number and prefix to request an SMS code. The button is only greyed
            // out and locked once the request succeeds, so a failed request leaves it clickable.
            new LoginPasswordCodeGetter().get(LoginPasswordActivity.this,
                    new ParamList().add("phone", phoneNumber).add("globalRoaming", globalRoaming),
                    new IModel<LoginPasswordCodeGetter.Succsse>() {
                        @Override
                        public void suc(final LoginPasswordCodeGetter.Succsse model) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    toast("短信已发送");
                                    // Keeps the session id from this response, which the code
                                    // login sends back with the entered code.
                                    sessionId = model.sessionId;

                                    get_code.setTextColor(getResources().getColor(R.color.base_hint));
                                    timer60.start();
                                    get_code.setOnClickListener(null);


                                }
                            });

                        }

                        @Override
                        public void fai(int errorCode, String errorInfo) {
                            toast(errorInfo);

                            // Error code 404 goes back to the main screen and then opens
                            // RegistActivity. Every other error only shows the message.
                            if(errorCode == 404){
                                //自动跳转到注册页面

                                backHomeActivity(MainActivity.class.getSimpleName());
                                startActivity(new Intent(LoginPasswordActivity.this,RegistActivity.class));

                            }
                        }
                    });
        }
    }


    private class OnChangeListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The current mode is read from get_code's visibility rather than from loginType; GONE
            // means password mode is showing, so this branch switches to code mode. Both branches
            // clear the input, so text typed in one mode is never sent in the other.
            if (get_code.getVisibility() == View.GONE) {
                change.setText("使用密码登录");
                input.setText("");
                input.setHint("请输入验证码");
                // The code field uses a visible-text input type so the digits stay readable, while
                // password mode below uses a masked input type.
                input.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                actionbar.setTitle("验证码登录");
                login_src.setImageResource(R.drawable.suo);
                password_code.setText("验证码");
                get_code.setVisibility(View.VISIBLE);

                loginType = LoginType.CODE;
            } else {
                change.setText("短信验证码登录");
                input.setText("");
                input.setHint("请输入密码");
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                actionbar.setTitle("密码登录");
                login_src.setImageResource(R.drawable.shouji);
                password_code.setText("密码");
                get_code.setVisibility(View.GONE);

                loginType = LoginType.PASSWORD;
            }


        }
    }

}
