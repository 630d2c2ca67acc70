/*
 * Abstract base activity that fixes settings shared by its subclasses. It returns a state bar
 * colour of 0 and turns transitions on through needTran. It returns no start-activity transition
 * object. It uses one drawable for both the image loading placeholder and the image error
 * placeholder.
 */
package com.qw.linkent.purchase.base;

import android.transition.Transition;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.tools.image.IDefult;

public abstract class TransActivity extends BaseActivity {

    @Override
    public int getDefultStateBarColor() {
        return 0;
    }

    @Override
    public IDefult setImageDefulter() {
        // Loading and error cases return the same drawable, so a failed image looks the same as
        // one still loading.
        return new IDefult() {
            @Override
            public int DefultLoadingId() {
                return R.drawable.gou;
            }

            @Override
            public int DefultErrorId() {
                return R.drawable.gou;
            }
        };
    }

    @Override
    public boolean needTran() {
        return true;
    }

    @Override
    public Transition getStartActivityTransition() {
        return null;
    }

}
