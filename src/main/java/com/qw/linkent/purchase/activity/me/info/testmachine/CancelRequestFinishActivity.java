/*
 * A static result screen titled with the test machine status, shown after a cancel request
 * succeeds; it only sets up its action bar.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class CancelRequestFinishActivity extends StateBarActivity {

    BackTitleActionBar actionBar;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("测试机状态");
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_cancel_request_finish;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
