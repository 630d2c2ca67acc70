/*
 * Shows the test machine saved for one goods item on two tabs, filled from a server lookup,
 * without writing any values back. The goods id comes from the intent's "id" extra. On success the
 * machine id is kept and the network and hardware values are passed into the two fragments on the
 * UI thread. On failure a toast says the goods has no monitor machine set, and the activity
 * closes. Once a machine is found, the save button opens its detail screen and closes this one.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.control.TestMachineDetailActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleActionBar;
import com.qw.linkent.purchase.fragment.testmachine.CheckTestMachineHardFragment;
import com.qw.linkent.purchase.fragment.testmachine.CheckTestMachineWebFragment;
import com.qw.linkent.purchase.model.me.testmachine.CheckGoodTestMacGetter;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.List;

public class CheckTestMachineActivity extends StateBarActivity {

    BackTitleActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    /**
     * Server id of the found machine; it stays empty until the lookup succeeds.
     */
    String macId = "";
    String goodsId = "";
    CheckTestMachineWebFragment webFragment = new CheckTestMachineWebFragment();
    CheckTestMachineHardFragment hardFragment = new CheckTestMachineHardFragment();
    /**
     * Becomes true only in the lookup's success path and gates the save button.
     */
    boolean haveSet = false;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("id");
        new CheckGoodTestMacGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("goodId", goodsId), new IModel<CheckGoodTestMacGetter.TestMac>() {
            @Override
            public void suc(CheckGoodTestMacGetter.TestMac data) {
                // Set before the values are copied, so the save button works as soon as the lookup
                // has returned.
                haveSet = true;
                macId = data.id;
                // The values are held in locals rather than fields, so only the fragments keep
                // them after this callback.
                String macIps = data.macIps;
                String adminIp = data.adminIp;
                String gatewayId = data.gatewayId;
                String bandwidth = data.bandwidth;
                String bandwidthType = data.bandwidthType;
                String open80 = data.open80;
                String processor = data.processor;
                String memory = data.memory;
                String disk = data.disk;
                String os = data.os;
                String isRoot = data.isRoot;
                String password = data.password;
                // Posted to the UI thread, because the fragments are updated from a callback that
                // may arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The keys match those AddTestMachineActivity sends its own fragments,
                        // split the same way between the network and hardware tabs.
                        Intent intent = new Intent();
                        intent.putExtra("macIps", macIps);
                        intent.putExtra("adminIp", adminIp);
                        intent.putExtra("gatewayId", gatewayId);
                        intent.putExtra("bandwidth", bandwidth);
                        intent.putExtra("bandwidthType", bandwidthType);
                        intent.putExtra("open80", open80);
                        webFragment.initInfo(intent);
                        Intent intent2 = new Intent();
                        intent2.putExtra("processor", processor);
                        intent2.putExtra("memory", memory);
                        intent2.putExtra("disk", disk);
                        intent2.putExtra("os", os);
                        intent2.putExtra("isRoot", isRoot);
                        intent2.putExtra("password", password);
                        hardFragment.initInfo(intent2);
                    }
                });
            }

            @Override
            public void fai(int errCode, String message) {
                // Any failure, whatever errCode and message say, is shown as "no monitor machine
                // set for this goods" and the screen closes.
                toast("该商品未设置监测机");
                finish();
            }
        });
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("监测机配置");

        group = findViewById(R.id.group);
        pager = findViewById(R.id.pager);
        // Same fixed two-page layout as the editing screen: page 0 is network and page 1 is
        // hardware, and any other position falls back to the network tab.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                    return webFragment;
                }
                if (position == 1) {
                    return hardFragment;
                }
                return webFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // The tab is chosen from the group's checked id; a checked id matching neither button
        // leaves the current page unchanged.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.machine_set:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.web_set:
                        pager.setCurrentItem(0);
                        break;
                }

            }
        });
        // Once the lookup found the test machine, it is edited by its own id in place of this view.
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the lookup succeeds, or after it fails, pressing save does nothing.
                if (haveSet) {
                    Intent intent = new Intent(CheckTestMachineActivity.this, TestMachineDetailActivity.class);
                    // The detail screen receives the machine id under "id", not the goods id this
                    // screen was opened with.
                    intent.putExtra("id", macId);
                    startActivity(intent);
                    // This screen closes, so returning from the detail screen skips it.
                    finish();
                }
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_check_test_mashine;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }
}
