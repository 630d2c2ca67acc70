/*
 * Top bar with the inherited back and title parts and one right-side image button drawn with
 * R.drawable.gengduo. Its click goes to the listener given to setOnDrawerListener, which stores it
 * and calls the inherited update().
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class MarketPriceActionBar extends BackTitleEventActionBar {

    public MarketPriceActionBar(Context context) {
        super(context);
    }

    public MarketPriceActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarketPriceActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MarketPriceActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns the single image holder; there is no flag here to hide it.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        ActionHolder event = new RightImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                // Read at each getClick call, so it is null until setOnDrawerListener has run.
                return onDrawerListener;
            }

            @Override
            public int getDrawableId() {
                return R.drawable.gengduo;
            }
        };
        eventActionHolders.add(event);
        return  eventActionHolders;
    }

    View.OnClickListener onDrawerListener = null;

    public void setOnDrawerListener(View.OnClickListener onDrawerListener){
        this.onDrawerListener = onDrawerListener;
        update();
    }
}
