// Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), written from the project's calls.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
