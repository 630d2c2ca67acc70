package com.qw.linkent.purchase.base;

import android.os.Parcelable;
import android.transition.Transition;

import com.qw.linkent.purchase.R;
import com.qw.linkent.purchase.value.FinalValue;
import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.tools.image.IDefult;

public abstract class StateBarActivity extends BaseActivity {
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

    public   FinalValue.NameCode[] getParcelableArrayNameCode(String key){
        // The key must be present and hold only FinalValue.NameCode items. A missing key gives
        // null, so pars.length throws, and any other element type fails the cast below.
        Parcelable[] pars = getIntent().getParcelableArrayExtra(key);
        // The array is copied item by item because it comes back typed as Parcelable[], which
        // cannot be cast to NameCode[] as a whole.
        FinalValue.NameCode[] codes=new FinalValue.NameCode[pars.length];
        for(int i = 0; i < pars.length; i++) {
            codes[i] = (FinalValue.NameCode) pars[i];
        }
        return codes;
    }
}
