/*
 * Adds a single right-side text action labelled "新建" to the base back-and-title action bar. Its
 * click listener is supplied through setOnCommonEvent.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public class WhiteBlackActionBar extends BackTitleEventActionBar {
    public WhiteBlackActionBar(Context context) {
        super(context);
    }

    public WhiteBlackActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBlackActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WhiteBlackActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Stays null until setOnCommonEvent is called, and the holder passes it on as it is.
     */
    View.OnClickListener onCommonEvent = null;
    @Override
    public ArrayList<AddableActionbar.ActionHolder> getEventHolderList() {
        ArrayList<AddableActionbar.ActionHolder> list = new ArrayList<>();
        // getClick reads the field on every call, so a listener set after the list is built is
        // still used.
        list.add(new AddableActionbar.RightTextHolder() {
            @Override
            public View.OnClickListener getClick() {
                return onCommonEvent;
            }

            @Override
            public String getText() {
                return "新建";
            }
        });
        return list;
    }

    public void setOnCommonEvent(View.OnClickListener onCommonEvent) {
        // Stored before update() so the refreshed action bar sees the new listener.
        this.onCommonEvent = onCommonEvent;
        update();
    }
}
