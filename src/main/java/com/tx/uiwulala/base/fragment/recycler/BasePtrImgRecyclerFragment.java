/*
 * Adds an image-based PtrFrameLayout pull-to-refresh to the paged recycler base. A pull is allowed
 * only when the list is empty or its first item is fully visible; starting a refresh calls
 * clearRefresh, which resets to page 0 and reloads. The loadFinish override closes the header
 * after the base class has updated paging and the adapter.
 */
package com.tx.uiwulala.base.fragment.recycler;

import android.view.View;

import com.tx.uiwulala.base.view.PtrImgHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BasePtrImgRecyclerFragment extends BaseRecyclerFragment {
    PtrImgHeader header;
    PtrFrameLayout ptrFrameLayout;

    public abstract int getPtrFrameLayoutId();

    public abstract int pullResourceImgId();

    public abstract int animationDrawableId();

    public void loadFinish() {
        super.loadFinish();
        // The base update runs first; the header is then closed on the UI thread, and the null
        // check covers a load that finishes before setView has found the frame.
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.refreshComplete();
            }
        });
    }

    ;

    @Override
    public void setView(View view) {
        // Must run first so the adapter and layout manager used by checkCanDoRefresh exist.
        super.setView(view);
        header = new PtrImgHeader(getContext()) {
            @Override
            public int getPullResourceImgId() {
                return BasePtrImgRecyclerFragment.this.pullResourceImgId();
            }

            @Override
            public int getAnimationDrawableId() {
                return BasePtrImgRecyclerFragment.this.animationDrawableId();
            }

            public int getLayoutHeightDP() {
                return 60;
            }
        };
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(getPtrFrameLayoutId());
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Example: with 5 items scrolled so item 2 is the first fully visible, neither
                // test passes and the pull is refused; at position 0 it is allowed.
                if (getRecyclerView().getAdapter().getItemCount() == 0) return true;
                int firstItemPositon = getLinearLayoutManager().findFirstCompletelyVisibleItemPosition();
                if (firstItemPositon == 0) return true;
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                clearRefresh();
            }
        });
    }
}
