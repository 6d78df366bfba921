/*
 * Draws the adapter's item views itself, without attaching them, stacked around a centre band
 * marked by two lines and fading shadows. Drags move the list through doScroll. Flings drive a
 * Scroller whose positions computeScroll turns into doScroll deltas, and when motion stops,
 * justify animates the leftover offset to zero. currentItem plus scrollingOffset form the shared
 * scroll position; doScroll moves currentItem to the nearest row and notifies change listeners.
 * Scroll listeners hear one start per movement and one finish after the wheel settles.
 */
package com.melrifen.newfashionme.view.wheel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.melrifen.newfashionme.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择一项，停下时自动对齐到最近的一项，中间两条线之间的是当前项。
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    /**
     * Source of item views; while null the wheel behaves as empty through getItemsCount.
     */
    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private int currentItem;
    /**
     * Cached pixel height of one row; 0 means not yet measured, and setViewAdapter resets it to 0.
     */
    private int itemHeight;
    /** 当前项相对正中位置的偏移，向下为正 */
    private int scrollingOffset;
    /**
     * True from the first drag or fling until finishScrolling, so listeners get one start and one
     * finish per movement.
     */
    private boolean scrollingPerformed;
    /**
     * Set while justify's snap runs, so computeScroll finishes instead of justifying again when
     * the snap ends.
     */
    private boolean justifying;
    /**
     * True between ACTION_DOWN and UP or CANCEL; while it is set, computeScroll neither snaps nor
     * finishes.
     */
    private boolean touching;
    /**
     * Scroller positions are absolute from 0, so each start resets this and computeScroll passes
     * on only the difference.
     */
    private int lastScrollY;

    /** 按序号缓存的项 View；它们不挂在界面上，由本 View 画出来 */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    /** 仅用作项布局的 inflate 父容器 */
    private final LinearLayout itemsParent;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFCCCCCC);
        // Line stroke is one pixel per density unit, never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        int[] shadowColors = {0xEEFFFFFF, 0x00FFFFFF};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap in progress and clears justifying, so the
                // wheel stays where the finger caught it.
                scroller.forceFinished(true);
                justifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is previous Y minus current Y, so its negation is positive when the
                // finger moves down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                // The fling starts at y=0, matching this reset, so computeScroll's first delta is
                // the fling's first step.
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        itemViews.clear();
        itemHeight = 0;
        scrollingOffset = 0;
        int count = getItemsCount();
        // Clamps a now out-of-range selection to the last index, or to 0 for an empty adapter,
        // without notifying listeners.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** 选中某一项；超出范围的序号被忽略 */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Jumps without animation: the offset is zeroed and listeners are told before the redraw.
        scrollingOffset = 0;
        notifyChangingListeners(old, index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener can add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws even when no scroll was in progress, such as after a tap that moved nothing.
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null && viewAdapter != null) {
            // Items are inflated against itemsParent, never added to a window, and cached per
            // index until setViewAdapter clears the cache.
            view = viewAdapter.getItem(index, null, itemsParent);
            if (view != null) {
                itemViews.put(index, view);
            }
        }
        if (view != null) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // The framework does not measure or lay out unattached views, so this does it when the
            // view asks or the wheel's inner width differs; before the wheel has a width, the item
            // takes its own width.
            if (view.isLayoutRequested() || (width > 0 && view.getMeasuredWidth() != width)) {
                view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            View view = getItemsCount() > 0 ? getItemView(0) : null;
            // Row height comes from item 0's measured height; with no items or a zero height it
            // falls back to 40dp.
            itemHeight = view != null && view.getMeasuredHeight() > 0 ? view.getMeasuredHeight()
                    : (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    /** 按手指移动的距离滚动；delta 向下为正 */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int h = getItemHeight();
        // position is the scroll distance in pixels, with item i centred at i*h. Example: h=40,
        // count 5, currentItem 2, offset 0 and delta -30 (finger up 30) give position 110.
        int position = currentItem * h - scrollingOffset - delta;
        // Drags may overshoot either end by a third of an item; in the example min is -13 and max
        // is 173.
        int min = -h / 3;
        int max = (count - 1) * h + h / 3;
        boolean clamped = position < min || position > max;
        position = Math.max(min, Math.min(max, position));
        // The nearest item wins: round(110/40 = 2.75) gives 3, and the offset becomes 3*40 - 110 =
        // 10, so item 3 is drawn 10px below centre.
        int item = Math.max(0, Math.min(count - 1, Math.round(position / (float) h)));
        scrollingOffset = item * h - position;
        if (item != currentItem) {
            int old = currentItem;
            currentItem = item;
            notifyChangingListeners(old, item);
        }
        // Hitting a bound during a fling stops the Scroller so computeScroll can snap back; the
        // snap itself is not cut off.
        if (clamped && !justifying) {
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /** 对齐到最近的一项 */
    private void justify() {
        // The snap distance is the whole offset: with offset 10 the Scroller runs to -10, and
        // doScroll's deltas, summing to -10, bring position to exactly currentItem*h and the
        // offset to 0.
        lastScrollY = 0;
        // Already aligned, so there is no animation and scrolling finishes at once.
        if (scrollingOffset == 0) {
            justifying = false;
            finishScrolling();
            return;
        }
        justifying = true;
        scroller.startScroll(0, 0, 0, -scrollingOffset, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame turns its absolute Y into a delta for doScroll and
        // asks for another frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            invalidate();
        } else if (scrollingPerformed && !touching) {
            if (justifying) {
                justifying = false;
                finishScrolling();
            } else {
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items, every touch is consumed and ignored.
        if (getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Once dragging, the parent is told not to intercept, so vertical moves stay
                    // with the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        // After a drag that ends without a fling, the detector returns false for the lift; with
        // the finger up and the Scroller idle, the wheel then snaps to the nearest item.
        if (!gestureDetector.onTouchEvent(event) && !touching && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits visibleItems rows: 40px rows and 5 items want 200px plus padding, and width
        // asks for 80dp.
        int h = getItemHeight();
        int desiredWidth = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desiredWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int h = getItemHeight();
        int centerY = getHeight() / 2;
        if (count > 0) {
            // Draws one row beyond the visible half on each side (3 either way for 5 visible), so
            // rows entering during a drag are already painted.
            int half = visibleItems / 2 + 1;
            for (int i = Math.max(0, currentItem - half); i <= Math.min(count - 1, currentItem + half); i++) {
                View view = getItemView(i);
                if (view == null) {
                    continue;
                }
                // Row i sits (i - currentItem) rows from the centre band, shifted by
                // scrollingOffset; shorter item views are centred in their row.
                int top = centerY - h / 2 + (i - currentItem) * h + scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top + (h - view.getMeasuredHeight()) / 2);
                view.draw(canvas);
                canvas.restore();
            }
        }
        int width = getWidth();
        // The two lines mark the selected row's band; the shadows are drawn last so they lie over
        // the rows above and below it.
        canvas.drawLine(0, centerY - h / 2, width, centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, width, centerY + h / 2, linePaint);
        topShadow.setBounds(0, 0, width, centerY - h / 2);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, centerY + h / 2, width, getHeight());
        bottomShadow.draw(canvas);
    }
}
