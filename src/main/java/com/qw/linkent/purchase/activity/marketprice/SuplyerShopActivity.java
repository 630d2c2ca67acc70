/*
 * Hosts a supplier's shop listing in a SuplyerShopFragment and switches it between two tag types.
 * setView reads the supplier id and company name from the intent, wires a title-bar button that
 * opens a two-item pop-up menu, and listens to a radio group. setBundle gives the first fragment
 * the same "suplyer" and "type" keys that the radio handler builds later. The type field starts at
 * the tag code that the hot button selects, so the first listing matches that tab.
 */
package com.qw.linkent.purchase.activity.marketprice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.marketprice.SuplyerShopFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.qw.linkent.purchase.view.SuplyerShopActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SuplyerShopActivity extends StateBarFragmentActivity {


    @Override
    public BaseFragment setFragment() {
        return new SuplyerShopFragment();
    }

    @Override
    public Bundle setBundle() {

        Bundle bundle = new Bundle();

        // suplyer_id is filled in setView, so this bundle carries the intent value only if setView
        // runs before setBundle is called; otherwise it carries the empty default.
        bundle.putString("suplyer", suplyer_id);

        bundle.putString("type", type);

        return bundle;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_suplyer_shop;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {


    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    SuplyerShopActionBar actionbar;

    RadioGroup group;

    TextView suplyer_name;

    /**
     * Index 1 is the code the hot tab uses and index 0 is the code the sale tab uses.
     */
    String type = FinalValue.TAG_TYPE_NAMECODE[1].code;

    String suplyer_id = "";

    String comName = "";

    @Override
    public void setView() {


        suplyer_id = getIntent().getStringExtra("suplyer");

        comName = getIntent().getStringExtra("com_name");

        actionbar = (SuplyerShopActionBar) findViewById(R.id.actionbar);

        actionbar.init(this);

        actionbar.setTitle("供应商门店");

        actionbar.setOnSuplyerDetail(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new pop-up is built on each tap and anchored to main_view through init. Its
                // first item only shows a not-yet-open toast.
                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(SuplyerShopActivity.this);

                ArrayList<CommonRecyclerPopWindow.PopItem> list = new ArrayList<>();

                list.add(new CommonRecyclerPopWindow.PopItem("查看供应商介绍", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        toast("暂未开放");

                    }
                }));

                list.add(new CommonRecyclerPopWindow.PopItem("查阅供应商资信", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The good id this shop was opened from goes on as SuplyerAuthActivity's
                        // "id" (null when the caller put none).
                        Intent intent = new Intent(SuplyerShopActivity.this, SuplyerAuthActivity.class);

                        intent.putExtra("suplyer", suplyer_id);

                        intent.putExtra("id", getIntent().getStringExtra("id"));

                        startActivity(intent);

                    }
                }));

                pop.init(findViewById(R.id.main_view), list);

            }
        });

        group = (RadioGroup) findViewById(R.id.group);

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Each change builds a fresh fragment and bundle instead of updating the one
                // already shown, and also stores type so the field matches the chosen tab. Checked
                // ids other than hot and sale change nothing.
                switch (group.getCheckedRadioButtonId()) {

                    case R.id.hot:

                        type = FinalValue.TAG_TYPE_NAMECODE[1].code;

                        Bundle bundle = new Bundle();

                        bundle.putString("type", type);

                        bundle.putString("suplyer", suplyer_id);

                        showFragments(new SuplyerShopFragment(), bundle);

                        break;


                    case R.id.sale:

                        type = FinalValue.TAG_TYPE_NAMECODE[0].code;

                        Bundle bundle1 = new Bundle();

                        bundle1.putString("type", type);

                        bundle1.putString("suplyer", suplyer_id);

                        showFragments(new SuplyerShopFragment(), bundle1);

                        break;

                }

            }
        });

        suplyer_name = (TextView) findViewById(R.id.suplyer_name);
        // comName is null when the caller put no "com_name" extra.
        suplyer_name.setText(comName);


    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }
}
