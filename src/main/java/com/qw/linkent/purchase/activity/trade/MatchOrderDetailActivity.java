/*
 * Shows one matched order in three fixed tabs (info, detail, user) and offers an action menu whose
 * entries depend on the order's current_state. The order arrives as a Parcelable Detail under
 * "info" and its id as a String under "id", and both are passed on to the child screens. Child
 * screens started with request codes 777 and 888 report back through onActivityResult. A completed
 * action ends with setResult(200) and finish, so the opener, which used request 6789, can react.
 */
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
import com.qw.linkent.purchase.base.StateBarActivity;
import com.qw.linkent.purchase.fragment.trade.order.MatchOrderDetailFragment;
import com.qw.linkent.purchase.fragment.trade.order.MatchOrderInfoFragment;
import com.qw.linkent.purchase.fragment.trade.order.MatchOrderUserFragment;
import com.qw.linkent.purchase.model.trade.AgreePayGetter;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.qw.linkent.purchase.model.trade.UrgeOrderGetter;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.CommonBackTitleEventActionBar;
import com.qw.linkent.purchase.view.CommonRecyclerPopWindow;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;
import com.tx.uiwulala.base.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class MatchOrderDetailActivity extends StateBarActivity {

    NoScrollViewPager pager;
    RadioGroup group;
    CommonBackTitleEventActionBar actionBar;

    /**
     * Set once in setView from the "info" extra. The menu handlers, the pager pages and the result
     * handlers all share it, and the menu dereferences it, so the extra must be present.
     */
    MatchOrderDetailGetter.Detail detail;

    /**
     * Both start variants use request code 6789, which MatchOrderFinishNoticeActivity checks for
     * result 200.
     */
    public static void start(Fragment fragment, MatchOrderDetailGetter.Detail detail,String id){
        Intent intent = new Intent(fragment.getContext(),MatchOrderDetailActivity.class);
        intent.putExtra("info",detail);
        intent.putExtra("id",id);
        fragment.startActivityForResult(intent,6789);
    }

    public static void start(Activity activity, MatchOrderDetailGetter.Detail detail,String id){
        Intent intent = new Intent(activity,MatchOrderDetailActivity.class);
        intent.putExtra("info",detail);
        intent.putExtra("id",id);
        activity.startActivityForResult(intent,6789);
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_match_order_detail;
    }

    @Override
    public void onCreateRequest(Bundle paramBundle) {

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void setView() {

        detail = getIntent().getParcelableExtra("info");

        actionBar = (CommonBackTitleEventActionBar) findViewById(R.id.actionbar);
        actionBar.init(this);
        actionBar.setTitle("订单明细");
        // The menu is rebuilt on every tap, so its entries reflect detail.current_state at that
        // moment.
        actionBar.setOnCommonEvent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonRecyclerPopWindow window = new CommonRecyclerPopWindow(MatchOrderDetailActivity.this);
                ArrayList<CommonRecyclerPopWindow.PopItem> items = new ArrayList<>();

                // When the state equals ORDER_STATUS[4], the user can accept or reject the
                // delivery. Accepting first goes through CheckTradePasswordActivity (request 777)
                // and calls the server only after that returns 200.
                if(detail.current_state.equals(FinalValueV2.ORDER_STATUS[4].code)){
                    items.add(new CommonRecyclerPopWindow.PopItem("同意交付申请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(MatchOrderDetailActivity.this,CheckTradePasswordActivity.class),777);
                        }
                    }));
                    items.add(new CommonRecyclerPopWindow.PopItem("驳回交易申请", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MatchOrderDetailActivity.this,MatchRefusePayActivity.class);
                            intent.putExtra("info",detail);
                            intent.putExtra("id",getIntent().getStringExtra("id"));
                            // The rejection screen gets REFUSE_STATUS as its option list. It
                            // shares request code 888 with cancellation, so both are handled by
                            // the same branch below.
                            intent.putExtra("type",FinalValueV2.REFUSE_STATUS);
                            startActivityForResult(intent,888);
                        }
                    }));
                }

                // Urging is offered only in state ORDER_STATUS[0]. A successful call closes this
                // screen with result 200.
                if(detail.current_state.equals(FinalValueV2.ORDER_STATUS[0].code)){
                    items.add(new CommonRecyclerPopWindow.PopItem("催促订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new UrgeOrderGetter().get(MatchOrderDetailActivity.this,new ParamList().add("orderDirectId",getIntent().getStringExtra("id"))
                                    .add("loginToken",getUserInfo().Read("loginToken")), new IModel<AgreePayGetter.Pay>() {
                                @Override
                                public void suc(AgreePayGetter.Pay obj) {
                                    toast("催促成功");
                                    setResult(200);
                                    finish();
                                }

                                @Override
                                public void fai(int code, String str) {
                                    toast(str);
                                }
                            });
                        }
                    }));
                }

                items.add(new CommonRecyclerPopWindow.PopItem("查阅本资源SLA文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }));

                items.add(new CommonRecyclerPopWindow.PopItem("供应商7*24电话", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the supplier number filled in without
                        // placing the call.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+detail.supplierPhone)));
                    }
                }));

                items.add(new CommonRecyclerPopWindow.PopItem("问题反馈", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MatchOrderDetailActivity.this,SendBackActivity.class);
                        intent.putExtra("id",getIntent().getStringExtra("id"));
                        startActivity(intent);
                    }
                }));

                // Cancellation is hidden for states ORDER_STATUS[2], [3] and [5]. Every other
                // state, including [0] and [4], shows it as the last menu entry.
                if(!(detail.current_state.equals(FinalValueV2.ORDER_STATUS[2].code)||detail.current_state.equals(FinalValueV2.ORDER_STATUS[3].code)
                        ||detail.current_state.equals(FinalValueV2.ORDER_STATUS[5].code))){
                    items.add(new CommonRecyclerPopWindow.PopItem("取消订单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MatchOrderDetailActivity.this,MatchCancelPayActivity.class);
                            intent.putExtra("info",detail);
                            intent.putExtra("id",getIntent().getStringExtra("id"));
                            // CANCEL_STATUS becomes the list of reasons that
                            // MatchCancelPayActivity reads from "type".
                            intent.putExtra("type",FinalValueV2.CANCEL_STATUS);
                            startActivityForResult(intent,888);
                        }
                    }));
                }



                // The popup is anchored to the drawer_layout view, so this layout must contain
                // that id.
                window.init(findViewById(R.id.drawer_layout),items);
            }
        });
        group = (RadioGroup) findViewById(R.id.group);
        pager = (NoScrollViewPager) findViewById(R.id.pager);

        // A limit of 10 is above the 3 pages, so each page fragment stays alive once created and
        // switching tabs does not recreate it.
        pager.setOffscreenPageLimit(10);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // Each page gets its own bundle holding the same detail object under "info".
                Bundle bundle = new Bundle();
                bundle.putParcelable("info",detail);
                // Positions map 0 to info, 1 to detail and 2 to user. Any other position falls
                // back to a new info page.
                switch (position){
                    case 1:
                        MatchOrderDetailFragment detailFragment = new MatchOrderDetailFragment();
                        detailFragment.setArguments(bundle);
                        return detailFragment;
                    case 2:
                        MatchOrderUserFragment userFragment = new MatchOrderUserFragment();
                        userFragment.setArguments(bundle);
                        return userFragment;
                    case 0:
                        MatchOrderInfoFragment infoFragment = new MatchOrderInfoFragment();
                        infoFragment.setArguments(bundle);
                        return infoFragment;
                    default:
                        infoFragment = new MatchOrderInfoFragment();
                        infoFragment.setArguments(bundle);
                        return infoFragment;
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The radio ids info, detail and server map to pages 0, 1 and 2, matching the
                // positions in getItem.
                switch (group.getCheckedRadioButtonId()){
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
        // Opens on the info page. This call does not change which radio button is checked.
        pager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case 777:
                if(resultCode==200){
                    // Runs only after CheckTradePasswordActivity returns 200. The agree call sends
                    // the same order id and login token as the urge request.
                    new AgreePayGetter().get(this,new ParamList().add("orderDirectId",getIntent().getStringExtra("id"))
                            .add("loginToken",getUserInfo().Read("loginToken")), new IModel<AgreePayGetter.Pay>() {
                        @Override
                        public void suc(AgreePayGetter.Pay obj) {
                            // The Pay from the server is forwarded as "result" together with the
                            // detail; MatchOrderStateActivity needs both to fill its fields.
                            Intent intent = new Intent(MatchOrderDetailActivity.this,MatchOrderStateActivity.class);
                            intent.putExtra("info",detail);
                            intent.putExtra("result",obj);
                            startActivity(intent);
                            setResult(200);
                            finish();
                        }

                        @Override
                        public void fai(int code, String str) {
                            toast(str);
                        }
                    });
                }
                break;
            case 888:
                // Result 200 from the cancel or reject screen is passed up, so the opener sees one
                // success for the whole chain.
                if(resultCode==200){
                    setResult(200);
                    finish();
                }
                break;
        }
    }
}
