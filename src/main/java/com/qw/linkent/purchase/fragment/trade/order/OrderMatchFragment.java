/*
 * Lists the user's matched orders in a swipe-refresh RecyclerView with five sortable column
 * headers, and opens an order's detail page on tap. load asks MatchOrderGetter for the whole list
 * with type "2" and an optional sortSql, replaces orderArrayList with the reply and calls
 * loadFinish; itemCount and holderBind then read that list. A header change stores its sort text
 * in sort and reloads from page 0, so the chosen order also applies to later loads. A tap fetches
 * the order's full Detail and starts either the finish-notice page, with request code 6789, or the
 * ordinary detail page; a result of 200 from the notice page triggers a reload.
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
import com.qw.linkent.purchase.activity.trade.MatchOrderDetailActivity;
import com.qw.linkent.purchase.activity.trade.MatchOrderFinishNoticeActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.MatchOrderDetailGetter;
import com.qw.linkent.purchase.model.trade.MatchOrderGetter;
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

public class OrderMatchFragment   extends CommonSwipRecyclerFragment {

    @Override
    public String pointTag() {
        return "OrderMatchFragment";
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_order_match;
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
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    /**
     * Nothing needs preparing before a load, because load builds all of its parameters itself.
     */
    @Override
    public void beforeLoad() {

    }

    /**
     * Backing data for itemCount and holderBind. Only load's success branch and dataClear change
     * it, and each success replaces its whole contents.
     */
    ArrayList<MatchOrderGetter.Order> orderArrayList=new ArrayList<>();

    /**
     * Holds the five column TextViews of one item_order_sure row, so holderBind does not search
     * the view tree on each bind.
     */
    private class OrderHolder extends RecyclerView.ViewHolder{
        TextView time,server,city,price,status;
        public OrderHolder(@NonNull View main_view) {
            super(main_view);
            time=(TextView)main_view.findViewById(R.id.time);
            server=(TextView)main_view.findViewById(R.id.server);
            city=(TextView)main_view.findViewById(R.id.city);
            price=(TextView)main_view.findViewById(R.id.price);
            status=(TextView)main_view.findViewById(R.id.status);
        }
    }

    /**
     * Sort headers. When one changes, it resets the time, server, city, price and status headers,
     * stores its sort text and reloads.
     */
    UpDownTextView time,server,city,price,status;
    /**
     * Calls clear on the five headers, passing along the header that changed.
     */
    private void UpDownClear(UpDownTextView notThis){
        time.clear(notThis);
        server.clear(notThis);
        city.clear(notThis);
        price.clear(notThis);
        status.clear(notThis);
    }

    /**
     * Wires all five headers the same way. Each header gets its own key string ("time",
     * "operator", "city", "price" or "status") and a boolean flag, which is true for the first
     * three and false for price and status.
     */
    @Override
    public void viewSet(View v) {
        time=(UpDownTextView)v.findViewById(R.id.time);
        time.init(new UpDownTextView.IChange() {
            @Override
            public void change(String  sortSql) {
                UpDownClear(time);
                // The sort text is stored before load runs, because load reads sort when it builds
                // its parameters.
                sort=sortSql;
                load(0) ;
            }
        },"time",true);
        server=(UpDownTextView)v.findViewById(R.id.server);
        server.init(new UpDownTextView.IChange() {
            @Override
            public void change(String  sortSql) {
                UpDownClear(server);
                sort=sortSql;
                load(0) ;
            }
        },"operator",true);

        city=(UpDownTextView)v.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String  sortSql) {
                UpDownClear(city);
                sort=sortSql;
                load(0) ;
            }
        }, "city",true);

        price=(UpDownTextView)v.findViewById(R.id.price);
        price.init(new UpDownTextView.IChange() {
            @Override
            public void change(String  sortSql) {
                UpDownClear(price);
                sort=sortSql;
                load(0) ;
            }
        }, "price",false);

        status=(UpDownTextView)v.findViewById(R.id.status);
        status.init(new UpDownTextView.IChange() {
            @Override
            public void change(String  sortSql) {
                UpDownClear(status);
                sort=sortSql;
                load(0) ;
            }
        }, "status",false);
    }

    @Override
    public int itemCount() {
        return orderArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_sure, parent, false));
    }

    /**
     * position is captured as final for the click listener, which looks the order up in
     * orderArrayList again when the row is tapped.
     */
    @Override
    public void holderBind(RecyclerView.ViewHolder holder, final int position) {
        OrderHolder orderHolder=(OrderHolder)holder;
        // Rows use Time.longToString rather than the WithTime variant the detail pages use. The
        // operator and state codes are mapped to labels through FinalValue and FinalValueV2.
        orderHolder.time.setText(Time.longToString(orderArrayList.get(position).lower_time));
        orderHolder.server.setText(FinalValue.getMAIN_SERVERbyCode(orderArrayList.get(position).operator));
        orderHolder.city.setText(orderArrayList.get(position).city);
        orderHolder.price.setText(orderArrayList.get(position).bandwidth_price);
        orderHolder.status.setText(FinalValueV2.getORDER_STATUSbyCode(orderArrayList.get(position).current_state));
        orderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final MatchOrderGetter.Order order=orderArrayList.get(position);
                // Requests the full Detail using the order's deal_id, the loginToken and type "2".
                // The row holds only summary fields, and both target pages are handed this reply.
                new MatchOrderDetailGetter()
                        .get(getA()
                                , new ParamList().add("loginToken",getUserInfo().Read("loginToken")).add("dealId",order.deal_id).add("type","2")
                                , new IModel<MatchOrderDetailGetter.Detail>() {
                                    @Override
                                    public void suc(MatchOrderDetailGetter.Detail response) {
                                        // A current_state equal to the code of ORDER_STATUS[4]
                                        // routes to the finish-notice page, and any other state
                                        // opens MatchOrderDetailActivity. current_state must be
                                        // non-null for equals to be called.
                                        if (response.current_state.equals(FinalValueV2.ORDER_STATUS[4].code)) {
                                            // The notice page gets the Detail under "info" and the
                                            // list item's id under "id". It is started for a
                                            // result so that onActivityResult can match request
                                            // code 6789.
                                            Intent intent = new Intent(getA(), MatchOrderFinishNoticeActivity.class);
                                            intent.putExtra("info",response);
                                            intent.putExtra("id",order.id);
                                            startActivityForResult(intent, 6789);
                                        }
                                        else {
                                            MatchOrderDetailActivity.start(OrderMatchFragment.this,response,order.id);
                                        }
                                    }

                                    @Override
                                    public void fai(int code, String msg) {
                                        // A failed detail fetch only shows the message, and no
                                        // page is opened.
                                        getA().toast(msg);
                                    }
                                });
            }
        });
    }

    /**
     * Stays empty until a header is used. While it is empty, load sends no sortSql parameter.
     */
    private String sort="";
    @Override
    public void load(int page) {
        ParamList paramList=new ParamList();
        if (!sort.isEmpty()) {
            paramList.add("sortSql", sort);
        }
        new MatchOrderGetter().get(getA()
                ,paramList.add("loginToken",getUserInfo().Read("loginToken")).add("type","2")
                , new IArrayModel<MatchOrderGetter.Order>() {
                    @Override
                    public void suc(List<MatchOrderGetter.Order> response) {
                        // Clearing before addAll makes the reply replace the list instead of
                        // appending to it. For example, a reply of 3 orders after a list of 10
                        // leaves itemCount at 3.
                        orderArrayList.clear();
                        orderArrayList.addAll(response);
                        // loadFinish runs on both the success and the failure branch, so a failed
                        // load ends the same way as a successful one, after its toast.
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
    public void dataClear() {
        // Empties the list without sending a request, so itemCount returns 0 until the next
        // successful load.
        orderArrayList.clear();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is not Activity.RESULT_OK (-1), so only a notice page that sets exactly 200 causes a
        // reload. The reload keeps the current sort because the sort field is left unchanged.
        if (requestCode==6789&&resultCode==200){
            load(0);
        }
    }
}
