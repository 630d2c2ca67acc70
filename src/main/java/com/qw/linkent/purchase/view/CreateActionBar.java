/*
 * Top bar with the inherited back and title parts and a right-side text button labelled "新建". The
 * button's listener is the one given to setOnCommonEvent, which stores it and calls the inherited
 * update().
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class CreateActionBar extends BackTitleEventActionBar {

    public CreateActionBar(Context context) {
        super(context);
    }

    public CreateActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CreateActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CreateActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * This list always holds the single text holder; there is no flag to hide it.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        ActionHolder event = new RightTextHolder() {
            @Override
            public View.OnClickListener getClick() {
                // Looked up at each getClick call, so it returns null until setOnCommonEvent has
                // run.
                return onCommonEvent;
            }

            @Override
            public String getText() {
                return "新建";
            }
        };
        eventActionHolders.add(event);
        return  eventActionHolders;
    }

    View.OnClickListener onCommonEvent = null;

    public void setOnCommonEvent(View.OnClickListener onCommonEvent){
        this.onCommonEvent = onCommonEvent;
        update();
    }

}
