/*
 * Base for fragments refreshed with a SwipeRefreshLayout: setView finds it by the subclass's id,
 * attaches the subclass's listener and sets a four-colour spinner, and RefreshComplite stops the
 * spinner on the UI thread.
 */
package com.tx.uiwulala.base.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public abstract class BaseSwipeFragment extends BaseFragment{
    public abstract int getSwipeRefreshLayoutId();
    public abstract SwipeRefreshLayout.OnRefreshListener setSwipeRefreshListener();
    public SwipeRefreshLayout swipeRefreshLayout;
    public void RefreshComplite(){
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requires setView to have run; before that swipeRefreshLayout is null.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }
    public SwipeRefreshLayout getSwipeRefreshLayout(){
        return swipeRefreshLayout;
    }

    @Override
    public void setView(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(setSwipeRefreshListener());
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
    }
}
