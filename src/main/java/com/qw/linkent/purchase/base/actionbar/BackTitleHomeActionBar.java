/*
 * Action bar with three holders, in this order: a back image on the left, a title, and a right
 * image. Tapping the back image finishes the activity in the inherited baseActivity field. Tapping
 * the right image calls that activity's backHomeActivity with the simple name of MainActivity. The
 * title holder has empty text and no click listener. A fresh list and fresh listeners are built on
 * each call.
 */
package com.qw.linkent.purchase.base.actionbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.MainActivity;
import com.qw.linkent.purchase.base.CommonActionbar;
import com.tx.uiwulala.base.view.actionbar.AddableActionbar;

import java.util.ArrayList;

public class BackTitleHomeActionBar extends CommonActionbar {


    public BackTitleHomeActionBar(Context context) {
        super(context);
    }

    public BackTitleHomeActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackTitleHomeActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BackTitleHomeActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads baseActivity when tapped, so it acts on the activity
                        // the field holds at that moment.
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
        // Unlike the back-and-title bar, this variant adds a right-side image holder as its third
        // entry.
        AddableActionbar.RightImgHolder rightImgHolder = new AddableActionbar.RightImgHolder() {
            @Override
            public int getDrawableId() {
                return R.drawable.zhuye;
            }

            @Override
            public View.OnClickListener getClick() {
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // MainActivity.class.getSimpleName() evaluates to the string
                        // "MainActivity", which is what backHomeActivity receives as its argument.
                        baseActivity.backHomeActivity(MainActivity.class.getSimpleName());
                    }
                };
            }
        };
        // Holders are added left image, title, right image, and the returned list keeps that
        // order.
        holders.add(leftImgHolder);
        holders.add(titleHolder);
        holders.add(rightImgHolder);
        return holders;
    }
}
