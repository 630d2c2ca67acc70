/*
 * Action bar base that fixes the look shared by subclasses: action width 60, no custom height,
 * base background, white title at size 18 and green action text at size 15. The list of actions is
 * left to subclasses. init adds that list once, and update rebuilds it later.
 */
package com.qw.linkent.purchase.base;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public abstract class CommonActionbar extends AddableActionbar {

    @Override
    public int getActionWidth() {
        return 60;
    }

    @Override
    public void init(BaseActivity activity) {
        super.init(activity);
        // Actions are added only after the parent init has run.
        AddActionView(getActionArrayList());
    }

    public void update(){
        // Posted to the UI thread, so update may be called from a background callback. Clearing
        // the bar's children first stops a second copy of the actions being added on each call.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonActionbar.this.removeAllViews();
                AddActionView(getActionArrayList());
            }
        });
    }

    /**
     * Called on init and again on each update, so it should return the current actions every time.
     */
    public abstract ArrayList<ActionHolder> getActionArrayList();

    @Override
    public int getCustomHeight() {
        return 0;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.base;
    }

    @Override
    public int getTitleColor() {
        return R.color.base_white;
    }

    @Override
    public int getTitleSize() {
        return 18;
    }

    @Override
    public int getActionTextColor() {
        return R.color.base_green;
    }

    @Override
    public int getActionTextSize() {
        return 15;
    }

    public CommonActionbar(Context context) {
        super(context);
    }

    public CommonActionbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonActionbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonActionbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
