package com.melrifen.newfashionme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melrifen.newfashionme.view.waterfall.xlistview.XListViewFooter;

/**
 * 包住一个列表或 ScrollView 的下拉刷新 / 上拉加载容器。
 * 设置了哪个监听器，才允许哪个方向的拉动；刷新完成后由调用者调用 on...RefreshComplete 收起。
 */
public class PullToRefreshView extends LinearLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final XListViewFooter headerView;
    private XListViewFooter footerView;
    private int headerHeight;
    private int footerHeight;
    private View scrollTarget;
    private final int touchSlop;
    private float downY, lastY;
    private int pullState = PULL_NONE;
    private boolean refreshing;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new XListViewFooter(context, "下拉刷新", "松开后刷新", "正在刷新...");
        headerView.getTimeView();
        headerHeight = headerView.measureHeight();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        lp.topMargin = -headerHeight;
        addView(headerView, 0, lp);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        footerView = new XListViewFooter(getContext(), "上拉加载更多", "松开后加载", "正在加载...");
        footerHeight = footerView.measureHeight();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        scrollTarget = getChildCount() > 2 ? findScrollable(getChildAt(1)) : null;
    }

    /** 找到内容里真正滚动的列表或 ScrollView */
    private static View findScrollable(View view) {
        if (view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found instanceof AbsListView || found instanceof ScrollView) {
                    return found;
                }
            }
        }
        return view;
    }

    private boolean contentAtTop() {
        return scrollTarget == null || !scrollTarget.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        if (scrollTarget == null) {
            return false;
        }
        if (scrollTarget instanceof ViewGroup && ((ViewGroup) scrollTarget).getChildCount() == 0) {
            return false;
        }
        return !scrollTarget.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!refreshing && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && onHeaderRefreshListener != null && contentAtTop()) {
                        pullState = PULL_DOWN;
                    } else if (dy < 0 && onFooterRefreshListener != null && contentAtBottom()) {
                        pullState = PULL_UP;
                    }
                    if (pullState != PULL_NONE) {
                        lastY = ev.getY();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (pullState == PULL_NONE) {
                    float total = ev.getY() - downY;
                    if (total > touchSlop && onHeaderRefreshListener != null && contentAtTop()) {
                        pullState = PULL_DOWN;
                    } else if (total < -touchSlop && onFooterRefreshListener != null && contentAtBottom()) {
                        pullState = PULL_UP;
                    }
                }
                if (pullState != PULL_NONE) {
                    moveBy(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int top = getHeaderTopMargin();
                if (pullState == PULL_DOWN && top >= 0) {
                    headerRefreshing();
                } else if (pullState == PULL_UP && -top >= headerHeight + footerHeight) {
                    footerRefreshing();
                } else {
                    setHeaderTopMargin(-headerHeight);
                }
                pullState = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 拉动时移动头部的上边距，带一点阻尼 */
    private void moveBy(float dy) {
        int top = (int) (getHeaderTopMargin() + dy * 0.4f);
        if (pullState == PULL_DOWN) {
            top = Math.max(top, -headerHeight);
            headerView.setState(top >= 0 ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        } else {
            top = Math.min(Math.max(top, -headerHeight - footerHeight * 3), -headerHeight);
            footerView.setState(-top >= headerHeight + footerHeight
                    ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
        setHeaderTopMargin(top);
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        lp.topMargin = topMargin;
        headerView.setLayoutParams(lp);
    }

    private void headerRefreshing() {
        refreshing = true;
        headerView.setState(XListViewFooter.STATE_LOADING);
        setHeaderTopMargin(0);
        if (onHeaderRefreshListener != null) {
            onHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefreshing() {
        refreshing = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        setHeaderTopMargin(-headerHeight - footerHeight);
        if (onFooterRefreshListener != null) {
            onFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /** 下拉刷新完成，收起头部 */
    public void onHeaderRefreshComplete() {
        if (headerView.getState() == XListViewFooter.STATE_LOADING) {
            refreshing = false;
            headerView.setState(XListViewFooter.STATE_NORMAL);
            setHeaderTopMargin(-headerHeight);
        }
    }

    /** 加载更多完成，收起底部 */
    public void onFooterRefreshComplete() {
        if (footerView != null && footerView.getState() == XListViewFooter.STATE_LOADING) {
            refreshing = false;
            footerView.setState(XListViewFooter.STATE_NORMAL);
            setHeaderTopMargin(-headerHeight);
        }
    }

    /** 头部显示的上次更新时间 */
    public void setLastUpdated(CharSequence lastUpdated) {
        if (!TextUtils.isEmpty(lastUpdated)) {
            headerView.getTimeView().setText("上次更新：" + lastUpdated);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
