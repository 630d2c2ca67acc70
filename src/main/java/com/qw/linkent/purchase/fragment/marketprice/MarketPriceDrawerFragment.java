/*
 * Shows the fixed FinalValue.SERVER_TYPE_NAMECODE entries as a drawer list. Only the first entry
 * gets a click listener; every other entry is drawn in the base_hint colour and does nothing when
 * tapped. Tapping the first entry, when the host activity is a MarketPriceActivity, passes that
 * entry's code to result and then dismisses the drawer.
 */
package com.qw.linkent.purchase.fragment.marketprice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.marketprice.MarketPriceActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class MarketPriceDrawerFragment extends CommonFragment {
    RecyclerView recycler;

    /**
     * A reference to the shared constant array, not a copy, so the adapter shows whatever that
     * array holds.
     */
    FinalValue.NameCode[] itemArray = FinalValue.SERVER_TYPE_NAMECODE;
    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the view and looks up the recycler; setView, which runs later, relies on
        // that field to attach the layout manager and the adapter.
        View view = inflater.inflate(R.layout.fragment_store_drawer, container, false);
        recycler = view.findViewById(R.id.recycler);
        return view;
    }


    @Override
    public void setView(View v) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_price_drawer,parent,false);
                return new ItemHolder(itemView);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
                ItemHolder holder1 = (ItemHolder) holder;
                holder1.text.setText(itemArray[position].name);
                // Positions other than 0 are recoloured and get no listener, so position 0 is the
                // only selectable entry.
                if(position !=0){
                    holder1.text.setTextColor(getResources().getColor(R.color.base_hint));
                }else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With any host activity other than MarketPriceActivity, the tap is
                            // ignored.
                            if (getA() instanceof MarketPriceActivity){
                                ((MarketPriceActivity) getA()).result(itemArray[position].code);
                                ((MarketPriceActivity) getA()).dismiss();
                            }
                        }
                    });

                }
            }

            @Override
            public int getItemCount() {
                return itemArray.length;
            }
        });


    }

    @Override
    public String pointTag() {
        return "MarketPriceDrawerFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        // No models are kept for state saving.
        return null;
    }

    @Override
    public void onCreateRequest(Bundle savedInstanceState) {

    }

    /**
     * An inner class, so every holder keeps a reference to its fragment.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView text;
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);


        }
    }
}
