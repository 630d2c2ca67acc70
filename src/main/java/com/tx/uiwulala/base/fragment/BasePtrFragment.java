/*
 * Base for fragments with a PtrFrameLayout pull-to-refresh whose header is a StoreHouseHeader
 * drawing the subclass's text in the subclass's colour. Subclasses supply the layout id and
 * PtrHandler, and call RefreshComplite when their reload ends.
 */
package com.tx.uiwulala.base.fragment;

import android.view.View;

import com.tx.uiwulala.utils.DPPX;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

public abstract class BasePtrFragment extends BaseFragment {
    StoreHouseHeader header;
    PtrFrameLayout ptrFrameLayout;
    public abstract int getPtrFrameLayoutId();
    protected abstract int setPtrStringColorId();
    protected abstract String setPtrString();
    public abstract PtrHandler setPtrHandler();

    public void RefreshComplite(){
        if(getA()==null){
            return;
        }
        getA().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshComplete changes views, so it is posted to the UI thread; setView must
                // have run first so ptrFrameLayout is set.
                ptrFrameLayout.refreshComplete();
            }
        });
    };
    @Override
    public void setView(View view) {
        header = new StoreHouseHeader(getContext());
        // Adds 15dp of space above the header text, converted to pixels for this screen.
        header.setPadding(0, DPPX.dip2px(getContext(),15),0,0);
        header.setTextColor(getResources().getColor(setPtrStringColorId()));
        header.initWithString(setPtrString());
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(getPtrFrameLayoutId());
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);

        ptrFrameLayout.setPtrHandler(setPtrHandler());
    }
}
