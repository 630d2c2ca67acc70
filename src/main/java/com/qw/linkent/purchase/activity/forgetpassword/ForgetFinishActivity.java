/*
 * Last screen of password recovery: shows the value passed as the "id" extra and, on tap, returns
 * to MainActivity and opens LoginActivity.
 */
package com.qw.linkent.purchase.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.login.LoginActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class ForgetFinishActivity extends StateBarActivity{
    BackTitleActionBar actionbar;

    TextView id_text;
    TextView finish;

    String id = "";

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_forget_finish;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("修改完成");

        // The "id" extra is the full prefix and phone string that ForgetSetPasswordActivity sends
        // after a successful reset.
        id = getIntent().getStringExtra("id");
        id_text = (TextView) findViewById(R.id.id_text);
        id_text.setText(id);
        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to MainActivity first, then starts LoginActivity on top of it so the
                // user can sign in with the new password.
                backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(ForgetFinishActivity.this, LoginActivity.class));
            }
        });
    }
}
