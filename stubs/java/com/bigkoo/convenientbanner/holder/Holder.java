// Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), written from the project's calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Binds one banner page. initView runs from the constructor, so subclass fields it sets must have
 * no initializer.
 */
public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
