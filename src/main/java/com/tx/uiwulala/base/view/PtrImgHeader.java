/*
 * A pull-to-refresh header that shows one centred image and swaps it on each state callback from
 * PtrFrameLayout. On reset, on refresh prepare and on refresh complete it goes back to the still
 * pull image, stopping any running animation first. On refresh begin it loads the refresh drawable
 * and starts it if it is an AnimationDrawable. Subclasses supply both resource ids and may
 * override the height.
 */
package com.tx.uiwulala.base.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tx.uiwulala.utils.DPPX;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新头部：下拉时显示 getPullResourceImgId() 的图片，刷新时播放 getAnimationDrawableId() 的动画。
 */
public abstract class PtrImgHeader extends FrameLayout implements PtrUIHandler {

    private ImageView img;

    public PtrImgHeader(Context context) {
        super(context);
        img = new ImageView(context);
        // WRAP_CONTENT with CENTER gravity keeps the image at its own size in the middle of the
        // header, whatever its height.
        addView(img, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // getLayoutHeightDP() runs inside the constructor, before a subclass's own fields are set,
        // so an override must not rely on them. For example, the default 60 dp at density 2.0
        // gives (int) (60 * 2.0 + 0.5) = 120 px.
        setMinimumHeight(DPPX.dip2px(context, getLayoutHeightDP()));
    }

    public abstract int getPullResourceImgId();

    /**
     * An animation-list drawable is started while refreshing; any other drawable is just shown.
     */
    public abstract int getAnimationDrawableId();

    /**
     * 头部高度 dp
     */
    public int getLayoutHeightDP() {
        return 60;
    }

    /**
     * Stops the current drawable only when it is an animation, so the pull image does not replace
     * a drawable that is still running.
     */
    private void showPullImage() {
        Drawable d = img.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
        img.setImageResource(getPullResourceImgId());
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        showPullImage();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        showPullImage();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        img.setImageResource(getAnimationDrawableId());
        // The drawable is read back after setImageResource, because only the loaded drawable can
        // be checked and started.
        Drawable d = img.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        showPullImage();
    }

    /**
     * The image does not change with the pull distance.
     */
    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
    }
}
