/*
 * Top bar built on TitleEventActionBar with one right-side image button, drawn with
 * R.drawable.shezhi, that opens SystemActivity.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.system.SystemActivity;
import com.qw.linkent.purchase.base.actionbar.TitleEventActionBar;

import java.util.ArrayList;

public class MainActionBar extends TitleEventActionBar {

    public MainActionBar(Context context) {
        super(context);
    }

    public MainActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MainActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Always returns one holder. Its listener is created anew on each getClick call and cannot be
     * replaced from outside.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        ActionHolder event = new RightImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The Intent is built from, and started through, the view's own context as
                        // returned by getContext().
                        getContext().startActivity(new Intent(getContext(), SystemActivity.class));
                    }
                };
            }

            @Override
            public int getDrawableId() {
                return R.drawable.shezhi;
            }
        };
        eventActionHolders.add(event);
        return  eventActionHolders;
    }
}
