/*
 * Shows a two-tab screen that pairs a chat list with a notification list. onCreate sets the layout
 * and calls initView, which links a FixedIndicatorView tab strip to a non-swipeable SViewPager
 * through IndicatorViewPager. initView then calls initTitle to size the close and friends buttons
 * and attach their clicks. The inner adapter builds tab labels and fragments from the shared
 * tabNameArray, so the array's length sets the tab count. Analytics page timing starts in onResume
 * and ends in onPause.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.ChatLatestFragment;
import com.melrifen.newfashionme.fragment.ChatNotificationFragment;
import com.melrifen.newfashionme.fragment.LazyFragment;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

public class ChatAndNotificationActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = ChatAndNotificationActivity.class.getSimpleName();
	private LayoutInflater inflate;
	/**
	 * Tab labels in page order: getFragmentForPage uses the same position to choose the fragment
	 * and to index this array, so the order must match the two index constants.
	 */
	private String[] tabNameArray = { "聊天", "通知" };
	/**
	 * Page position that getFragmentForPage maps to ChatLatestFragment.
	 */
	private static final int DISCOVER_FRIENDS_FRAGMENT = 0;// FragmentIndex
	/**
	 * Page position that getFragmentForPage maps to ChatNotificationFragment.
	 */
	private static final int FRIENDS_WEARING_FRAGMENT = 1;// FragmentIndex
	public static final String INTENT_STRING_TABNAME = "intent_String_tabname";
	public static final String INTENT_INT_INDEX = "intent_int_index";
	
	
	private float mDensity;
	
	private Button btnFriends;
	private Button btnClose;
	private IndicatorViewPager indicatorViewPager;
	
	private int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_and_notification);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible stretch of the page is timed once.
		MobclickAgent.onPageStart("8");  //单页面统计
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("8"); // 单页面统计
		MobclickAgent.onPause(this);
	}
	
	private void initView() {
		
		Resources res = getResources();
		// Stored for initTitle, which converts dp sizes to pixels; initView calls initTitle last,
		// so this is already set.
		mDensity = res.getDisplayMetrics().density;
		
		SViewPager viewPager = (SViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.indicator);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), Color.RED, 5));

        float unSelectSize = 16;
        // A selected tab is 20% larger than an unselected one: 16 * 1.2 = 19.2.
        float selectSize = unSelectSize * 1.2f;
        /** indicatorViewPager 相关设置*/
        int selectColor = res.getColor(R.color.tab_top_text_2);
        int unSelectColor = res.getColor(R.color.tab_top_text_1);
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // The limit of 3 exceeds the two pages, so both fragments are kept once created instead of
        // being rebuilt on each tab switch.
        viewPager.setOffscreenPageLimit(3);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        
        // Set before the adapter is attached, because getViewForTab uses it to inflate each tab
        // view.
        inflate = LayoutInflater.from(getApplicationContext());
        // 禁止滚动
        viewPager.setCanScroll(false);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        initTitle();
	}
	
	private void initTitle(){
		btnClose = (Button)findViewById(R.id.btn_close);
		RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)btnClose.getLayoutParams();
		// Converts 25 dp to pixels: at density 2.0 this gives 50 px, and the int cast truncates
		// fractional results.
		params1.width = (int)(25*mDensity);
		params1.height = (int)(25*mDensity);
		btnClose.setLayoutParams(params1);
		btnClose.setBackgroundResource(R.drawable.icon_back_grey);
		btnClose.setOnClickListener(this);
		btnFriends = (Button)findViewById(R.id.btn_share);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)btnFriends.getLayoutParams();
		params.width = (int)(25*mDensity);
		params.height = (int)(30*mDensity);
		btnFriends.setLayoutParams(params);
		btnFriends.setBackgroundResource(R.drawable.icon_friend);
		btnFriends.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the close and friends buttons register this listener in initTitle; any other id
		// falls through to default.
		switch (v.getId()) {
		case R.id.btn_close://close page
			finish();
			break;
		case R.id.btn_share://friends btn  to my friends page
			Intent intent = new Intent(ChatAndNotificationActivity.this,ChatfriendsActivity.class);
            startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

		/**
		 * Holds whichever fragment was created last; each call to getFragmentForPage overwrites
		 * it.
		 */
		LazyFragment lazyFragment ;
		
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
                // Inflates only when no view is recycled; the layout root must be a TextView
                // because of the cast below.
                convertView = inflate. inflate(R.layout.indicator_view_tab_top_friend_circle, container, false);
            }
            
			//set btn text
            TextView textView = (TextView) convertView;
            textView.setText(tabNameArray[position]);
			return convertView;
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			
			// getCount returns 2, so positions are 0 or 1 and each maps to one of the two cases.
			switch (position) {
			case DISCOVER_FRIENDS_FRAGMENT:
				//聊天
				lazyFragment = new  ChatLatestFragment();
				break;
			case FRIENDS_WEARING_FRAGMENT:
				//通知
				lazyFragment = new ChatNotificationFragment();
				break;
			default:
				break;
			}

			// Hands the tab label and page position to the new fragment as arguments.
			Bundle bundle = new Bundle();
			bundle.putString("intent_String_tabName", tabNameArray[position]);
			bundle.putInt("intent_int_position", position);
			lazyFragment.setArguments(bundle);
			return lazyFragment;
		}
	}
	
	
	

}
