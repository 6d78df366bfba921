/*
 * Hosts two pages, the category list and the brand list, in an SViewPager linked to a
 * FixedIndicatorView tab bar through IndicatorViewPager. initView styles the tabs with a red
 * underline bar and with text that changes colour and size between selected and unselected, then
 * installs MyAdapter. MyAdapter supplies one TextView tab per entry of tabNameArray and builds a
 * new fragment for each page. Each fragment receives its tab name and position as arguments. The
 * only other action is the back button.
 */
package com.melrifen.newfashionme.activity;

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
import com.melrifen.newfashionme.fragment.ClassifyBrandFragment;
import com.melrifen.newfashionme.fragment.ClassifyGroupFragment;
import com.melrifen.newfashionme.fragment.LazyFragment;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

/**
 * 分类、品牌页：分类（ClassifyGroupFragment）和品牌（ClassifyBrandFragment）两页。
 * 从首页的分类入口、搜索页和网页（showCategroesAndBrandsPage.pai）打开。
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener {

    /** 页的位置，和 tabNameArray 的顺序一致 */
    private static final int CLASSIFY_GROUP_FRAGMENT = 0;
    /**
     * Must equal the index of 品牌 in tabNameArray, because getFragmentForPage switches on the pager
     * position.
     */
    private static final int CLASSIFY_BRAND_FRAGMENT = 1;
    private String[] tabNameArray = {"分类", "品牌"};

    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify);
        initView();
    }

    private void initView() {
        Resources res = getResources();
        findViewById(R.id.classify_back).setOnClickListener(this);
        SViewPager viewPager = (SViewPager) findViewById(R.id.classify_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.classify_indicator);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));
        // Selected tabs are drawn at 16 × 1.2 = 19.2 and unselected tabs at 16, with colours from
        // tab_top_text_2 and tab_top_text_1.
        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.2f;
        int selectColor = res.getColor(R.color.tab_top_text_2);
        int unSelectColor = res.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // With only two pages, a limit of 1 keeps both fragments attached, so switching tabs does
        // not recreate either one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCanScroll(false);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.classify_back:
                finish();
                break;
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Holds the fragment most recently created by getFragmentForPage and is reassigned on each
         * call.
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
            // Reuses a tab view when one is passed in. The root of the inflated layout must be a
            // TextView for the cast below to work.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.indicator_view_tab_top_friend_circle, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabNameArray[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            switch (position) {
                case CLASSIFY_GROUP_FRAGMENT:
                    lazyFragment = new ClassifyGroupFragment();
                    break;
                case CLASSIFY_BRAND_FRAGMENT:
                    lazyFragment = new ClassifyBrandFragment();
                    break;
                default:
                    break;
            }
            // 没有 isFrom：点击打开分类详情 / 品牌商品列表
            Bundle bundle = new Bundle();
            // The arguments carry the tab label and position under these keys. For example,
            // position 1 gets 品牌 and 1.
            bundle.putString("intent_String_tabName", tabNameArray[position]);
            bundle.putInt("intent_int_position", position);
            lazyFragment.setArguments(bundle);
            return lazyFragment;
        }
    }
}
