/*
 * Abstract action bar that starts with a back button and a title, like the plain back-and-title
 * bar. It then appends whatever holders a subclass returns from getEventHolderList. The back image
 * finishes the activity in the inherited baseActivity field. The title has empty text and no
 * listener.
 */
package com.qw.linkent.purchase.base.actionbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonActionbar;
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public abstract class BackTitleEventActionBar extends CommonActionbar {


    public BackTitleEventActionBar(Context context) {
        super(context);
    }

    public BackTitleEventActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackTitleEventActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BackTitleEventActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<AddableActionbar.ActionHolder> getActionArrayList() {
        ArrayList<AddableActionbar.ActionHolder> holders = new ArrayList<AddableActionbar.ActionHolder>();
        AddableActionbar.LeftImgHolder leftImgHolder = new AddableActionbar.LeftImgHolder() {
            @Override
            public int getDrawableId() {
                return R.drawable.fanhui;
            }

            @Override
            public View.OnClickListener getClick() {
                // baseActivity is read at tap time, so the click finishes whichever activity the
                // field holds at that moment.
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseActivity.finish();
                    }
                };
            }
        };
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
        holders.add(leftImgHolder);
        holders.add(titleHolder);
        // Subclass holders always come after back and title; for example, two event holders give a
        // list of four, in the order back, title, event one, event two.
        holders.addAll(getEventHolderList());
        return holders;
    }

    /**
     * Subclasses must return a non-null list, because ArrayList.addAll throws NullPointerException
     * when given null; an empty list just leaves back and title.
     */
    public abstract ArrayList<AddableActionbar.ActionHolder> getEventHolderList();
}
