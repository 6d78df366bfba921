/*
 * loadMore asks for more items; onScroll passes the list's current scroll positions.
 */
package com.melrifen.newfashionme.view.loadingviewfinal;

public interface OnLoadMoreListener {
    /**
     * 正在刷新时调用
     */
    public void loadMore();

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount, int lastVisiblePosition);
}
