/*
 * Screen for configuring the test machine of one application. A radio group swaps the container
 * between a web-settings fragment and a hardware-settings fragment. The save button builds a
 * single request from three parts: the login token, the application id from the launching intent's
 * "id" extra, and every entry then held in values. It opens the notice screen on success and shows
 * the server message on failure. Only what is in values at the moment of the click is sent.
 */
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
import com.qw.linkent.purchase.model.me.testmachine.ChangeTestMacStateGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.fragment.BaseFragment;

import java.util.List;

public class SetTestMachineActivity extends StateBarFragmentActivity {

    BackTitleActionBar actionBar;
    RadioGroup group;

    @Override
    public BaseFragment setFragment() {
        // The web-settings fragment fills the container first, before any radio change happens.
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
                // The switch reads the group's current checked id rather than the checkedId
                // argument. Any id other than the two tab buttons leaves the container as it is.
                switch (group.getCheckedRadioButtonId()){
                    case R.id.machine_set:
                        // A new fragment instance is built on every switch; what was typed or
                        // picked is kept in values.
                        showFragments(new TestMachineHardSetFragment(),null);
                        break;
                    case R.id.web_set:
                        // The web tab also gets a fresh instance, so switching back does not reuse
                        // the first one.
                        showFragments(new TestMachineWebSetFragment(),null);
                        break;
                }
            }
        });
        // save is a field declared further down.
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends what both tabs kept for the application, then opens the notice screen.
                ParamList params = new ParamList().add("loginToken", getUserInfo().Read("loginToken"))
                        .add("macApplyId", getIntent().getStringExtra("id"));
                // Each entry is read with getString. A value stored under a key with a non-string
                // type reads back as null.
                for (String key : values.keySet()) {
                    params.add(key, values.getString(key));
                }
                new ChangeTestMacStateGetter().get(SetTestMachineActivity.this, params, new IModel<ChangeTestMacStateGetter.Change>() {
                    @Override
                    public void suc(ChangeTestMacStateGetter.Change data) {
                        // This screen is not finished here, so going back from the notice screen
                        // returns to it.
                        startActivity(new Intent(SetTestMachineActivity.this,RightNowSetNoticeActivity.class));
                    }

                    @Override
                    public void fai(int code, String msg) {
                        // On failure the user stays on this screen with what was entered still in
                        // values.
                        toast(msg);
                    }
                });

            }
        });
    }

    TextView save;
    /** What the two tabs typed or picked, under the names the test-machine getters send. */
    public Bundle values = new Bundle();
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
        // No model instances are handed to the base class.
        return null;
    }

    @Override
    public Bundle setBundle() {
        // No argument bundle is supplied for the first fragment.
        return null;
    }
}
