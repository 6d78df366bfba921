/*
 * Scroll listener that asks for the next page once the user stops scrolling with the end of the
 * list in view.
 */
package com.melrifen.newfashionme.view.draggridview;

import android.widget.AbsListView;

/**
 * 列表停止滚动且最后一项可见时，回调 AutoLoadCallBack 加载下一页。
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    private final AutoLoadCallBack callBack;

    public AutoLoadListener(AutoLoadCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The count > 0 test keeps an empty list from firing: there the last visible position is
        // -1, which equals count - 1.
        if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            callBack.execute();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface AutoLoadCallBack {
        void execute();
    }
}
