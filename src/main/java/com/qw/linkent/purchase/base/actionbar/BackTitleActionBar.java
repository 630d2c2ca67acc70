/*
 * Action bar with a back button and a title. Each call to getActionArrayList builds a new list
 * holding a left-image holder and then a title holder. Tapping the left image finishes the
 * activity held in the inherited baseActivity field. The title holder carries empty text and no
 * click listener.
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

public class BackTitleActionBar extends CommonActionbar {


    public BackTitleActionBar(Context context) {
        super(context);
    }

    public BackTitleActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackTitleActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BackTitleActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
                // A new listener is created on every getClick call, and baseActivity is read when
                // the tap happens, not when the holder list is built.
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
                // The title text is an empty string and its click listener is null, so this holder
                // adds no title wording and no tap handling of its own.
                return "";
            }
            @Override
            public View.OnClickListener getClick() {
                return null;
            }
        };
        // List order follows insertion: back image first, then title.
        holders.add(leftImgHolder);
        holders.add(titleHolder);
        return holders;
    }
}
