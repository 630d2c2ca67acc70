/*
 * Gives a bar built on BackTitleEventActionBar a single right-side icon, R.drawable.caidan, whose
 * click handler is supplied later through setOnDrawerListener. The holder returns the onCheck
 * field whenever getClick() is called, so the most recently set listener is the one used.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class OrderActionBar extends BackTitleEventActionBar {
  public OrderActionBar(Context context) {
    super(context);
  }

  public OrderActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public OrderActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public OrderActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public ArrayList<ActionHolder> getEventHolderList() {
    ArrayList<ActionHolder> list = new ArrayList<>();
    list.add(new RightImgHolder() {
      @Override
      public OnClickListener getClick() {
        return onCheck;
      }

      @Override
      public int getDrawableId() {
        return R.drawable.caidan;
      }
    });
    return list;
  }

  /**
   * Null until setOnDrawerListener is called, so the icon has no listener before then.
   */
  OnClickListener onCheck = null;


  /**
   * Sets the field before calling the inherited update(), so a refresh reads the new listener.
   */
  public void setOnDrawerListener(OnClickListener onCheck) {
    this.onCheck = onCheck;
    update();
  }

}
