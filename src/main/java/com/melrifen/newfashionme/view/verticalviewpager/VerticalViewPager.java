/*
 * Reuses ViewPager's horizontal paging for vertical swipes. The page transformer cancels each
 * page's horizontal offset and moves the page vertically by the same fraction of its height. Touch
 * coordinates are swapped and rescaled before the superclass sees them.
 */
package com.melrifen.newfashionme.view.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的 ViewPager：页面用变换摆成上下排列，触摸事件交换 x/y 后交给 ViewPager 处理。
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向位移，改成纵向位移
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /** 把竖直方向的手势换成横向手势 */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Skipped while the size is still 0, which would cause a division by zero.
        if (width > 0 && height > 0) {
            // Coordinates are rescaled as well as swapped so the point stays inside the view. In a
            // 100×200 view, (50, 150) becomes (75, 100).
            ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        }
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // A second swap restores the original coordinates, so children that receive this event
        // afterwards see their own positions.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
