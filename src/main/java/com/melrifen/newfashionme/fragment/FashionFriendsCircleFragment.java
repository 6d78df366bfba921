/*
 * Hosts three child pages behind a fixed tab indicator and a pager that cannot be swiped, all
 * built lazily when this fragment first becomes visible. The starting page comes from the
 * intent_int_index argument and defaults to page 1. getSonCurrentItem reports the pager's current
 * page, or that starting index while the view does not exist yet. The adapter creates each child
 * page and gives it its tab name and position, using ChoiceFragment's argument keys for all three
 * pages.
 */
package com.melrifen.newfashionme.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

/**
 * 主页“尚友圈”Tab：找朋友（0）、好友在穿（1）、精选（2）三页。
 * 参数 intent_int_index 是一开始显示的页（TabMainActivity 的 sonCurrentItem，默认 1）。
 */
public class FashionFriendsCircleFragment extends LazyFragment {

    public static final String INTENT_INT_INDEX = "intent_int_index";
    /** 页的位置，和 tabNameArray 的顺序一致 */
    private static final int DISCOVER_FRIENDS_FRAGMENT = 0;
    private static final int FRIENDS_WEARING_FRAGMENT = 1;
    private static final int CHOICE_FRAGMENT = 2;
    private String[] tabNameArray = {"找朋友", "好友在穿", "精选"};

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Starting page: the argument overrides it in onCreateViewLazy, and getSonCurrentItem returns
     * it until indicatorViewPager exists.
     */
    private int index = FRIENDS_WEARING_FRAGMENT;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_fashion_friends_circle);
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt(INTENT_INT_INDEX, FRIENDS_WEARING_FRAGMENT);
        }

        Resources res = getResources();
        SViewPager viewPager = (SViewPager) findViewById(R.id.friends_circle_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.friends_circle_indicator);
        // A red scroll bar marks the selected tab.
        indicator.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));
        float unSelectSize = 16;
        // The selected tab text is 1.2 times the unselected size: 16 * 1.2 = 19.2; both color
        // pairs and size pairs go to the transition listener.
        float selectSize = unSelectSize * 1.2f;
        int selectColor = res.getColor(R.color.tab_top_text_2);
        int unSelectColor = res.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // 三页都保留，切换时不重建
        viewPager.setOffscreenPageLimit(2);
        // Tabs are the only way to change pages, because swiping is turned off.
        viewPager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // getViewForTab inflates with this, so it is set before the adapter is attached.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // false: jump to the starting page without animating the scroll.
        indicatorViewPager.setCurrentItem(index, false);
    }

    /**
     * 当前显示的页（界面还没建好时是参数里的那一页）
     */
    public int getSonCurrentItem() {
        // Before onCreateViewLazy has run, report the index that will be shown once the pager is
        // built.
        if (indicatorViewPager == null) {
            return index;
        }
        return indicatorViewPager.getCurrentItem();
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Holds the most recently created page; each getFragmentForPage call replaces it.
         */
        LazyFragment lazyFragment;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabNameArray.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused when one is given; the layout's root must be a
            // TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.indicator_view_tab_top_friend_circle, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNameArray[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions follow tabNameArray: 0 is DiscoverFriendsFragment, 1 is
            // FriendswearingFragment, 2 is ChoiceFragment.
            switch (position) {
                case DISCOVER_FRIENDS_FRAGMENT:
                    lazyFragment = new DiscoverFriendsFragment();
                    break;
                case FRIENDS_WEARING_FRAGMENT:
                    lazyFragment = new FriendswearingFragment();
                    break;
                case CHOICE_FRAGMENT:
                    lazyFragment = new ChoiceFragment();
                    break;
                default:
                    break;
            }
            // Each page gets its own tab name and position; for example, position 2 gets the name
            // tabNameArray[2] and the position 2.
            Bundle bundle = new Bundle();
            bundle.putString(ChoiceFragment.INTENT_STRING_TABNAME, tabNameArray[position]);
            bundle.putInt(ChoiceFragment.INTENT_INT_POSITION, position);
            lazyFragment.setArguments(bundle);
            return lazyFragment;
        }
    }
}
