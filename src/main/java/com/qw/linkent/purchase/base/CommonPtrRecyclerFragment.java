package com.qw.linkent.purchase.base;

import com.tx.uiwulala.base.fragment.recycler.BasePtrRecyclerFragment;

/**
 * Recycler variant that shares the same fixed pull-to-refresh text "WEIGHTLINK".
 */
public abstract  class  CommonPtrRecyclerFragment  extends  BasePtrRecyclerFragment{

    @Override
    protected String setPtrString() {
        return "WEIGHTLINK";
    }

    @Override
    protected int setPtrStringColorId() {
        return 0;
    }
}
