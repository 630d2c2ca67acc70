/*
 * Adds SwipeRefreshLayout refresh to the paged recycler base: a swipe calls clearRefresh to reload
 * from page 0, and loadFinish stops the spinner after the base class has advanced the page and
 * redrawn the list.
 */
package com.tx.uiwulala.base.fragment.recycler;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

public abstract class BaseSwipeRecyclerFragment extends BaseRecyclerFragment{
    public abstract int getSwipeRefreshLayoutId();
    public SwipeRefreshLayout swipeRefreshLayout;
    public abstract void viewSet(View view);
    public void loadFinish(){
        super.loadFinish();
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Covers a load that finishes before setView has found the swipe layout.
                if(swipeRefreshLayout==null){
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    };
    @Override
    public void setView(View view) {
        // The base adapter and scroll setup run first, and viewSet is called last so the subclass
        // finds both the list and the swipe layout ready.
        super.setView(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                clearRefresh();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        viewSet(view);
    }
}
