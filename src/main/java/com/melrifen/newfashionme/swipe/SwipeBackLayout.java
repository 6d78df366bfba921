/*
 * Lets the user drag the first child view rightward from the left edge and either slide it fully
 * off or snap it back. Touch events pass through a ViewDragHelper only while gestures are enabled.
 * The callback clamps the drag and records mContentLeft and mScrollPercent, which release and idle
 * handling then read. computeScroll advances the settle animation frame by frame, and onLayout
 * reapplies the dragged offset. The listener hears, in order, edge touch, drag start, each
 * position change as a fraction, release, and, after a settle to full width, fling-over.
 */
package com.melrifen.newfashionme.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑返回的容器：按住左边缘把第一个子View（内容）向右拖，松手时超过宽度的 30%（或向右甩动）
 * 就把内容滑出屏幕，否则弹回。拖动过程通过 SwipeLayoutListener 通知，内容完全滑出时回调
 * onViewFlingOver（由使用者关闭页面）。
 */
public class SwipeBackLayout extends FrameLayout {

    /** 松手时超过这个比例就滑出 */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /** 甩动的最小速度 dp/s */
    private static final int MIN_FLING_VELOCITY = 400;

    /**
     * Last left position of the content; 0 means not dragged, so onLayout leaves the child where
     * FrameLayout put it.
     */
    private ViewDragHelper mDragHelper;
    private boolean mEnable = true;
    private int mContentLeft;
    private float mScrollPercent;
    private SwipeLayoutListener mListener;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDragHelper = ViewDragHelper.create(this, new ViewDragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Converts dp/s to px/s: at density 2, 400 dp/s becomes 800 px/s. ViewDragHelper reports
        // slower releases as zero velocity, which sends onViewReleased to the threshold test.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
    }

    /**
     * 打开或关闭侧滑手势
     */
    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    public void setSwipeLayoutListener(SwipeLayoutListener listener) {
        mListener = listener;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            // 多指时 ViewDragHelper 偶尔越界
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View content = getContentView();
        if (content != null && mContentLeft != 0) {
            // 重新布局时保持拖动的位置
            content.layout(mContentLeft, content.getTop(), mContentLeft + content.getWidth(), content.getBottom());
        }
    }

    @Override
    public void computeScroll() {
        // Returns true while the settle animation still has distance left; posting an invalidate
        // schedules the next frame's computeScroll.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class ViewDragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            boolean edgeTouched = mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            if (edgeTouched && mListener != null) {
                mListener.onEdgeTouched();
            }
            // Only the content child is captured, and only for a pointer that started on the left
            // edge; the listener is told of edge touches even when no capture follows.
            return edgeTouched && child == getContentView();
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (mListener != null) {
                mListener.onEdgeDragStarted();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A positive range lets ViewDragHelper's touch-slop check count horizontal movement,
            // so a drag can start over clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width: with width 1080, left -20 becomes 0 and
            // 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // With width 1080 and left 324 the fraction is 0.3; a zero width gives 0 instead of
            // dividing by zero.
            mScrollPercent = changedView.getWidth() == 0 ? 0 : left / (float) changedView.getWidth();
            if (mListener != null) {
                mListener.onViewFlingPercent(mScrollPercent);
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (mListener != null) {
                mListener.onViewReleased(releasedChild);
            }
            // Any rightward velocity slides the content out, and any leftward velocity returns it.
            // At zero velocity the threshold decides: 0.35 slides out, while exactly 0.3 snaps
            // back because the test is strict.
            int finalLeft = (xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD)) ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // 停下来时内容已经完全滑出
            if (state == ViewDragHelper.STATE_IDLE && mScrollPercent >= 1f && mListener != null) {
                // Fires only when settling stopped at full width, which happens only after a
                // slide-out.
                mListener.onViewFlingOver();
            }
        }
    }
}
