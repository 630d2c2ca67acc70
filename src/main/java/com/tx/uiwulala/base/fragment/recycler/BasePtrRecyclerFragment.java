/*
 * Adds a StoreHouseHeader pull-to-refresh, showing the subclass's text and colour, to the paged
 * recycler base. The refresh handler is built here rather than by the subclass: it allows a pull
 * when the list is empty or scrolled to the top, and begins a refresh with clearRefresh.
 */
package com.tx.uiwulala.base.fragment.recycler;

import android.view.View;

import com.tx.uiwulala.utils.DPPX;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

public abstract class BasePtrRecyclerFragment extends BaseRecyclerFragment {
    StoreHouseHeader header;
    PtrFrameLayout ptrFrameLayout;
    public abstract int getPtrFrameLayoutId();
    protected abstract int setPtrStringColorId();
    protected abstract String setPtrString();

    public void loadFinish() {
        // Lets the base class advance the page and redraw before the header is closed; the null
        // check covers loads that finish before setView.
        super.loadFinish();
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(ptrFrameLayout==null){
                    return;
                }
                ptrFrameLayout.refreshComplete();
            }
        });
    };
    @Override
    public void setView(View view) {
        // Runs the base setup first so getRecyclerView and getLinearLayoutManager are ready for
        // the refresh check.
        super.setView(view);
        header = new StoreHouseHeader(getContext());
        header.setPadding(0, DPPX.dip2px(getContext(),15),0,0);
        header.setTextColor(getResources().getColor(setPtrStringColorId()));
        header.initWithString(setPtrString());
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(getPtrFrameLayoutId());
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // An empty list can always be pulled; otherwise only when item 0 is fully visible,
                // so a list whose first fully visible item is 4 is refused.
                if(getRecyclerView().getAdapter().getItemCount()==0) return true;
                int firstItemPositon =  getLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
                if(firstItemPositon==0) return true;
                return false;
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                clearRefresh();
            }
        });
    }
}
