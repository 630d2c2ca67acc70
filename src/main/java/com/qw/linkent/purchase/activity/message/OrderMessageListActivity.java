/*
 * Hosts the list of trade messages. It is a fragment-hosting screen with a back-titled action bar
 * reading "交易消息". Its content is a new OrderMessageListFragment placed in R.id.container with no
 * argument bundle.
 */
package com.qw.linkent.purchase.activity.message;

import android.os.Bundle;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.message.OrderMessageListFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

/**
 * 交易消息列表
 */
public class OrderMessageListActivity extends StateBarFragmentActivity {

    BackTitleActionBar actionBar;
    @Override
    public int setContentViewId() {
        // It reuses the news list layout, so that layout must contain both R.id.actionbar and
        // R.id.container.
        return R.layout.activity_news_list;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        actionBar = (BackTitleActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("交易消息");
    }

    @Override
    public BaseFragment setFragment() {
        return new OrderMessageListFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public Bundle setBundle() {
        return null;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
