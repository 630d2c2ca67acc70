/*
 * Adds one right-side text action, labelled "新建" ("New"), to a bar built on
 * BackTitleEventActionBar. The caller sets the action's click handler with setOnCommonEvent. The
 * holder returns the onCommonEvent field each time getClick() is called, so it always reflects the
 * latest listener.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class SLAActionBar extends BackTitleEventActionBar {
  public SLAActionBar(Context context) {
    super(context);
  }

  public SLAActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SLAActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public SLAActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public ArrayList<ActionHolder> getEventHolderList() {
    ArrayList<ActionHolder> list = new ArrayList<>();
    list.add(new RightTextHolder() {
      @Override
      public OnClickListener getClick() {
        return onCommonEvent;
      }

      @Override
      public String getText() {
        return "新建";
      }
    });
    return list;
  }

  /**
   * Null until setOnCommonEvent is called, so the action has no listener before then.
   */
  OnClickListener onCommonEvent = null;


  /**
   * Stores the listener before calling update(), so the refresh reads the new value.
   */
  public void setOnCommonEvent(OnClickListener onCommonEvent) {
    this.onCommonEvent = onCommonEvent;
    update();
  }
}
