/*
 * Scroll view that triggers paging at the bottom. onScrollChanged forwards each move to
 * OnLoadMoreListener.onScroll and, when scrolling down with no room left, calls executeLoadMore; a
 * tap on the footer row added in onFinishInflate does the same. loadingMore blocks repeat requests
 * until onLoadMoreComplete, and updateLoadMoreView redraws the footer from hasLoadMore,
 * loadingMore and noLoadMoreHideView.
 */
package com.melrifen.newfashionme.view.loadingviewfinal;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 滚动到底部时加载更多的 NestedScrollView。内容是竖直 LinearLayout 时，在末尾加一行加载状态；
 * 点击这一行也会加载。滚动位置变化通过 OnLoadMoreListener.onScroll 转给调用者。
 */
public class NestedScrollViewFinal extends NestedScrollView implements OnScrollBottomListener {

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * False by default, so nothing loads until setHasLoadMore(true) is called.
     */
    private boolean hasLoadMore;
    private boolean loadingMore;
    private boolean noLoadMoreHideView;
    /**
     * Null when the first child is not a vertical LinearLayout; then only the listener calls
     * happen and the footer setters change nothing on screen.
     */
    private TextView loadMoreView;

    public NestedScrollViewFinal(Context context) {
        super(context);
    }

    public NestedScrollViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof LinearLayout
                && ((LinearLayout) getChildAt(0)).getOrientation() == LinearLayout.VERTICAL) {
            // 12 dp in pixels; at density 2 this is 24 px.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            loadMoreView = new TextView(getContext());
            loadMoreView.setGravity(Gravity.CENTER);
            loadMoreView.setPadding(pad, pad, pad, pad);
            loadMoreView.setTextColor(Color.GRAY);
            loadMoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            loadMoreView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeLoadMore();
                }
            });
            ((LinearLayout) getChildAt(0)).addView(loadMoreView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            updateLoadMoreView();
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** 是否还有更多数据可加载 */
    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        updateLoadMoreView();
    }

    /** 一次加载结束 */
    public void onLoadMoreComplete() {
        loadingMore = false;
        updateLoadMoreView();
    }

    /** 没有更多数据时是否隐藏底部的状态行 */
    public void setNoLoadMoreHideView(boolean noLoadMoreHideView) {
        this.noLoadMoreHideView = noLoadMoreHideView;
        updateLoadMoreView();
    }

    private void updateLoadMoreView() {
        if (loadMoreView == null) {
            return;
        }
        if (loadingMore) {
            loadMoreView.setText("正在加载...");
        } else if (hasLoadMore) {
            loadMoreView.setText("上拉加载更多");
        } else {
            loadMoreView.setText("没有更多了");
        }
        // Hidden only when there is no more data, no load is running and hiding is turned on;
        // otherwise the row stays, showing the no-more text.
        loadMoreView.setVisibility(!hasLoadMore && !loadingMore && noLoadMoreHideView ? GONE : VISIBLE);
    }

    private void executeLoadMore() {
        // A running load, no more data or no listener each stop here, so reaching the bottom
        // several times calls loadMore once per load.
        if (loadingMore || !hasLoadMore || onLoadMoreListener == null) {
            return;
        }
        // Set before calling the listener so scroll events that arrive during loadMore are
        // ignored.
        loadingMore = true;
        updateLoadMoreView();
        onLoadMoreListener.loadMore();
    }

    @Override
    public void onScorllBootom() {
        executeLoadMore();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onScroll(l, t, oldl, oldt);
        }
        // t > oldt means moving down; canScrollVertically(1) returning false means the end of the
        // content is reached.
        if (t > oldt && !canScrollVertically(1)) {
            onScorllBootom();
        }
    }
}
