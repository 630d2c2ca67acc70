/*
 * Shows a refreshable list of order messages for the logged-in user and opens the message detail
 * screen when a row is tapped. load fetches the full list with the stored login token and replaces
 * orderMessageArrayList, which itemCount and holderBind then read. Each row shows the send time, a
 * title built from the order type and code, and the current state. A failed fetch shows the error
 * and finishes the host activity.
 */
package com.qw.linkent.purchase.fragment.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.message.OrderMessageDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.message.OrderMessageListGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageListFragment extends CommonSwipRecyclerFragment {
    /**
     * Filled only by load's success callback, which replaces the previous contents.
     */
    ArrayList<OrderMessageListGetter.OrderMessage> orderMessageArrayList = new ArrayList<>();

    @Override
    public String pointTag() {
        // The tag string is the same one NewsListFragment returns.
        return "NewsListFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void viewSet(View view) {

    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order_message_list;
    }

    @Override
    public int itemCount() {
        return orderMessageArrayList.size();
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {

    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        // Reuses the news row layout, so the holder finds the same info, time and title views.
        return new OrderMessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_list, parent, false));
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        OrderMessageHolder orderMessageHolder = (OrderMessageHolder) holder;
        orderMessageHolder.time.setText(Time.longToStringWithTime(orderMessageArrayList.get(position).sendTime));
        // orderType "1" gets the "订单:" (order) prefix, and any other value gets "撮合单:"; for
        // example, orderType "1" with code "A100" shows "订单:A100". orderType must be non-null,
        // because equals is called on it.
        orderMessageHolder.title.setText((orderMessageArrayList.get(position).orderType.equals("1") ? "订单:" : "撮合单:") + orderMessageArrayList.get(position).code);
        // currentState is shown as-is after the "状态:" (status) label, with no mapping from codes
        // to text.
        orderMessageHolder.info.setText("状态:" + orderMessageArrayList.get(position).currentState);
        orderMessageHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen gets two keys: the message id under "id" and the related order
                // under "orderId".
                Intent intent = new Intent(getA(), OrderMessageDetailActivity.class);
                intent.putExtra("id", orderMessageArrayList.get(position).id);
                intent.putExtra("orderId", orderMessageArrayList.get(position).orderId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void load(int page) {
        // Only the login token is sent; the page number is not used, so each call reloads
        // everything.
        new OrderMessageListGetter().get(getA(), new ParamList()
                .add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<OrderMessageListGetter.OrderMessage>() {
            @Override
            public void suc(List<OrderMessageListGetter.OrderMessage> list) {
                // Replaces rather than appends, so a pull-to-refresh does not duplicate messages.
                orderMessageArrayList.clear();
                orderMessageArrayList.addAll(list);
                loadFinish();
            }

            @Override
            public void fai(int code, String message) {
                // On failure the host activity is finished after the message is shown, so the user
                // leaves this screen.
                loadFinish();
                getA().toast(message);
                getA().finish();
            }
        });
    }

    private class OrderMessageHolder extends RecyclerView.ViewHolder {
        TextView info;
        TextView time;
        TextView title;

        public OrderMessageHolder(View itemView) {
            super(itemView);
            info = (TextView) itemView.findViewById(R.id.info);
            time = (TextView) itemView.findViewById(R.id.time);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }
}
