/*
 * Top bar with the inherited back and title parts and one right-side text button labelled "完成".
 * Its click goes to the listener passed to setFinishAction, which stores it and then calls the
 * inherited update().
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

public class CommonSelectActionBar extends BackTitleEventActionBar {
    /**
     * Stays null until setFinishAction runs.
     */
    View.OnClickListener onFinish;
    public void setFinishAction(View.OnClickListener onFinish){
        this.onFinish = onFinish;
        update();
    }

    public CommonSelectActionBar(Context context) {
        super(context);
    }

    public CommonSelectActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonSelectActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonSelectActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a new one-element list on every call. The holder reads onFinish when getClick is
     * called, so a listener set after the list was built is still returned.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> holders = new ArrayList<>();
        RightTextHolder holder = new RightTextHolder() {
            @Override
            public View.OnClickListener getClick() {
                return onFinish;
            }

            @Override
            public String getText() {
                return "完成";
            }
        };
        holders.add(holder);
        return  holders;
    }
}
