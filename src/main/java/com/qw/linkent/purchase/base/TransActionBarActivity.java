/*
 * Abstract activity that, in setView, finds the CommonActionbar whose view id its subclass
 * supplies.
 */
package com.qw.linkent.purchase.base;

public abstract class TransActionBarActivity extends TransActivity{

    CommonActionbar commonActionbar;

    @Override
    public void setView() {
        commonActionbar = (CommonActionbar) findViewById(getAcitonbarId());
    }

    public abstract int getAcitonbarId();

}
