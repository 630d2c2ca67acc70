package com.qw.linkent.purchase.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.fragment.BaseSwipeFragment;

public abstract class CommonSwipFragment extends BaseSwipeFragment {
    @Override
    public void setOnResume() {

    }

    @Override
    public void setOnPause() {

    }

    @Override
    public void setView(View view) {
        // The parent setView is not called, so this lookup and the listener are the only setup
        // done here. The four base colors are given to the refresh spinner's color scheme.
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(setSwipeRefreshListener());
        swipeRefreshLayout.setColorSchemeResources(R.color.base, R.color.base_text, R.color.base_hint, R.color.base_grey);
    }
}
