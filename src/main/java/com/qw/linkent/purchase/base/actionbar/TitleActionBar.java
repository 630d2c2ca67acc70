/*
 * Action bar that holds only a title. getActionArrayList returns a new one-element list whose
 * title holder has empty text and a null click listener. There is no back button and there are no
 * event holders.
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

public class TitleActionBar extends CommonActionbar {


    public TitleActionBar(Context context) {
        super(context);
    }

    public TitleActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public ArrayList<AddableActionbar.ActionHolder> getActionArrayList() {
        ArrayList<AddableActionbar.ActionHolder> holders = new ArrayList<AddableActionbar.ActionHolder>();
        // The text is an empty string and the listener is null, so this holder supplies no wording
        // and no tap handling of its own.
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
        // The list always has exactly one element, the title holder.
        holders.add(titleHolder);
        return holders;
    }
}
