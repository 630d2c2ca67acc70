package com.qw.linkent.purchase.activity.trade;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarDrawerFragmentActivity;
import com.qw.linkent.purchase.fragment.trade.order.OrderMatchFragment;
import com.qw.linkent.purchase.fragment.trade.order.OrderSureFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.OrderActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

/**
 * Received-orders screen with a side drawer. The radio group swaps between the match and confirm
 * fragments, both filtered by mainId.
 */
public class OrderActivity extends StateBarDrawerFragmentActivity {
    OrderActionBar actionBar;
    RadioGroup group;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;
    /**
     * The default filter is the first server type's code.
     */
    String mainIdParam=FinalValue.SERVER_TYPE_NAMECODE[0].code;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
    }

    @Override
    public void drawerSet(DrawerLayout drawerLayout) {

    }

    @Override
    public BaseFragment setFragment() {
        // The first fragment gets the bundle from setBundle, so it starts with the
        // default mainId.
        return new OrderMatchFragment();
    }

    @Override
    public Bundle setBundle() {
        Bundle bundle = new Bundle();
        if (!mainIdParam.isEmpty()) {
            bundle.putString("mainId", mainIdParam);
        }
        return bundle;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int getDrawerId() {
        return R.id.drawer_layout;
    }

    @Override
    public void setView() {
        super.setView();
        actionBar = (OrderActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("收到订单");
        actionBar.setOnDrawerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftDrawer();
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Bundle bundle = new Bundle();
                // An empty mainId adds no "mainId" key, which leaves the fragment unfiltered.
                if (!mainIdParam.isEmpty()) {
                    bundle.putString("mainId", mainIdParam);
                }
                // This reads the group's checked id, not checkedId, because result() calls in with
                // 0. If nothing is checked, no fragment is replaced.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.match_sell:
                        showFragments(new OrderMatchFragment(), bundle);
                        break;
                    case R.id.sure_sell:
                        showFragments(new OrderSureFragment(), bundle);
                        break;
                }
            }
        };
        group.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void result(String mainId) {
        // The new filter is stored first, then the listener is run again to rebuild the current
        // tab with it.
        mainIdParam = mainId;
        checkedChangeListener.onCheckedChanged(group, 0);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
