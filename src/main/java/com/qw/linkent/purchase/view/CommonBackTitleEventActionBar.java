/*
 * Top bar with the inherited back and title parts plus, on the right, at most one image button
 * drawn with R.drawable.gengduo. The button's click listener comes from setOnCommonEvent, and
 * dismissEvent removes the button for good. Each of these two setters changes a field and then
 * calls the inherited update(). getEventHolderList reads both fields every time it runs, so their
 * current values decide what it returns.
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

public class CommonBackTitleEventActionBar extends BackTitleEventActionBar {
    public CommonBackTitleEventActionBar(Context context) {
        super(context);
    }

    public CommonBackTitleEventActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBackTitleEventActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonBackTitleEventActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns an empty list once showEvent is false; otherwise it returns a list holding the
     * single image holder.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        if(showEvent) {
            ActionHolder event = new RightImgHolder() {
                @Override
                public View.OnClickListener getClick() {
                    // The listener is read when getClick is called, not when the holder is built,
                    // so a listener set later is still returned. It is null until setOnCommonEvent
                    // runs.
                    return onCommonEvent;
                }

                @Override
                public int getDrawableId() {
                    return R.drawable.gengduo;
                }
            };
            eventActionHolders.add(event);
        }
        return  eventActionHolders;
    }

    View.OnClickListener onCommonEvent = null;

    public void setOnCommonEvent(View.OnClickListener onCommonEvent){
        this.onCommonEvent = onCommonEvent;
        update();
    }

    /**
     * Starts true and is only ever cleared, by dismissEvent; nothing here sets it back to true.
     */
    boolean showEvent = true;

    /**
     * 影藏右上角
     */
    public void dismissEvent(){
        showEvent = false;
        update();
    }
}
