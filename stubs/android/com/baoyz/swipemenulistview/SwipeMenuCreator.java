/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuCreator (the library is not served by any
 * registry): builds the swipe menu of a row of a SwipeMenuListView.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
