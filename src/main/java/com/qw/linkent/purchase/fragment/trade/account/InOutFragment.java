/*
 * Shows a pull-to-refresh list of account transfer records in a RecyclerView provided by
 * CommonSwipRecyclerFragment, to which this class supplies the layout, view ids and per-row
 * binding. load requests the records with the stored login token, replaces inOutList with the
 * result and then calls loadFinish. itemCount and holderBind read that same list, so it is the one
 * piece of state linking the request to the rows. A failed request shows the returned message and
 * closes the host activity.
 */
package com.qw.linkent.purchase.fragment.trade.account;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.trade.InOutGetter;
import com.qw.linkent.purchase.utils.Time;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class InOutFragment extends CommonSwipRecyclerFragment {
    /**
     * Backing data for the rows: itemCount returns its size and holderBind indexes it by adapter
     * position, and it is changed only inside the load success callback.
     */
    List<InOutGetter.InOut> inOutList=new ArrayList<>();
    @Override
    public int layoutId() {
        return R.layout.fragment_in_out;
    }

    @Override
    public String pointTag() {
        return "InOutFragment";
    }

    @Override
    public void viewSet(View view) {

    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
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
    public int itemCount() {
        return inOutList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_out_list,parent,false);
        return new InOutHolder(v);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder h, int position) {
        // State "1" appends the transfer-in label and "2" the transfer-out label; any other value
        // leaves state empty, so the row shows the name followed by a single space.
        String state="";
        switch (inOutList.get(position).state){
            case "1":state="转入";break;
            case "2":state="转出";break;
        }
        ((InOutHolder)h).name.setText(inOutList.get(position).name+" "+state);
        ((InOutHolder)h).money.setText("￥"+inOutList.get(position).money);
        ((InOutHolder)h).time.setText(Time.longToStringWithTime(inOutList.get(position).time));

    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public void load(int pager) {
        new InOutGetter().get(getA(), (new ParamList()).add("loginToken", getUserInfo().Read("loginToken")), new IArrayModel<InOutGetter.InOut>() {
            @Override
            public void suc(List<InOutGetter.InOut> arr) {
                // Clearing before addAll replaces the whole list, so a refresh does not append the
                // same records a second time.
                inOutList.clear();
                inOutList.addAll(arr);
                loadFinish();
            }

            @Override
            public void fai(int code, String info) {
                getA().toast(info);
                getA().finish();
            }
        });
    }

    @Override
    public void beforeLoad() {

    }

    @Override
    public void dataClear() {

    }

    private class InOutHolder extends RecyclerView.ViewHolder{
        TextView name,time,money;
        public InOutHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            time=itemView.findViewById(R.id.time);
            money=itemView.findViewById(R.id.money);
        }
    }
}
