package com.tx.uiwulala.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 从底部弹出的 PopupWindow。Call initPopWindowDown() first, then showPopBottom(anchor).
 */
public abstract class BasePopupWindow {

    protected Context context;

    private PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
    }

    /**
     * Binds the inflated layout. Called once, from initPopWindowDown().
     */
    public abstract void popupWindowSet(View contentView);

    public abstract int getPopupWindowResourceId();

    /**
     * Full width, the layout's own height. It takes focus, and a touch outside it dismisses it.
     */
    public void initPopWindowDown() {
        View contentView = LayoutInflater.from(context).inflate(getPopupWindowResourceId(), null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowSet(contentView);
    }

    /**
     * Shows it at the bottom of the anchor's window.
     */
    public void showPopBottom(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
