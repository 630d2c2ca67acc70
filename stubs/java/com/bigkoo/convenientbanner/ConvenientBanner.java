// Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), written from the project's calls.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager with one page per data item. Each page is inflated from the creator's layout and bound
 * by the holder the creator makes for it; a tap on a page reports its position.
 */
public class ConvenientBanner extends ViewPager {

    private OnItemClickListener onItemClickListener;

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the library's ConvenientBanner, which wraps a looping pager, can turn pages on its
     * own with startTurning and can show page indicators, this stub is a plain ViewPager whose
     * pages neither loop nor turn by themselves.
     */
    public <T> ConvenientBanner setPages(final CBViewHolderCreator creator, List<T> datas) {
        final List<T> pages = new ArrayList<>(datas);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                View itemView = LayoutInflater.from(container.getContext())
                        .inflate(creator.getLayoutId(), container, false);
                Holder<T> holder = creator.createHolder(itemView);
                holder.updateUI(pages.get(position));
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(itemView);
                return itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }
}
