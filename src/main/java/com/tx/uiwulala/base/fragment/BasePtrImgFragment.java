/*
 * Same pull-to-refresh setup as the StoreHouse variant, but with a PtrImgHeader whose pull image
 * and animation come from the subclass's pullResourceImgId and animationDrawableId. The subclass
 * gives the PtrFrameLayout id and PtrHandler and calls RefreshComplite to close the header when
 * loading ends.
 */
package com.tx.uiwulala.base.fragment;

import android.view.View;

import com.tx.uiwulala.base.view.PtrImgHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class BasePtrImgFragment extends BaseFragment{
    PtrImgHeader header;
    PtrFrameLayout ptrFrameLayout;

    public abstract int getPtrFrameLayoutId();
    public abstract PtrHandler setPtrHandler();

    public abstract int pullResourceImgId();
    public abstract int animationDrawableId();

    public void RefreshComplite(){
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ptrFrameLayout.refreshComplete();
            }
        });
    };
    @Override
    public void setView(View view) {
        // The anonymous header delegates its resource ids back to this fragment at call time and
        // reports a fixed layout height of 60.
        header = new PtrImgHeader(getContext()) {
            @Override
            public int getPullResourceImgId() {
                return BasePtrImgFragment.this.pullResourceImgId();
            }
            @Override
            public int getAnimationDrawableId() {
                return BasePtrImgFragment.this.animationDrawableId();
            }
            public int getLayoutHeightDP(){
                return 60;
            }
        };
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(getPtrFrameLayoutId());
        ptrFrameLayout.setHeaderView(header);
        // Registered both as the visible header and as a UI handler so it receives pull and
        // refresh state changes.
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(setPtrHandler());
    }
}
