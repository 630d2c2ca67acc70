// Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), written from the project's calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Gives ConvenientBanner the layout of one page and the holder that binds it.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
