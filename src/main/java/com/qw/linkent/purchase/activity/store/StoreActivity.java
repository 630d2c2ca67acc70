/*
 * Hosts a store screen in a drawer layout, with two radio buttons choosing between an open-store
 * list and a perfect-store list. Filters are kept in fields and set from two places: change
 * supplies type, server, province and city, and result supplies mainId. Each then calls the radio
 * group listener directly, which builds a Bundle from the non-empty filters and shows a new
 * fragment for whichever button is checked. The first screen is an OpenStoreFragment with an empty
 * Bundle, set through setFragment and setBundle.
 */
package com.qw.linkent.purchase.activity.store;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarDrawerFragmentActivity;
import com.qw.linkent.purchase.fragment.store.OpenStoreFragment;
import com.qw.linkent.purchase.fragment.store.PerfectStoreFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.StoreActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class StoreActivity extends StateBarDrawerFragmentActivity {


    StoreActionBar actionBar;

    @Override
    public void setView() {
        // The superclass setView runs first, so anything it sets up is ready before this screen's
        // action bar and group.
        super.setView();
        actionBar = (StoreActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("商城");
        // The first listener opens the left drawer and the second the right one.
        actionBar.setOnDrawerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftDrawer();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRightDrawer();
            }
        });

        group = (RadioGroup) findViewById(R.id.group);
        checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            // The int argument is never read; the fragment is chosen from the group's checked id,
            // which is why change and result can pass 0. If neither button is checked, no fragment
            // is shown.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Bundle bundle = new Bundle();
                // Empty filters are left out of the Bundle, so the fragment only receives keys
                // that hold a value.
                if (!typeParam.isEmpty()) {
                    bundle.putString("type", typeParam);
                }
                if (!mainIdParam.isEmpty()) {
                    bundle.putString("mainId", mainIdParam);
                }
                // The "brandwidth" key receives typeParam, the same value stored under "type".
                if (!typeParam.isEmpty()) {
                    bundle.putString("brandwidth", typeParam);
                }
                if (!serverParam.isEmpty()) {
                    bundle.putString("server", serverParam);
                }
                if (!provinceParam.isEmpty()) {
                    bundle.putString("province", provinceParam);
                }
                if (!cityParam.isEmpty()) {
                    bundle.putString("city", cityParam);
                }

                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.open_store:
                        // A new fragment is built on every call, so each filter change or tab
                        // switch reloads the list with the current Bundle.
                        showFragments(new OpenStoreFragment(), bundle);
                        break;
                    case R.id.perfect_store:
                        showFragments(new PerfectStoreFragment(), bundle);
                        break;
                }
            }
        };

        group.setOnCheckedChangeListener(checkedChangeListener);
    }


    /**
     * These filters start empty, so the first rebuild sends only mainId.
     */
    String typeParam = "";
    String serverParam = "";
    String provinceParam = "";
    String cityParam = "";

    /**
     * Uses the group and listener set up in setView, so it must not be called before that.
     */
    public void change(String type, String server, String province, String city) {

        // "无" means no selection and is stored as an empty string, so that filter is dropped from
        // the next Bundle.
        if (province.equals("无")) {
            provinceParam = "";
        } else {
            provinceParam = province;
        }
        if (city.equals("无")) {
            cityParam = "";
        } else {
            cityParam = city;
        }
        // An empty type or server is kept as empty, so it too is left out of the Bundle.
        if (type.isEmpty()) {
            typeParam = "";
        } else {
            typeParam = type;
        }
        if (server.isEmpty()) {
            serverParam = "";
        } else {
            serverParam = server;
        }
        checkedChangeListener.onCheckedChanged(group, 0);

    }


    @Override
    public int getDrawerId() {
        return R.id.drawer_layout;
    }

    @Override
    public BaseFragment setFragment() {
        return new OpenStoreFragment();
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public Bundle setBundle() {
        return new Bundle();
    }


    /**
     * Starts at the code of the first SERVER_TYPE_NAMECODE entry, so mainId is sent even before
     * result is called.
     */
    String mainIdParam = FinalValue.SERVER_TYPE_NAMECODE[0].code;

    /**
     * Stores the chosen code and rebuilds the current tab, so the other filters set through change
     * are kept.
     */
    @Override
    public void result(String code) {
        mainIdParam = code;
        checkedChangeListener.onCheckedChanged(group, 0);
    }


    @Override
    public void drawerSet(DrawerLayout drawerLayout) {

    }

    RadioGroup group;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;

    @Override
    public int setContentViewId() {
        return R.layout.activity_store;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


}
