/*
 * Lets the user pick a category while editing clothes, from three tabs in a pager that cannot be
 * swiped. Each page is a ShowClassifyFragment that learns its tab index from the "TYPE" argument.
 * These pages are kept in fragmentList so that switching tabs can reset the previous page's
 * selection. An EditClothesClassifyEvent whose isFirst is false returns the chosen ItemCategory to
 * the host activity as RESULT_OK and finishes it. The fragment registers on EventBus in
 * onCreateViewLazy and unregisters in onDestroyViewLazy.
 */
package com.melrifen.newfashionme.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.EditClothesActivity;
import com.melrifen.newfashionme.eventbus.EditClothesClassifyEvent;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ScrollBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑衣服时第一次分类（自己的分类）
 */
public class EditClothesClassifyFragment extends LazyFragment {

    private static final String TAG = EditClothesClassifyFragment.class.getSimpleName();

    /**
     * Tab titles. The array length sets both the number of tabs and the number of pages.
     */
    private String[] tabNameArray = {"女装", "男装", "美妆"};
    /**
     * Indexed by page position. getFragmentForPage fills it, and the tab-change listener reads
     * from it.
     */
    private List<ShowClassifyFragment> fragmentList; //存放的是三个fragment的引用
    private FixedIndicatorView mIndicatorView;
    private SViewPager mViewPager;
    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_edit_clothes_classify);
        // There is no isRegistered guard here. The matching unregister is in onDestroyViewLazy.
        EventBus.getDefault().register(this);

        initViews();

        inflate = LayoutInflater.from(getApplicationContext());
        fragmentList = new ArrayList<>();
        final int selectColor = Color.RED;
        final int unSelectColor = getResources().getColor(R.color.match_room_bottom_detail);
        // Red bar that floats at the bottom of the indicator to mark the selected tab.
        ColorBar colorBar = new ColorBar(getApplicationContext(), selectColor, 5);
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        mIndicatorView.setScrollBar(colorBar);
        // The transition listener recolors tab text between the selected and unselected colors as
        // the selection moves.
        mIndicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        // Pages change only by tapping a tab, never by swiping.
        mViewPager.setCanScroll(false); //设置viewpager不可以滑动

        indicatorViewPager = new IndicatorViewPager(mIndicatorView, mViewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager())); //设置viewpager的adapter

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // preItem indexes fragmentList, so the page being left must already have been
                // created through getFragmentForPage.
                fragmentList.get(preItem).resetView(); //切换分类，取消已选择的按钮
            }
        });
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        mIndicatorView = (FixedIndicatorView) findViewById(R.id.edit_classify_indicator);
        mViewPager = (SViewPager) findViewById(R.id.edit_classify_viewpager);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabNameArray.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) { //item的样式
                convertView = inflate.inflate(R.layout.shangyixia_indicator_view, container, false);
            }
            TextView textView = (TextView) convertView;
            // Every tab view starts in the unselected color. The transition listener recolors the
            // selected tab.
            textView.setTextColor(getResources().getColor(R.color.match_room_bottom_detail));
            textView.setText(tabNameArray[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ShowClassifyFragment fragment;
            // Reuses the cached page when the list already reaches this index. Example: with 2
            // cached, position 1 is reused; position 2 creates a new page and appends it.
            if (fragmentList.size() >= position + 1 && fragmentList.get(position) != null) {
                fragment = fragmentList.get(position);
            } else {
                fragment = new ShowClassifyFragment();
                fragmentList.add(fragment); //缓存当前对象
            }

            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", position);
            // TYPE is the tab index (0, 1 or 2), matching tabNameArray.
            fragment.setArguments(bundle); //在每次获取Fragment前都设置它的Arguments，Fragment销毁时，它的Arguments会保存，重新创建时会使用
            return fragment;
        }
    }


    //编辑衣服添加分类成功时，关闭页面
    public void onEventMainThread(EditClothesClassifyEvent clothesClassifyEvent) {
        ItemCategory itemCategory = clothesClassifyEvent.getItemCategory();
        // Events with isFirst true are ignored here. Only the other case closes the screen.
        if (!clothesClassifyEvent.isFirst()) {
            Intent intent = new Intent(getActivity(), EditClothesActivity.class);
            intent.putExtra("itemCategory", itemCategory);

            // The result is set before finish so the caller receives RESULT_OK with the
            // itemCategory extra.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }
}
