package com.qw.linkent.purchase.base;

import com.tx.uiwulala.base.fragment.BasePtrFragment;

/**
 * The pull-to-refresh text is fixed to "WEIGHTLINK". The resume and pause hooks do nothing.
 */
public abstract class CommonPtrFragment extends BasePtrFragment {

    @Override
    public void setOnResume() {

    }

    @Override
    public void setOnPause() {

    }


    @Override
    protected String setPtrString() {
        return "WEIGHTLINK";
    }

    @Override
    protected int setPtrStringColorId() {
        return 0;
    }
}
