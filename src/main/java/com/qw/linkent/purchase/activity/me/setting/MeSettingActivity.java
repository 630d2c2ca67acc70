/*
 * Settings entry screen that sets the title bar and opens SafeActivity when the safe row is
 * tapped. It holds no data of its own and makes no requests. The base-class hooks onCreateRequest
 * and saveModelInstace are left empty or return null.
 */
package com.qw.linkent.purchase.activity.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MeSettingActivity extends StateBarActivity {
    BackTitleActionBar actionbar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_me_setting;
    }

    @Override
    public void setView() {
        actionbar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("设置");
        safe = (RelativeLayout) findViewById(R.id.safe);
        safe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new SafeActivity with no extras, since SafeActivity reads the
                // phone from stored user info itself.
                startActivity(new Intent(MeSettingActivity.this, SafeActivity.class));
            }
        });
    }

    RelativeLayout safe;
}
