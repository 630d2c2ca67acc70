/*
 * Popup window that lists PopItem rows in a vertical RecyclerView built in popupWindowSet. A tap
 * on the background view closes the popup; a tap on a row runs that item's listener, if any, and
 * then closes it. Rows with an empty name show their info text as small hint-coloured text instead
 * of a label. init shows the window and then stores the item list, which the adapter reads only
 * when it counts and binds rows.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.BasePopupWindow;

import java.util.ArrayList;

public class CommonRecyclerPopWindow extends BasePopupWindow {

    public CommonRecyclerPopWindow(Context context) {
        super(context);
    }

    /**
     * One row of the list: name is the label, and an empty name makes the row show info instead.
     * onBindViewHolder calls name.isEmpty(), so the constructor's name must not be null.
     */
    public static class PopItem{
        public PopItem(String name, View.OnClickListener click) {
            this.name = name;
            this.click = click;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String name = "";
        public String info = "";
        public View.OnClickListener click = null;
    }

    @Override
    public void popupWindowSet(View view) {
        // Any tap on the view with id background closes the popup.
        view.findViewById(R.id.background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = (View) LayoutInflater.from(parent.getContext()).inflate(R.layout.common_pop_item,parent,false);
                return new ItemHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Holders are reused, so both branches set text, colour and size. A holder that
                // showed an info row (hint colour, 12dip) gets the layout's original colours and
                // pixel size back when it is rebound to a named row.
                if(itemClick.get(position).name.isEmpty()) {
                    ((ItemHolder) holder).item.setText(itemClick.get(position).info);
                    ((ItemHolder) holder).item.setTextColor(context.getResources().getColor(R.color.base_hint));
                    ((ItemHolder) holder).item.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
                }else{
                    ((ItemHolder) holder).item.setText(itemClick.get(position).name);
                    ((ItemHolder) holder).item.setTextColor(((ItemHolder) holder).defaultColors);
                    ((ItemHolder) holder).item.setTextSize(TypedValue.COMPLEX_UNIT_PX,((ItemHolder) holder).defaultSize);
                }
                ((ItemHolder) holder).itemView.setOnClickListener(new CloseClickListener(CommonRecyclerPopWindow.this,itemClick.get(position).click));
            }

            @Override
            public int getItemCount() {
                return itemClick.size();
            }
        });
    }

    /**
     * Captures the text colours and size from the inflated common_pop_item layout before any
     * binding changes them, so named rows can be restored to these values.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView item;
        ColorStateList defaultColors;
        float defaultSize;

        public ItemHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item);
            defaultColors = item.getTextColors();
            defaultSize = item.getTextSize();
        }
    }

    private ArrayList<PopItem> itemClick = null;

    public void init(View view, ArrayList<PopItem> itemClick) {
        initPopWindowDown();
        showPopBottom(view);
        // getItemCount and onBindViewHolder dereference this field, so it must hold a list before
        // the RecyclerView first asks for rows.
        this.itemClick = itemClick;
    }

    @Override
    public int getPopupWindowResourceId() {
        // The layout must contain views with ids background and recycler, because popupWindowSet
        // looks both up.
        return R.layout.common_popup_recycler_window;
    }


    /**
     * Wraps an item's listener. A null listener is allowed and the row still closes the popup; a
     * non-null listener runs before dismiss.
     */
    private class CloseClickListener implements View.OnClickListener{
        View.OnClickListener base_click;
        CommonRecyclerPopWindow pop;
        public CloseClickListener(CommonRecyclerPopWindow pop, View.OnClickListener base_click){
            this.base_click = base_click;
            this.pop = pop;

        }

        @Override
        public void onClick(View v) {
            if(base_click != null) base_click.onClick(v);
            pop.dismiss();
        }
    }
}
