package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarFragmentActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineHardSetFragment;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineWebSetFragment;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

/**
 * Hosts one fragment at a time in R.id.container and swaps it when the radio group changes. The
 * web set fragment is the one shown before any change.
 */
public class SetTestMachineActivity extends StateBarFragmentActivity {

    BackTitleActionBar actionBar;
    RadioGroup group;

    @Override
    public BaseFragment setFragment() {
        return new TestMachineWebSetFragment();
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("配置测试机");
        group = findViewById(R.id.group);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()){
                    case R.id.machine_set:
                        // A new fragment instance is built on every switch, so nothing typed into
                        // the fragment being replaced is carried over.
                        showFragments(new TestMachineHardSetFragment(),null);
                        break;
                    case R.id.web_set:
                        showFragments(new TestMachineWebSetFragment(),null);
                        break;
                }
            }
        });
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notice screen with no extras, so nothing from the current fragment is
                // handed over here.
                startActivity(new Intent(SetTestMachineActivity.this,RightNowSetNoticeActivity.class));

            }
        });
    }

    TextView save;
    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_test_mashine_set;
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
