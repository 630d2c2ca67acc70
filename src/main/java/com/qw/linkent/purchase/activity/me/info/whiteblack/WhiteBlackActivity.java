/*
 * Hosts a WhiteBlackListFragment filtered by a "type" argument, starting with "all". Changing the
 * radio group swaps in a new fragment with "all", "black" or "white". The action bar event opens
 * CreateWhiteBlackActivity with request code 123, and when that returns 200 the current list
 * fragment is reloaded.
 */
package com.qw.linkent.purchase.activity.me.info.whiteblack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.fragment.blackwhite.WhiteBlackListFragment;
import com.qw.linkent.purchase.view.WhiteBlackActionBar;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class WhiteBlackActivity extends StateBarFragmentActivity {
    RadioGroup group;
    WhiteBlackActionBar actionBar;

    @Override
    public BaseFragment setFragment() {
        return new WhiteBlackListFragment();
    }

    @Override
    public Bundle setBundle() {
        // Argument for the first fragment, the same value the all button sends.
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        return bundle;
    }

    @Override
    public void setView() {
        actionBar = (WhiteBlackActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("黑白名单管理");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(WhiteBlackActivity.this, CreateWhiteBlackActivity.class), 123);
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each check change builds a fresh fragment rather than reconfiguring the existing
                // one. A checked id outside the three cases gives a bundle with no type.
                Bundle bundle = new Bundle();
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.all:
                        bundle.putString("type", "all");
                        break;

                    case R.id.black:
                        bundle.putString("type", "black");
                        break;

                    case R.id.white:
                        bundle.putString("type", "white");
                        break;
                }
                showFragments(new WhiteBlackListFragment(), bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful create (result 200) triggers load(0). mFragment is cast to
        // WhiteBlackListFragment because both setFragment and the radio handler supply only that
        // type.
        if (requestCode == 123 && resultCode == 200) {
            ((WhiteBlackListFragment) mFragment).load(0);
        }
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
    public int setContentViewId() {
        return R.layout.activity_white_black;
    }
}
