/*
 * ViewPager whose finger swiping can be switched off. When canScroll is false, both touch hooks
 * return false without calling ViewPager's handling, so drags neither start nor move pages, while
 * setCurrentItem still changes pages.
 */
package com.melrifen.newfashionme.view.pagerindicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的 ViewPager；关闭后只能通过标签或 setCurrentItem 切换页面。
 */
public class SViewPager extends ViewPager {

    private boolean canScroll = true;

    public SViewPager(Context context) {
        super(context);
    }

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit means super is not called at all while scrolling is off, so the pager
        // never tracks the gesture.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
