/*
 * Hosts the main screen: four fragment tabs in a pager that cannot be swiped, driven by a tab
 * indicator, where picking some tabs also opens the login screen or a transit screen. onCreate
 * starts push, builds an AppUpdateManager, registers a local broadcast receiver and builds the
 * adapter and indicator, then applies the launch intent. onNewIntent sends later intents through
 * the same setActivityCurrentItem path. The adapter creates each tab's fragment on first request
 * and caches it in activity fields, which the page-change listener and setActivityCurrentItem then
 * read. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.melrifen.newfashionme.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.FashionFragment;
import com.melrifen.newfashionme.fragment.FashionFriendsCircleFragment;
import com.melrifen.newfashionme.fragment.IndexFragment;
import com.melrifen.newfashionme.fragment.LazyFragment;
import com.melrifen.newfashionme.fragment.MyFragment;
import com.melrifen.newfashionme.service.ChatService;
import com.melrifen.newfashionme.utils.AppUpdateManager;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;
import com.umeng.analytics.MobclickAgent;

public class TabMainActivity extends AppCompatActivity {

    /**
     * Tab positions, used as indexes into tabNames and tabIcons and as the switch cases, so their
     * order must match the indicator's tab order.
     */
    private static final int DISCOVER_FRAGMENT = 0;
    private static final int SHANG_FRAGMENT = 1;
    private static final int SHANG_FRIENDSFRAGMENT = 2;
    private static final int MY_FRAGMENT = 3;

    /**
     * Passed as "intent_int_index" to the friends-circle fragment only when that fragment is first
     * created, so a later "sonCurrentItem" extra changes it only if the fragment does not exist
     * yet.
     */
    private int sonCurrentItem = 1;//默认项为1.

    private IndicatorViewPager indicatorViewPager;
    private MyAdapter viewPagerAdapter;

    private Fragment indexFragment;
    private Fragment fashionFragment;
    private Fragment fashionFriendsFragment;
    private Fragment myFragment;

    private static final String TAG = "TabMainActivity";
    /**
     * Static so that other code can read it: true after onResume or onNewIntent, false after
     * onPause.
     */
    public static boolean isForeground = false;

    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();

        new AppUpdateManager(this, false);

        // The manager and the receiver are kept in fields because onDestroy needs the same pair to
        // unregister.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);//本地广播注册.
        myBroadCastReceiver = new MyBroadCastReceiver();
        registLocalBroadcast();

        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_tabmain);
        AppUtils.setTranslucentStatus(this);

        SViewPager viewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.tabmain_indicator);

        viewPagerAdapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(viewPagerAdapter);
        // With swiping off, the user changes tabs only through the indicator, which is what fires
        // the listener below.
        viewPager.setCanScroll(false);

        // A limit of 3 with four pages keeps all pages alive once built, so the cached fragment
        // fields keep pointing at live instances.
        viewPager.setOffscreenPageLimit(3);//Fragment的缓存数量.
        // A 3dp gap in pixels, for example density 2.0 gives 6 px.
        viewPager.setPageMargin((int) (3 * getResources().getDisplayMetrics().density));
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                Trace.d(TAG,"currentItem = " + currentItem);
                switch (currentItem){
                    case DISCOVER_FRAGMENT:
                        break;
                    case SHANG_FRAGMENT:
                        // Logged-out users get the login screen with the flag true; logged-in
                        // users go to TransitActivity, which is told the tab they came from.
                        if (!AppUtils.isLogged(TabMainActivity.this)){
                            JumpLoginActivity(true);
                        }else {
                            Intent intent = new Intent(TabMainActivity.this,TransitActivity.class);
                            intent.putExtra("preItem",preItem);
                            if(SHANG_FRIENDSFRAGMENT == preItem){
                                // getFragmentForPage returns the cached fragment, creating it if
                                // it is still null, so the cast gets the live friends-circle
                                // instance and its current sub-tab.
                                int sonCurrentItem = ((FashionFriendsCircleFragment)viewPagerAdapter.getFragmentForPage(SHANG_FRIENDSFRAGMENT)).getSonCurrentItem();
                                intent.putExtra("sonCurrentItem",sonCurrentItem);
                            }
                            intent.putExtra("From","TabMainActivity");
                            startActivity(intent);
                        }
                        break;
                    case SHANG_FRIENDSFRAGMENT:
                        // JumpLoginActivity checks login itself, so a logged-in user just sees
                        // this tab.
                        JumpLoginActivity(false);
                        break;
                    case MY_FRAGMENT:
                        JumpLoginActivity(false);
                        break;
                    default:break;
                }
            }
        });

        // The 0 means no exit animation for the screen being left.
        overridePendingTransition(R.anim.slide_right_in, 0);//Activty的慢入效果.
        //监听跳到指定的页面.
        Intent intent = getIntent();
        if (null != intent){
            // Runs last because setActivityCurrentItem uses indicatorViewPager, which is only set
            // up above.
            setActivityCurrentItem(intent);
        }
    }

    /**
     * 初始化JPush
     */
    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // The JPush and MobclickAgent resume calls pair with the pause calls in onPause.
        JPushInterface.onResume(this);
        //集成友盟的界面跳转.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("homeActivity");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses the launch routing, so an intent delivered to the running activity can switch
        // tabs the same way.
        setActivityCurrentItem(intent);
        isForeground = true;
    }

    /**
     * Time of the last back press that showed the toast, in milliseconds; exitTime is the window
     * for a second press.
     */
    long lastPressedTime = 0;
    long exitTime = 1000;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (this instanceof TabMainActivity) {
                long ctime = System.currentTimeMillis();
                // Two presses 600 ms apart: 600 < 1000, so default back handling runs; a press
                // 1500 ms later only records the time and shows the toast.
                if (ctime - lastPressedTime < exitTime) {
                    return super.onKeyDown(keyCode, event);
                } else {
                    lastPressedTime = ctime;
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                }
            } else {
                MobclickAgent.onEvent(this, "exit14");
                MobclickAgent.onKillProcess(this);
                this.onBackPressed();
                return super.onKeyDown(keyCode, event);
            }
            // Returning false after the toast keeps the activity open until a second press within
            // the window.
            return false;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        JPushInterface.onPause(this);
        //友盟的界面.
        MobclickAgent.onPause(this);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The fragment returned by the last getFragmentForPage call.
         */
        LazyFragment lazyFragment;
        private String[] tabNames = {"发现", "尚一下", "尚友圈", "我的"};
        private int[] tabIcons = {R.drawable.discover_selector,
                                    R.drawable.shangyixia_selector,
                                    R.drawable.shangyouquan_selector,
                                    R.drawable.my_off_selector};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            // The tab count comes from tabNames, so tabIcons must have the same length.
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when given; otherwise inflates tab_main, whose root must be a
            // TextView for this cast.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = (TextView) inflater.inflate(R.layout.tab_main, container, false);
            }
            textView.setText(tabNames[position]);
            // Places the icon above the text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Only the friends-circle case uses this bundle.
            Bundle bundle = new Bundle();
            switch (position) {
                case DISCOVER_FRAGMENT://发现.
                    if (null == indexFragment) {
                        indexFragment = new IndexFragment();
                    }
                    lazyFragment = (LazyFragment) indexFragment;
                    break;
                case SHANG_FRAGMENT://尚一下.
                    if (null == fashionFragment) {
                        fashionFragment = new FashionFragment();
                    }
                    lazyFragment = (LazyFragment) fashionFragment;
                    break;
                case SHANG_FRIENDSFRAGMENT://尚友圈.
                    if (null == fashionFriendsFragment) {
                        fashionFriendsFragment = new FashionFriendsCircleFragment();
                        //传递数据.
                        bundle.putInt("intent_int_index", sonCurrentItem);
                        fashionFriendsFragment.setArguments(bundle);
                    }
                    lazyFragment = (LazyFragment) fashionFriendsFragment;
                    break;
                case MY_FRAGMENT://我的.
                    if (null == myFragment) {
                        myFragment = new MyFragment();
                        // MyFragment always gets an empty arguments bundle.
                        Bundle mBundle = new Bundle();
                        myFragment.setArguments(mBundle);
                    }
                    lazyFragment = (LazyFragment) myFragment;
                    break;
                default:
                    break;
            }
            return lazyFragment;
        }
    }

    /**
     * 根据Intent设置当前的Activity的Item.
     */
    private void setActivityCurrentItem(Intent intent) {
        if (intent.hasExtra("sonCurrentItem")) {
            // Stored before the tab switch below, so a friends-circle fragment created after this
            // point gets the new sub-tab index.
            sonCurrentItem = intent.getIntExtra("sonCurrentItem", 0);
        }
        if (intent.hasExtra("currentItem")) {
           // Replaces the activity's intent so later getIntent calls return this one.
           setIntent(intent);//固定TabFragment的Item.
           int currentItem = intent.getIntExtra("currentItem",0);
           // false switches tabs without a smooth-scroll animation.
           indicatorViewPager.setCurrentItem(currentItem,false);
        }
        if (intent.hasExtra("setFocusCircle")) {
           // Only applies when the index fragment has already been created; otherwise the extra is
           // ignored.
           if (null != indexFragment) ((IndexFragment) indexFragment).setCurrentCircleFocus();
        }
    }
    
    /**
     * 跳转到登录页.
     */
    private void JumpLoginActivity(boolean isShangYiXia){
        // Does nothing when the user is logged in, so callers may invoke it without checking.
        if (!AppUtils.isLogged(this)){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("IsShangYiXia",isShangYiXia);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is gone.
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
    }

    class MyBroadCastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Null or empty actions are skipped, and only "ME" starts the chat service.
            if (!TextUtils.isEmpty(action)){
                if (action.equals("ME")){
                    startChatService();//启动聊天服务.
                }
            }
        }

        private void startChatService(){
            Intent localIntent = new Intent();
            // An explicit intent built on the application context; startService is the outer
            // activity's method.
            localIntent.setClass(getApplicationContext(), ChatService.class);
            startService(localIntent);
        }
    }

    /**
     * 注册本地广播.
     */
    private void registLocalBroadcast(){
        IntentFilter intentFilter = new IntentFilter();
        // Only the "ME" action matches, the same action onReceive checks.
        intentFilter.addAction("ME");
        localBroadcastManager.registerReceiver(myBroadCastReceiver,intentFilter);
    }
}
