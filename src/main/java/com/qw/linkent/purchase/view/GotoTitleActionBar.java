/*
 * Top bar built on CommonActionbar that supplies its own full action list. The list has a left
 * image button drawn with R.drawable.fanhui, followed by a title holder with empty text and no
 * click listener. The left button's listener is the one stored by setOnBack, which then calls the
 * inherited update().
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.CommonActionbar;

import java.util.ArrayList;

public class GotoTitleActionBar extends CommonActionbar {

    public GotoTitleActionBar(Context context) {
        super(context);
    }

    public GotoTitleActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GotoTitleActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GotoTitleActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null until setOnBack runs; the left holder reads it each time getClick is called.
     */
    View.OnClickListener backClick;

    /**
     * Makes a new list and new holders on every call, and adds the left holder before the title
     * holder.
     */
    @Override
    public ArrayList<ActionHolder> getActionArrayList() {
        ArrayList<ActionHolder> eventActionHolders = new ArrayList<>();
        LeftImgHolder leftHolder = new LeftImgHolder() {
            @Override
            public View.OnClickListener getClick() {
                return backClick;
            }

            @Override
            public int getDrawableId() {
                return R.drawable.fanhui;
            }
        };
        // Always returns an empty string and a null listener, so the title area shows no text and
        // has no click handling of its own.
        TitleHolder titleHolder = new TitleHolder() {
            @Override
            public View.OnClickListener getClick() {
                return null;
            }

            @Override
            public String getText() {
                return "";
            }
        };
        eventActionHolders.add(leftHolder);
        eventActionHolders.add(titleHolder);
        return  eventActionHolders;
    }



    public void setOnBack(View.OnClickListener backClick){
        this.backClick = backClick;
        update();
    }
}
