/*
 * Offers two choices: set up the test machine now, or see the notice for setting it up later.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class AgreeActivity extends StateBarActivity {
    BackTitleActionBar actionBar;
    TextView after;
    TextView right_now;
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("信息登记选项");

        right_now = findViewById(R.id.right_now);
        // putExtras copies every extra of this activity's intent, including any goods "id", on to
        // SetTestMachineActivity.
        right_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreeActivity.this, SetTestMachineActivity.class).putExtras(getIntent()));
            }
        });

        after = findViewById(R.id.after);
        // The later route opens AfterSetNoticeActivity with no extras.
        after.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreeActivity.this, AfterSetNoticeActivity.class));
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_agree;
    }
}
