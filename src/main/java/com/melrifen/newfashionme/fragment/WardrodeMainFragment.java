/*
 * Hosts a wardrobe screen made of a search field and a ViewPager with two tabs, "all wardrobes"
 * and "my wardrobe", linked to a fixed indicator. The view is inflated and bound first, and then
 * initView styles the indicator and attaches MyAdapter. MyAdapter gives each tab a TextView label
 * and a new page fragment, and hands the page its tab name and position as arguments. Views are
 * unbound when the view is destroyed.
 */
package com.melrifen.newfashionme.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;

/**
 * 衣橱Fragment 中间Fragment的父类
 */

public class WardrodeMainFragment extends BaseFragment{

    /**
     * Page positions; they must match the indexes of tabNameArray.
     */
    private static final int WARDRODE_ALL = 0;
    private static final int WARDRODE_MY = 1;
    /**
     * Its length sets the page count, and each entry labels its tab and is passed to its page.
     */
    private String[] tabNameArray = {"全部衣橱", "我的衣橱"};
    private IndicatorViewPager indicatorViewPager;
    @Bind(R.id.et_search) EditText etSearch;
    @Bind(R.id.indicator) FixedIndicatorView indicator;
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.mlist) RelativeLayout mlist;
    private LayoutInflater inflate;


    @Override public View onCreateView(LayoutInflater inflater,ViewGroup container,
                                       Bundle savedInstanceState){
        // Inflating with a null root means the layout's root layout params are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.fragment_wardrobe_main, null);
        // Binding must come before initView, which uses the bound indicator and viewPager.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView(){
        Resources res = getResources();
        indicator.setScrollBar(
                new ColorBar(getActivity().getApplicationContext(), Color.RED, 5));
        //设置切换文字的大小
        float unSelectSize = 16;
        // The selected tab text is 16 × 1.2 = 19.2, against 16 for the others.
        float selectSize = unSelectSize*1.2f;

        int selectColor = res.getColor(R.color.tab_top_text_2);
        int unSelectColor = res.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(
                new OnTransitionTextListener().setColor(selectColor, unSelectColor)
                        .setSize(selectSize, unSelectSize));
        // With only two pages, a limit of 2 keeps both page fragments alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // Set before setAdapter so getViewForTab has an inflater when tabs are built.
        inflate = LayoutInflater.from(getActivity());
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }// -----------------------------------onActivityCreated方法end-----------------------------------

    @Override public void onDestroyView(){
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Fragment  适配器
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Reused field holding the fragment built by the last getFragmentForPage call.
         */
        Fragment baseFragment;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabNameArray.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // A recycled tab view is reused; the inflated layout's root must be a TextView for
                // the cast below.
                convertView = inflate.inflate( R.layout.indicator_view_tab_top_friend_circle, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabNameArray[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            switch (position){
                case WARDRODE_ALL:
                    baseFragment= new WardrodeAllFragment();
                    break;
                case WARDRODE_MY:
                    baseFragment = new WardrodeMyFragment();
                    break;
            }
            // Each page receives its tab label and position under these keys.
            Bundle bundle = new Bundle();
            bundle.putString("intent_String_tabName", tabNameArray[position]);
            bundle.putInt("intent_int_position", position);
            baseFragment.setArguments(bundle);
            return baseFragment;
        }

    }// -----------------------------------Adapter_end-----------------------------------

	/* ------------------------------------------------------------------- 内部类 end------------------------------------ */

}
