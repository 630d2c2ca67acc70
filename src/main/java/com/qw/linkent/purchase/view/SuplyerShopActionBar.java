/*
 * Adds one right-side image action, the gengduo drawable, to the base back-and-title action bar.
 * Its click listener is set through setOnSuplyerDetail.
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

public class SuplyerShopActionBar extends BackTitleEventActionBar {
    public SuplyerShopActionBar(Context context) {
        super(context);
    }

    public SuplyerShopActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuplyerShopActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SuplyerShopActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null until setOnSuplyerDetail supplies a listener, and the holder returns it as it is.
     */
    View.OnClickListener popListener = null;
    @Override
    public ArrayList<AddableActionbar.ActionHolder> getEventHolderList() {
        ArrayList<AddableActionbar.ActionHolder> list = new ArrayList<>();
        // The holder reads popListener when getClick is called, so later changes to the field
        // reach it.
        list.add(new AddableActionbar.RightImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                return popListener;
            }

            @Override
            public int getDrawableId() {
                return R.drawable.gengduo;
            }
        });
        return list;
    }

    public void setOnSuplyerDetail(View.OnClickListener popListener) {
        // Stored before update() so the refresh uses the listener just given.
        this.popListener = popListener;
        update();
    }
}
