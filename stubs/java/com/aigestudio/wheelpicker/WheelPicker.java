// Stand-in for WheelPicker (com.aigestudio.wheelpicker), written from the project's calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of items with one of them selected. Tapping an item selects it and reports
 * it to the listener; setting the data or the position from code reports nothing.
 */
public class WheelPicker extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Unlike the library's WheelPicker, a View that draws its items itself, this stub is a
     * ScrollView holding one TextView per item, so items can be found and tapped as ordinary
     * views.
     */
    private final LinearLayout column;
    private final List<Object> data = new ArrayList<>();
    private int selected = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows a copy of the list, so later changes to the caller's list show only after the next
     * call. The first item becomes the selected one.
     */
    public void setData(List<?> list) {
        data.clear();
        data.addAll(list);
        column.removeAllViews();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(String.valueOf(data.get(i)));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItemPosition(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(position), position);
                    }
                }
            });
            column.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        setSelectedItemPosition(0);
    }

    public void setSelectedItemPosition(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selected = position;
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView item = (TextView) column.getChildAt(i);
            boolean on = i == selected;
            item.setTextColor(on ? Color.BLACK : Color.GRAY);
            item.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            item.setBackgroundColor(on ? 0x1F000000 : Color.TRANSPARENT);
        }
        post(new Runnable() {
            @Override
            public void run() {
                View item = column.getChildAt(selected);
                if (item != null) {
                    smoothScrollTo(0, Math.max(0, item.getTop() - (getHeight() - item.getHeight()) / 2));
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
