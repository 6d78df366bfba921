/*
 * Drives the home screen, which has a horizontally looping carousel of circles above a grid of
 * items that belong to whichever circle is centred. The circle list is fetched over the network
 * and saved to the local database, or reloaded from that database if the fetch fails; both paths
 * go through the main-thread handler, which positions the carousel and calls getLayoutByCircle.
 * getLayoutByCircle resets paging and calls getIndexData, whose response is parsed by parseData
 * and applied by refreshData either as a fresh page or as a load-more append. The fragment also
 * shows one-time guide overlays, can open a cached activity web page, and shares grid items
 * through a share dialog.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ClassifyActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.ItemListActivity;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.SearchActivity;
import com.melrifen.newfashionme.activity.WebViewActivity;
import com.melrifen.newfashionme.adapter.HomeDiscoverAdapter;
import com.melrifen.newfashionme.constant.HomeItemModel;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Circle;
import com.melrifen.newfashionme.model.CircleDao;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.MyGridView;
import com.melrifen.newfashionme.view.MyScrollRecycleView;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.view.dialog.ShareDialog;
import com.melrifen.newfashionme.view.loadingviewfinal.NestedScrollViewFinal;
import com.melrifen.newfashionme.view.loadingviewfinal.OnLoadMoreListener;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi") public class IndexFragment extends LazyFragment  implements PlatformActionListener{
	private static final String TAG = "IndexFragment";
	/**
	 * 活动广告页面存储文件路经
	 */
	private static final String ACTIVITY_FILE_PATH = "webCache/";
	/**
	 * Display width in pixels. Each carousel item is sized to a quarter of it, and it drives the
	 * offsets used to centre an item.
	 */
	private int ScreenWidth;
	/**
	 * 设置scrollview的导航滑动条
	 */
    private AppBarLayout appBarLayout;
    /**
     * 当字滑动到中间时中间改变视觉效果
     */
    private View view;
	/**
	 * 当字滑动到中间时中间改变视觉效果
	 */
	private ImageView bannerView;
	/**
	 * Entry icons in the title bar. Each one is wired to a TestClickListener, which chooses a
	 * target by view id.
	 */
	private ImageView discover_test;
	private ImageView classify;
	private ImageView yuebihceng;
	/**
	 * 标题
	 */
	private TextView lineTitle;
	/**
	 * 设置上下滑协调的gridview
	 */
	private MyGridView gridview;
	/**
	 * 设置recycleview
	 */
	private MyScrollRecycleView mRecy;
	/**
	 * 首页圈子列表
	 */
	private List<Circle> mCircles;
	/**
	 * 当前选中的圈子
	 */
	private Circle mCircle;
	/**
	 * Shown while the app bar is expanded and hidden once it is fully collapsed and the circle
	 * title line takes its place.
	 */
	private ImageView triangle;
	/**
	 *  当用户滑动到底部时动态加载固定数量的数据
	 */
	private NestedScrollViewFinal nestedScrollView;
    /**
     * 标题栏背景
     */
	private RelativeLayout titleRl;
    /**
     * 搜索入口
     */
	private RelativeLayout relative_search;
	/**
	 * 加载图片
	 */
	private ImageLoader imageLoader;
	/**
	 * Display options shared by the carousel icons and built once in initOptions.
	 */
	private DisplayImageOptions options;
	/**
	 * 当前页
	 */
	private int currentNum = 1;
	/**
	 * 活动页面缓存文件名
	 */
	private String activityFileName = "activityWeb.html";
	/**
	 * When true, the next bind of the item at mPosition gets the highlight (scale and full alpha).
	 * The flag is cleared after that one bind and set again by setCurrentCircleFocus.
	 */
	private boolean isFirst = true;
	/**
	 * 布局管理器
	 */
	private LinearLayoutManager manager;
	/**
	 * 设置首页数据
	 */
	private List<HomeItemModel> mHomeItemModel = new ArrayList<HomeItemModel>();
	/**
	 * 设置当前滑动的位置
	 */
	private int mPosition;
	/**
	 * 分享成功提示框
	 */
	private MyAlertDialog myAlertDialog;
	/**
	 * 首页显示的数量
	 */
	private int pageSize = 12;
	/**
	 * recycleview的适配器
	 */
    private MyRecyAdapter recyAdapter;
	/**
	 * 横向圈子列表的高度
	 */
	private float recyHeight;

	/**分享完成*/
	private final int SHARE_COMPLETE = 4;
	/**分享失败 */
	private final int SHARE_ERROR    = 5;
	/**分享取消*/
	private final int SHARE_CANCEL   = 6;
	/**
	 * 显示活动主题样式
	 */
	private final int SHOW_ACTIVITY_CONTENT = 7;
	/**
	 * 加载活动主题失败
	 */
	private final int SHOW_ACTIVITY_CONTENT_ERROR = 8;
	private HomeDiscoverAdapter homeDiscoverAdapter;
	private ShareDialog mShareDialog;
	/**
	 * 是否是刷新
	 */
	private boolean isRefresh;
	/**
	 * 是否是点击事件
	 */
	private boolean isOnclick = false;
	/**
	 * Maps keyed by circle id, allocated in onCreateViewLazy.
	 */
	private Map<Long,List<HomeItemModel>> dataMap;
	private Map<Long,HomeDiscoverAdapter> adapterMap;
	private Map<Long,Integer> pageNumMap;
    /**
     * 首页的动画效果
     */
	private Animation scale;
	/**
	 * 首页引导页
	 */
	private RelativeLayout gudieIndexRl;
	/**
	 * 首页的引导文案
	 */
	private TextView guideIndexText;
	private RelativeLayout indexRootView;
	private RelativeLayout guideIndexFocusRl;
	private TextView guideIndexFocusTxt;
	/**
	 * Blocks a second grid tap from starting another open animation until onResumeLazy clears it.
	 */
	private boolean isClickItem;
	private int storePosition;

	/**
	 * Setup order matters. initTitle finds mRecy and manager before the layout params are read and
	 * before getCircles, whose handler messages scroll the carousel. The static isShowActivityWeb
	 * flag is cleared after one download attempt, so the activity page is tried at most once per
	 * process even if this view is created again.
	 */
	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
		setContentView(R.layout.fragment_index);
		ScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		initTitle();
		initOptions();
		initImageLoader();
		//判断是否显示活动页面
		if(FashionApplication.isShowActivityWeb){
			judgeIsShowActivity(Urls.INDEX_ACTIVITY_URL);
			FashionApplication.isShowActivityWeb = false;
		}
		// The discover adapter is obtained through getInstance, and its share callback opens this
		// fragment's share dialog for the tapped item.
		homeDiscoverAdapter = HomeDiscoverAdapter.getInstance(getActivity());
		//调用接口回调
		homeDiscoverAdapter.setOnShareClickCallBack(new HomeDiscoverAdapter.OnShareClickCallBack() {
			@Override
			public void onShareClickCallBack(HomeItemModel homeItemModel) {
				shangtuijian(homeItemModel);
			}
		});
		dataMap = new HashMap<Long,List<HomeItemModel>>();
		adapterMap = new HashMap<Long, HomeDiscoverAdapter>();
		pageNumMap = new HashMap<Long, Integer>();
		// Default highlight animation that scales to 115% and keeps its end state. Later
		// highlights replace it with a copy that has a 600 ms duration.
		scale = new ScaleAnimation(1, 1.15f, 1, 1.15f);
		scale.setFillAfter(true);
		ViewGroup.LayoutParams mRecyParams = mRecy.getLayoutParams();
		recyHeight = mRecyParams.height;
		getCircles();
	}

	/**
	 * Clearing isClickItem here lets grid taps open details again after returning from a launched
	 * screen.
	 */
	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		MobclickAgent.onPageStart("11");
		MobclickAgent.onResume(getActivity());
		isClickItem = false;
		if(view != null){
		}
	}

	@Override
	protected void onPauseLazy() {
		super.onPauseLazy();
		MobclickAgent.onPageEnd("11");
		MobclickAgent.onPause(getActivity());
	}

	/**
	 * 功能描述：初始化首页标题头
	 */
	private void initTitle() {
		appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
		nestedScrollView = (NestedScrollViewFinal) findViewById(R.id.index_scroll);
		lineTitle = (TextView) findViewById(R.id.index_titleline);
		gridview = (MyGridView) findViewById(R.id.index_gridview);
		discover_test = (ImageView) findViewById(R.id.discover_test);
		classify = (ImageView) findViewById(R.id.classify);
		yuebihceng = (ImageView) findViewById(R.id.yuebihceng);
		triangle = (ImageView) findViewById(R.id.index_triangle);
		relative_search = (RelativeLayout) findViewById(R.id.relative_search);
		titleRl = (RelativeLayout) findViewById(R.id.title_rl);
		gudieIndexRl = (RelativeLayout) findViewById(R.id.guide_index_rl);
		guideIndexText = (TextView) findViewById(R.id.guide_index_text);
		indexRootView = (RelativeLayout) findViewById(R.id.index_root_view);
		guideIndexFocusRl = (RelativeLayout) findViewById(R.id.index_focus_guide_rl);
		guideIndexFocusTxt = (TextView) findViewById(R.id.index_focus_guide_txt);

 		// Each view gets its own TestClickListener instance, and onClick tells them apart by view
 		// id.
 		discover_test.setOnClickListener(new TestClickListener());
		classify.setOnClickListener(new TestClickListener());
		yuebihceng.setOnClickListener(new TestClickListener());
		relative_search.setOnClickListener(new TestClickListener());
		mRecy = (MyScrollRecycleView) findViewById(R.id.index_recy);
		manager = new LinearLayoutManager(getActivity());
		manager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRecy.setLayoutManager(manager);
		myAlertDialog = new MyAlertDialog(getActivity(), true);
		recyAdapter = new MyRecyAdapter();
		mRecy.setAdapter(recyAdapter);
 		showIndexGuide();
		// When a programmatic scroll finishes, the circle at mPosition (set by an item click) is
		// loaded. isOnclick is set first so the next onScrolled does not dim the new highlight.
		mRecy.setScrollFinishListener(new MyScrollRecycleView.ScrollFinishListener() {
			@Override
			public void onFinishScroll() {
				isOnclick =true;
				getLayoutByCircle(mCircles.get(mPosition % mCircles.size()));
			}
		});
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				hindGuide();
				int index;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					// Snap on idle: the loop picks the child whose centre is closest to the screen
					// centre. A child's left plus ScreenWidth/8 is its centre, since items are
					// ScreenWidth/4 wide. With width 1080, the offset 540 - 135 = 405 places the
					// chosen item's left edge at 405, so its centre lands at 540.
					int instance = ScreenWidth / 2;
					 index = 0;
					for (int i = 0; i < mRecy.getChildCount(); i++) {
                        int childCenter = mRecy.getChildAt(i).getLeft() + ScreenWidth / 8;
						int newInstance = Math.abs(childCenter - ScreenWidth / 2);
						if(newInstance < instance){
                        	instance = newInstance;
							index = i;
						}
					}
					manager.scrollToPositionWithOffset(manager.findFirstVisibleItemPosition()+index,ScreenWidth / 2 - ScreenWidth / 8);
					scale  = new ScaleAnimation(1, 1.15f, 1, 1.15f);
					scale.setDuration(600);	
					scale.setFillAfter(true);	
					// The highlight target is taken from the child index found before the scroll
					// call. Its tag holds position % size, which selects the circle whose items
					// are loaded.
					view = recyclerView.getChildAt(index);
					if (view!= null ){
						bannerView = (ImageView) view.findViewById(R.id.title_item_iv);
					}
					if(view != null && bannerView != null){
						bannerView.setAnimation(scale);
						view.setAlpha(1f);
					    if(view.getTag()!=null){
					    	int j = (Integer) view.getTag() ;
					    	getLayoutByCircle(mCircles.get(j % mCircles.size()));
					    }
					}
				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Any horizontal movement removes the current highlight, except the first callback
				// after a click or a finished scroll, which only consumes isOnclick.
				if(dx != 0){
					if(view != null){
						if(isOnclick){
					    	isOnclick = false;
					    }else{
					    	scale.setFillAfter(false);
					    	bannerView.clearAnimation();
							   view.setAlpha(0.4f);
					    }
					}
				}
				
			}
		});
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// t is the collapse fraction. Only when the bar is fully collapsed (t == 1) and a
				// circle is selected does the title line show the circle's two names on a white
				// bar.
				int max = appBarLayout.getTotalScrollRange();
				float t = (float)Math.abs(verticalOffset) / max;
				if (t == 1 &&  mCircle !=null) {
				   lineTitle.setText(mCircle.getNameCn() + " " + mCircle.getNameEn());
					lineTitle.setVisibility(View.VISIBLE);
					triangle.setVisibility(View.INVISIBLE);
					titleRl.setBackgroundColor(Color.WHITE);

				}else {
					lineTitle.setText("");
					lineTitle.setVisibility(View.INVISIBLE);
					triangle.setVisibility(View.VISIBLE);
					titleRl.setBackgroundColor(Color.parseColor("#F1F1F1"));
				}

			}
        });
		nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				hindGuide();
				return false;
			}
		});
        // On down and move, the grid asks its parent to allow interception again so the outer
        // nested scroll view can scroll. Returning false leaves normal grid handling in place.
        gridview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
					case MotionEvent.ACTION_MOVE:
						v.getParent().requestDisallowInterceptTouchEvent(false);
						break;
				}
				return false;
			}
		});
        nestedScrollView.setHasLoadMore(true);
		// Load-more sets isRefresh so refreshData appends the next page instead of replacing the
		// list. It does nothing until a circle has been selected.
		nestedScrollView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				if(mCircle != null){
					isRefresh = true;
					getIndexData(mCircle);
				}
			}

			@Override
			public void onScroll(int l, int t, int oldl, int oldt) {
				// Small vertical steps (under 10 px between callbacks) make the scroll view stop
				// its parents from intercepting and turn off its clickability.
				if(Math.abs(t-oldt)<10){
					nestedScrollView.requestDisallowInterceptTouchEvent(true);
					nestedScrollView.setClickable(false);

				}
			}
		});
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While the index guide is visible, a tap only dismisses it. Otherwise one tap
				// plays a 150 ms animation and opens the screen that matches the current circle's
				// type when the animation ends.
				if(gudieIndexRl.getVisibility() == View.VISIBLE){
					hindGuide();
				}else if(!isClickItem){
					isClickItem = true;
					final HomeItemModel homeItemModel = (HomeItemModel) homeDiscoverAdapter.getItem(position);
					AnimationSet in = new AnimationSet(true);
					in.setDuration(150);
					in.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}

						@Override
						public void onAnimationEnd(Animation animation) {
							long itemGroupId = homeItemModel.getItemGroupId();
							long itemId = homeItemModel.getItemId();
							int itemType = mCircle.getType();
							// Type 1 sends the item id under the itemGroupId key together with
							// isItemId. Type 2 sends the group id. Types 3 and 4 open a list by
							// URL, and type 5 opens the URL in a web view. Other types open
							// nothing.
							if (itemType == 1) {
								Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
								intent.putExtra("itemGroupId", itemId);
								intent.putExtra("isItemId", true);
								startActivity(intent);
							} else if (itemType == 2) {
								Intent intent = new Intent(getActivity(), LookBookDetailsActivity.class);
								intent.putExtra("itemGroupId", itemGroupId);
								startActivity(intent);
							} else if (itemType == 3 || itemType == 4) {
								Intent intent = new Intent(getActivity(), ItemListActivity.class);
								intent.putExtra("TYPE", "BrandByUrl");
								intent.putExtra("BrandName", homeItemModel.getRecommendName());
								intent.putExtra("url", homeItemModel.getUrlStr());
								startActivity(intent);
							} else if (itemType == 5) {
								Intent intent = new Intent(getActivity(), WebViewActivity.class);
								intent.putExtra("html5_url", homeItemModel.getUrlStr());
								startActivity(intent);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
					});
					view.startAnimation(in);
				}

			}
		});

	}

	/**
	 * 首页引导页
	 */
	private void showIndexGuide(){
		// The guide shows at most once. The flag is written only when the configuration entry
		// exists with isDisplay 0, so without that entry the check runs again next time.
		boolean readBoolean = FashionApplication.sharedUtils.readBoolean("isShowIndexGuide");
		if(!readBoolean){
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(35L);
			if(msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
				guideIndexText.setText(msgConfiguration.getContent());
				gudieIndexRl.setVisibility(View.VISIBLE);
				FashionApplication.sharedUtils.writeBoolean("isShowIndexGuide", true);
			}
		}

	}
	/**
	 * 功能描述：初始化图片加载器
	 */
	private void initImageLoader() {
		// The shared loader is initialised with the default configuration only if nothing has
		// initialised it yet.
		imageLoader = FashionApplication.getImageLoader(getApplicationContext());
		if(!imageLoader.isInited()){
			imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		}
	}
	
	/**
	 * 功能描述：图片加载显示效果配置
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
				.resetViewBeforeLoading(true)
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.build();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops every queued or in-flight request tagged with TAG so that no callbacks reach a
		// destroyed view.
		FashionApplication.getInstance().cancelPendingRequests(TAG);
	}
	
	/**
	 * Runs on the thread that created the fragment. Cases 1 and 2 position the carousel after the
	 * circles arrive (fresh or cached), case 3 finishes a load-more, cases 4 to 6 close out a
	 * share, and case 7 opens the downloaded activity page. Any other code, including the activity
	 * error code, falls through to default and does nothing.
	 */
	private 	@SuppressLint("HandlerLeak")	Handler handler = new Handler() {
		@SuppressLint("NewApi") @Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
                    // Starting far into the virtual list (size × 3000) lets the user scroll both
                    // ways. Because that value is a multiple of size, (mPosition + i) % size
                    // equals i % size, so with 4 circles the first circle matches at i = 0 and
                    // mPosition stays 12000.
                    mPosition = mCircles.size() *3000;
                    // Size and first id are stored so that case 2 can rebuild the same starting
                    // position from the database when the network fetch fails.
                    FashionApplication.sharedUtils.writeInt("CIRCLE_SIZE",mCircles.size());
                    FashionApplication.sharedUtils.writeLong("FIRST_CIRCLE_ID", mCircles.get(0).getId());
                    for (int i = 0; i < mCircles.size() *2; i++) {
						if (mCircles.get((mPosition + i) % mCircles.size()).getId() == mCircles.get(0).getId()) {
                            mPosition = mCircles.size() *3000 + i;
                            // A new adapter instance captures the current mCircles list, because
                            // MyRecyAdapter copies the reference only in its constructor.
                            recyAdapter = new MyRecyAdapter();
                            mRecy.setAdapter(recyAdapter);
							manager.scrollToPositionWithOffset(mPosition, ScreenWidth / 2 - ScreenWidth / 8);
                            break;
                        }
                    }
				    if(mCircles != null){
						getLayoutByCircle(mCircles.get(mPosition % mCircles.size()));
				    }
					break;
				case 2:
					// Cached fallback: a stored size of 0 means no circle list was ever saved, so
					// the carousel is not positioned. Otherwise the loop finds the saved first id
					// in the loaded rows. For example, with size 4 and that id at index 2,
					// mPosition becomes 12002.
					int size = FashionApplication.sharedUtils.readInt("CIRCLE_SIZE");
					long firstId = FashionApplication.sharedUtils.readLong("FIRST_CIRCLE_ID");
					if(size != 0){
						mPosition = size * 3000;
						CircleDao circleDao = DaoHelper.getDaoSession().getCircleDao();
						mCircles = circleDao.loadAll();
						for (int i = 0; i < size *2; i++) {
							if (mCircles.get((mPosition + i) % size).getId() == firstId) {
								mPosition = mPosition + i;
								recyAdapter = new MyRecyAdapter();
								mRecy.setAdapter(recyAdapter);
								manager.scrollToPositionWithOffset(mPosition, ScreenWidth / 2 - ScreenWidth / 8);
								break;
							}
						}
					}
					if(mCircles != null){
						getLayoutByCircle(mCircles.get(mPosition % mCircles.size()));
					}
					break;
				case 3:
					nestedScrollView.onLoadMoreComplete();
					if(mCircles != null){
						getLayoutByCircle(mCircles.get(mPosition % mCircles.size()));
					}
					break;
				case SHARE_COMPLETE:
					mShareDialog.dismiss();
					myAlertDialog.setIcon(R.drawable.icon_notification_tick);
					myAlertDialog.setContent("分享成功");
					myAlertDialog.show();
					break;

				case SHARE_ERROR:
					mShareDialog.dismiss();
					Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;

				case SHARE_CANCEL:
					mShareDialog.dismiss();
					break;
				case  SHOW_ACTIVITY_CONTENT:
					Intent intent = new Intent(getActivity(),WebViewActivity.class);
					intent.putExtra("html5_url", Uri.fromFile(new File(new File(getActivity().getCacheDir(), ACTIVITY_FILE_PATH), activityFileName)).toString());
					intent.putExtra("IsActivityShow", true);
					startActivity(intent);
					break;
				default:
					break;
			}
		}

	};
	private void getCircles(){
		// Fetches the circle list. On success the database table is fully replaced before message
		// 1, and a JSON error or network error both send message 2 so the cached copy is used.
		String url =  Urls.GET_INDEX_CIRCLES;
		StringRequest request = new StringRequest(0, url, new Response.Listener<String>() {
		@Override
		public void onResponse(String response) {
			try {
				JSONObject dataObject = new JSONObject(response.toString());
				JSONArray data = dataObject.getJSONArray("data");
				String json = data.toString();
				if (json != null) {
					mCircles = MyGson.getInstance().fromJson(json, new TypeToken<List<Circle>>() {
					}.getType());
					CircleDao circleDao = DaoHelper.getDaoSession().getCircleDao();
					circleDao.deleteAll();
					circleDao.insertOrReplaceInTx(mCircles);
					handler.sendEmptyMessage(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(2);
			}
		}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.sendEmptyMessage(2);
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Switching circles resets paging to 0 so that getIndexData requests page 1. It also detaches
	 * the grid adapter, cancels pending tagged requests, scrolls to the top and disables load-more
	 * until the first page arrives.
	 */
	private void getLayoutByCircle(Circle circle){
		currentNum = 0;
		isRefresh = false;
		mCircle = circle;
		homeDiscoverAdapter.clearImageUrl();
		gridview.setNumColumns(circle.getColNum());
		gridview.setAdapter(null);
		FashionApplication.getInstance().cancelPendingRequests(TAG);
		nestedScrollView.scrollTo(0,0);
		nestedScrollView.onLoadMoreComplete();
		nestedScrollView.setNoLoadMoreHideView(true);
		nestedScrollView.setHasLoadMore(false);
		getIndexData(circle);
	}
  /**
   * True when adapterMap already holds an entry for the circle id.
   */
  private boolean  isAdapterExist(Long id){
	  return  adapterMap.keySet().contains(id);
  }
	/**
	 * 获取首页的数据
	 *
	 * @param circle
	 */
	private void getIndexData(final Circle circle) {
		long userId = AppUtils.getUserId();
		final long circleId = circle.getId();
		String srcUrl = circle.getSrcUrl();
		String url;
        // currentNum is incremented before the request is built and decremented again on error, so
        // a failed page is requested again on the next try.
        currentNum++;
        // The circle's source path is appended to BASE_HOST minus its last five characters. If the
        // path already has a query, the paging parameters are joined with "&". Otherwise "?&"
        // starts the query, as in path?&userId=7&pageSize=12&pageNum=1&circleId=3.
        if (srcUrl.contains("?")) {
			url = Urls.BASE_HOST.substring(0, Urls.BASE_HOST.length() - 5) + srcUrl + "&userId=" + userId + "&pageSize=" + pageSize + "&pageNum=" + currentNum + "&circleId=" + circleId;
		} else {
			url = Urls.BASE_HOST.substring(0, Urls.BASE_HOST.length() - 5) + srcUrl + "?&userId=" + userId + "&pageSize=" + pageSize + "&pageNum=" + currentNum +"&circleId=" + circleId;
		}
		StringRequest request = new StringRequest(0, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						List<HomeItemModel> homeItemModels = parseData(response, circle);
						refreshData(circle, homeItemModels);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				currentNum--;
				isRefresh = false;
				nestedScrollView.onLoadMoreComplete();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * 解析网络数据
	 *
	 * @param response
	 * @param circle
	 * @return
	 */
	private List<HomeItemModel> parseData(String response, Circle circle) {
		// Each element becomes one item tagged with the circle's type, and the fields read depend
		// on that type. Unknown types still add an item carrying only the type.
		List<HomeItemModel> homeItemModels = new ArrayList<HomeItemModel>();
		try {
			JSONObject dataObject = new JSONObject(response);
			JSONArray data = dataObject.getJSONArray("data");

			for (int i = 0; i < data.length(); i++) {
				JSONObject object = data.getJSONObject(i);
				HomeItemModel homeItem = new HomeItemModel();
				homeItem.setItemType(circle.getType());

				switch (circle.getType()) {
					case 1:
						// Only itemName is optional. A missing required field throws
						// JSONException, which stops the loop and returns the items parsed before
						// it.
						if (object.has("itemName")) {
							homeItem.setUserName(object.getString("itemName"));
						}
						homeItem.setContent(object.getString("brief_introduction"));
						homeItem.setCoverImage(object.getString("coverImage"));
						homeItem.setItemId(object.getLong("itemId"));
						homeItem.setItemGroupId(object.getLong("itemGroupId"));
						break;
					case 2:
						homeItem.setDes(object.getString("des"));
						homeItem.setLikeCount(object.getLong("likeCount"));
						homeItem.setItemGroupId(object.getLong("itemGroupId"));
						homeItem.setCoverImage(object.getString("coverImage"));
						homeItem.setCreatedBy(object.getString("createBy"));
						homeItem.setIsLike(object.getInt("isLike"));
						break;
					case 3:
					case 4:
					case 5:
						homeItem.setId(object.getLong("id"));
						homeItem.setRecommendName(object.getString("recommendName"));
						homeItem.setCoverImage(object.getString("recommendCover"));
						homeItem.setUrlStr(object.getString("url"));
						break;
					default:
						break;
				}
				homeItemModels.add(homeItem);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return homeItemModels;
	}

	/**
	 * 刷新首页数据
	 *
	 * @param circle
	 * @param homeItemModels
	 */
	private void refreshData(Circle circle, List<HomeItemModel> homeItemModels) {
		// Load-more is enabled again here because getLayoutByCircle turned it off. An empty
		// load-more page turns it back off and shows the all-loaded toast.
		long id = circle.getId();
		nestedScrollView.setHasLoadMore(true);
		if (isRefresh) {
			if (homeItemModels.size() == 0) {
				nestedScrollView.onLoadMoreComplete();
				nestedScrollView.setHasLoadMore(false);
				Toast.makeText(getActivity(), "已经全部加载完毕！", Toast.LENGTH_SHORT).show();
			}
			for (HomeItemModel homeItemModel : homeItemModels) {
				mHomeItemModel.add(homeItemModel);
			}
			homeDiscoverAdapter.refreshData();
			isRefresh = false;
			nestedScrollView.onLoadMoreComplete();
		} else {
			// A first page replaces the list and is given to the adapter. The grid is rebound only
			// if the response's circle is still the selected one.
			mHomeItemModel = homeItemModels;
			homeDiscoverAdapter.setListData(mHomeItemModel);
			if(circle.getId() == mCircle.getId()){
				gridview.setAdapter(homeDiscoverAdapter);
				gridview.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
			}

		}
	}

	/**
	 * 分享特色推荐
	 * @param homeItemModel
	 */
	private void shangtuijian(final HomeItemModel homeItemModel){
		// One dialog is created lazily and reused. Each call replaces its listener, so the share
		// buttons act on the most recently tapped item. Failures from show() are ignored.
		if(mShareDialog ==null){
			mShareDialog = new ShareDialog(getActivity(),true,false);
		}
		try {
			mShareDialog.show();
		} catch (Exception e) {
		}
		mShareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {
			@Override
			public void shareFashionFriends() {

			}

			@Override
			public void shareFashionFriendsCircle() {

			}

			@Override
			public void handleActivityArea() {

			}

			@Override
			public void shareWeixinFriends() {
				// Shares the item's cover image by URL. The result comes back through this
				// fragment's PlatformActionListener methods, which close the dialog.
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_IMAGE);
				sp.setTitle("尚我");
				sp.setImageUrl(homeItemModel.getCoverImage());
				Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
				wechat.setPlatformActionListener(IndexFragment.this);
				wechat.share(sp);
			}

			@Override
			public void shareWeixinFriendsCircle() {
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_IMAGE);
				sp.setTitle("尚我");
				sp.setImageUrl(homeItemModel.getCoverImage());
				Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
				wechatMoments.setPlatformActionListener(IndexFragment.this); // 设置分享事件回调
				wechatMoments.share(sp);
				// Unlike the other two share targets, this one closes the dialog right after
				// starting the share instead of waiting for a callback.
				mShareDialog.dismiss();
			}

			@Override
			public void shareWeibo() {
				Platform.ShareParams sp = new Platform.ShareParams();
				sp.setShareType(Platform.SHARE_IMAGE);
				sp.setTitle("尚我");
				sp.setText("");
				sp.setImageUrl(homeItemModel.getCoverImage());
				Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
				sinaWeibo.setPlatformActionListener(IndexFragment.this);
				sinaWeibo.share(sp);
			}

			@Override
			public void handleDownload() {

			}

		});
	}

	/**
	 * Result callbacks are sent through the handler, so dialog and toast work happens on the
	 * handler's thread.
	 */
	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		handler.sendEmptyMessage(SHARE_COMPLETE);
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		String expName = throwable.getClass().getSimpleName();
		Message msg = handler.obtainMessage();
		msg.what = SHARE_ERROR;
		// Errors are matched by the exception's simple class name. Three names map to the
		// client-not-installed text and every other error maps to the generic failure text.
		if ("WechatClientNotExistException".equals(expName)
				|| "WechatTimelineNotSupportedException".equals(expName)
				|| "WechatFavoriteNotSupportedException".equals(expName)) {
			msg.obj = "您没有安装微信客户端";
		}else {
			msg.obj = "分享失败";
		}
		handler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		// A Weibo cancel is routed through the handler. A cancel from any other platform dismisses
		// the dialog directly.
		if (SinaWeibo.NAME.equals(platform.getName())) {
			handler.sendEmptyMessage(SHARE_CANCEL);
		} else {
			mShareDialog.dismiss();
		}
	}
	/**
	 * Searches forward from mPosition over at most two laps for the circle whose Chinese name is
	 * the follow label. If found, it recentres there and sets isFirst so that item is highlighted
	 * on bind. It then loads the circle at mPosition either way, which requires mCircles to be
	 * loaded.
	 */
	public void setCurrentCircleFocus(){
		for (int i = 0; i < mCircles.size() *2; i++) {
			if ("关注".equals(mCircles.get((mPosition + i) % mCircles.size()).getNameCn())) {
				mPosition = mPosition + i;
				recyAdapter = new MyRecyAdapter();
				mRecy.setAdapter(recyAdapter);
				isFirst = true;
				manager.scrollToPositionWithOffset(mPosition, ScreenWidth / 2 - ScreenWidth / 8);
				break;
			}
		}
	    getLayoutByCircle(mCircles.get(mPosition%mCircles.size()));

		showFocusGuide();
	}
	/**
	 * 隐藏首页引导页
	 */
	private void hindGuide(){
		// Dismissing the index guide also records it as seen, so showIndexGuide will not show it
		// again. The focus guide is only hidden.
		if(gudieIndexRl.getVisibility() == View.VISIBLE){
			gudieIndexRl.setVisibility(View.GONE);
			FashionApplication.sharedUtils.writeBoolean("isShowIndexGuide",true);
		}
		if (guideIndexFocusRl.getVisibility() == View.VISIBLE) {
			guideIndexFocusRl.setVisibility(View.GONE);
		}
	}
	/**
	 * 显示关注圈子的引导
	 */
	private void showFocusGuide(){
		// Shown only when the configuration entry exists and its isDisplay value is 0.
		MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(45L);
		if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
			guideIndexFocusRl.setVisibility(View.VISIBLE);
			guideIndexFocusTxt.setText(msgConfiguration.getContent());
		}

	}
	/**
	 * Makes the carousel appear endless. It reports Integer.MAX_VALUE items when circles exist and
	 * 0 otherwise, and it maps each position to a circle with position % size.
	 */
	class MyRecyAdapter extends RecyclerView.Adapter<MyViewHolder> {
		private List<Circle> circles;
		public MyRecyAdapter() {
			 if(mCircles != null){
			 circles = mCircles;
			   }
		}

		@Override
		public int getItemCount() {
			return (circles != null && circles.size() > 0)
					? Integer.MAX_VALUE :0;
		}

		@SuppressLint("NewApi")
		@Override
		public void onBindViewHolder(final MyViewHolder holder, final int position) {
			// Each item is a square one quarter of the screen wide, so four fit across. The
			// centring offsets elsewhere assume this size.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenWidth/4,ScreenWidth/4);
			holder.itemView.setLayoutParams(params);
			if (circles != null && circles.size() != 0) {
				final Circle circle = circles.get(position % circles.size());
				holder.title_name_cn.setText(circle.getNameCn());
				holder.title_name_en.setText(circle.getNameEn());
				imageLoader.displayImage(circle.getIcon(), holder.title_item_iv, options);
				// The tag holds the circle index, which the idle snap reads back to choose the
				// circle to load.
				holder.itemView.setTag(position%circles.size());
				holder.itemView.setAlpha(0.4f);
				if(isFirst){
					if(position == mPosition) {
						scale.setFillAfter(true);
						scale.setDuration(600);
						holder.title_item_iv.setAnimation(scale);
						holder.itemView.setAlpha(1f);
						view = holder.itemView;
						bannerView  = holder.title_item_iv;
						isFirst = false;
					}
				}
            }
			// A click moves the highlight: it clears the old item's animation and dims it, scales
			// the clicked icon and stores its position in mPosition. It then scrolls that item to
			// the centre, and the finish-scroll listener loads its circle.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					hindGuide();
					if(IndexFragment.this.view != null){
						IndexFragment.this.bannerView.clearAnimation();
						IndexFragment. this.view.clearAnimation();
						IndexFragment. this.view.setAlpha(0.4f);
					}
					isOnclick = true;
					IndexFragment.this.view = holder.itemView;
					bannerView = holder.title_item_iv;
					mPosition = position;
					scale  = new ScaleAnimation(1, 1.15f, 1, 1.15f);
					scale.setFillAfter(true);
					scale.setDuration(600);
					bannerView.startAnimation(scale);
 					IndexFragment.this.view.setAlpha(1f);
					mRecy.smoothToCenter(position);
				}
			});
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.discover_title_item, parent, false);
			return new MyViewHolder(itemView);
		}
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView title_name_en;
		TextView title_name_cn;
		ImageView title_item_iv;

		public MyViewHolder(View itemView) {
			super(itemView);
			title_name_en = (TextView) itemView.findViewById(R.id.title_name_en);
			title_name_cn = (TextView) itemView.findViewById(R.id.title_name_cn);
			title_item_iv = (ImageView) itemView.findViewById(R.id.title_item_iv);

		}

	}
	/**
	 * Handles the title-bar entries. Two of them report an analytics event and build a web URL
	 * that depends on login state, and the other two start plain activities.
	 */
	class TestClickListener implements View.OnClickListener{
		Intent intent;
		String url;
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.discover_test:
					MobclickAgent.onEvent(getActivity(),"9");
					if(AppUtils.isLogged(getActivity())){
						url = Urls.HTML5_INDEX+buildEndURl();
						intent = new Intent(getActivity(), WebViewActivity.class);
						intent.putExtra("html5_url", url);
						startActivity(intent);
					}else {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					}
					break;
				case R.id.relative_search:
					Intent intent = new Intent(getActivity(), SearchActivity.class);
					startActivity(intent);
					break;
				case R.id.classify:
					Intent intent2 = new Intent(getActivity(), ClassifyActivity.class);
					startActivity(intent2);
					break;
				case R.id.yuebihceng:
	 				MobclickAgent.onEvent(getActivity(),"1");
					if(AppUtils.isLogged(getActivity())){
						url =  Urls.HTML5_LOGIN_INDEX+buildEndURl();
					}else{
						url = Urls.HTML5_UNLOGIN_INDEX;
					}
					Intent intent4 = new Intent(getActivity(),WebViewActivity.class);
					intent4.putExtra("html5_url", url);
					startActivity(intent4);
					break;
			}
		}
		/**
		 * 拼接登录用户的链接参数
		 *
		 * @return
		 */
		private String buildEndURl() {
			// When logged in, the first stored user row and first stored login row supply the
			// userId, token and gender parameters, which requires at least one row of each. When
			// logged out it returns an empty string.
			StringBuffer shortUrl = new StringBuffer();
			if (AppUtils.isLogged(getActivity())) {
				UserDao userDao = DaoHelper.getDaoSession().getUserDao();
				User user = userDao.loadAll().get(0);
				LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
				Login login = loginDao.loadAll().get(0);
				shortUrl.append("?userId=").append(user.getUserId())
						.append("&token=").append(login.getAccess_token())
						.append("&gender=").append(user.getGender());
			}

			return shortUrl.toString();
		}

	}

	/**
	 * 下载活动页面，成功后显示活动
	 */
	private void judgeIsShowActivity(final String url){
		// Downloads the page on a background thread into the cache subfolder using a 1 KB buffer.
		// Only a finished copy sends SHOW_ACTIVITY_CONTENT, whose handler case opens the local
		// file in the web view. Errors send the error code instead.
		final File dir = new File(getActivity().getCacheDir(), ACTIVITY_FILE_PATH);
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fos = null;
				URLConnection urlConnection = null;
				try {
					URL webUrl = new URL(url);
					urlConnection = webUrl.openConnection();
					urlConnection.connect();
					is = urlConnection.getInputStream();
					/**文件下载**/
					if (is != null) {
						// 创建文件夹
						if (!dir.exists()) {
							dir.mkdirs();
						}
						fos = new FileOutputStream(new File(dir, activityFileName));
						byte[] buf = new byte[1024];
						int ch = -1;
						while ((ch = is.read(buf)) != -1) {
							fos.write(buf, 0, ch);
						}
						fos.flush();
						handler.sendEmptyMessage(SHOW_ACTIVITY_CONTENT);
					}else {
						handler.sendEmptyMessage(SHOW_ACTIVITY_CONTENT_ERROR);
					}
				} catch (MalformedURLException e) {
					handler.sendEmptyMessage(SHOW_ACTIVITY_CONTENT_ERROR);
					e.printStackTrace();
				} catch (IOException e) {
					handler.sendEmptyMessage(SHOW_ACTIVITY_CONTENT_ERROR);
					e.printStackTrace();
				} finally {
					// Each stream is closed in its own try, so a failure closing the file still
					// lets the input stream close. The connection is disconnected only when it is
					// an HTTP connection.
					try {
						if (fos != null) {
							fos.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (urlConnection instanceof HttpURLConnection) {
						((HttpURLConnection) urlConnection).disconnect();
					}
				}
			}
		}).start();
	}
}
