/*
 * Adds two right-side image actions, the caidan and aa drawables, to the base back-and-title
 * action bar. setOnDrawerListener sets a separate click listener for each of them.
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
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public class StoreActionBar extends BackTitleEventActionBar {
    public StoreActionBar(Context context) {
        super(context);
    }

    public StoreActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StoreActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StoreActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    /**
     * Listener for the first holder in the list, the caidan image, despite both holders being
     * right-side image holders.
     */
    View.OnClickListener onLeft = null;
    /**
     * Listener for the second holder in the list, the aa image.
     */
    View.OnClickListener onRight = null;
    @Override
    public ArrayList<AddableActionbar.ActionHolder> getEventHolderList() {
        // List order decides which drawable gets which listener: index 0 uses onLeft and index 1
        // uses onRight.
        ArrayList<AddableActionbar.ActionHolder> list = new ArrayList<>();
        list.add(new AddableActionbar.RightImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                // Read on each call, so the listener current at that moment is used.
                return onLeft;
            }

            @Override
            public int getDrawableId() {
                return R.drawable.caidan;
            }
        });
        list.add(new AddableActionbar.RightImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                return onRight;
            }

            @Override
            public int getDrawableId() {
                return R.drawable.aa;
            }
        });
        return list;
    }

    /**
     * Both listeners are replaced together, and either may be null. update() runs only after both
     * fields are set, so the refresh never sees one new listener with one old one.
     */
    public void setOnDrawerListener(View.OnClickListener onLeft, View.OnClickListener onRight) {
        this.onLeft = onLeft;
        this.onRight = onRight;
        update();
    }
}
