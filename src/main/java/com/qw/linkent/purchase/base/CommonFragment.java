package com.qw.linkent.purchase.base;

import com.tx.uiwulala.base.fragment.BaseFragment;

/**
 * The resume and pause hooks are no-ops, so subclasses override only what they need.
 */
public abstract class CommonFragment extends BaseFragment {
    @Override
    public void setOnResume() {

    }

    @Override
    public void setOnPause() {

    }
}
