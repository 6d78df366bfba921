/*
 * Lays out adapter item views in equal-width columns, placing each one under the currently
 * shortest column. A pull-out header container sits above them and an optional footer below.
 * Scrolling moves every child with offsetTopAndBottom and records the total in scrollOffset, which
 * onLayout reapplies after placing the children unscrolled. Vertical drags pull the header at the
 * top, scroll the content in between and pull the footer at the bottom; on release they start a
 * refresh, a load-more or a fling.
 */
package com.melrifen.newfashionme.view.waterfall.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.OverScroller;
import android.widget.TextView;

import com.melrifen.newfashionme.view.waterfall.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多列瀑布流列表：每一项放进当前最短的一列。顶部下拉刷新，底部上拉或点击“查看更多”加载更多。
 * 位置 0 是刷新头，适配器的第 i 项在列表里的位置是 i + 1。
 * 刷新 / 加载结束由调用者把 mPullRefreshing / mPullLoading 置 false，再调 resetHeaderHeight() /
 * mFooterView.setState(0)。
 */
public class XListView extends PLA_AdapterView<ListAdapter> {

    /**
     * Header pull resistance: a 90 px finger drag reveals 50 px of header.
     */
    private static final float OFFSET_RADIO = 1.8f;

    /**
     * Set to true here when a refresh or load starts. While true, further triggers of the same
     * kind are ignored.
     */
    public boolean mPullRefreshing;
    public boolean mPullLoading;
    public XListViewFooter mFooterView;

    private final XListViewFooter headerView;
    /** 包住刷新头的容器，它的高度就是刷新头露出的高度 */
    private final FrameLayout headerContainer;
    private final int headerContentHeight;
    /**
     * The revealed header height in px, which the header container is measured and laid out with.
     * It is set through setHeaderVisibleHeight, which clamps it at 0 and requests layout.
     */
    private int headerVisibleHeight;
    private ValueAnimator headerAnimator;

    private ListAdapter adapter;
    /**
     * Item views in adapter order. They occupy child indexes 1..n, after the header container at
     * index 0, with the footer last.
     */
    private final List<View> itemViews = new ArrayList<View>();
    private int columnNumber = 2;
    private boolean enablePullLoad;
    private IXListViewListener listener;

    /**
     * How far the content is scrolled up, in px, kept within 0..maxScrollOffset. maxScrollOffset
     * is recomputed in each onLayout.
     */
    private int scrollOffset;
    private int maxScrollOffset;
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int maxFlingVelocity;
    /**
     * Upward drag needed at the bottom to trigger load-more: 50 dp.
     */
    private final int pullLoadDelta;
    private float downX, downY, lastY;
    private boolean dragging;
    /**
     * Upward drag past the bottom during the current touch. It is reset on DOWN and in endTouch.
     */
    private float footerPull;

    /**
     * Any adapter change or invalidation rebuilds the item views.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            syncItems();
        }

        @Override
        public void onInvalidated() {
            syncItems();
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        pullLoadDelta = (int) (50 * getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);

        headerView = new XListViewFooter(context, "下拉刷新", "松开刷新数据", "正在加载...");
        headerView.getTimeView();
        // Measured once here. The header's full height is both the refresh threshold and the
        // height kept while a refresh runs.
        headerContentHeight = headerView.measureHeight();
        headerContainer = new FrameLayout(context);
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, headerContentHeight, Gravity.BOTTOM));
        // The container starts at height 0, so the header stays hidden until headerVisibleHeight
        // grows.
        addViewInLayout(headerContainer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0), true);

        mFooterView = new XListViewFooter(context, "查看更多", "松开载入更多", "正在加载...");
        // Hidden until setPullLoadEnable(true). A click starts a load, just as a pull does.
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addViewInLayout(mFooterView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Old item views are dropped before syncItems, so none of them is offered to the new
        // adapter as a convertView.
        for (View view : itemViews) {
            removeViewInLayout(view);
        }
        itemViews.clear();
        // Stops any fling and returns to the top. The children are placed again by the next
        // layout.
        scroller.forceFinished(true);
        scrollOffset = 0;
        syncItems();
    }

    /** 按适配器重建各项，同一位置的旧 View 交给适配器复用 */
    private void syncItems() {
        int count = adapter == null ? 0 : adapter.getCount();
        // Views are offered for reuse only when the adapter has a single view type, because the
        // old view at a position could otherwise be of another type.
        boolean reuse = adapter != null && adapter.getViewTypeCount() == 1;
        List<View> views = new ArrayList<View>(count);
        for (int i = 0; i < count; i++) {
            // Reuse is by position: the view that showed item i is offered as the convertView for
            // item i.
            View old = reuse && i < itemViews.size() ? itemViews.get(i) : null;
            views.add(adapter.getView(i, old, this));
        }
        // All new views are obtained before the old ones are removed, so a reused view is removed
        // and then added back in its slot.
        for (View view : itemViews) {
            removeViewInLayout(view);
        }
        itemViews.clear();
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                // Items without LayoutParams get full width and wrap height. The width is replaced
                // by the column width in onMeasure anyway.
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // Index i + 1 places items after the header container and before the footer.
            addViewInLayout(view, i + 1, lp, true);
            itemViews.add(view);
        }
        requestLayout();
        invalidate();
    }

    /** 列数，1 或 2 等 */
    public void setColumnNumber(int columnNumber) {
        // Values below 1 are raised to 1, which keeps measuring and layout from dividing by zero.
        this.columnNumber = Math.max(1, columnNumber);
        requestLayout();
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        // Resets the footer to its normal state each time, whether loading is being enabled or
        // disabled.
        mFooterView.setState(XListViewFooter.STATE_NORMAL);
        requestLayout();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    /** 刷新头里显示时间的 TextView */
    public TextView getmHeaderTimeView() {
        return headerView.getTimeView();
    }

    /** 收起刷新头：仍在刷新时停在刷新头的高度，否则收到 0 */
    public void resetHeaderHeight() {
        // The header text returns to normal only when no refresh is running; during a refresh it
        // keeps the loading state.
        if (!mPullRefreshing) {
            headerView.setState(XListViewFooter.STATE_NORMAL);
        }
        // There is nothing to animate when the header is hidden, or when a refresh is running and
        // the header is already at or below its content height.
        if (headerVisibleHeight == 0 || (mPullRefreshing && headerVisibleHeight <= headerContentHeight)) {
            return;
        }
        if (headerAnimator != null) {
            // Cancels any running animation so two animators do not fight over the height.
            headerAnimator.cancel();
        }
        // Animates to the content height while refreshing, and to 0 otherwise. For example, a
        // header released at 200 px with a 120 px content height and a refresh just started
        // shrinks to 120 px over 300 ms.
        headerAnimator = ValueAnimator.ofInt(headerVisibleHeight, mPullRefreshing ? headerContentHeight : 0);
        headerAnimator.setDuration(300);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    private void setHeaderVisibleHeight(int height) {
        headerVisibleHeight = Math.max(0, height);
        requestLayout();
    }

    private void startLoadMore() {
        // Only one load starts, however many clicks or pulls arrive, until the caller clears
        // mPullLoading.
        if (!enablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // The column width is truncated. An inner width of 1081 px in 2 columns gives 540 px each,
        // leaving 1 px unused on the right.
        int columnWidth = inner / columnNumber;
        headerContainer.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerVisibleHeight, MeasureSpec.EXACTLY));
        int[] columns = new int[columnNumber];
        for (View child : itemViews) {
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // Items with a positive fixed height keep it. Others are measured without a limit, so
            // their height follows their content at the column width.
            child.measure(MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                    lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                            : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Uses the same shortest-column rule in the same order as onLayout, so the measured
            // height matches the final placement.
            int shortest = shortestColumn(columns);
            columns[shortest] += child.getMeasuredHeight();
        }
        // The content height is the header plus the tallest column, plus the footer when it is
        // shown.
        int content = headerVisibleHeight + columns[tallestColumn(columns)];
        if (mFooterView.getVisibility() != GONE) {
            mFooterView.measure(MeasureSpec.makeMeasureSpec(inner, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            content += mFooterView.getMeasuredHeight();
        }
        // The parent's exact or maximum height can override the content height; scrolling covers
        // the remainder.
        setMeasuredDimension(width, resolveSize(content + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int inner = Math.max(0, r - l - getPaddingLeft() - getPaddingRight());
        int columnWidth = inner / columnNumber;
        int top = getPaddingTop();
        // Children are placed at unscrolled positions here and shifted afterwards by
        // scrollContentTo.
        headerContainer.layout(left, top, left + inner, top + headerVisibleHeight);
        int[] columns = new int[columnNumber];
        for (int c = 0; c < columnNumber; c++) {
            // Every column starts just below the revealed header.
            columns[c] = top + headerVisibleHeight;
        }
        for (View child : itemViews) {
            int c = shortestColumn(columns);
            int childLeft = left + c * columnWidth;
            child.layout(childLeft, columns[c], childLeft + columnWidth, columns[c] + child.getMeasuredHeight());
            columns[c] += child.getMeasuredHeight();
        }
        int bottom = columns[tallestColumn(columns)];
        if (mFooterView.getVisibility() != GONE) {
            mFooterView.layout(left, bottom, left + inner, bottom + mFooterView.getMeasuredHeight());
            bottom += mFooterView.getMeasuredHeight();
        }
        // For example, content ending at 2400 px with no padding, in an 1800 px tall view, gives a
        // maximum scroll of 600 px.
        maxScrollOffset = Math.max(0, bottom + getPaddingBottom() - (b - t));
        int offset = Math.min(scrollOffset, maxScrollOffset);
        // Zeroed because the children were just laid out unscrolled. scrollContentTo then shifts
        // them by the full clamped offset.
        scrollOffset = 0;
        scrollContentTo(offset);
    }

    private static int shortestColumn(int[] columns) {
        int index = 0;
        for (int i = 1; i < columns.length; i++) {
            // The strict comparison keeps the first minimum, so ties go to the leftmost column.
            if (columns[i] < columns[index]) {
                index = i;
            }
        }
        return index;
    }

    private static int tallestColumn(int[] columns) {
        int index = 0;
        for (int i = 1; i < columns.length; i++) {
            if (columns[i] > columns[index]) {
                index = i;
            }
        }
        return index;
    }

    /** 把内容滚到 offset（向上滚出的像素），移动各子 View 的位置 */
    private void scrollContentTo(int offset) {
        offset = Math.max(0, Math.min(maxScrollOffset, offset));
        // Only the change since the last offset is applied. Moving from 100 to 160 shifts every
        // child up by 60 px.
        int dy = offset - scrollOffset;
        if (dy == 0) {
            return;
        }
        scrollOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            // Moves every child, including the header container and the footer.
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Drives a fling: each frame applies the scroller's current position and schedules another
        // frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollContentTo(scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                // A DOWN during a fling intercepts at once and stops the fling, so the touch grabs
                // the list instead of reaching a child.
                dragging = !scroller.isFinished();
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Vertical movement beyond the touch slop takes the gesture away from children;
                // horizontal movement never does.
                if (Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    // The first drag step starts from the point of interception, so the slop
                    // distance is not applied as scroll.
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        if (dragging) {
            // Intercepted events are fed to the velocity tracker, so a fling right after
            // interception has movement history.
            trackVelocity(ev);
        }
        return dragging;
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event, including DOWN, is tracked. endTouch recycles the tracker when the gesture
        // ends.
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                scroller.forceFinished(true);
                footerPull = 0;
                // Returning true on DOWN keeps the gesture here even when no child handles it, so
                // drags that start on empty space still scroll.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // Passes the change since the last event, which is positive when the finger
                    // moves down.
                    onDrag(ev.getY() - lastY);
                }
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    onRelease();
                } else {
                    // A release with no drag counts as a tap on an item.
                    clickItemAt(ev.getX(), ev.getY());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    onRelease();
                }
                endTouch();
                return true;
        }
        return true;
    }

    private void endTouch() {
        dragging = false;
        footerPull = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void onDrag(float dy) {
        // At the top, a downward move, or any move while the header shows, goes to the header.
        // Pushing up therefore shrinks the header before the content scrolls.
        if (scrollOffset == 0 && (dy > 0 || headerVisibleHeight > 0)) {
            // 在顶部：拉出刷新头
            if (headerAnimator != null) {
                headerAnimator.cancel();
            }
            // For example, a header at 100 px plus a 36 px downward move becomes 100 + 36/1.8 =
            // 120 px.
            setHeaderVisibleHeight((int) (headerVisibleHeight + dy / OFFSET_RADIO));
            if (!mPullRefreshing) {
                // Past the content height the header shows its release state, and otherwise its
                // normal state. During a refresh it keeps the loading state.
                headerView.setState(headerVisibleHeight > headerContentHeight
                        ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
            }
            return;
        }
        // Moving the finger up (dy < 0) increases the offset and scrolls the content up.
        scrollContentTo((int) (scrollOffset - dy));
        // Only upward movement while already at the bottom adds to the pull. For example, with a
        // 150 px pullLoadDelta, three 60 px upward moves pass it and show the ready state.
        if (enablePullLoad && !mPullLoading && scrollOffset >= maxScrollOffset && dy < 0) {
            // 在底部继续上拉
            footerPull -= dy;
            mFooterView.setState(footerPull > pullLoadDelta ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
    }

    private void onRelease() {
        // When the header is visible, the release ends here. A refresh starts only if the header
        // was pulled past its content height and none is running, and the header then animates
        // back either way.
        if (headerVisibleHeight > 0) {
            if (!mPullRefreshing && headerVisibleHeight > headerContentHeight) {
                mPullRefreshing = true;
                headerView.setState(XListViewFooter.STATE_LOADING);
                if (listener != null) {
                    listener.onRefresh();
                }
            }
            resetHeaderHeight();
            return;
        }
        // A pull load needs more than pullLoadDelta of upward drag at the bottom in this touch.
        if (enablePullLoad && !mPullLoading && footerPull > pullLoadDelta) {
            startLoadMore();
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            // Velocity is in px per second, capped at the system maximum. The sign is flipped
            // because a downward finger speed is positive while scrollOffset grows upward.
            int velocity = (int) -velocityTracker.getYVelocity();
            // Speeds up to touchSlop px/s do not fling, and nothing flings when there is nothing
            // to scroll. The fling is bounded to 0..maxScrollOffset.
            if (maxScrollOffset > 0 && Math.abs(velocity) > touchSlop) {
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, maxScrollOffset);
                postInvalidate();
            }
        }
    }

    /** 没有拖动的抬起：点中的项回调 OnItemClickListener */
    private void clickItemAt(float x, float y) {
        for (int i = 0; i < itemViews.size(); i++) {
            View child = itemViews.get(i);
            // The current child bounds already include the scroll offset, so the hit test matches
            // what is shown.
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                // The list position is i + 1 because position 0 is the header; the item id comes
                // from adapter index i.
                performItemClick(child, i + 1, adapter.getItemId(i));
                return;
            }
        }
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
