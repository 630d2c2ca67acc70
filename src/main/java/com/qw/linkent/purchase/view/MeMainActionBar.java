/*
 * Gives a bar built on BackTitleEventActionBar a single right-side icon, R.drawable.shezhi, that
 * opens MeSettingActivity when tapped. No setter is needed, because the click behaviour is fixed
 * inside the holder.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.activity.me.setting.MeSettingActivity;
import com.qw.linkent.purchase.base.actionbar.BackTitleEventActionBar;

import java.util.ArrayList;

public class MeMainActionBar extends BackTitleEventActionBar {

  public MeMainActionBar(Context context) {
    super(context);
  }

  public MeMainActionBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MeMainActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @RequiresApi(api = 21)
  public MeMainActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  @Override
  public ArrayList<ActionHolder> getEventHolderList() {
    ArrayList<ActionHolder> list = new ArrayList<>();
    list.add(new RightImgHolder() {
      @Override
      public OnClickListener getClick() {

        // A new stateless listener is created on each getClick() call, so separate instances all
        // behave the same way.
        return new OnClickListener() {
          @Override
          public void onClick(View v) {
            // OnClickListener has no getContext() of its own, so this call resolves to the
            // enclosing view's context. That context starts the activity and also builds the
            // Intent.
            getContext().startActivity(new Intent(getContext(),MeSettingActivity.class));
          }
        };
      }

      @Override
      public int getDrawableId() {
        return R.drawable.shezhi;
      }
    });
    return list;
  }


}
