/*
 * A left drawer that lists every entry of FinalValue.SERVER_TYPE_NAMECODE by name. The row at
 * position 0 is the only one that responds to taps, and it hands its code to StoreActivity.result
 * and closes the left drawer. Every other row is drawn in the hint colour and has no click
 * listener.
 */
package com.qw.linkent.purchase.fragment.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.store.StoreActivity;
import com.qw.linkent.purchase.base.CommonFragment;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.center.Model;

import java.util.List;

public class StoreDrawerFragment extends CommonFragment {
    RecyclerView recycler;

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_drawer,container,false);
        // Kept in a field so setView can configure it later, which means setView depends on this
        // method having run first.
        recycler = view.findViewById(R.id.recycler);
        return view;
    }

    @Override
    public void onCreateRequest(Bundle save) {

    }

    @Override
    public void setView(View view) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_drawer,parent,false);
                return new ItemHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                final ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.text.setText(FinalValue.SERVER_TYPE_NAMECODE[position].name);
                // Rows after index 0 are only recoloured; the click listener is attached only to
                // position 0.
                if(position!=0){
                    itemHolder.text.setTextColor(getResources().getColor(R.color.base_hint));
                }
                else {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Under any host other than StoreActivity the tap does nothing;
                            // position is final so the listener uses the index it was bound with.
                            if(getA() instanceof StoreActivity) {
                                ((StoreActivity)getA()).result(FinalValue.SERVER_TYPE_NAMECODE[position].code);
                                ((StoreActivity) getA()).dismissLeft();
                            }
                        }
                    });
                }
            }
            @Override
            public int getItemCount() {
                // The row count follows the array length, so adding entries to
                // SERVER_TYPE_NAMECODE adds rows without any change here.
                return FinalValue.SERVER_TYPE_NAMECODE.length;
            }
        });


    }

    public class  ItemHolder extends RecyclerView.ViewHolder{
        TextView text;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    @Override
    public String pointTag() {
        return "StoreDrawerFragment";
    }

    @Override
    public List<Model> saveModelInstace() {
        return null;
    }

}
