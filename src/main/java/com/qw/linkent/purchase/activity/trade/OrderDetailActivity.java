package com.qw.linkent.purchase.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioGroup;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSlaActivity;
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.trade.order.OrderDetailFragment;
import com.qw.linkent.purchase.fragment.trade.order.OrderInfoFragment;
import com.qw.linkent.purchase.fragment.trade.order.OrderUserFragment;
import com.qw.linkent.purchase.model.me.sla.CheckSignGetter;
import com.qw.linkent.purchase.model.me.sla.StagePriceSLAGetter;
import com.qw.linkent.purchase.model.trade.AgreePayGetter;
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.qw.linkent.purchase.model.trade.UrgeOrderGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one order in three tabs. The overflow menu offers actions that depend on current_state.
 * Result 200 tells the caller the order changed.
 */
public class OrderDetailActivity extends StateBarActivity {
    CommonBackTitleEventActionBar actionBar;
    RadioGroup group;
    NoScrollViewPager pager;
    OrderDetailGetter.Detail detail;

    @Override
    public int setContentViewId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Both overloads use request code 6789, which OrderFinishNoticeActivity checks. This overload
     * delivers the result to the fragment, not to its activity.
     */
    public static void start(Fragment context, OrderDetailGetter.Detail info, String id) {
        Intent intent = new Intent(context.getContext(), OrderDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, 6789);
    }

    public static void start(Activity context, OrderDetailGetter.Detail info, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("info", info);
        intent.putExtra("id", id);
        context.startActivityForResult(intent, 6789);
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    @Override
    public void setView() {
        // "info" must hold a Detail. The menu and all three tabs dereference it.
        detail = getIntent().getParcelableExtra("info");
        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("订单明细");
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRecyclerPopWindow recyclerPopWindow = new CommonRecyclerPopWindow(OrderDetailActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> popItemList = new ArrayList<>();
                // menu entries depend on the order's current state
                if (detail.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[4].code)) {
                    popItemList.add(new CommonRecyclerPopWindow.PopItem("同意交付申请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Agreeing is only sent once the password screen returns 200 in
                            // onActivityResult.
                            startActivityForResult(new Intent(OrderDetailActivity.this, CheckTradePasswordActivity.class), 777);
                        }
                    }));
                    popItemList.add(new CommonRecyclerPopWindow.PopItem("驳回交易申请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(OrderDetailActivity.this, RefusePayActivity.class);
                            intent.putExtra("info", detail);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            // The reject screen builds its reason choices from REFUSE_STATUS.
                            intent.putExtra("type", FinalValueV2.REFUSE_STATUS);
                            startActivityForResult(intent, 888);
                        }
                    }));
                }
                if (detail.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[0].code)) {
                    popItemList.add(new CommonRecyclerPopWindow.PopItem("催促订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UrgeOrderGetter().get(OrderDetailActivity.this, new ParamList()
                                            .add("orderDirectId", getIntent().getStringExtra("id"))
                                            .add("loginToken", getUserInfo().Read("loginToken"))
                                    , new IModel<AgreePayGetter.Pay>() {
                                        @Override
                                        public void suc(AgreePayGetter.Pay object) {
                                            toast("催促成功");
                                            setResult(200);
                                            finish();
                                        }

                                        @Override
                                        public void fai(int code, String msg) {
                                            toast(msg);
                                        }
                                    });
                        }
                    }));
                }
                popItemList.add(new CommonRecyclerPopWindow.PopItem("查阅本资源SLA文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SLA is looked up by the order's gradient_id. The raw cast requires
                        // the returned list to be an ArrayList of Parcelable items.
                        new StagePriceSLAGetter().get(OrderDetailActivity.this, new ParamList()
                                        .add("gradientId", detail.orderDirect.gradient_id)
                                        .add("loginToken", getUserInfo().Read("loginToken"))
                                , new IArrayModel<CheckSignGetter.Sign>() {
                                    @Override
                                    public void suc(List<CheckSignGetter.Sign> list) {
                                        Intent intent = new Intent(OrderDetailActivity.this, MarketPriceSlaActivity.class);
                                        intent.putParcelableArrayListExtra("detail", (ArrayList) list);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void fai(int code, String msg) {
                                        toast(msg);
                                    }
                                });
                    }
                }));
                popItemList.add(new CommonRecyclerPopWindow.PopItem("供应商7*24电话", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detail.orderDirect.phone)));
                    }
                }));
                popItemList.add(new CommonRecyclerPopWindow.PopItem("问题反馈", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this, SendBackActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        startActivity(intent);
                    }
                }));
                // Cancel is offered in every state except indexes 2, 3 and 5.
                if (!(detail.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[2].code)
                        || detail.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[3].code)
                        || detail.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[5].code)
                )) {
                    popItemList.add(new CommonRecyclerPopWindow.PopItem("取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel uses CANCEL_STATUS and the same request code 888 as reject,
                            // so both share one result branch.
                            Intent intent = new Intent(OrderDetailActivity.this, CancelPayActivity.class);
                            intent.putExtra("info", detail);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                            intent.putExtra("type", FinalValueV2.CANCEL_STATUS);
                            startActivityForResult(intent, 888);
                        }
                    }));
                }
                recyclerPopWindow.init(findViewById(R.id.drawer_layout), popItemList);
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        pager = (NoScrollViewPager) findViewById(R.id.pager);
        // A limit of 10 is above the 3 pages, so all three fragments stay alive while tabs switch.
        pager.setOffscreenPageLimit(10);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // Every page receives the same Detail under "info".
                bundle.putParcelable("info", detail);
                switch (position) {
                    case 0:
                        OrderInfoFragment orderInfoFragment = new OrderInfoFragment();
                        orderInfoFragment.setArguments(bundle);
                        return orderInfoFragment;
                    case 1:
                        OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                        orderDetailFragment.setArguments(bundle);
                        return orderDetailFragment;
                    case 2:
                        OrderUserFragment orderUserFragment = new OrderUserFragment();
                        orderUserFragment.setArguments(bundle);
                        return orderUserFragment;
                    // Not reached while getCount returns 3.
                    default:
                        OrderInfoFragment fragment = new OrderInfoFragment();
                        fragment.setArguments(bundle);
                        return fragment;
                }
            }

            @Override
            public int getCount() {
                // Must match the cases in getItem and the radio buttons mapped below.
                return 3;
            }
        });
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to its page index.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.info:
                        pager.setCurrentItem(0);
                        break;
                    case R.id.detail:
                        pager.setCurrentItem(1);
                        break;
                    case R.id.server:
                        pager.setCurrentItem(2);
                        break;
                }
            }
        });
        pager.setCurrentItem(0);
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 777 is the password check. Only 200 (passed) triggers the agree request. On success the
        // state screen opens and 200 is passed up.
        if (requestCode == 777) {//同意交付
            if (resultCode == 200) {
                new AgreePayGetter().get(OrderDetailActivity.this, new ParamList()
                        .add("orderDirectId", getIntent().getStringExtra("id"))
                        .add("loginToken", getUserInfo().Read("loginToken"))
                        , new IModel<AgreePayGetter.Pay>() {
                            @Override
                            public void suc(AgreePayGetter.Pay object) {
                                Intent intent = new Intent(OrderDetailActivity.this, OrderStateActivity.class);
                                intent.putExtra("info", detail);
                                intent.putExtra("result", object);
                                startActivity(intent);
                                setResult(200);
                                finish();
                            }

                            @Override
                            public void fai(int code, String msg) {
                                toast(msg);
                            }
                        });
            }
        } else if (requestCode == 888) {
            // 888 comes from reject or cancel. 200 means the order changed, so it is passed up and
            // this screen closes.
            if (resultCode == 200) {
                setResult(200);
                finish();
            }
        }
    }
}
