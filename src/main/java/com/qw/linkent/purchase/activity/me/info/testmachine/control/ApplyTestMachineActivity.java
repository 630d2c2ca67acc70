/*
 * Shows the state of one test-machine application. On create it requests the details using the
 * login token and the goodId, dealId, state and id extras of the launching intent. Only when that
 * answer arrives does it wire the action-bar menu, the three-page pager and the tab radio group,
 * all on the UI thread. The menu entries depend on two intent strings, cstate and tstate. The
 * cancel, change and delay screens are opened with request code 6789; when they return 200, this
 * screen returns 200 to its own caller and closes. A failed detail request shows its message and
 * closes the screen.
 */
package com.qw.linkent.purchase.activity.me.info.testmachine.control;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.activity.marketprice.SuplyerShopActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.AgreeActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.CancelRequestNoticeActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.RequestTestMachineActivity;
import com.qw.linkent.purchase.activity.me.info.testmachine.SendEmailActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.testmachine.control.TestMachineHardRequestFragment;
import com.qw.linkent.purchase.fragment.testmachine.control.TestMachineStateInfoFragment;
import com.qw.linkent.purchase.fragment.testmachine.control.TestMachineWebRequestFragment;
import com.qw.linkent.purchase.model.me.testmachine.TestMacDetailGetter;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ApplyTestMachineActivity extends StateBarActivity {

    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    /**
     * Built once the details arrive, and given as arguments to every pager page.
     */
    public Bundle bundle;
    /**
     * Kept so the menu items can read goods and supplier fields when they are tapped.
     */
    public TestMacDetailGetter.Detail detail;
    /**
     * Both strings are replaced by the "cstate" and "state" extras in onCreateRequest. Together
     * they decide which menu entries appear.
     */
    String cstate="";
    String tstate="";
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        cstate = getIntent().getStringExtra("cstate");
        tstate = getIntent().getStringExtra("state");
        // actionBar, pager and group are assigned in setView and used in this request's callback.
        TestMacDetailGetter detailGetter = new TestMacDetailGetter();
        detailGetter.get(this, new ParamList().add("loginToken",getUserInfo().Read("loginToken"))
                .add("goodId",getIntent().getStringExtra("goodId"))
                .add("dealId",getIntent().getStringExtra("dealId"))
                .add("state",getIntent().getStringExtra("state"))
                .add("macApplyId",getIntent().getStringExtra("id")), new IModel<TestMacDetailGetter.Detail>() {
            @Override
            public void suc(TestMacDetailGetter.Detail result) {
                detail = result;
                // The view work is posted with runOnUiThread, so it runs on the UI thread
                // whichever thread delivers suc.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // One Bundle instance carries the detail under "info" and is shared by all
                        // three pages.
                        bundle = new Bundle();
                        bundle.putParcelable("info",detail);
                        // Until this point a tap on the action-bar event does nothing set by this
                        // class. From here on, each tap builds a fresh list and pop-up.
                        actionBar.setOnCommonEvent(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(ApplyTestMachineActivity.this);
                                ArrayList<CommonRecyclerPopWindow.PopItem> list = new ArrayList<>();
                                // Worked cases. cstate "1" with any tstate gives cancel and
                                // change. cstate "3" with tstate "0" gives cancel, change and
                                // register. cstate "3" with tstate "1" gives cancel and change.
                                // cstate "3" with tstate "2" gives forward and delay. Any other
                                // pair gives only the two navigation entries.
                                if(cstate.equals("1")||(cstate.equals("3")&&
                                        (tstate.equals("0")||
                                                tstate.equals("1")))) {

                                    list.add(new CommonRecyclerPopWindow.PopItem("撤销测试申请", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ApplyTestMachineActivity.this, CancelRequestNoticeActivity.class);
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            // Request code 6789 is the one onActivityResult checks
                                            // before passing a result back.
                                            startActivityForResult(intent, 6789);

                                        }
                                    }));
                                    list.add(new CommonRecyclerPopWindow.PopItem("修改测试要求", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ApplyTestMachineActivity.this, RequestTestMachineActivity.class);
                                            intent.putExtra("type","change");
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            startActivityForResult(intent, 6789);
                                        }
                                    }));

                                }
                                // An agreed application whose test machine waits to be set up.
                                if(cstate.equals("3")&&tstate.equals("0")) {
                                    // Opened without a result request, so returning from it never
                                    // closes this screen.
                                    list.add(new CommonRecyclerPopWindow.PopItem("登记测试机信息", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ApplyTestMachineActivity.this, AgreeActivity.class);
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            startActivity(intent);
                                        }
                                    }));
                                }
                                if(cstate.equals("3")&&tstate.equals("2")) {
                                    // The forward screen gets the goods and deal ids, not the
                                    // application id.
                                    list.add(new CommonRecyclerPopWindow.PopItem("转发测试机信息", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(ApplyTestMachineActivity.this, SendEmailActivity.class);
                                            intent.putExtra("goodId", getIntent().getStringExtra("goodId"));
                                            intent.putExtra("dealId", getIntent().getStringExtra("dealId"));
                                            startActivity(intent);
                                        }
                                    }));
                                    list.add(new CommonRecyclerPopWindow.PopItem("申请测试延期", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The test time is changed through a change request.
                                            Intent intent = new Intent(ApplyTestMachineActivity.this, RequestTestMachineActivity.class);
                                            intent.putExtra("type","change");
                                            intent.putExtra("id", getIntent().getStringExtra("id"));
                                            startActivityForResult(intent, 6789);
                                        }
                                    }));
                                }

                                // The two navigation entries are added in every state, after any
                                // state-specific ones.
                                list.add(new CommonRecyclerPopWindow.PopItem("转至商品页面", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // An empty goods_id means the application has no linked
                                        // goods, so a toast replaces navigation.
                                        if (!detail.goods_id.isEmpty()) {
                                            MarketPriceSuplyerActivity.start(ApplyTestMachineActivity.this, detail.code, detail.supplier_com_id, detail.goods_id, detail.name);
                                        } else {
                                            toast("需求单无关联商品");
                                        }
                                    }

                                }));
                                list.add(new CommonRecyclerPopWindow.PopItem("转至供应商页面", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The supplier page is keyed by the detail's supplier
                                        // company id and shows its name.
                                        Intent intent = new Intent(ApplyTestMachineActivity.this, SuplyerShopActivity.class);
                                        intent.putExtra("suplyer", detail.supplier_com_id);
                                        intent.putExtra("com_name", detail.name);
                                        startActivity(intent);
                                    }
                                }));

                                // The pop-up is anchored on the main_view layout.
                                window.init(findViewById(R.id.main_view),list);
                            }
                        });
                        // The adapter is set only after the details arrive, so every page is
                        // created with the filled bundle.
                        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                switch (position){
                                    // default shares the case 0 branch, so any position other than
                                    // 1 or 2 yields the state page. With getCount at 3, positions
                                    // run from 0 to 2.
                                    default:
                                    case 0:
                                        TestMachineStateInfoFragment fragment1 = new TestMachineStateInfoFragment();
                                        fragment1.setArguments(bundle);
                                        return fragment1;
                                    case 1:
                                        TestMachineWebRequestFragment fragment2 = new TestMachineWebRequestFragment();
                                        fragment2.setArguments(bundle);
                                        return fragment2;
                                    case 2:
                                        TestMachineHardRequestFragment fragment3 = new TestMachineHardRequestFragment();
                                        fragment3.setArguments(bundle);
                                        return fragment3;
                                }
                            }

                            @Override
                            public int getCount() {
                                return 3;
                            }
                        });

                        // Tab taps move the pager only once this listener is set. Before the
                        // details arrive, tapping a tab changes the button but not the page.
                        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                switch (group.getCheckedRadioButtonId()){
                                    case R.id.state_info:
                                        pager.setCurrentItem(0);
                                        break;
                                    case R.id.web_request:
                                        pager.setCurrentItem(1);
                                        break;
                                    case R.id.machine_request:
                                        pager.setCurrentItem(2);
                                        break;
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void fai(int code, String msg) {
                // Without details nothing on this screen can be filled, so it closes after the
                // message.
                toast(msg);
                finish();
            }
        });
    }

    @Override
    public void setView() {
        actionBar = findViewById(R.id.actionbar);
        group = findViewById(R.id.group);
        pager = findViewById(R.id.pager);
        // The action bar is initialised before its title is set.
        actionBar.init(this);
        actionBar.setTitle("测试机状态");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the code and the result must match. For example, a cancel screen returning 200
        // makes this screen return 200 and close, while any other result leaves it open.
        if(requestCode  ==6789&&resultCode==200){
            setResult(200);
            finish();
        }
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_apply_test_mashine;
    }

    @Override
    public List<Model> saveModelInstace() {
        // No model instances are handed to the base class.
        return null;
    }
}
