/*
 * Abstract action bar that starts with a title holder and then appends the holders a subclass
 * returns from getEventHolderList. The title holder carries empty text and no click listener. A
 * new list is built on each call.
 */
package com.qw.linkent.purchase.base.actionbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.base.CommonActionbar;
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public abstract class TitleEventActionBar extends CommonActionbar {


    public TitleEventActionBar(Context context) {
        super(context);
    }

    public TitleEventActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleEventActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleEventActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<AddableActionbar.ActionHolder> getActionArrayList() {
        ArrayList<AddableActionbar.ActionHolder> holders = new ArrayList<AddableActionbar.ActionHolder>();
        AddableActionbar.TitleHolder titleHolder = new AddableActionbar.TitleHolder() {
            @Override
            public String getText() {
                return "";
            }
            @Override
            public View.OnClickListener getClick() {
                return null;
            }
        };
        holders.add(titleHolder);
        // Subclass holders always follow the title; for example, one event holder gives a
        // two-element list, with the title first.
        holders.addAll(getEventHolderList());
        return holders;
    }

    /**
     * The returned list must not be null, because ArrayList.addAll throws NullPointerException on
     * null; an empty list leaves just the title.
     */
    public abstract ArrayList<AddableActionbar.ActionHolder> getEventHolderList();
}
