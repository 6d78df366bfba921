/*
 * Lays out every adapter item side by side in one row and scrolls them horizontally with drags and
 * flings. rebuildChildren creates a view for each position whenever the adapter is set or reports
 * a change, and onMeasure sizes these views. onLayout places them left to right, records how far
 * the content can scroll and applies a selection that was waiting for layout. Touches go through a
 * GestureDetector: drags move the scroll offset directly, flings run a Scroller that computeScroll
 * advances frame by frame, and a single tap fires the item click for the child under the finger.
 * All scrolling here passes through scrollToClamped, which keeps the offset between 0 and
 * maxScrollX.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滚动的列表。项数不多（相似单品条），所以一次建出全部项；setSelection 把该项设为选中并滚到可见。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Index of the selected item, or INVALID_POSITION. It is kept across rebuilds so the recreated
     * child is marked selected, and reset when a new adapter is set.
     */
    private int selectedPosition = INVALID_POSITION;
    /**
     * Largest scroll offset: total child width plus horizontal padding minus the view width, never
     * below 0. It is computed in onLayout.
     */
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    /**
     * X of the last ACTION_DOWN seen in onInterceptTouchEvent, used to tell a horizontal drag from
     * a tap.
     */
    private float downX;
    /** A selection set before the children are laid out is brought into view by the next layout. */
    private boolean selectionPending;

    /**
     * A data change and an invalidation both rebuild every child from scratch; no views are
     * recycled.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops a running fling. Returning true lets the detector go on to
                // report scroll, fling and tap events.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging left gives a
                // positive value that raises scrollX and moves the content left.
                scrollToClamped(getScrollX() + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because a swipe to the left (negative velocity) must raise
                // scrollX. The fling is bounded to 0..maxScrollX, and the vertical range is fixed
                // at 0.
                scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Converts the tap to content coordinates by adding the scroll offset, then finds
                // the child whose horizontal span holds it. Children are laid out in adapter
                // order, so the child index is the item position.
                int x = (int) e.getX() + getScrollX();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only changes in the current
        // adapter trigger rebuilds.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts with nothing selected and is scrolled to the start.
        selectedPosition = INVALID_POSITION;
        scrollTo(0, 0);
        rebuildChildren();
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so the adapter makes a fresh view for each position
                // on every rebuild.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // A child with no layout params defaults to wrap-content width and
                    // match-parent height.
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                child.setSelected(i == selectedPosition);
                // Adding with preventRequestLayout set avoids a layout request for each child; the
                // single requestLayout after the loop measures them all.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        // The child index equals the adapter position, so the selected child is found by index;
        // the result is null when no valid position is selected.
        return selectedPosition >= 0 && selectedPosition < getChildCount() ? getChildAt(selectedPosition) : null;
    }

    @Override
    public void setSelection(int position) {
        // Every child's selected state is updated, so a position out of range deselects all of
        // them.
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        View child = getSelectedView();
        // If the selected child or this view has not been laid out yet (width 0), its edges are
        // not known, so scrolling waits for onLayout.
        selectionPending = child != null && (child.getWidth() == 0 || getWidth() == 0);
        if (child != null && !selectionPending) {
            // Scrolls only as far as needed. A child cut off on the left is aligned with the left
            // edge, and one cut off on the right with the right edge. For example, with width 300
            // and scrollX 0, a child spanning 250..400 scrolls to 100.
            if (child.getLeft() < getScrollX()) {
                scrollToClamped(child.getLeft());
            } else if (child.getRight() > getScrollX() + getWidth()) {
                scrollToClamped(child.getRight() - getWidth());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int availableHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Width is exact when given in pixels; otherwise it is unspecified, so each child
            // takes its natural width and a MATCH_PARENT width is measured like WRAP_CONTENT.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            // A fixed height is used as given, and under an unspecified parent the child picks its
            // own height. Otherwise MATCH_PARENT fills the padded height exactly, and WRAP_CONTENT
            // is capped by it.
            if (lp.height > 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(availableHeight,
                        lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // The view takes the full offered width and is as tall as its tallest child plus vertical
        // padding, limited by the height spec through resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are placed edge to edge from the left padding, top-aligned at the top padding,
        // at their measured sizes; x ends at the right edge of the last child.
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // For example, three 150px children with no padding in a 300px-wide view give x = 450 and
        // maxScrollX = 150. The current offset is clamped again because a shorter list or a wider
        // view can lower the bound.
        maxScrollX = Math.max(0, x + getPaddingRight() - (right - left));
        scrollToClamped(getScrollX());
        // A selection made before layout is applied now that the child positions are known.
        if (selectionPending) {
            setSelection(selectedPosition);
        }
    }

    private void scrollToClamped(int x) {
        scrollTo(Math.max(0, Math.min(maxScrollX, x)), 0);
    }

    @Override
    public void computeScroll() {
        // While a fling runs, each frame scrolls to the Scroller's position and schedules another
        // frame; computeScrollOffset returns false once the fling ends.
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down event is fed to the detector here because a child that takes it would keep it
        // from reaching onTouchEvent, and the detector would miss the start of the gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            gestureDetector.onTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Every move event also stops enclosing containers from intercepting, so they can't
            // take over a drag on this list.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return gestureDetector.onTouchEvent(ev);
    }
}
