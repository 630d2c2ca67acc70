/*
 * Gives a bar built on BackTitleEventActionBar a single right-side icon, R.drawable.gengduo, whose
 * click handler is supplied through setMoreClick. Because getClick() returns the moreClick field
 * at call time, the holder list never needs rebuilding just to pick up a listener set after
 * construction.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class RegistActionBar extends BackTitleEventActionBar {
  public RegistActionBar(Context context) {
    super(context);
  }

  public RegistActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public RegistActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public RegistActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public ArrayList<ActionHolder> getEventHolderList() {
    ArrayList<ActionHolder> list = new ArrayList<>();
    list.add(new RightImgHolder() {
      @Override
      public OnClickListener getClick() {
        return moreClick;
      }

      @Override
      public int getDrawableId() {
        return R.drawable.gengduo;
      }
    });
    return list;
  }

  /**
   * Starts null, so the icon has no listener until setMoreClick is called.
   */
  OnClickListener moreClick = null;


  /**
   * Assigns the listener and then calls the inherited update(), in that order, so any refresh sees
   * it.
   */
  public void setMoreClick(OnClickListener moreClick) {
    this.moreClick = moreClick;
    update();
  }

}
