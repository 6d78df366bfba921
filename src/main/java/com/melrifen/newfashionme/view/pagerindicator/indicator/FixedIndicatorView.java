/*
 * Row of equal-width tabs with a scroll bar drawn under them. setAdapter builds one weighted child
 * per adapter tab, and tab clicks, setCurrentItem and onPageScrolled update currentItem or the
 * pair scrollPosition/scrollOffset. dispatchDraw places the bar from that pair, sliding it between
 * neighbouring tabs, while OnTransitionListener receives each tab's selection share.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ScrollBar;

/**
 * 等宽平分的一排标签，下方画滑块。
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorViewPager.IndicatorFragmentPagerAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;
    /**
     * Left page of the current swipe and how far (0 to 1) it has moved toward the next; set by
     * setCurrentItem and onPageScrolled and read when drawing.
     */
    private int scrollPosition;
    private float scrollOffset;
    /** 滑块左右各缩进的距离 */
    private int barMargin;
    private final Rect barRect = new Rect();

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    /** 设置滑块左右两边的缩进（像素） */
    public void setMartain(int margin) {
        this.barMargin = margin;
        invalidate();
    }

    @Override
    public void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getViewForTab(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous selection is captured before setCurrentItem overwrites it, so
                    // the listener receives both.
                    int pre = currentItem;
                    setCurrentItem(position);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Keeps the selection in range when the new adapter has fewer tabs; with zero tabs
        // setCurrentItem then returns without changes.
        if (currentItem >= count) {
            currentItem = 0;
        }
        setCurrentItem(currentItem);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Out-of-range items are ignored, including any call made before tabs exist.
        if (item < 0 || item >= getChildCount()) {
            return;
        }
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == item);
            if (onTransitionListener != null) {
                // The selected tab gets a share of 1 and every other tab 0.
                onTransitionListener.onTransition(tab, i, i == item ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        // Example: position 1 with offset 0.3 gives tab 1 a share of 0.7 and tab 2 a share of 0.3;
        // at offset 0 or on the last tab no transition is sent.
        if (onTransitionListener != null && positionOffset > 0 && position + 1 < getChildCount()) {
            onTransitionListener.onTransition(getChildAt(position), position, 1 - positionOffset);
            onTransitionListener.onTransition(getChildAt(position + 1), position + 1, positionOffset);
        }
        invalidate();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        // Bottom padding equal to the bar's height keeps tab content above a bottom bar; other
        // gravities get no bottom padding.
        int bottom = scrollBar != null && scrollBar.getGravity() == ScrollBar.Gravity.BOTTOM
                ? scrollBar.getHeight(getHeight()) : 0;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        if (adapter != null) {
            // Re-applies the selection so the new listener receives the initial shares.
            setCurrentItem(currentItem);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || scrollPosition >= getChildCount()) {
            return;
        }
        View tab = getChildAt(scrollPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Example: tab 0 spans 0-100 and tab 1 spans 100-200; offset 0.25 gives left 25 and right
        // 125, and a barMargin of 10 makes the bar span 35-115.
        if (scrollOffset > 0 && scrollPosition + 1 < getChildCount()) {
            View next = getChildAt(scrollPosition + 1);
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        int barHeight = scrollBar.getHeight(getHeight());
        barRect.set((int) left + barMargin, getHeight() - barHeight, (int) right - barMargin, getHeight());
        scrollBar.draw(canvas, barRect);
    }
}
