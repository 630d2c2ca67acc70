/*
 * Top bar that keeps the inherited back and title parts and adds one right-side text button
 * labelled "完成". Its click goes to the listener given to setFinishAction, which stores it and then
 * calls the inherited update().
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

public class CommonInputActionBar extends BackTitleEventActionBar {
        /**
         * Null until setFinishAction is called, so until then the button has no listener.
         */
        View.OnClickListener onFinish;
        public void setFinishAction(View.OnClickListener onFinish){
            this.onFinish = onFinish;
            update();
        }

        public CommonInputActionBar(Context context) {
            super(context);
        }

        public CommonInputActionBar(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
        }

        public CommonInputActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public CommonInputActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        /**
         * Always returns exactly one holder. getClick reads onFinish at call time, so it returns
         * whatever listener is stored at that moment.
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
