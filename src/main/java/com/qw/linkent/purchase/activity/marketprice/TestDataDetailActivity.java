/*
 * Hosts TestDataDetailFragment in the container view and heads it with a title and an info line,
 * both taken from intent extras. setBundle returns null, so this class passes no arguments to the
 * fragment.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.os.Bundle;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.marketprice.TestDataDetailFragment;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class TestDataDetailActivity extends StateBarFragmentActivity {


    @Override
    public BaseFragment setFragment() {
        return new TestDataDetailFragment();
    }

    @Override
    public void setView() {
        actionbar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);

        actionbar.init(this);

        actionbar.setTitle(getIntent().getStringExtra("title"));

        info = (TextView) findViewById(R.id.info);

        // The "day" extra is put in front of a fixed label, so "7" gives "7D IDC详情数据". If the
        // intent has no such extra, the concatenation puts "null" in front instead.
        info.setText(getIntent().getStringExtra("day") + "D IDC详情数据");
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    CommonBackTitleEventActionBar actionbar;

    TextView info;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_lost_package_detail;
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
