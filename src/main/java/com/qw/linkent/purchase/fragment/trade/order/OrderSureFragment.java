/*
 * Shows a swipe-refreshable list of orders fetched through SureOrderGetter with type "1", which
 * can be sorted by five header toggles. Each toggle resets the others, stores its sort key in sort
 * and reloads, and each load replaces the whole list before calling loadFinish. Tapping a row
 * first fetches that order's detail, then opens either the finish notice screen or the detail
 * screen depending on the order's current state. A result of 200 for request 6789 from the finish
 * notice screen triggers another load.
 */
package com.qw.linkent.purchase.fragment.trade.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.trade.OrderDetailActivity;
import com.qw.linkent.purchase.activity.trade.OrderFinishNoticeActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.OrderDetailGetter;
import com.qw.linkent.purchase.model.trade.SureOrderGetter;
import com.qw.linkent.purchase.utils.Time;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.value.FinalValueV2;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.IModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 待确认的询价单 订单
 */

public class OrderSureFragment extends CommonSwipRecyclerFragment {
    /**
     * Header sort toggles; all five are passed through UpDownClear whenever any one of them
     * changes.
     */
    UpDownTextView time;
    UpDownTextView server;
    UpDownTextView city;
    UpDownTextView price;
    UpDownTextView status;

    /**
     * Backing list for the adapter; row positions in holderBind and in click handlers index into
     * it, and each successful load replaces its contents entirely.
     */
    ArrayList<SureOrderGetter.Order> orderArrayList = new ArrayList<>();
    /**
     * Sort expression reported by the most recently used toggle; while it is empty, load sends no
     * sortSql parameter.
     */
    private String sort = "";

    @Override
    public int layoutId() {
        return R.layout.fragment_order_sure;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public void viewSet(View parent) {

        time = (UpDownTextView) parent.findViewById(R.id.time);
        // Every toggle callback follows the same three steps: reset the toggles, remember the
        // reported type, then reload from page 0. Only the key string and boolean passed to init
        // differ between toggles.
        time.init(new UpDownTextView.IChange() {
            @Override
            public void change(String type) {
                UpDownClear(time);
                sort = type;
                load(0);
            }
        },"time",true);

        server = (UpDownTextView) parent.findViewById(R.id.server);
        server.init(new UpDownTextView.IChange() {
            @Override
            public void change(String type) {
                UpDownClear(server);
                sort = type;
                load(0);
            }
        },"operator",true);

        city = (UpDownTextView) parent.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String type) {
                UpDownClear(city);
                sort = type;
                load(0);
            }
        },"city",true);

        // Unlike the three toggles above, price and status are passed false as the last init
        // argument.
        price = parent.findViewById(R.id.price);
        price.init(new UpDownTextView.IChange() {
            @Override
            public void change(String type) {
                UpDownClear(price);
                sort = type;
                load(0);
            }
        },"price",false);

        status = parent.findViewById(R.id.status);
        status.init(new UpDownTextView.IChange() {
            @Override
            public void change(String type) {
                UpDownClear(status);
                sort = type;
                load(0);
            }
        },"status",false);

    }

    @Override
    public int itemCount() {
        return orderArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_sure, parent, false);
        return new OrderHolder(view);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {

        OrderHolder orderHolder = (OrderHolder) holder;
        // lower_time is stored as a long and formatted with Time.longToString, while the operator
        // and state codes are turned into display text by the FinalValue and FinalValueV2 lookups.
        orderHolder.time.setText(Time.longToString(orderArrayList.get(position).lower_time));
        orderHolder.server.setText(FinalValue.getMAIN_SERVERbyCode(orderArrayList.get(position).operator));
        orderHolder.city.setText(orderArrayList.get(position).city);

        orderHolder.price.setText(orderArrayList.get(position).bandwidth_supply_quotation);
        orderHolder.status.setText(FinalValueV2.getORDER_STATUSbyCode(orderArrayList.get(position).current_state));

        // The listener captures the bind-time position, so on click it reads whatever order sits
        // at that index in the current list.
        orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation waits for this detail request; the request is keyed by the login
                // token and the row's order id.
                new OrderDetailGetter().get(getA(), new ParamList().add("loginToken",
                        getUserInfo().Read("loginToken")).
                        add("orderDirectId", orderArrayList.get(position).id), new IModel<OrderDetailGetter.Detail>() {
                    @Override
                    public void suc(OrderDetailGetter.Detail getter) {

                        // Orders whose state matches the code of the status entry at index 4 go to
                        // the finish notice screen; all other orders go to the detail screen.
                        if (getter.orderDirect.current_state.equals(FinalValueV2.ORDER_STATUS[4].code)) {

                            Intent intent = new Intent(getA(), OrderFinishNoticeActivity.class);
                            intent.putExtra("info", getter);
                            intent.putExtra("id",orderArrayList.get(position).id);
                            // Request code 6789 is the one onActivityResult checks before
                            // reloading.
                            startActivityForResult(intent, 6789);

                        } else {
                            OrderDetailActivity.start(OrderSureFragment.this, getter,orderArrayList.get(position).id);
                        }

                    }

                    @Override
                    public void fai(int code, String info) {
                        getA().toast(info);
                    }
                });
            }
        });
    }

    @Override
    public void load(int page) {
        ParamList param = new ParamList();
        if (!sort.isEmpty()) {
            param.add("sortSql", sort);
        }
        param.add("loginToken", getUserInfo().Read("loginToken"));
        param.add("type","1");

        new SureOrderGetter().get(getA(), param, new IArrayModel<SureOrderGetter.Order>() {
            @Override
            public void suc(List<SureOrderGetter.Order> obs) {

                orderArrayList.clear();
                orderArrayList.addAll(obs);
                // loadFinish is called on both the success and failure paths, so the base class is
                // notified however the request ends.
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                getA().toast(msg);
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {
    }

    @Override
    public void dataClear() {
        orderArrayList.clear();
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public String pointTag() {
        return "OrderSureFragment";
    }

    /**
     * Passes the toggle that just changed to clear on every toggle, including that toggle itself.
     */
    private void UpDownClear(UpDownTextView textView) {

        time.clear(textView);
        server.clear(textView);
        city.clear(textView);
        price.clear(textView);
        status.clear(textView);
    }

    private class OrderHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView server;
        TextView city;
        TextView price;
        TextView status;

        public OrderHolder(@NonNull View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            server = (TextView) itemView.findViewById(R.id.server);
            city = (TextView) itemView.findViewById(R.id.city);
            price = (TextView) itemView.findViewById(R.id.price);
            status = (TextView) itemView.findViewById(R.id.status);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for the finish notice request and only when it returns 200; other results
        // leave the list as it is.
        if (requestCode == 6789 && resultCode == 200) {
            load(0);
        }
    }
}
