/*
 * Shows a read-only summary of a completed authentication. The title, the info banner text and the
 * state label come from intent extras. On creation it requests the authentication record with the
 * stored loginToken and fills the company, type and time fields on the UI thread. A failed request
 * shows the message and closes the screen. When the "type" extra equals "1", a row that opens
 * AuthBankInfoActivity is shown and the pass and check sections are hidden.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthStateGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AuthFinishStateActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    TextView company_name, auth_type, submit_time, auth_state, auth_finish_time;

    TextView info;
    ImageView close;
    RelativeLayout bank_info_layout;

    LinearLayout pass_layout, check_layout, info_layout;
    TextView year_check_time;

    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_finish_state;
    }

    @Override
    public List<Model> saveModelInstace() {
        // No models are returned for the base class to keep.
        return null;
    }

    @Override
    public void setView() {

        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        // The title comes from the caller, so one screen layout serves whichever state the caller
        // describes.
        actionBar.setTitle(getIntent().getStringExtra("title"));

        info = (TextView) findViewById(R.id.info);

        info.setText(getIntent().getStringExtra("info"));
        close = (ImageView) findViewById(R.id.close);
        info_layout = (LinearLayout) findViewById(R.id.info_layout);
        // Closing only sets the info section to GONE, and nothing on this screen shows it again.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                info_layout.setVisibility(View.GONE);
            }
        });

        bank_info_layout = (RelativeLayout) findViewById(R.id.bank_info_layout);
        // The "type" extra is compared as the string "1". Any other value leaves the bank row as
        // the layout defines it, and no click listener is attached.
        if (getIntent().getStringExtra("type").equals("1")) {
            bank_info_layout.setVisibility(View.VISIBLE);
            bank_info_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AuthFinishStateActivity.this, AuthBankInfoActivity.class);

                    startActivity(intent);
                }
            });
        }

        company_name = (TextView) findViewById(R.id.company_name);
        auth_type = (TextView) findViewById(R.id.auth_type);
        submit_time = (TextView) findViewById(R.id.submit_time);
        auth_state = (TextView) findViewById(R.id.auth_state);
        auth_finish_time = (TextView) findViewById(R.id.auth_finish_time);
        year_check_time = (TextView) findViewById(R.id.year_check_time);
        pass_layout = (LinearLayout) findViewById(R.id.pass_layout);
        check_layout = (LinearLayout) findViewById(R.id.check_layout);

        // The same "type" check also hides the pass and check sections, so that type shows the
        // bank row instead.
        if (getIntent().getStringExtra("type").equals("1")) {
            pass_layout.setVisibility(View.GONE);
            check_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs the only network request of this screen. The fields stay empty until the request
     * succeeds.
     */
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

        //获取认证审核信息
        new AuthStateGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<AuthStateGetter.AuthState>() {
            @Override
            public void suc(final AuthStateGetter.AuthState result) {

                // The success callback posts its view updates through runOnUiThread, so the text
                // views are changed on the main thread whatever thread delivered the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        company_name.setText(result.comName);
                        // The numeric authType is turned into display text through FinalValue.
                        auth_type.setText(FinalValue.getAUTH_TYPEbyCode(result.authType));
                        submit_time.setText(Time.longToStringWithTime(result.subTime));
                        // The state label comes from the intent extra and not from the response.
                        auth_state.setText(getIntent().getStringExtra("state"));
                        // The pass time and the annual check time are formatted the same way as
                        // the submit time, with Time.longToStringWithTime.
                        auth_finish_time.setText(Time.longToStringWithTime(result.adoptTime));
                        year_check_time.setText(Time.longToStringWithTime(result.annuaTime));
                    }
                });
            }

            @Override
            public void fai(int back_code, String msg) {

                toast(msg);
                // Finishing after the toast keeps the screen from staying open with blank fields.
                finish();

            }

        });

    }

}
