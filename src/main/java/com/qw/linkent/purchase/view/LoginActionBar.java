/*
 * Top bar with the inherited back and title parts and a right-side text button labelled "注册" that
 * opens RegistActivity.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.activity.regist.RegistActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class LoginActionBar extends BackTitleEventActionBar {
    public LoginActionBar(Context context) {
        super(context);
    }

    public LoginActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoginActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a one-element list. getClick builds a new listener on every call instead of
     * returning a stored one, and there is no setter to replace it.
     */
    @Override
    public ArrayList<ActionHolder> getEventHolderList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        ActionHolder event = new RightTextHolder() {
            @Override
            public View.OnClickListener getClick() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the inherited baseActivity both as the Intent's context and to
                        // start the activity, so that field must be set before the button is
                        // tapped.
                        baseActivity.startActivity(new Intent(baseActivity,RegistActivity.class));
                    }
                };
            }

            @Override
            public String getText() {
                return "注册";
            }
        };
        eventActionHolders.add(event);
        return  eventActionHolders;
    }
}
