/*
 * A RecyclerView whose measured height is bounded only by a very large AT_MOST limit, not by its
 * parent.
 */
package com.qw.linkent.purchase.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NoScrollRecycler extends RecyclerView {
  public NoScrollRecycler(Context context) {
    super(context);
  }

  public NoScrollRecycler(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // 536870911 (Integer.MAX_VALUE >> 2) fits in the MeasureSpec size bits. Only the height spec
    // is replaced.
    int expandSpec =  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
