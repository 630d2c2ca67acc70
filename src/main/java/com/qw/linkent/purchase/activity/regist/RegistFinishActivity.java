/*
 * Shows the last registration screen. It displays the id passed in the "id" extra. When the finish
 * button is tapped, it asks backHomeActivity to return to the main screen and then starts the
 * login screen.
 */
package com.qw.linkent.purchase.activity.regist;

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

/**
 * 注册完成
 */
public class RegistFinishActivity extends StateBarActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_regist_finish;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }
    BackTitleActionBar actionbar;
    /**
     * setView replaces this with the intent extra, which is null if the launching screen passed no
     * "id".
     */
    String id = "";
    TextView id_text;

    TextView finish;
    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("注册完成");

        id = getIntent().getStringExtra("id");

        id_text = (TextView) findViewById(R.id.id_text);
        id_text.setText(id);

        finish = (TextView) findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // backHomeActivity is given the main activity's simple class name. The login
                // screen is started only after that return has been requested.
                RegistFinishActivity.this.backHomeActivity(MainActivity.class.getSimpleName());
                RegistFinishActivity.this.startActivity(new Intent(RegistFinishActivity.this,LoginActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
