package com.qw.linkent.purchase.base;

import com.tx.uiwulala.base.fragment.BasePtrImgFragment;

/**
 * Both image ids return 0 and the lifecycle hooks are empty. Subclasses override these to supply
 * real drawables.
 */
public abstract class CommonPtrImgFragment extends BasePtrImgFragment {
    @Override
    public void setOnResume() {

    }

    @Override
    public int pullResourceImgId() {
        return 0;
    }

    @Override
    public int animationDrawableId() {
        return 0;
    }

    @Override
    public void setOnPause() {

    }
}
