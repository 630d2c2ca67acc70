/*
 * A horizontal title bar built from a list of ActionHolder objects. init() sets the background
 * colour and the minimum height. AddActionView() then turns each holder into a view, in list
 * order, and counts the actions before and after the title. From those counts it pads the shorter
 * side so the title stays centred. setTitle() may be called before or after the views are built,
 * because the text is kept in a field and also pushed to the title view once that exists.
 */
package com.tx.uiwulala.base.view.actionbar;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tx.uiwulala.base.activity.BaseActivity;
import com.tx.uiwulala.utils.DPPX;

import java.util.ArrayList;

/**
 * 可添加按钮的标题栏：按 ActionHolder 列表的顺序从左到右排出左图标、标题和右侧按钮。
 * Colours are resource ids, the action width and bar height are dp, text sizes are sp.
 */
public abstract class AddableActionbar extends LinearLayout {

    /**
     * Height used when getCustomHeight() returns 0.
     */
    private static final int DEFULT_HEIGHT_DP = 48;

    /**
     * Set only by init(); stays null until init() runs.
     */
    protected BaseActivity baseActivity;

    /**
     * Stays null until AddActionView() meets a TitleHolder, which is why setTitle() checks it.
     */
    private TextView titleView;
    private String title;

    public AddableActionbar(Context context) {
        super(context);
        setupBar();
    }

    public AddableActionbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBar();
    }

    public AddableActionbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBar();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AddableActionbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupBar();
    }

    private void setupBar() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Colour and height are applied here, not in the constructors, so the abstract getters are not
     * called during construction.
     */
    public void init(BaseActivity activity) {
        this.baseActivity = activity;
        setBackgroundColor(getResources().getColor(getBackgroundColor()));
        // A getCustomHeight() of 0 or less falls back to 48 dp; for example 56 gives 56 dp and 0
        // gives 48 dp.
        int height = getCustomHeight() > 0 ? getCustomHeight() : DEFULT_HEIGHT_DP;
        setMinimumHeight(DPPX.dip2px(getContext(), height));
    }

    /**
     * The title is kept, so it stays when the actions are rebuilt.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Adds one view per holder, in list order. The title takes the free width; the side with fewer
     * actions is padded so the title stays centred.
     */
    public void AddActionView(ArrayList<ActionHolder> holders) {
        int actionWidth = DPPX.dip2px(getContext(), getActionWidth());
        // left counts actions placed before the title and right counts those after it; the title
        // itself is not counted.
        int left = 0;
        int right = 0;
        boolean afterTitle = false;
        for (ActionHolder holder : holders) {
            View view;
            // Each action takes a fixed width; only the title replaces this with a weighted width.
            LayoutParams lp = new LayoutParams(actionWidth, LayoutParams.MATCH_PARENT);
            if (holder instanceof TitleHolder) {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                titleView.setSingleLine(true);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setTextColor(getResources().getColor(getTitleColor()));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getTitleSize());
                // A title passed to setTitle() earlier takes precedence over the holder's own
                // text.
                titleView.setText(title != null ? title : ((TitleHolder) holder).getText());
                view = titleView;
                // Width 0 with weight 1 lets the title take all the width the fixed-width actions
                // leave.
                lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                afterTitle = true;
            } else if (holder instanceof RightTextHolder) {
                TextView text = new TextView(getContext());
                text.setGravity(Gravity.CENTER);
                text.setTextColor(getResources().getColor(getActionTextColor()));
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, getActionTextSize());
                text.setText(((RightTextHolder) holder).getText());
                view = text;
            } else {
                ImageView img = new ImageView(getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (holder instanceof LeftImgHolder) {
                    img.setImageResource(((LeftImgHolder) holder).getDrawableId());
                } else if (holder instanceof RightImgHolder) {
                    img.setImageResource(((RightImgHolder) holder).getDrawableId());
                }
                view = img;
            }
            if (!(holder instanceof TitleHolder)) {
                // A view counts as right only when a TitleHolder came earlier in the list; with no
                // title, every action counts as left.
                if (afterTitle) {
                    right++;
                } else {
                    left++;
                }
            }
            View.OnClickListener click = holder.getClick();
            // A holder whose getClick() returns null leaves its view without a click listener.
            if (click != null) {
                view.setOnClickListener(click);
            }
            addView(view, lp);
        }
        // Only the side with fewer actions is padded, by the missing count of action widths. For
        // example, with one left image and two right actions, left = 1 and right = 2, so the start
        // padding is one action width and the end padding is 0.
        setPadding(Math.max(right - left, 0) * actionWidth, 0, Math.max(left - right, 0) * actionWidth, 0);
    }

    /**
     * 按钮宽度 dp
     */
    public abstract int getActionWidth();

    /**
     * 标题栏高度 dp，0 为默认高度
     */
    public abstract int getCustomHeight();

    public abstract int getBackgroundColor();

    public abstract int getTitleColor();

    /**
     * sp
     */
    public abstract int getTitleSize();

    public abstract int getActionTextColor();

    /**
     * sp
     */
    public abstract int getActionTextSize();

    /**
     * One view of the bar. getClick() may return null for no click.
     */
    public interface ActionHolder {
        View.OnClickListener getClick();
    }

    public interface LeftImgHolder extends ActionHolder {
        int getDrawableId();
    }

    public interface RightImgHolder extends ActionHolder {
        int getDrawableId();
    }

    public interface TitleHolder extends ActionHolder {
        String getText();
    }

    public interface RightTextHolder extends ActionHolder {
        String getText();
    }
}
