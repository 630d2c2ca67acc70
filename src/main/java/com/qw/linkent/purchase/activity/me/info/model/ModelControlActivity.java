/*
 * Hosts ModelControlFragment, with no arguments, under a model-management action bar. The action
 * bar's button opens CreateNewModelActivity under request code 2000. A 200 result from that
 * activity calls refreshLoad on the fragment.
 */
package com.qw.linkent.purchase.activity.me.info.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.model.ModelControlFragment;
import com.qw.linkent.purchase.view.ModelActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class ModelControlActivity extends StateBarFragmentActivity {
    ModelActionBar actionBar;
    /**
     * Created once with the activity and returned from setFragment, so onActivityResult refreshes
     * the same instance that setFragment hands to the base activity.
     */
    ModelControlFragment modelControlFragment = new ModelControlFragment();

    @Override
    public int setContentViewId() {
        return R.layout.activity_model_control;
    }

    @Override
    public BaseFragment setFragment() {
        return modelControlFragment;
    }

    @Override
    public Bundle setBundle() {
        // Returning null means the fragment is given no arguments.
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {
        actionBar = (ModelActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("管理撮合模型");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ModelControlActivity.this, CreateNewModelActivity.class);
                startActivityForResult(intent1, 2000);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code is ignored.
        if (requestCode == 2000 && resultCode == 200) {
            modelControlFragment.refreshLoad();
        }
    }
}
