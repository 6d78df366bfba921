/*
 * A ListView whose row views are scrolled horizontally (scrollX) to reveal a right-hand area
 * rightViewWidth pixels wide. onInterceptTouchEvent records the touched row and detects horizontal
 * drags, and onTouchEvent moves the row with scrollTo and snaps it open or closed on release. At
 * most one row is tracked as open in openedRow. That row is collapsed when another row is touched
 * or when the list scrolls vertically. smoothScrollRow animates a row by re-posting frames driven
 * by a Scroller.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 行可以左滑露出右侧操作区的 ListView。每行的布局是一个横向容器：左边占满整行，右边宽 getRightViewWidth()，
 * 左滑时整行向左滚动露出右边。
 */
public class SwipeListView extends ListView {

    private final int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private boolean swiping;
    private View touchedRow;
    /** 当前露出右侧操作区的行 */
    private View openedRow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 80dp rounded to whole pixels; at density 3 this is 240px.
        rightViewWidth = (int) (80 * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 右侧操作区宽度（像素） */
    public int getRightViewWidth() {
        return rightViewWidth;
    }

    /** 删除等操作后立即收起已打开的行 */
    public void hiddenRightAfterDelete() {
        if (openedRow != null) {
            // Jumps straight back without animation and forgets the row.
            openedRow.scrollTo(0, 0);
            openedRow = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                // pointToPosition gives an adapter position, while getChildAt needs the on-screen
                // index: position 12 with the first visible position at 10 is child 2.
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (openedRow != null && openedRow != touchedRow) {
                    // 点到别的行时先收起已打开的行
                    smoothScrollRow(openedRow, 0);
                    openedRow = null;
                    // Consuming this gesture means the tap that closes one row does not also click
                    // the row that was touched.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A horizontal drag past the slop on a row is taken from the children and swiping
                // starts.
                if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    return true;
                }
                // A vertical drag past the slop collapses the open row while the list itself
                // scrolls.
                if (openedRow != null && Math.abs(ev.getY() - downY) > touchSlop) {
                    // 列表上下滚动时收起已打开的行
                    smoothScrollRow(openedRow, 0);
                    openedRow = null;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Once the list already owns the gesture, interception is no longer consulted, so
        // horizontal swipes are detected here too. A synthesized CANCEL then ends the list's own
        // handling of this gesture before the row takes over.
        if (!swiping && touchedRow != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float moveX = ev.getX() - downX;
            if (Math.abs(moveX) > touchSlop && Math.abs(moveX) > Math.abs(ev.getY() - downY)) {
                swiping = true;
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (!swiping || touchedRow == null) {
            return super.onTouchEvent(ev);
        }
        // An already-open row starts from rightViewWidth, so the finger moves it relative to its
        // open position.
        int base = touchedRow == openedRow ? rightViewWidth : 0;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // scroll = base - dx, clamped to [0, rightViewWidth]. With width 240, dragging an
                // open row 100px to the right gives 140.
                int scroll = (int) (base - (ev.getX() - downX));
                touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, scroll)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row opens only if it was let go past halfway: with width 240, any scroll
                // above 120 opens it.
                boolean open = touchedRow.getScrollX() > rightViewWidth / 2;
                smoothScrollRow(touchedRow, open ? rightViewWidth : 0);
                openedRow = open ? touchedRow : null;
                swiping = false;
                return true;
        }
        return true;
    }

    private void smoothScrollRow(final View row, final int targetX) {
        final Scroller scroller = new Scroller(getContext());
        // The animation runs over 200ms. Each frame sets the row's scroll and re-posts itself
        // until computeScrollOffset reports it is finished.
        scroller.startScroll(row.getScrollX(), 0, targetX - row.getScrollX(), 0, 200);
        row.post(new Runnable() {
            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    row.scrollTo(scroller.getCurrX(), 0);
                    row.post(this);
                }
            }
        });
    }
}
