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

/**
 * Notice shown when the user has registered the test machine right away.
 */
public class RightNowSetNoticeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView back;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("提示");

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in AfterSetNoticeActivity: back to the main screen, then the control screen.
                backHomeActivity(MainActivity.class.getSimpleName());
                startActivity(new Intent(RightNowSetNoticeActivity.this, TestMachineControlActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_right_now_set_notice;
    }
}
