/*
 * Shows the account's money in/out records by hosting an InOutFragment under a back-and-title
 * action bar. setFragment supplies the fragment and getContainerId gives R.id.container as its
 * place; setBundle returns null, and onCreateRequest does nothing, so this activity loads no data
 * itself.
 */
package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.trade.account.InOutFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class InOutDetailActivity extends StateBarFragmentActivity {

    BackTitleActionBar actionBar;

    @Override
    public Bundle setBundle() {
        return null;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_in_out_detail;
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
    public BaseFragment setFragment() {
        // Each call returns a new fragment instance.
        return new InOutFragment();
    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("资金进出记录");
    }
}
