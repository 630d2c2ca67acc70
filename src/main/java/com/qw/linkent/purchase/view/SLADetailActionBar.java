/*
 * Adds an optional "新建" ("New") text action to a bar built on CommonBackTitleEventActionBar. The
 * showEvent flag decides whether getEventHolderList includes the action at all, and dismissEvent()
 * and showEvent() flip that flag and call update(). The action's listener comes from
 * setOnCommonEvent and is read lazily through getClick().
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import java.util.ArrayList;

public class SLADetailActionBar extends CommonBackTitleEventActionBar {

  public SLADetailActionBar(Context context) {
    super(context);
  }

  public SLADetailActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public SLADetailActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public SLADetailActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public ArrayList<ActionHolder> getEventHolderList() {
    ArrayList<ActionHolder> list = new ArrayList<>();
    // When showEvent is false, the method returns an empty list, so no right-side action is
    // offered.
    if(showEvent) {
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
    }
    return list;
  }

  OnClickListener onCommonEvent = null;

  @Override
  public void setOnCommonEvent(OnClickListener onCommonEvent) {
    this.onCommonEvent = onCommonEvent;
    update();
  }


  /**
   * Starts true, so the action is present until dismissEvent() is called.
   */
  boolean showEvent = true;

  @Override
  public void dismissEvent() {
    showEvent = false;
    update();
  }

  /**
   * Reverses dismissEvent(): the flag is set first, so update() again gets a list containing the
   * text action.
   */
  public void showEvent() {
    showEvent = true;
    update();
  }
}
