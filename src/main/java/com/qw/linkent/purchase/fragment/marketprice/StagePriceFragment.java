/*
 * Lists the tiered quotes of one item and opens a quote's detail screen when a row is tapped.
 * beforeLoad reads the item id from the fragment arguments into ID. load then sends it as goodId,
 * with the loginToken, through StagePriceGetter, replaces priceArrayList with the result and calls
 * loadFinish. itemCount and holderBind read that same list, so the rows show the latest successful
 * response. The recycler, the swipe layout and the empty view inside fragment_stage_price are
 * found through the ids that recyclerId, getSwipeRefreshLayoutId and emptyViewId return.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.StagePriceDetailActivity;
import com.qw.linkent.purchase.base.CommonSwipRecyclerFragment;
import com.qw.linkent.purchase.model.marketprice.StagePriceGetter;
import com.tx.uiwulala.base.center.IArrayModel;
import com.tx.uiwulala.base.center.Model;
import com.tx.uiwulala.base.center.ParamList;

import java.util.ArrayList;
import java.util.List;

/**
 * 梯度报价
 */

public class StagePriceFragment extends CommonSwipRecyclerFragment {
    /**
     * Item id taken from the "id" argument; it stays empty until beforeLoad runs, so a load before
     * that would send an empty goodId.
     */
    String ID="";
    /**
     * Backing list for the rows; it is cleared and refilled on each successful load.
     */
    ArrayList<StagePriceGetter.StagePrice> priceArrayList=new ArrayList<>();
    @Override
    public void viewSet(View WholeView) {

    }

    @Override
    public int itemCount() {
        return priceArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder holderView(ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stage_price,viewGroup,false);

        return new StagePriceHolder(v);
    }

    @Override
    public void holderBind(RecyclerView.ViewHolder viewHolder, final int position) {
        StagePriceHolder itemHolder= (StagePriceHolder) viewHolder;
        // Each row shows four text fields of the quote at this position as received, with no units
        // added.
        itemHolder.atlest.setText(priceArrayList.get(position).portGuarantee);
        itemHolder.brandwidth.setText(priceArrayList.get(position).bandwidthSupplyQuotation);
        itemHolder.struct_type.setText(priceArrayList.get(position).frameSupplyQuotationA);
        itemHolder.ip.setText(priceArrayList.get(position).ipSupplyQuotation);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so the listener can read it. The tap opens
                // StagePriceDetailActivity with the quote id and forwards the "suplyer" argument
                // this fragment was given.
                Intent i=new Intent(getA(), StagePriceDetailActivity.class);
                i.putExtra("id", priceArrayList.get(position).id);
                i.putExtra("suplyer",getArguments().getString("suplyer"));
                startActivity(i);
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

    @Override
    public int emptyViewId() {
        return R.id.null_view;
    }

    @Override
    public void load(int i) {
        // The page index i is not sent, so each call fetches the whole list for the item.
        new StagePriceGetter().get(getA(), new ParamList().add("goodId",ID).add("loginToken",getUserInfo().Read("loginToken")), new IArrayModel<StagePriceGetter.StagePrice>() {
            @Override
            public void suc(List<StagePriceGetter.StagePrice> _I) {
                // Clearing before addAll replaces the rows instead of appending to them, so
                // repeated refreshes do not duplicate entries.
                priceArrayList.clear();
                priceArrayList.addAll(_I);
                loadFinish();
            }

            @Override
            public void fai(int code, String info) {
                // On failure the old rows stay and only loadFinish is called, with no message
                // shown.
                loadFinish();
            }
        });
    }

    @Override
    public void beforeLoad() {
        ID=getArguments().getString("id");
    }

    @Override
    public void dataClear() {

    }



    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_stage_price;
    }

    @Override
    public String pointTag() {
        return "StagePriceFragment";
    }

    /**
     * Holds the four text views of item_stage_price, looked up once when the holder is built so
     * holderBind does not search the layout again.
     */
    public static class StagePriceHolder extends RecyclerView.ViewHolder {
        TextView atlest;
        TextView brandwidth;
        TextView struct_type;
        TextView ip;
        public StagePriceHolder(View itemView) {
            super(itemView);
            atlest= (TextView) itemView.findViewById(R.id.atlest);
            brandwidth= (TextView) itemView.findViewById(R.id.brandwidth);
            struct_type= (TextView) itemView.findViewById(R.id.struct_type);
            ip= (TextView) itemView.findViewById(R.id.ip);
        }
    }
}
