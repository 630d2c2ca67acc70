/*
 * A notice screen whose back button returns to the main screen and then opens the test machine
 * control screen. It sends no request and reads no extras.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.TestMachineControlActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AfterSetNoticeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView agree_time;
    TextView limit_time;
    TextView back;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("提示");

        // agree_time and limit_time are looked up but not given any text in this class.
        agree_time = findViewById(R.id.agree_time);

        limit_time = findViewById(R.id.limit_time);

        back = findViewById(R.id.back);
        // Passes MainActivity's simple name to backHomeActivity, then starts
        // TestMachineControlActivity from this activity, in that order.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(AfterSetNoticeActivity.this, TestMachineControlActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_after_set_notice;
    }
}
