/*
 * Shows a user's fans, followed accounts and friends as three swipeable tabs. onCreate reads the
 * target user id and the starting tab from the intent, then styles the tab indicator. It joins the
 * indicator and the pager through IndicatorViewPager with MyAdapter. The adapter builds one tab
 * label and one FanAndFriendFragment per page, and passes each fragment its list kind and the user
 * id as arguments. The back button only finishes the activity.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.FanAndFriendFragment;
import com.melrifen.newfashionme.fragment.LazyFragment;
import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ScrollBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

public class FansAndFriendsActivity extends BaseActivity {


    @Bind(R.id.myfans_back)
    ImageView back;
    @Bind(R.id.myfans_indicator)
    Indicator indicator;
    @Bind(R.id.myfans_viewpager)
    SViewPager viewPager;

    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab labels in page order. Their count is what getCount returns, and each index also fixes
     * the TYPE given to that page's fragment.
     */
    private String[] tabNameArray = {"粉丝", "关注", "朋友"};

    private long userId;//通过userId来获取他的的粉丝和好友

    private int type;//初始显示的标签页

    private static final String TAG = "FansAndFriendsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_and_friends);
        ButterKnife.bind(this);

        inflate = LayoutInflater.from(getApplicationContext());
        getResources();

        Intent intent = getIntent();
        // Missing extras fall back to 0, which means user id 0 and the first tab.
        userId = intent.getLongExtra("USERID", 0);
        type = intent.getIntExtra("TYPE", 0);

        int selectColor = Color.RED;
        int unSelectColor = Color.BLACK;

        // A red bar 5 units thick, floated at the bottom of the indicator. The transition listener
        // below colors the tab text red when selected and black otherwise.
        ColorBar colorBar = new ColorBar(getApplicationContext(), Color.RED, 5);
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        indicator.setScrollBar(colorBar);

        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor));

        // With only three tabs, a limit of 3 covers every other page, so switching tabs need not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // type is a 0-based page index, unlike the fragment TYPE. For example, intent TYPE 1 opens
        // the second tab, whose fragment gets TYPE 2. Passing false skips the scroll animation.
        indicatorViewPager.setCurrentItem(type, false);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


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
            // Reuses a recycled tab view when one is given. The inflated layout's root is cast to
            // TextView below, so it has to be one.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.indicator_view_tab_top_friend_circle, container, false);
            }
            TextView textView = (TextView) convertView;
            // Each label starts black, and the indicator's transition listener takes over its
            // color as the selection changes.
            textView.setTextColor(Color.BLACK);
            textView.setText(tabNameArray[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            LazyFragment fragment = null;
            Bundle args = new Bundle();
            // Each page gets a FanAndFriendFragment whose TYPE is one more than its position: 0
            // gives 1, 1 gives 2, and 2 gives 3.
            switch (position) {
                case 0:
                    fragment = new FanAndFriendFragment();
                    args.putInt("TYPE", 1);
                    break;
                case 1:
                    fragment = new FanAndFriendFragment();
                    args.putInt("TYPE", 2);
                    break;
                case 2:
                    fragment=new FanAndFriendFragment();
                    args.putInt("TYPE", 3);
                    break;
            }
            // Every page lists data for the same user id read in onCreate.
            args.putLong("USERID", userId);
            fragment.setArguments(args);
            return fragment;
        }

    }
}
