/*
 * Lists a supplier's shop items under five sortable column headers. beforeLoad reads the "type"
 * and "suplyer" arguments into type and suplyerId. load sends them as label and comId, plus the
 * loginToken and a sortSql string once a sort has been chosen, through SupplyerShopGetter, and
 * replaces itemShopList on success. viewSet wires the headers: a change on one resets the headers
 * through UpDownClear, stores the reported string in sort and reloads with load(0). holderBind
 * fills each row from itemShopList, and tapping a row opens MarketPriceSuplyerActivity for that
 * item.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceSuplyerActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.shop.SupplyerShopGetter;
import com.qw.linkent.purchase.value.FinalValue;
import com.qw.linkent.purchase.view.UpDownTextView;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 供应商店铺选择
 */

public class SuplyerShopFragment extends CommonSwipRecyclerFragment {


    /**
     * Filters taken from the fragment arguments in beforeLoad and sent on every load.
     */
    String type="";
    String suplyerId="";

        /**
         * Sort headers found in viewSet; each is initialised with a key string and a change
         * callback.
         */
        UpDownTextView province;
        UpDownTextView city;
        UpDownTextView suplyer;
        UpDownTextView middle;
        UpDownTextView atlest;


    /**
     * Passes the header that changed to the clear method of all five headers, including that
     * header itself; the reset logic itself lives in UpDownTextView.
     */
    private void UpDownClear(UpDownTextView current){
        province.clear(current);
        city.clear(current);
        suplyer.clear(current);
        middle.clear(current);
        atlest.clear(current);
    }


    @Override
    public void viewSet(View WholeView) {
        province= (UpDownTextView) WholeView.findViewById(R.id.province);
        // Every header follows this pattern: reset the headers, take the string the header reports
        // as the new sort, and reload. The second init argument is this header's key (province
        // here), and every header receives true as the third argument.
        province.init(new UpDownTextView.IChange() {
            @Override
            public void change(String s) {
                UpDownClear(province);
                sort=s;
                load(0);
            }
        }, "province",true);
        city= (UpDownTextView) WholeView.findViewById(R.id.city);
        city.init(new UpDownTextView.IChange() {
            @Override
            public void change(String s) {
                UpDownClear(city);
                sort=s;
                load(0);
            }
        }, "city",true);
        suplyer= (UpDownTextView) WholeView.findViewById(R.id.suplyer);
        suplyer.init(new UpDownTextView.IChange() {
            @Override
            public void change(String s) {
                UpDownClear(suplyer);
                sort=s;
                load(0);
            }
        }, "operator",true);
        // The key here is average_price. Choosing this header sets sort to whatever string the
        // header reports, and load(0) re-requests with that string as sortSql.
        middle= (UpDownTextView) WholeView.findViewById(R.id.middle);
        middle.init(new UpDownTextView.IChange() {
            @Override
            public void change(String s) {
                UpDownClear(middle);
                sort=s;
                load(0);
            }
        }, "average_price",true);
        atlest= (UpDownTextView) WholeView.findViewById(R.id.atlest);
        atlest.init(new UpDownTextView.IChange() {
            @Override
            public void change(String s) {
                UpDownClear(atlest);
                sort=s;
                load(0);
            }
        }, "port_guarantee",true);
    }

    @Override
    public int itemCount() {
        return itemShopList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_market_price_shop,viewGroup,false);
        return new ItemShopHolder(v);
    }
/**
 * Rows for the adapter; the whole list is replaced on each successful load.
 */
ArrayList<SupplyerShopGetter.Goods> itemShopList=new ArrayList<>();
    @Override
    public void holderBind(RecyclerView.ViewHolder viewHolder, final int i) {
        ItemShopHolder holder= (ItemShopHolder) viewHolder;
        // A percent sign is appended, so a portGuarantee of 99 shows as 99%.
        holder.atlest.setText(itemShopList.get(i).portGuarantee+"%");
        holder.middle.setText(itemShopList.get(i).averagePrice);
        // operator holds a code that FinalValue turns into a display name; the other fields are
        // shown as received.
        holder.suplyer.setText(FinalValue.getMAIN_SERVERbyCode(itemShopList.get(i).operator));
        holder.city.setText(itemShopList.get(i).city);
        holder.province.setText(itemShopList.get(i).province);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // i is final so the listener reads the row it was bound to. That item's code,
            // suppliersId, goodId and cardName are handed to MarketPriceSuplyerActivity.start.
            MarketPriceSuplyerActivity.start(getContext(),itemShopList.get(i).code,itemShopList.get(i).suppliersId,itemShopList.get(i).goodId,itemShopList.get(i).cardName);
            }
        });
    }

    @Override
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int recyclerId() {
        return R.id.recycler;
    }

    /**
     * Sort string from the last header change; it is empty until a header reports one.
     */
    private String sort="";
    @Override
    public void load(int i) {
        ParamList paramList=new ParamList();
        // sortSql is sent only when a sort has been chosen, so the first load goes out without it.
        if (!sort.isEmpty()){
            paramList.add("sortSql",sort);
        }
        // The page argument i is not used; every call fetches the full list with the current
        // filters and sort.
        paramList.add("label",type);
        paramList.add("comId",suplyerId);
        new SupplyerShopGetter().get(getA(), paramList.add("loginToken",getUserInfo().Read("loginToken")), new IArrayModel<SupplyerShopGetter.Goods>() {
            @Override
            public void suc(List<SupplyerShopGetter.Goods> _I) {
                // Clear followed by addAll swaps in the new list, so re-sorting does not append
                // duplicate rows.
                itemShopList.clear();
                itemShopList.addAll(_I);
                loadFinish();
            }

            @Override
            public void fai(int code, String info) {
                // On failure the server message is shown and the previous rows are kept.
                getA().toast(info);
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {
        type=getArguments().getString("type");
        suplyerId=getArguments().getString("suplyer");
    }

    @Override
    public void dataClear() {

    }



    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_suplyer_shop;
    }

    @Override
    public String pointTag() {
        return "SuplyerShopFragment";
    }

    /**
     * Holds the five text views of item_market_price_shop for holderBind, looked up once per
     * holder.
     */
    public static class ItemShopHolder extends RecyclerView.ViewHolder {
        TextView province;
        TextView city;
        TextView suplyer;
        TextView middle;
        TextView atlest;
        public ItemShopHolder(View itemView) {
            super(itemView);
            province= (TextView) itemView.findViewById(R.id.province);
            city= (TextView) itemView.findViewById(R.id.city);
            suplyer= (TextView) itemView.findViewById(R.id.suplyer);
            middle= (TextView) itemView.findViewById(R.id.middle);
            atlest= (TextView) itemView.findViewById(R.id.atlest);
        }
    }
}
