/*
 * Final page of authentication. It loads the company's current authentication record with the
 * stored login token and shows the company name, authentication type, submission time and status.
 * AuthStateGetter's success callback moves to the UI thread, converts codes to labels through
 * FinalValue, and formats the time through Time. A failure only shows a toast and leaves the page
 * open. From here the user can open AuthBankInfoActivity to see the transfer account, or leave
 * through backHomeActivity with MainActivity's simple class name.
 */
package com.qw.linkent.purchase.activity.me.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.TitleActionBar;
import com.qw.linkent.purchase.model.me.auth.AuthStateGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.List;

public class AuthFinishActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_auth_finish;
    }

    TitleActionBar actionBar;

    TextView company_name;
    TextView auth_type;
    TextView submit_time;
    TextView auth_state;
    RelativeLayout check_info_layout;
    TextView back;

    @Override
    public void setView() {
        actionBar = (TitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("认证完成");

        company_name = (TextView) findViewById(R.id.company_name);
        auth_type = (TextView) findViewById(R.id.auth_type);
        submit_time = (TextView) findViewById(R.id.submit_time);
        auth_state = (TextView) findViewById(R.id.auth_state);

        check_info_layout = (RelativeLayout) findViewById(R.id.check_info_layout);
        // The whole row is clickable and always leads to the transfer account page, whatever
        // status was loaded.
        check_info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AuthFinishActivity.this, AuthBankInfoActivity.class);
                startActivity(intent);
            }
        });

        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back control does not start a new intent. It hands MainActivity's simple
                // class name to backHomeActivity.
                backHomeActivity(MainActivity.class.getSimpleName());
            }
        });
    }

    @Override
    public void onCreateRequest(Bundle saveState) {
        new AuthStateGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")), new IModel<AuthStateGetter.AuthState>() {
            @Override
            public void suc(final AuthStateGetter.AuthState model) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        company_name.setText(model.comName);
                        // Type and status arrive as codes and are turned into labels through two
                        // different FinalValue lookups. Status uses the company-auth table rather
                        // than the one MeMainActivity uses for auth.
                        auth_type.setText(FinalValue.getAUTH_TYPEbyCode(model.authType));
                        // Unlike MeMainActivity, which shows sub_time as stored, the submission
                        // time here is formatted by Time.longToStringWithTime.
                        submit_time.setText(Time.longToStringWithTime(model.subTime));
                        auth_state.setText(FinalValue.getCOM_AUTH_STATUS_TYPEbyCode(model.status));
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                // On failure the views keep their layout defaults, and the page stays open so the
                // user can still return home.
                toast(msg);
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
