package com.melrifen.newfashionme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.melrifen.newfashionme.view.waterfall.xlistview.XListViewFooter;

/**
 * 带下拉刷新头和“加载更多”脚的 ListView。滚动到最后一行时调用 OnGetMoreListener，
 * 设置了 OnRefreshListener 时可以在顶部下拉刷新。
 */
public class PullListView extends ListView implements AbsListView.OnScrollListener {

    private XListViewFooter headerView;
    /** 包住刷新头的容器，它的高度就是刷新头露出的高度 */
    private FrameLayout headerContainer;
    private XListViewFooter footerView;
    private int headerHeight;
    private float lastY = -1;
    private boolean refreshing;
    private boolean gettingMore;
    private boolean noMore;
    /** 上次滚动到底自动加载时的总行数：加载失败或没有新行时不再自动重试，点击加载脚可以重试 */
    private int getMoreCount = -1;
    private OnRefreshListener onRefreshListener;
    private OnGetMoreListener onGetMoreListener;

    public PullListView(Context context) {
        super(context);
        init(context);
    }

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        headerView = new XListViewFooter(context, "下拉刷新", "松开后刷新", "正在刷新...");
        headerHeight = headerView.measureHeight();
        headerContainer = new FrameLayout(context);
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(headerContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(wrapper, null, false);
        footerView = new XListViewFooter(context, "点击加载更多", "点击加载更多", "正在加载...", "没有更多了");
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startGetMore();
            }
        });
        addFooterView(footerView, null, false);
        super.setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnGetMoreListener(OnGetMoreListener listener) {
        this.onGetMoreListener = listener;
    }

    /** 刷新完成，收起刷新头 */
    public void refreshComplete() {
        refreshing = false;
        headerView.setState(XListViewFooter.STATE_NORMAL);
        setHeaderVisibleHeight(0);
    }

    /** 本次加载更多完成，可以再次加载 */
    public void getMoreComplete() {
        gettingMore = false;
        if (!noMore) {
            footerView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /** 已经没有更多数据，不再触发加载 */
    public void setNoMore() {
        noMore = true;
        gettingMore = false;
        footerView.setState(XListViewFooter.STATE_NO_MORE);
    }

    private void startGetMore() {
        if (gettingMore || noMore || refreshing || onGetMoreListener == null) {
            return;
        }
        gettingMore = true;
        footerView.setState(XListViewFooter.STATE_LOADING);
        onGetMoreListener.onGetMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * 滚动处理：最后一行（加载脚）露出来时加载更多。外部替换了 OnScrollListener 时要转调这里。
     */
    public void doOnScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (dataCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != getMoreCount) {
            startGetMore();
            if (gettingMore) {
                getMoreCount = totalItemCount;
            }
        }
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        lp.height = Math.max(height, 0);
        headerContainer.setLayoutParams(lp);
    }

    private int getHeaderVisibleHeight() {
        return headerContainer.getLayoutParams().height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onRefreshListener == null || refreshing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (getFirstVisiblePosition() == 0 && (getHeaderVisibleHeight() > 0 || dy > 0)) {
                    setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + dy / 2));
                    headerView.setState(getHeaderVisibleHeight() > headerHeight
                            ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (getHeaderVisibleHeight() > headerHeight) {
                    refreshing = true;
                    noMore = false;
                    footerView.setState(XListViewFooter.STATE_NORMAL);
                    headerView.setState(XListViewFooter.STATE_LOADING);
                    setHeaderVisibleHeight(headerHeight);
                    onRefreshListener.onRefresh();
                } else if (getHeaderVisibleHeight() > 0) {
                    setHeaderVisibleHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnGetMoreListener {
        void onGetMore();
    }
}
