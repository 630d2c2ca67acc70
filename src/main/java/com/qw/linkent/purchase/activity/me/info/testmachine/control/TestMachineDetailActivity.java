/*
 * Loads one test machine's settings by the "id" extra and edits them across two tabs: a network
 * fragment and a hardware fragment. A successful load copies each value into the activity's string
 * fields, then packs them into two Intents handed to the fragments through initInfo. Both
 * fragments report edits through the one shared iSelect callback, which overwrites those same
 * fields. Save sends all twelve fields plus macId to ChangeTestMacGetter. A failed load closes the
 * screen, so save is only reachable once the fields have been filled.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine.control;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.info.testmachine.AddTestMachineActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineHardFragment;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineWebFragment;
import com.qw.linkent.purchase.model.me.testmachine.ChangeTestMacGetter;
import com.qw.linkent.purchase.model.me.testmachine.CheckTestMacDetailGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TestMachineDetailActivity extends StateBarActivity {
    @Override
    public int setContentViewId() {
        return R.layout.activity_test_mashine;
    }

    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    TextView save;

    /**
     * Current value of each setting, starting as an empty string. The load fills these, iSelect
     * overwrites them on edits, and the save button reads them.
     */
    public String macIps = "";
    public String adminIp = "";
    public String gatewayId = "";
    public String bandwidth = "";
    public String bandwidthType = "";
    public String open80 = "";
    public String processor = "";
    public String memory = "";
    public String disk = "";
    public String os = "";
    public String isRoot = "";
    public String password = "";


    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Both tabs get the same callback before the request starts. An edit made in either tab
        // therefore lands in the shared fields that save sends.
        webFragment.setiSelect(iSelect);
        hardFragment.setiSelect(iSelect);
        macId = getIntent().getStringExtra("id");
        new CheckTestMacDetailGetter().get(this, new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken"))
                .add("id", macId), new IModel<CheckTestMacDetailGetter.TestMac>() {
            @Override
            public void suc(CheckTestMacDetailGetter.TestMac macDetail) {
                // The id returned by the server replaces the one taken from the intent, and save
                // sends this one.
                macId=macDetail.id;
                macIps = macDetail.macIps;
                adminIp = macDetail.adminIp;
                gatewayId = macDetail.gatewayId;
                bandwidth = macDetail.bandwidth;
                bandwidthType = macDetail.bandwidthType;
                open80 = macDetail.open80;
                processor = macDetail.processor;
                memory = macDetail.memory;
                disk = macDetail.disk;
                os = macDetail.os;
                isRoot = macDetail.isRoot;
                password = macDetail.password;
                // Only the handoff to the fragments is posted with runOnUiThread. The field copies
                // above run on whichever thread calls suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent macIpses = new Intent();
                        // The addresses come from the detail: the web tab reports 0.0.0.0 for
                        // each when its views are made, which may come before this runs.
                        macIpses.putExtra("macIps", macDetail.macIps);
                        macIpses.putExtra("adminIp", macDetail.adminIp);
                        macIpses.putExtra("gatewayId", macDetail.gatewayId);
                        // These read the fields assigned just above, so they carry the same values
                        // as macDetail.
                        macIpses.putExtra("bandwidth", bandwidth);
                        macIpses.putExtra("bandwidthType", bandwidthType);
                        macIpses.putExtra("open80", open80);

                        // The web tab receives macIps, adminIp, gatewayId, bandwidth,
                        // bandwidthType and open80. The hard tab below receives the other six
                        // settings.
                        webFragment.initInfo(macIpses);


                        Intent hardinfo = new Intent();
                        hardinfo.putExtra("processor", processor);
                        hardinfo.putExtra("memory", memory);
                        hardinfo.putExtra("disk", disk);
                        hardinfo.putExtra("os", os);
                        hardinfo.putExtra("isRoot", isRoot);
                        hardinfo.putExtra("password", password);

                        hardFragment.initInfo(hardinfo);

                    }
                });
            }

            // Closing on failure means no edit can start from fields that were never loaded.
            @Override
            public void fai(int code, String msg) {
                toast(msg);
                finish();
            }
        });


    }


    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("监测机配置");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow pop = new CommonRecyclerPopWindow(TestMachineDetailActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> data = new ArrayList<>();
                data.add(new CommonRecyclerPopWindow.PopItem("查看网络配置最低要求", null));
                data.add(new CommonRecyclerPopWindow.PopItem("查看硬件配置最低要求", null));
                pop.init(findViewById(R.id.main_view), data);

            }
        });
        group = findViewById(R.id.group);
        pager = findViewById(R.id.pager);

        // The adapter returns the two fragment instances held in fields, so the pages shown are
        // the ones wired to iSelect and initInfo. Position 0 is the web tab and 1 is the hard tab;
        // any other position falls back to web, though getCount caps the pages at 2.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return webFragment;
                } else if (position == 1) {
                    return hardFragment;
                }
                return webFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        // Checking web_set shows page 0 and machine_set shows page 1. This listener is the only
        // place in this code that changes the page.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int id = group.getCheckedRadioButtonId();
                switch (id) {
                    case R.id.web_set:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.machine_set:
                        pager.setCurrentItem(1);
                        break;
                }
            }
        });

        save=findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unedited settings go out as loaded. For example, if only bandwidth was changed
                // in the web tab, iSelect.bandwidth has replaced that field, and this request
                // sends the new bandwidth with the eleven other loaded values.
                new ChangeTestMacGetter().get(TestMachineDetailActivity.this, new ParamList()
                            .add("loginToken", getUserInfo().Read("loginToken"))
                            .add("id", macId)
                            .add("macIps",macIps)
                            .add("adminIp",adminIp)
                            .add("gatewayId",gatewayId)
                            .add("bandwidth",bandwidth)
                            .add("bandwidthType",bandwidthType)
                            .add("open80",open80)
                            .add("processor",processor)
                            .add("memory",memory)
                            .add("os",os)
                            .add("isRoot",isRoot)
                            .add("disk",disk)
                            .add("password",password)
                        ,
                        new IModel<ChangeTestMacGetter.Change>() {
                    @Override
                    public void suc(ChangeTestMacGetter.Change change) {
                        // On success the screen closes without setting a result. On failure the
                        // fields are kept, so the user can tap save again.
                        toast("修改成功");
                        finish();

                    }

                    @Override
                    public void fai(int code, String msg) {
                        toast(msg);
                    }
                });
            }
        });
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    /**
     * Field initializers create both fragments along with the activity, before any lifecycle
     * callback uses them.
     */
    TestMachineWebFragment webFragment = new TestMachineWebFragment();
    TestMachineHardFragment hardFragment = new TestMachineHardFragment();
    /**
     * Each method overwrites the matching field with the fragment's value as given, without any
     * check, so the last report for a setting wins.
     */
    AddTestMachineActivity.ISelect iSelect = new AddTestMachineActivity.ISelect() {
        @Override
        public void macIps(String result) {
            macIps = result;
        }

        @Override
        public void adminIp(String result) {
            adminIp = result;
        }

        @Override
        public void gatewayId(String result) {
            gatewayId = result;
        }

        @Override
        public void bandwidth(String result) {
            bandwidth = result;
        }

        @Override
        public void bandwidthType(String result) {
            bandwidthType = result;
        }

        @Override
        public void open80(String result) {
            open80 = result;
        }

        @Override
        public void processor(String result) {
            processor = result;
        }

        @Override
        public void memory(String result) {
            memory = result;
        }

        @Override
        public void os(String result) {
            os = result;
        }

        @Override
        public void disk(String result) {
            disk = result;
        }

        @Override
        public void isRoot(String result) {
            isRoot = result;
        }

        @Override
        public void password(String result) {
            password = result;
        }
    };
    /**
     * Empty until onCreateRequest reads the intent, then replaced by the id from the loaded
     * detail.
     */
    String macId="";
}
