package com.qw.linkent.purchase.base;

import android.transition.Transition;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.activity.BaseFragmentActivity;
import com.tx.uiwulala.tools.image.IDefult;

/**
 * Fragment-hosting counterpart of StateBarActivity. Keep colours, placeholders and transition
 * settings the same in both.
 */
public abstract class StateBarFragmentActivity extends BaseFragmentActivity {
    @Override
    public int getDefultStateBarColor() {
        return R.color.base;
    }

    @Override
    public IDefult setImageDefulter() {
        return new IDefult() {
            @Override
            public int DefultErrorId() {
                return R.drawable.gou;
            }

            @Override
            public int DefultLoadingId() {
                return R.drawable.gou;
            }
        };
    }

    @Override
    public boolean needTran() {
        return false;
    }

    @Override
    public Transition getStartActivityTransition() {
        return null;
    }
}
