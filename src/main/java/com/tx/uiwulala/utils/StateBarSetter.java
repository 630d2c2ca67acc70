/*
 * Styles the status bar of one Activity in the way the subclass picks through getStateBarType: a
 * tint color or fullscreen. Both branches act only on KitKat or later and do nothing on older
 * releases. The color branch makes the bar translucent, puts a SystemBarTintManager tint behind it
 * and moves the content view down by the bar height.
 */
package com.tx.uiwulala.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 设置StateBar
 * android4.4+才可以才可以设置沉浸
 */

public abstract class StateBarSetter {
    Activity activity;

    public enum StateBarType {
        COLOR_SETTING, TRANSPARENT_SETTING,
    }

    public abstract StateBarType getStateBarType();

    public StateBarSetter(Activity act) {
        this.activity = act;
    }

    /**
     * color is used only for COLOR_SETTING; each further call adds the status-bar height to the
     * content's top padding again.
     */
    public void set(int color) {

        switch (getStateBarType()) {
            case COLOR_SETTING:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // Translucent status lets the window draw under the bar, so the tint view placed
                    // there shows the color.
                    setTranslucentStatus(true);
                    SystemBarTintManager mTintManager = new SystemBarTintManager(activity);
                    mTintManager.setStatusBarTintEnabled(true);
                    mTintManager.setStatusBarTintColor(color);//通知栏所需颜色
                    // The content is padded by the bar's height, so the tint covers none of it.
                    View content = activity.findViewById(android.R.id.content);
                    content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + mTintManager.getConfig().getStatusBarHeight(), content.getPaddingRight(), content.getPaddingBottom());
                }
                break;
            case TRANSPARENT_SETTING:
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    // FLAG_FULLSCREEN hides the status bar, so color is ignored here.
                    activity.getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
        }

    }

    /**
     * Sets or clears the flag on a copy of the window attributes, which only takes effect once
     * written back with setAttributes.
     */
    private void setTranslucentStatus(boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
