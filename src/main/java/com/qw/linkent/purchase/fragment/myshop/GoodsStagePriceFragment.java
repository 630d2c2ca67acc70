/*
 * Lists the stage prices of one good in a swipe-refresh RecyclerView and opens a detail screen for
 * each. beforeLoad stores the good's id from the arguments. load fetches the prices for that id
 * with the user's login token and replaces the list. Each row opens GoodsStagePriceDetailActivity,
 * and a 200 result from that screen triggers a fresh load.
 */
package com.qw.linkent.purchase.fragment.myshop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.shop.GoodsStagePriceDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.StagePriceGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

public class GoodsStagePriceFragment extends CommonSwipRecyclerFragment {
    /**
     * Good id sent as goodId. It stays empty until beforeLoad copies the "id" argument into it, so
     * load must run after beforeLoad.
     */
    String ID = "";
    /**
     * Backs the adapter: itemCount and holderBind read it, and only a successful load changes it.
     */
    ArrayList<StagePriceGetter.StagePrice> priceArrayList = new ArrayList<>();

    @Override
    public int itemCount() {
        return priceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stage_price, viewGroup, false);
        return new StagePriceHolder(inflate);
    }

    public static class StagePriceHolder extends RecyclerView.ViewHolder {
        TextView atlest, brandwidth, struct_type, ip;

        public StagePriceHolder(View itemView) {
            super(itemView);
            atlest = (TextView) itemView.findViewById(R.id.atlest);
            brandwidth = (TextView) itemView.findViewById(R.id.brandwidth);
            struct_type = (TextView) itemView.findViewById(R.id.struct_type);
            ip = (TextView) itemView.findViewById(R.id.ip);
        }
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder viewHolder, final int position) {
        StagePriceHolder holder = (StagePriceHolder) viewHolder;
        // The four cells show the port guarantee, then the bandwidth, rack (frameSupplyQuotationA)
        // and IP supply quotations.
        holder.atlest.setText(priceArrayList.get(position).portGuarantee);
        holder.brandwidth.setText(priceArrayList.get(position).bandwidthSupplyQuotation);
        holder.struct_type.setText(priceArrayList.get(position).frameSupplyQuotationA);
        holder.ip.setText(priceArrayList.get(position).ipSupplyQuotation);

        // The listener looks up the price by position when clicked, so it reads whatever the list
        // holds at that index at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getA(), GoodsStagePriceDetailActivity.class);
                // Example of the delete flag: with three prices every row sends delete = true;
                // with one price it sends false.
                intent.putExtra("id", priceArrayList.get(position).id);
                intent.putExtra("goodId", priceArrayList.get(position).goodId);
                // the last remaining stage price may not be deleted
                intent.putExtra("delete", priceArrayList.size() > 1);
                startActivityForResult(intent, 3333);

            }
        });
    }

    @Override
    public void load(int n) {
        StagePriceGetter getter = new StagePriceGetter();
        ParamList paramList = new ParamList()
                .add("goodId", ID)
                .add("loginToken", getUserInfo().Read("loginToken"));
        getter.get(getA(), paramList, new IArrayModel<StagePriceGetter.StagePrice>() {
            @Override
            public void suc(List<StagePriceGetter.StagePrice> instance) {
                // Clearing before adding makes the list match the latest response instead of
                // adding to it.
                priceArrayList.clear();
                priceArrayList.addAll(instance);
                loadFinish();
            }

            @Override
            public void fai(int code, String msg) {
                // On failure the previous rows stay; loadFinish runs on both outcomes.
                loadFinish();
            }
        });
    }

    @Override
    public void dataClear() {

    }

    @Override
    public void beforeLoad() {
        // Must run before load, which sends ID as goodId.
        ID = getArguments().getString("id");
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
    public int getSwipeRefreshLayoutId() {
        return R.id.swip;
    }

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public void viewSet(View rootView) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3333 is the request code used when opening the detail screen above. A 200 result reloads
        // the whole list for the same good.
        if (requestCode == 3333 && resultCode == 200) {
            load(0);
        }
    }

    @Override
    public String pointTag() {
        return "GoodsStagePriceFragment";
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_stage_price;
    }
}
