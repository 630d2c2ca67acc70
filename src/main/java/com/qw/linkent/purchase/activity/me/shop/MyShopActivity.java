/*
 * Hosts MyShopFragment in R.id.container through the StateBarFragmentActivity hooks. It adds an
 * action bar whose popup can start creating a goods group. When any launched activity returns
 * result code 200, the fragment reloads with load(0).
 */
package com.qw.linkent.purchase.activity.me.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.myshop.MyShopFragment;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends StateBarFragmentActivity {

    @Override
    public int setContentViewId() {
        return R.layout.activity_my_shop;
    }

    @Override
    public void onCreateRequest(Bundle bundle) {

    }

    /**
     * The same instance is handed out by setFragment and reloaded in onActivityResult, so both
     * must refer to this field.
     */
    MyShopFragment myShopFragment = new MyShopFragment();

    CommonBackTitleEventActionBar actionbar;

    @Override
    public BaseFragment setFragment() {
        return myShopFragment;
    }

    @Override
    public Bundle setBundle() {
        // No argument bundle is supplied for the hosted fragment.
        return null;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public void setView() {
        actionbar = findViewById(R.id.actionbar);
        actionbar.init(this);
        actionbar.setTitle("\u5546\u54c1\u5e93\u7ba1\u7406");
        actionbar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow popWindow = new CommonRecyclerPopWindow(MyShopActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();
                items.add(new CommonRecyclerPopWindow.PopItem("\u65b0\u5efa\u5546\u54c1\u5e93", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyShopActivity.this, CreateGoodsGroupActivity.class);
                        // Request code 1234 is never checked; onActivityResult reacts to the
                        // result code alone.
                        startActivityForResult(i, 1234);
                    }
                }));
                // These two items are added with a null listener.
                items.add(new CommonRecyclerPopWindow.PopItem("\u5f00\u901a\u5546\u5e97", null));
                items.add(new CommonRecyclerPopWindow.PopItem("\u7ba1\u7406\u5546\u5e97", null));
                popWindow.init(findViewById(R.id.main_view), items);
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is tested, so a 200 from any child started for a result triggers
        // load(0).
        if (resultCode == 200) {
            myShopFragment.load(0);
        }

    }
}
