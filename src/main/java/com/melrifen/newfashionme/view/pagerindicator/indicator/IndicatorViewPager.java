/*
 * Links a tab indicator and a ViewPager in both directions. Selecting a tab moves the pager
 * without animation, and scroll offsets from the pager drive the indicator's scroll effect. When a
 * page settles, the indicator's selected tab is updated and the optional listener gets the
 * previous and new index. The adapter wrapper gives the pager a FragmentPagerAdapter whose count
 * and fragments come from the same abstract methods that supply the tab views, so pager and tabs
 * are fed from one object. Call setAdapter after construction so the indicator starts on the
 * pager's current page.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把标签指示器和 ViewPager 连在一起：点击标签切换页面，滑动页面时标签跟随。
 */
public class IndicatorViewPager {

    private final Indicator indicator;
    private final ViewPager viewPager;
    private OnIndicatorPageChangeListener onIndicatorPageChangeListener;
    /**
     * Last page index, set in setAdapter and in onPageSelected; it is kept so the listener can be
     * told which page was left.
     */
    private int currentItem;

    public IndicatorViewPager(Indicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Passing false jumps straight to the page, even from a distant tab. The pager's
                // onPageSelected still fires and updates the indicator.
                IndicatorViewPager.this.viewPager.setCurrentItem(select, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorViewPager.this.indicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // Read before the overwrite below. For example, a move from page 0 to page 2
                // reports (0, 2).
                int preItem = currentItem;
                currentItem = position;
                IndicatorViewPager.this.indicator.setCurrentItem(position);
                if (onIndicatorPageChangeListener != null) {
                    onIndicatorPageChangeListener.onIndicatorPageChange(preItem, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        indicator.setAdapter(adapter);
        // Read after the adapter is attached so currentItem matches the page the pager actually
        // shows, giving the first listener call a correct previous index.
        currentItem = viewPager.getCurrentItem();
        indicator.setCurrentItem(currentItem);
    }

    public void setOnIndicatorPageChangeListener(OnIndicatorPageChangeListener listener) {
        this.onIndicatorPageChangeListener = listener;
    }

    public void setCurrentItem(int item, boolean anim) {
        // The indicator and listener are not touched here; they update through onPageSelected once
        // the pager changes page.
        viewPager.setCurrentItem(item, anim);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * 标签视图和页面 Fragment 的适配器。
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        final PagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // Fragments and count are delegated to the outer abstract methods, so subclasses
            // implement only getCount, getViewForTab and getFragmentForPage.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
