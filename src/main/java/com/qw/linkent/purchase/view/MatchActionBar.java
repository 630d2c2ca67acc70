/*
 * Supplies the right-side actions for a bar built on BackTitleEventActionBar: an icon button, then
 * a text button labelled "新建" ("New"). Each action's listener is kept in a field that starts null
 * and is set by its own setter, which then calls the inherited update(). The holders read these
 * fields only when getClick() is called, not when the list is built, so each returns whatever
 * listener was set most recently.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class MatchActionBar extends BackTitleEventActionBar {
  public MatchActionBar(Context context) {
    super(context);
  }

  public MatchActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MatchActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public MatchActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
    list.add(new RightTextHolder() {
      @Override
      public OnClickListener getClick() {
        return onCreate;
      }

      @Override
      public String getText() {
        return "新建";
      }
    });
    return list;
  }

  /**
   * Listener for the R.drawable.caidan icon. It stays null until setOnDrawerListener is called.
   */
  OnClickListener onCheck = null;


  /**
   * The field is stored before update() runs, so anything update() reads through getClick()
   * already sees the new listener.
   */
  public void setOnDrawerListener(OnClickListener onCheck) {
    this.onCheck = onCheck;
    update();
  }


  /**
   * Listener for the "新建" text action. It is null until setOnCreate is called.
   */
  View.OnClickListener onCreate = null;

  public void setOnCreate(View.OnClickListener onCreate) {
    this.onCreate = onCreate;
    update();
  }
}
