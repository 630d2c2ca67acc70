/*
 * Collects a test machine's network and hardware settings for one goods item on two tabs and saves
 * them to the server. On start both tab fragments get the same ISelect callback, which writes each
 * reported value into this activity's public fields. A lookup asks the server whether the goods
 * already has a machine; if it does, the fields and machine id are filled and the values are
 * pushed back into both fragments on the UI thread. Save sends every field, either as a new record
 * keyed by the goods id or as a change keyed by the machine id, depending on whether that lookup
 * succeeded.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineHardFragment;
import com.qw.linkent.purchase.fragment.testmachine.TestMachineWebFragment;
import com.qw.linkent.purchase.model.me.testmachine.AddTestMacGetter;
import com.qw.linkent.purchase.model.me.testmachine.ChangeTestMacGetter;
import com.qw.linkent.purchase.model.me.testmachine.CheckGoodTestMacGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AddTestMachineActivity extends StateBarActivity {

    /**
     * Taken from the launching intent's "id" extra and sent only when adding; a change sends macId
     * instead.
     */
    public String goodsId = "";
    /**
     * The fields from here through password are the form state. The ISelect callbacks or the
     * server lookup write them, whichever runs last, and save reads them all at once.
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
    /**
     * Server id of an existing machine; set only when the lookup succeeds, and sent as "id" when
     * changing.
     */
    String macId = "";
    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    TextView save;

    /**
     * Both fragments are built with the activity and returned by the pager adapter, so the same
     * instances receive the lookup data and hold the callback.
     */
    TestMachineWebFragment webFragment = new TestMachineWebFragment();
    TestMachineHardFragment hardFragment = new TestMachineHardFragment();

    /**
     * The one path from the fragments back to the activity: each method overwrites a single field
     * with no checks, so a later call replaces a value loaded from the server.
     */
    ISelect iSelect = new ISelect() {
        @Override
        public void macIps(String macIps) {
            AddTestMachineActivity.this.macIps = macIps;
        }

        @Override
        public void adminIp(String adminIp) {
            AddTestMachineActivity.this.adminIp = adminIp;
        }

        @Override
        public void gatewayId(String gatewayId) {
            AddTestMachineActivity.this.gatewayId = gatewayId;
        }

        @Override
        public void bandwidth(String bandwidth) {
            AddTestMachineActivity.this.bandwidth = bandwidth;
        }

        @Override
        public void bandwidthType(String bandwidthType) {
            AddTestMachineActivity.this.bandwidthType = bandwidthType;
        }

        @Override
        public void open80(String open80) {
            AddTestMachineActivity.this.open80 = open80;
        }

        @Override
        public void processor(String processor) {
            AddTestMachineActivity.this.processor = processor;
        }

        @Override
        public void memory(String memory) {
            AddTestMachineActivity.this.memory = memory;
        }

        @Override
        public void os(String os) {
            AddTestMachineActivity.this.os = os;
        }

        @Override
        public void disk(String disk) {
            AddTestMachineActivity.this.disk = disk;
        }

        @Override
        public void isRoot(String isRoot) {
            AddTestMachineActivity.this.isRoot = isRoot;
        }

        @Override
        public void password(String password) {
            AddTestMachineActivity.this.password = password;
        }
    };
    /**
     * True once the lookup returned a machine; it decides whether save adds or changes.
     */
    boolean haveSet = false;

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // Both fragments report into one callback, so both tabs write into the same set of fields.
        webFragment.setiSelect(iSelect);
        hardFragment.setiSelect(iSelect);
        // getStringExtra gives null when the intent has no "id" extra, and that value is passed on
        // as is.
        goodsId = getIntent().getStringExtra("id");
        // The lookup sends the goods id under the key "goodId", while the add request below uses
        // "goodsId".
        new CheckGoodTestMacGetter().get(this, new ParamList().add("loginToken", getUserInfo().Read("loginToken")).add("goodId", goodsId), new IModel<CheckGoodTestMacGetter.TestMac>() {
            @Override
            public void suc(CheckGoodTestMacGetter.TestMac data) {
                // Set first, so that a save after this point changes the found machine instead of
                // adding a second one.
                haveSet = true;
                macId = data.id;
                macIps = data.macIps;
                adminIp = data.adminIp;
                gatewayId = data.gatewayId;
                bandwidth = data.bandwidth;
                bandwidthType = data.bandwidthType;
                open80 = data.open80;
                processor = data.processor;
                memory = data.memory;
                disk = data.disk;
                os = data.os;
                isRoot = data.isRoot;
                password = data.password;
                // The fragment updates are posted to the UI thread, whichever thread delivers suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network values go to the web tab in one intent and hardware values to
                        // the hardware tab in another, under key names matching the ISelect
                        // methods.
                        Intent intent = new Intent();
                        // The addresses come from data: the web tab reports 0.0.0.0 for each
                        // when its views are made, which may come before this runs.
                        intent.putExtra("macIps", data.macIps);
                        intent.putExtra("adminIp", data.adminIp);
                        intent.putExtra("gatewayId", data.gatewayId);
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
                // Only the message is shown; haveSet stays false, so save will create a new
                // machine for goodsId.
                toast(message);

            }
        });
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("附加监测机配置");

        // The action bar event opens a popup list anchored to main_view with two entries, each
        // built with null as its second argument.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow getterPopNew = new CommonRecyclerPopWindow(AddTestMachineActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<CommonRecyclerPopWindow.PopItem>();
                items.add(new CommonRecyclerPopWindow.PopItem("查看网络配置最低要求", null));
                items.add(new CommonRecyclerPopWindow.PopItem("查看硬件配置最低要求", null));
                getterPopNew.init(findViewById(R.id.main_view), items);
            }
        });

        group = findViewById(R.id.group);
        pager = findViewById(R.id.pager);
        // Fixed two-page adapter: page 0 is the web tab and page 1 the hardware tab. Because
        // getCount is 2, the fallback return is reached only if some other position is requested.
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
        // Reads the checked id from the group rather than the checkedId argument. machine_set
        // shows page 1, web_set shows page 0, and any other id leaves the page unchanged.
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
        save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the lookup failed, so haveSet is false and AddTestMacGetter is sent
                // with goodsId. If the lookup had returned a machine, ChangeTestMacGetter would be
                // sent with that machine's id and no goodsId.
                if (!haveSet) {
                    new AddTestMacGetter().get(AddTestMachineActivity.this, new ParamList()
                            .add("loginToken", getUserInfo().Read("loginToken"))
                            .add("goodsId", goodsId)
                            .add("macIps", macIps)
                            .add("adminIp", adminIp)
                            .add("gatewayId", gatewayId)
                            .add("bandwidth", bandwidth)
                            .add("bandwidthType", bandwidthType)
                            .add("open80", open80)
                            .add("processor", processor)
                            .add("memory", memory)
                            .add("os", os)
                            .add("isRoot", isRoot)
                            .add("disk", disk)
                            .add("password", password), new IModel<AddTestMacGetter.Add>() {
                        @Override
                        public void suc(AddTestMacGetter.Add data) {
                            // The activity closes only on success; on failure the toast shows and
                            // the form stays open with its values.
                            toast("添加成功");
                            finish();
                        }

                        @Override
                        public void fai(int errCode, String message) {
                            toast(message);
                        }
                    });
                } else {
                    new ChangeTestMacGetter().get(AddTestMachineActivity.this, new ParamList()
                            .add("loginToken", getUserInfo().Read("loginToken"))
                            .add("id", macId)
                            .add("macIps", macIps)
                            .add("adminIp", adminIp)
                            .add("gatewayId", gatewayId)
                            .add("bandwidth", bandwidth)
                            .add("bandwidthType", bandwidthType)
                            .add("open80", open80)
                            .add("processor", processor)
                            .add("memory", memory)
                            .add("os", os)
                            .add("isRoot", isRoot)
                            .add("disk", disk)
                            .add("password", password), new IModel<ChangeTestMacGetter.Change>() {
                        @Override
                        public void suc(ChangeTestMacGetter.Change data) {
                            toast("修改成功");
                            finish();
                        }

                        @Override
                        public void fai(int errCode, String message) {
                            toast(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_test_mashine;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }


    /**
     * Implemented by the anonymous iSelect above; each method carries one value as a string,
     * whatever its parameter is named.
     */
    public interface ISelect {
        void macIps(String goodsId);

        void adminIp(String macIps);

        void gatewayId(String macIps);

        void bandwidth(String macIps);

        void bandwidthType(String macIps);

        void open80(String macIps);

        void processor(String macIps);

        void memory(String macIps);

        void os(String macIps);

        void disk(String macIps);

        void isRoot(String macIps);

        void password(String macIps);
    }
}
