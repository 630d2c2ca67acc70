package com.qw.linkent.purchase.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.qw.linkent.purchase.R;
import com.tx.uiwulala.base.fragment.recycler.BaseSwipeRecyclerFragment;

public abstract class CommonSwipRecyclerFragment extends BaseSwipeRecyclerFragment {

    @Override
    public void setView(View view) {
        // The parent setup runs first, so the listener and colors set below replace any it set.
        super.setView(view);
        closeLoadMore();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearRefresh();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.base, R.color.base_text, R.color.base_hint, R.color.base_grey);
        // viewSet runs last, after the refresh layout has been wired.
        viewSet(view);
    }
}
