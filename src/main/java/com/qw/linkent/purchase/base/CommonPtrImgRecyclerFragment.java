package com.qw.linkent.purchase.base;

import com.tx.uiwulala.base.fragment.recycler.BasePtrImgRecyclerFragment;

/**
 * Both image ids return 0. Subclasses override these to supply real drawables.
 */
public abstract class CommonPtrImgRecyclerFragment extends BasePtrImgRecyclerFragment {
    @Override
    public int animationDrawableId() {
        return 0;
    }

    @Override
    public int pullResourceImgId() {
        return 0;
    }
}
