/*
 * Base for list fragments that show a RecyclerView with a linear layout and load data one page at
 * a time. The subclass supplies the layout, ids, view holders, item count and load(page), and the
 * base builds an adapter that forwards to them. It starts the current page in onCreateRequest and
 * calls load again when the user scrolls to the end. The subclass must call loadFinish after each
 * load, which advances the page, refreshes the adapter and toggles the empty view; clearRefresh
 * restarts from page 0.
 */
package com.tx.uiwulala.base.fragment.recycler;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tx.uiwulala.base.fragment.BaseFragment;

public abstract class BaseRecyclerFragment extends BaseFragment{
    public abstract int layoutId();
    public abstract int recyclerId();
    public abstract int emptyViewId();
    public abstract RecyclerView.ViewHolder holderView(ViewGroup viewGroup,int viewType);
    public abstract void holderBind(RecyclerView.ViewHolder holder, int position);
    public abstract int itemCount();

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    public View emptyView;

    /**
     * loadding blocks a second scroll-triggered load until loadFinish clears it; page is the index
     * passed to the next load call.
     */
    private boolean loadding=false;
    private int page = 0;
    /**
     * Once closeLoadMore sets this false, scrolling triggers no loads and loadFinish no longer
     * advances page; nothing here sets it back to true.
     */
    private boolean canLoadMore = true;

    public boolean recyclerCanLoadMore(){
        return canLoadMore;
    }
    public void closeLoadMore(){
        canLoadMore = false;
    }

    public abstract void load(int page);
    public abstract void beforeLoad();
    public abstract void dataClear();


    public LinearLayoutManager getLinearLayoutManager() {
        return lm;
    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    private LinearLayoutManager lm;
    /**
     * Also sets the manager on the view; the scroll listener reads lm on every scroll, so it
     * follows the new one.
     */
    public void setLm(LinearLayoutManager lm){
        this.lm = lm;
        recyclerView.setLayoutManager(lm);
    }
    public int getItemType(int position){
        return 0;
    }

    @Override
    public View setOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(),container,false);
        this.recyclerView = (RecyclerView) view.findViewById(recyclerId());
        emptyView = view.findViewById(emptyViewId());
        // Hidden at start; loadFinish shows it only after a load leaves the adapter empty. The
        // layout must contain this id, as the result is used without a null check.
        emptyView.setVisibility(View.GONE);
        emptyView.setClickable(false);
        return view;
    }

    @Override
    public void setOnResume() {

    }

    @Override
    public void setOnPause() {

    }

    public void loadFinish(){
        // Example: after page 0 loads, page becomes 1 and the next scroll to the end calls
        // load(1).
        if(canLoadMore) {
            loadding = false;
            page++;
        }
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because load callbacks may arrive on another thread; the
                // empty view shows when itemCount() returns 0.
                adapter.notifyDataSetChanged();
                if(adapter.getItemCount()>0){
                    emptyView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void clearRefresh(){
        if(getA()==null){
            return;
        }
        // page is reset and the data cleared before load(0) is posted to the UI thread; loadding
        // and canLoadMore keep their values.
        page=0;
        dataClear();
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                load(page);
            }
        });
    }


    @Override
    public void setView(View view) {
        lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        adapter =new RecyclerView.Adapter() {

            @Override
            public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return holderView(parent,viewType);
            }

            @Override
            public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
                holderBind(holder,position);
            }

            @Override
            public int getItemViewType(int position) {
                return getItemType(position);
            }

            @Override
            public int getItemCount() {
                return itemCount();
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!canLoadMore){
                    return;
                }
                int lastPosition = lm.findLastCompletelyVisibleItemPosition();
                int firstPosition = lm.findFirstCompletelyVisibleItemPosition();
                // Loads more only when the list has been scrolled (first fully visible item beyond
                // 0) and the last item is fully visible. Example: with 20 items, first at 12 and
                // last at 19 triggers load(page); a short list that fits on screen has first at 0
                // and never pages.
                if(firstPosition>0){
                    if(lastPosition == adapter.getItemCount()-1){
                        if(loadding){
                            return;
                        }else{
                            loadding = true;
                        }
                        load(page);
                    }
                }
            }
        });
    }
    @Override
    public void onCreateRequest(Bundle savedInstanceState) {
        // beforeLoad runs before the first request, which asks for the current value of page.
        beforeLoad();
        load(page);
    }
}
