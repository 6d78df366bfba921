/*
 * Hosts a two-pane sliding menu, with AddWearFragment in the left pane and WearMainFragment in the
 * center pane, both built from the launching intent's extras. Two sources decide whether the menu
 * may slide: page changes in WearMainFragment, and local broadcasts with the action "TouchEvent".
 * Posting a FinishWearActivityEvent on the default EventBus closes the screen. onCreate must run
 * initData before init, since the fragments are created from the fields initData fills. init must
 * run before initListener, which needs wearMainFragment. The bus and broadcast registrations made
 * in onCreate are undone in onDestroy.
 */
package com.melrifen.newfashionme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.eventbus.FinishWearActivityEvent;
import com.melrifen.newfashionme.eventbus.WardrobeToMatchRoomEvent;
import com.melrifen.newfashionme.fragment.AddWearFragment;
import com.melrifen.newfashionme.fragment.WearMainFragment;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.SlidingMenu;

import de.greenrobot.event.EventBus;

public class FashionWearActivity extends BaseActivity{

	private static final String TAG = "FashionWearActivity";

	private String photoPath = "";
	public static final String FROM_MATCHCOVERFRAGMENT = "MatchCoverFragment";
	public static final String FROM_MATCHROOMFRAGMENT = "MatchRoomFragment";
	private LocalBroadcastManager localBroadcastManager;
	private MyBroadCastReceiver myBroadCastReceiver;

	/**衣橱单品进入的情况**/
	private long mItemId;//显示点击的单品
	private String mItemIds;//显示单品列表中所有对象
	private boolean mIsLookbook;//是否为搭配请求

	/**搭配集合中单品进入的情况**/
	private boolean isFromWardrobe;//是否从衣橱进入
	/**
	 * Passed unchanged to WearMainFragment.newInstance, so it keeps this default unless the intent
	 * supplies one.
	 */
	private WardrobeToMatchRoomEvent wardrobeToMatchRoomEvent = new WardrobeToMatchRoomEvent();
	private int currentShowItem;//看的是第几个索引的单品，比如左右滑动  第一个单品，第二个单品的索引  默认是0
	private long shangYiXiaItemId;//与当前单品同时显示的“上衣”和“下衣”ID
	private String from = "";//进入的来源

	/*是否为同组推荐单品ID*/
	private boolean isItemGroupId;

	SlidingMenu mSlidingMenu;
	AddWearFragment addWearFragment;
	WearMainFragment wearMainFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fashion_wear);

		/**事件总线**/
		EventBus.getDefault().register(this);

		/*局部广播*/
		localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
		myBroadCastReceiver = new MyBroadCastReceiver();
		registLocalBroadcast();

		initData();
		init();
		initListener();
	}

	private void initData(){

		Intent intent = getIntent();

		if(intent==null){
			finish();
		}else{

			/**从衣橱进入  显示单品**/
			if(intent.hasExtra("itemId")) mItemId = intent.getLongExtra("itemId",0);
			if(intent.hasExtra("itemIds")) mItemIds = intent.getStringExtra("itemIds");
			if(intent.hasExtra("IS_LOOKBOOK")) mIsLookbook = intent.getBooleanExtra("IS_LOOKBOOK",false);

			/** 从搭配单品或者虚拟形象进入**/
			if(intent.hasExtra("isFromWardrobe")) {
				isFromWardrobe = intent.getBooleanExtra("isFromWardrobe",false);
				// Both values are read only when the isFromWardrobe key exists; the serialized
				// event then replaces the default instance.
				wardrobeToMatchRoomEvent = (WardrobeToMatchRoomEvent)intent.getSerializableExtra("wardrobeToMatchRoomEvent");
			}
			if(intent.hasExtra("currentShowItem")) currentShowItem = intent.getIntExtra("currentShowItem",0);
			if(intent.hasExtra("path")) photoPath = intent.getStringExtra("path");
			if(intent.hasExtra("shangYiXiaItemId")) shangYiXiaItemId = intent.getLongExtra("shangYiXiaItemId",0);
			if(intent.hasExtra("From")) from = intent.getStringExtra("From");

			//是否为同组推荐单品ID
			if (intent.hasExtra("IsItemGroupId")) { isItemGroupId = intent.getBooleanExtra("IsItemGroupId", false); }
		}
	}

	private void init(){
		mSlidingMenu = (SlidingMenu)findViewById(R.id.slidingMenu);
		// The transaction below targets the left_frame and center_frame containers, so they must
		// be findable among the activity's views when it commits.
		mSlidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.layout_left_frame, null));
		mSlidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.layout_center_frame, null));
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		// isItemGroupId picks the newInstance overload that takes an extra true flag. Both
		// overloads get the item-id list string.
		if (isItemGroupId) {
			/** 进入衣橱右侧衣橱界面**/
			addWearFragment = new AddWearFragment();
			addWearFragment = addWearFragment.newInstance(mItemIds, true);
		} else {
			/** 进入衣橱右侧衣橱界面**/
			addWearFragment = new AddWearFragment();
			addWearFragment = addWearFragment.newInstance(mItemIds);
		}

		transaction.replace(R.id.left_frame, addWearFragment);

		// Receives every intent-derived value, which is why this has to run after initData.
		wearMainFragment = WearMainFragment.newInstance(mItemId,mIsLookbook,isFromWardrobe,wardrobeToMatchRoomEvent,currentShowItem,photoPath,shangYiXiaItemId,from);
		transaction.replace(R.id.center_frame, wearMainFragment);
		// commit is scheduled rather than run at once, but the fragment object already exists, so
		// initListener can attach its listener straight away.
		transaction.commit();
	}

	private void initListener(){

		/** ViewPage的滑动处理**/
		wearMainFragment.setMyPageChangeListener(new WearMainFragment.MyPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				if(wearMainFragment.isFirst()){
					mSlidingMenu.setCanSliding(true,false);
				}else if(wearMainFragment.isEnd()){
					mSlidingMenu.setCanSliding(false,true);
				}else{
					mSlidingMenu.setCanSliding(false,false);
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the two registrations from onCreate. If either stayed, events would keep reaching
		// a destroyed activity.
		EventBus.getDefault().unregister(this);
		localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
	}

	/**
	 * 关闭当前界面
	 */
	public void onEventMainThread(FinishWearActivityEvent finishWearActivityEvent) {
		if(finishWearActivityEvent!=null){
			finish();
		}
	}

	public SlidingMenu getmSlidingMenu() {
		return mSlidingMenu;
	}

	public void setmSlidingMenu(SlidingMenu mSlidingMenu) {
		this.mSlidingMenu = mSlidingMenu;
	}

	/**
	 * 注册局部广播
	 */
	private void registLocalBroadcast(){

		IntentFilter touchEventFilter = new IntentFilter();
		// Only broadcasts with the "TouchEvent" action reach myBroadCastReceiver.
		touchEventFilter.addAction("TouchEvent");
		localBroadcastManager.registerReceiver(myBroadCastReceiver, touchEventFilter);

	}

	class MyBroadCastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(!TextUtils.isEmpty(action)&&action.equals("TouchEvent")){
				// A broadcast without a canTouch extra leaves the menu as it is.
				if(intent.hasExtra("canTouch")){
					Boolean isCanTouch = intent.getBooleanExtra("canTouch", true);
					//取反后作为侧滑菜单是否可滑动
					isCanTouch = !isCanTouch;
					Trace.d(TAG, "isCanTouch=" + isCanTouch);
					// For example, canTouch=false gives setCanSliding(true, false), and
					// canTouch=true gives (false, false). The second argument here is always
					// false, whatever page is showing.
					mSlidingMenu.setCanSliding(isCanTouch,false);
				}
			}
		}
	}
}
