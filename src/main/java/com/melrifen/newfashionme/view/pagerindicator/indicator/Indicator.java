/*
 * Contract between IndicatorViewPager and a tab view: the pager supplies the adapter and
 * page-scroll progress, and the view reports tab clicks and per-tab selection shares through two
 * callbacks.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator;

import android.view.View;

import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ScrollBar;

/**
 * 标签指示器：由 IndicatorViewPager 驱动，显示一排标签，点击标签选中对应的页，并随 ViewPager 滑动移动滑块。
 */
public interface Indicator {

    void setAdapter(IndicatorViewPager.IndicatorFragmentPagerAdapter adapter);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setCurrentItem(int item);

    int getCurrentItem();

    /** ViewPager 滑动时调用，position 为左侧页，positionOffset 为 0~1 */
    void onPageScrolled(int position, float positionOffset);

    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    /** 标签被点击选中 */
    interface OnItemSelectedListener {
        /**
         * preSelect is the tab that was selected before the click.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    /** 标签的选中程度变化，selectPercent 为 0（未选中）到 1（选中） */
    interface OnTransitionListener {
        void onTransition(View view, int position, float selectPercent);
    }
}
