/*
 * Test-machine management screen: under an action bar titled "测试机管理" it hosts a single
 * TestMachineGetFragment in R.id.container. It sends no request of its own in onCreateRequest. It
 * also supplies no models and no argument bundle to the base class.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine.control;

import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleHomeActionBar;
import com.qw.linkent.purchase.fragment.testmachine.control.TestMachineGetFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class TestMachineControlActivity extends StateBarFragmentActivity {

    BackTitleHomeActionBar actionBar;
    @Override
    public BaseFragment setFragment() {
        // This fragment is the only content placed in the container by this class.
        return new TestMachineGetFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_test_mashine_control;
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        // The action bar is initialised before its title is set.
        actionBar.setTitle("测试机管理");
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public Bundle setBundle() {
        return null;
    }
}
