/*
 * Hosts SLAControlFragment as the screen's content and lets the user start creating a new SLA from
 * the action bar. When CreateNewSLAActivity returns result code 200 for request 2000, the fragment
 * is told to reload.
 */
package com.qw.linkent.purchase.activity.me.info.sla;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.sla.SLAControlFragment;
import com.qw.linkent.purchase.view.SLAActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class SLAControlActivity extends StateBarFragmentActivity {
    SLAActionBar actionBar;
    /**
     * Created together with the activity, so the instance returned by setFragment is the same one
     * refreshed in onActivityResult.
     */
    SLAControlFragment slaControlFragment = new SLAControlFragment();

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_sla_control;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("管理SLA");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SLAControlActivity.this, CreateNewSLAActivity.class);
                startActivityForResult(intent, 2000);
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public Bundle setBundle() {
        return null;
    }

    @Override
    public BaseFragment setFragment() {
        return slaControlFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            // 200 is the app's own success code. A cancel or any other result leaves the
            // fragment's list as it is.
            if (resultCode == 200) {
                slaControlFragment.refreshLoad();
            }
        }
    }
}
