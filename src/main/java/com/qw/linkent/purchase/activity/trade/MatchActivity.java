/*
 * Hosts a drawer screen that switches its content between a matching list and a match-result list
 * through a radio group, and gives both fragments an optional "mainId" argument. The id is kept in
 * mainIdParam. result() replaces it and re-runs the radio listener, so the selected tab's fragment
 * is rebuilt with the new id. Coming back from the create screen with result 200 reloads the
 * current tab with the id unchanged.
 */
package com.qw.linkent.purchase.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.match.CreateMatchTypeActivity;
import com.qw.linkent.purchase.base.StateBarDrawerFragmentActivity;
import com.qw.linkent.purchase.fragment.trade.match.MatchResultFragment;
import com.qw.linkent.purchase.fragment.trade.match.MatchingFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.MatchActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class MatchActivity extends StateBarDrawerFragmentActivity {

    MatchActionBar actionBar;
    RadioGroup group;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;

    /**
     * Starts as the code of the first SERVER_TYPE_NAMECODE entry. Both bundle builders leave out
     * the "mainId" key when this is empty, so the fragments must cope without it.
     */
    String mainIdParam = FinalValue.SERVER_TYPE_NAMECODE[0].code;

    @Override
    public void setView() {
        super.setView();
        actionBar = (MatchActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("我的撮合");

        actionBar.setOnDrawerListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftDrawer();
            }
        });

        actionBar.setOnCreate(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2000 is matched in onActivityResult, where only resultCode 200
                // triggers a reload.
                startActivityForResult(new Intent(MatchActivity.this,CreateMatchTypeActivity.class),2000);
            }
        });

        group = (RadioGroup) findViewById(R.id.group);
        checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                Bundle bundle = new Bundle();
                if(!mainIdParam.isEmpty()){
                    bundle.putString("mainId",mainIdParam);
                }

                // Reads the group's checked id rather than the checkedId argument, so a manual
                // call that passes 0 still picks the visible tab. With nothing checked (-1), no
                // case matches and no fragment is shown.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.matching:
                        showFragments(new MatchingFragment(),bundle);
                        break;
                    case R.id.result:
                        showFragments(new MatchResultFragment(),bundle);
                        break;
                }
            }
        };
        group.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_match;
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public BaseFragment setFragment() {
        // The first content shown is the result list, with the bundle from setBundle, before any
        // radio change fires.
        return new MatchResultFragment();
    }

    @Override
    public Bundle setBundle() {
        Bundle bundle = new Bundle();
        if(!mainIdParam.isEmpty()){
            bundle.putString("mainId",mainIdParam);
        }
        return bundle;
    }

    @Override
    public void result(String id) {
        // The new id is stored first because the listener reads mainIdParam when it builds the
        // bundle. For example, result("x") rebuilds the checked tab with mainId "x".
        mainIdParam = id;
        checkedChangeListener.onCheckedChanged(group,0);
    }

    @Override
    public void onCreateRequest(Bundle paramBundle) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void drawerSet(DrawerLayout drawer) {

    }

    @Override
    public int getDrawerId() {
        return R.id.drawer_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 2000:
                if(resultCode==200){
                    // Passing the current id keeps the same filter and only recreates the visible
                    // fragment.
                    result(mainIdParam);
                }
                break;
        }
    }
}
