/*
 * Builds a discovery screen with two parts: a horizontal strip of "circles" at the top that can be
 * scrolled without end, and below it the content of the centred circle, shown either as a one- or
 * two-column waterfall list or as a web page. getCircles fetches the circle list, saves it to the
 * database and posts a message to the handler. The handler builds the strip adapter, scrolls far
 * into its virtual range and calls getLayoutByCircle for the circle under the centre.
 * getLayoutByCircle keeps one DiscoverAdapter per source URL in adapterMap and sets the shared
 * fields mListview, mAdapter and mCircle. Pull-to-refresh, load-more, item clicks and EventBus
 * refresh events all act on those fields. Touches on the lists shrink or hide the strip and header
 * while dragging and restore them on release.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ClassifyActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.SearchActivity;
import com.melrifen.newfashionme.activity.WebViewActivity;
import com.melrifen.newfashionme.adapter.DiscoverAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.RefreshWaterWallEvent;
import com.melrifen.newfashionme.model.Circle;
import com.melrifen.newfashionme.model.CircleDao;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.service.AppIntentService;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.NetworkUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.waterfall.internal.PLA_AdapterView;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListView;
import com.melrifen.newfashionme.view.waterfall.xlistview.XListViewFooter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFragment extends LazyFragment implements
        XListView.IXListViewListener, View.OnTouchListener {

    /**
     * mPosX/mPosY hold the point of the last ACTION_DOWN and mCurPosX/mCurPosY the latest move
     * point. The list touch handler and the web view touch handler share them. downHeight is the
     * strip height at ACTION_DOWN, and every shrink during that gesture is measured from it.
     */
    private float mPosX, mPosY, mCurPosX, mCurPosY;
    private int downHeight;

    private TextView lineTitle;

    /**
     * onRefresh sets this to true and onLoadMore sets it to false; onEventMainThread reads it to
     * decide whether the next refresh event reloads the adapter or appends to it.
     */
    private volatile boolean onRefresh = false;

    private LinearLayout linearLayout;

    private String[] tabNameArray = { "精选", "关注" };

    /**
     * mListview is whichever of the two lists is currently shown. getLayoutByCircle or
     * getFragmentByPosition assigns it, and onRefresh, stopRefresh and stopLoadMore act on it.
     */
    private XListView listviewOneColumn, listviewTwoColumn, mListview;
    private RelativeLayout relative_search;

    /**
     * The three named adapters belong only to getFragmentByPosition; mAdapter is the adapter on
     * the visible list and is the one that item clicks and refresh events use.
     */
    private DiscoverAdapter trendAdapter, recommendAdapter, lookbookAdapter,
            mAdapter;

    /**
     * Keyed by circle source URL, so returning to a circle reuses its adapter and the items it
     * already loaded instead of fetching them again.
     */
    private Map<String, DiscoverAdapter> adapterMap;

    /**
     * The strip item that is currently highlighted (full alpha with the scale animation); it is
     * dimmed again when the strip scrolls or another item is clicked.
     */
    private View view;

    private ImageView discover_test, yuebihceng, classify;

    private DisplayImageOptions options; // DisplayImageOptions是用于设置图片显示的类

    private ImageLoader imageLoader;

    private WebView webView;

    private RecyclerView mRecy;

    private LinearLayoutManager manager;

    private LayoutInflater inflate;

    private View headView;

    private MyRecyAdapter recyAdapter;

    private static final int CHOICE_FRAGMENT = 0;

    private static final int ATTENTION_FRAGMENT = 1;

    /**
     * Lets onBindViewHolder apply the first highlight exactly once, to the item at mPosition + 4;
     * after that, the scroll listener and item clicks handle highlighting.
     */
    private boolean isFirst = true;
    ;

    /**
     * The adapter position the strip is scrolled to when it is built: circle count * 1000 + 5.
     * With 12 circles that is 12005, leaving thousands of full laps on either side.
     */
    private int mPosition;

    /**
     * Set to 0 for the one-column list and 1 for the two-column list by hideView and
     * getFragmentByPosition.
     */
    private int type = 1;

    /**
     * Width in pixels. Each strip item is a quarter of it wide, and all centring offsets are
     * fractions of it.
     */
    private int ScreenWidth;// 手机屏幕宽度

    private int currentPosition = ATTENTION_FRAGMENT;

    /**
     * Shared highlight animation: 1% wider and 10% taller. No pivot is given, so it scales from
     * the view's top-left corner. The same instance is reused for every highlight.
     */
    private Animation scale;

    /**
     * Rebuilt on each move event to scale the strip and header from their current height to the
     * dragged height; ACTION_UP clears it from both views.
     */
    private Animation heightScale;

    private static final String TAG = "DiscoverFragment";

    /**
     * The circle list. It is either parsed from the network response or loaded from the database
     * by MyRecyAdapter(0). Strip positions index into it modulo its size.
     */
    private List<Circle> mCircles;

    public static final String INTENT_INT_INDEX = "intent_int_index";

    /**
     * Intent extra key under which the page address is passed to WebViewActivity.
     */
    public static final String HTML5_UTRL = "html5_url";

    /**
     * Runs strip setup on the looper of the thread that creates the fragment. getCircles sends
     * what 1 after a successful parse and what 2 after a failed request or a JSONException.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @SuppressLint("NewApi")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // For example, 12 circles give position 12005. Because 12005 % 12 = 5, the
                    // item at this position shows circle 5.
                    mPosition = mCircles.size() * 1000 + 5;
                    recyAdapter = new MyRecyAdapter(1);
                    mRecy.setAdapter(recyAdapter);

                    // Items are ScreenWidth/4 wide, so putting this item's left edge at -5W/8
                    // lines up the next items at -3W/8, -W/8, W/8 and 3W/8. That puts mPosition +
                    // 4 exactly in the centre, spanning 3W/8 to 5W/8.
                    manager.scrollToPositionWithOffset(mPosition, -ScreenWidth
                            / 2 - ScreenWidth / 8);
                    // The circle under the centre. With 12 circles that is 12009 % 12 = 9, so
                    // circle 9's content is shown first.
                    getLayoutByCircle(mCircles.get((mPosition + 4)
                            % mCircles.size()));

                    // Stores the count so the offline path in case 2 can rebuild the same
                    // positions from the database.
                    FashionApplication.sharedUtils.writeInt("CIRCLE_SIZE",
                            mCircles.size());
                    break;
                case 2:
                    // This path uses the size saved by the last successful load and the circle
                    // rows already in the database, which match it. Without a saved size (no load
                    // has succeeded yet) the strip stays empty.
                    int circleSize = FashionApplication.sharedUtils
                            .readInt("CIRCLE_SIZE");
                    if (circleSize == 0) {
                        break;
                    }
                    mPosition = circleSize * 1000 + 5;
                    // Passing 0 makes the adapter load the stored circles into mCircles. The
                    // adapter must be created before mCircles.get below reads that list.
                    recyAdapter = new MyRecyAdapter(0);
                    mRecy.setAdapter(recyAdapter);

                    manager.scrollToPositionWithOffset(mPosition, -ScreenWidth
                            / 2 - ScreenWidth / 8);
                    getLayoutByCircle(mCircles.get((mPosition + 4)
                            % circleSize));
                    break;
                default:
                    break;
            }
        }

        ;
    };
    /**
     * The strip height taken from its layout params at creation. Drags shrink from it, releases
     * restore it, and the height animation divides by it.
     */
    private float recyHeight;
    /**
     * The circle whose content is shown; it supplies the URL for load-more and the title shown
     * when the strip is hidden.
     */
    private Circle mCircle;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {

        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_discover);
        getResources();
        // Read once here; the strip item size and every centring offset depend on it.
        ScreenWidth = getActivity().getWindowManager().getDefaultDisplay()
                .getWidth();

        // Must run before the mRecy layout params are read further down, because it is what binds
        // mRecy.
        initTitle();
        initOptions();

        initImageLoader();
        // Registration is needed for onEventMainThread to receive RefreshWaterWallEvent; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        adapterMap = new HashMap<String, DiscoverAdapter>();
        adapterMap.clear();

        // Starts the asynchronous request. The strip is built later from the handler, once the
        // response or error arrives.
        getCircles();

        // Scale is 1 to 1.01 horizontally and 1 to 1.1 vertically. fillAfter keeps the enlarged
        // size after the animation ends.
        scale = new ScaleAnimation(1, 1.01f, 1, 1.1f);
        scale.setFillAfter(true);

        ViewGroup.LayoutParams params = mRecy.getLayoutParams();
        // This full height is what ACTION_UP and getLayoutByCircle restore the strip and header
        // to.
        recyHeight = params.height;

        inflate = LayoutInflater.from(getApplicationContext());

    }

    private void initTitle() {

        linearLayout = (LinearLayout) findViewById(R.id.linearlayout);
        headView = findViewById(R.id.head);

        lineTitle = (TextView) findViewById(R.id.line);
        discover_test = (ImageView) findViewById(R.id.discover_test);
        classify = (ImageView) findViewById(R.id.classify);
        yuebihceng = (ImageView) findViewById(R.id.yuebihceng);
        relative_search = (RelativeLayout) findViewById(R.id.relative_search);
        listviewOneColumn = (XListView) findViewById(R.id.xlistview_one_column);
        listviewTwoColumn = (XListView) findViewById(R.id.xlistview_two_column);
        webView = (WebView) findViewById(R.id.discover_webview);

        // The same XListView class serves both layouts; only the column count differs.
        listviewOneColumn.setColumnNumber(1);
        listviewTwoColumn.setColumnNumber(2);

        discover_test.setOnClickListener(new TestClickListener());
        classify.setOnClickListener(new TestClickListener());
        yuebihceng.setOnClickListener(new TestClickListener());
        relative_search.setOnClickListener(new TestClickListener());

        mRecy = (RecyclerView) findViewById(R.id.recy);

        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecy.setLayoutManager(manager);

        // Both lists get this fragment as refresh/load listener and touch listener, so callbacks
        // come from whichever list is visible.
        listviewTwoColumn.setPullLoadEnable(true);
        listviewTwoColumn.setXListViewListener(this);
        listviewOneColumn.setXListViewListener(this);
        listviewOneColumn.setOnTouchListener(this);
        listviewOneColumn.setPullLoadEnable(true);
        listviewTwoColumn.setOnTouchListener(this);

        // Hidden until a type-5 circle is selected.
        webView.setVisibility(View.GONE);

        XListViewOnClickListener xListViewOnClickListener = new XListViewOnClickListener();
        listviewOneColumn.setOnItemClickListener(xListViewOnClickListener);
        listviewTwoColumn.setOnItemClickListener(xListViewOnClickListener);
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @SuppressLint("NewApi")
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snaps only once scrolling stops, so a fling is not interrupted. While scrolling,
                // onScrolled just dims the highlighted item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 找出最靠近屏幕中心的子项并将其滚动到中间
                    int min = ScreenWidth / 2;
                    int index = 0;
                    // Each child's centre is its left edge plus W/8 (half of the W/4 width). For
                    // example, with W = 1080, a child at left 400 has centre 535, which is 5 px
                    // from 540. The search starts at W/2, so only a child closer than half the
                    // screen can win.
                    for (int i = 0; i < mRecy.getChildCount(); i++) {
                        View childAt = mRecy.getChildAt(i);

                        int center = childAt.getLeft() + ScreenWidth / 8;
                        int offset = Math.abs(center - ScreenWidth / 2);
                        if (offset < min) {
                            min = offset;
                            index = i;
                        }
                    }
                    // Child index plus the first visible position gives the adapter position, and
                    // a left edge of W/2 - W/8 = 3W/8 centres an item W/4 wide.
                    manager.scrollToPositionWithOffset(manager
                                    .findFirstVisibleItemPosition() + index,
                            ScreenWidth / 2 - ScreenWidth / 8);

                    scale.setFillAfter(true);
                    view = recyclerView.getChildAt(index);
                    view.setAnimation(scale);
                    view.setAlpha(1.0f);
                    // The tag is the circle index that onBindViewHolder stored (position % size),
                    // so the lookup below matches what the item displays.
                    int tag = (Integer) view.getTag();

                    getLayoutByCircle(mCircles.get(tag % mCircles.size()));

                }

            }

            @SuppressLint("NewApi")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only horizontal movement counts. The previous highlight loses fillAfter and is
                // dimmed so it no longer stands out while moving.
                if (dx != 0) {
                    if (view != null) {
                        scale.setFillAfter(false);
                        view.setAlpha(0.4f);
                    }
                }

            }

            ;
        });

    }

    private void initImageLoader() {
        imageLoader = FashionApplication
                .getImageLoader(getApplicationContext());
        // Initialises the shared loader with the library's default configuration before any strip
        // item calls displayImage.
        imageLoader.init(ImageLoaderConfiguration
                .createDefault(getApplicationContext()));
    }

    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail)
                // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.waterfall_fail)
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)
                // 设置下载的图片是否缓存在SD卡中
                .build();
    }

    @Override
    public void onRefresh() {
        // Makes the next RefreshWaterWallEvent call loadDataRefresh.
        onRefresh = true;
        Trace.e(TAG, "onRefresh");
        // No data request is made here. The header only shows the time saved under "refresh_time",
        // and the refreshing state ends at once.
        TextView headerTimeView = mListview.getmHeaderTimeView();
        String refreshTime = FashionApplication.sharedUtils
                .readString("refresh_time");
        headerTimeView.setText(refreshTime);
        stopRefresh();
    }

    @Override
    public void onLoadMore() {

        // Asks the service for more items from the current circle's URL. Clearing the flag makes
        // the next refresh event append through loadData.
        AppIntentService.startActionGetItemGroupList(getActivity(),
                mCircle.getSrcUrl());
        onRefresh = false;
        Trace.e(TAG, "onLoadMore");
        // The footer is reset right away, without waiting for the request.
        stopLoadMore();

    }

    /**
     * Writes the XListView fields directly. The header is reset only if the list is still in its
     * pulling state, so calling this twice does no harm.
     */
    public void stopRefresh() {
        if (mListview.mPullRefreshing) {
            mListview.mPullRefreshing = false;
            mListview.resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mListview.mPullLoading) {
            mListview.mPullLoading = false;
            mListview.mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. The flag set by onRefresh
     * or onLoadMore picks reload or append on the current adapter.
     */
    public void onEventMainThread(RefreshWaterWallEvent event) {
        if (onRefresh) {
            mAdapter.loadDataRefresh();
        } else {
            mAdapter.loadData();
        }
    }

    @SuppressLint("NewApi")
    public boolean onTouch(View v, MotionEvent event) {
        XListView listview = (XListView) v;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                mPosX = event.getX();
                mPosY = event.getY();
                downHeight = mRecy.getLayoutParams().height;
                break;
            case MotionEvent.ACTION_MOVE: {
                mCurPosX = event.getX();
                mCurPosY = event.getY();
                ViewGroup.LayoutParams params = mRecy.getLayoutParams();
                ViewGroup.LayoutParams param2 = headView.getLayoutParams();

                int currentHeight = downHeight;
                // All distances are measured from the ACTION_DOWN point and height, not from the
                // previous move event. A drag of 40 px on a 300 px header gives currentHeight 260
                // here, and that is the height set below.
                currentHeight -= Math.abs(mCurPosY - mPosY);
                // This reads the visibility from the previous event, before this event's height
                // change, so the title lags the collapse by one move.
                if (mRecy.getVisibility() == View.GONE) {

                    headView.setVisibility(View.GONE);
                    lineTitle.setText(mCircle.getNameCn());
                } else {
                    lineTitle.setText("");
                }

                // Only upward drags, or downward drags shorter than 10 px, shrink the strip.
                // Moving the finger up from y 500 to 420 gives -80, so the strip shrinks by 80.
                if (mCurPosY - mPosY < 10) {
                    if (currentHeight > 0) {
                        // Example: recyHeight 300, current height 260, target 240 animates the
                        // vertical scale from 0.867 to 0.8.
                        heightScale = new ScaleAnimation(1, 1, params.height
                                / recyHeight, currentHeight
                                / recyHeight);
                        heightScale.setFillAfter(true);
                        mRecy.setAnimation(heightScale);
                        headView.setAnimation(heightScale);

                        // The header and strip always get the same height, so they shrink
                        // together.
                        param2.height = currentHeight;
                        headView.setLayoutParams(param2);

                        params.height = currentHeight;
                        mRecy.setLayoutParams(params);
                    } else {

                        // Once the drag reaches the full height, both collapse to 0 and become
                        // GONE, and the list takes the freed space.
                        params.height = 0;
                        mRecy.setLayoutParams(params);
                        mRecy.setVisibility(View.GONE);

                        param2.height = 0;
                        headView.setLayoutParams(param2);
                        headView.setVisibility(View.GONE);
                    }

                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                // When the list's first attached child sits at the very top, both views are
                // restored to full height and made visible.
                if (listview.getChildAt(0).getTop() == 0) {

                    ViewGroup.LayoutParams params2 = mRecy.getLayoutParams();
                    ViewGroup.LayoutParams param3 = headView.getLayoutParams();
                    param3.height = (int) recyHeight;
                    headView.setLayoutParams(param3);

                    params2.height = (int) recyHeight;
                    mRecy.setLayoutParams(params2);
                    mRecy.setVisibility(View.VISIBLE);
                    headView.setVisibility(View.VISIBLE);

                }
                // A downward drag of more than 100 px restores the strip, whatever the list's
                // scroll position.
                if (mCurPosY - mPosY > 100) {
                    if (mRecy.getAnimation() != null) {
                        mRecy.clearAnimation();
                    }
                    ViewGroup.LayoutParams params2 = mRecy.getLayoutParams();

                    params2.height = (int) recyHeight;
                    mRecy.setLayoutParams(params2);

                    mRecy.setVisibility(View.VISIBLE);

                }
                // The title shows the circle name only while the strip is hidden, so the circle
                // stays identifiable.
                if (mRecy.getVisibility() == View.GONE) {
                    headView.setVisibility(View.GONE);
                    lineTitle.setText(mCircle.getNameCn());
                } else {
                    lineTitle.setText("");

                }

                // The layout params already hold the final height, so the leftover scale animation
                // is removed from both views.
                if (heightScale != null) {
                    mRecy.clearAnimation();
                    headView.clearAnimation();

                }

                break;
            }
        }
        return false;

    }

    @Override
    protected void onResumeLazy() {

        super.onResumeLazy();
    }

    @Override
    protected void onFragmentStartLazy() {

        super.onFragmentStartLazy();
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
    }

    @Override
    protected void onPauseLazy() {

        super.onPauseLazy();
    }

    @Override
    protected void onDestroyViewLazy() {

        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Paired with the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }

    class XListViewOnClickListener implements
            PLA_AdapterView.OnItemClickListener {

        public void onItemClick(PLA_AdapterView<?> parent, View view,
                                int position, long id) {
            // The list's positions run one ahead of the adapter's indices, so list position 1 is
            // adapter item 0.
            final ItemGroup itemGroup = (ItemGroup) mAdapter
                    .getItem(position - 1);
            // A 150 ms accelerating zoom to 1.2x around the item's centre; the detail screen opens
            // only after it ends.
            ScaleAnimation zoomIn = new ScaleAnimation(1, 1.2f, 1, 1.2f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            zoomIn.setInterpolator(new AccelerateInterpolator());
            AnimationSet in = new AnimationSet(true);
            in.addAnimation(zoomIn);
            in.setDuration(150);

            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    int itemGroupType = itemGroup.getItemGroupType();
                    long itemGroupId = itemGroup.getItemGroupId();
                    // Type 0 opens the lookbook detail screen and any other type opens the item
                    // detail screen; both get itemGroupId as a long extra.
                    if (itemGroupType == 0) {
                        Intent intent = new Intent(getActivity(),
                                LookBookDetailsActivity.class);
                        intent.putExtra("itemGroupId", itemGroupId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(),
                                ItemDetailActivity.class);
                        intent.putExtra("itemGroupId", itemGroupId);
                        startActivity(intent);
                    }
                }
            });
            view.startAnimation(in);

        }
    }

    private void getCircles() {
        String url = Urls.GET_INDEX_CIRCLES;
        // Method 0 is a GET. Success parses the "data" array; a missing key or bad JSON throws
        // JSONException and falls back to the stored circles through message 2.
        StringRequest request = new StringRequest(0, url,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonObject = new JSONObject(response
                                    .toString());
                            JSONArray jsonArray = jsonObject
                                    .getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            if (jsonStr != null) {
                                TypeToken<List<Circle>> typeToken = new TypeToken<List<Circle>>() {
                                };
                                // Gson fills Circle objects from the array using the TypeToken's
                                // generic List type.
                                mCircles = gson.fromJson(jsonStr,
                                        typeToken.getType());
                                CircleDao circleDao = DaoHelper.getDaoSession()
                                        .getCircleDao();
                                // The list replaces the stored rows before the strip is built, so a
                                // later offline start can rebuild it from the database.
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

            public void onErrorResponse(VolleyError error) {

                // Network or HTTP errors take the same offline path as a parse failure.
                handler.sendEmptyMessage(2);

            }
        });
        // The OAuth headers go with the request, and caching is off, so each creation asks the
        // server again.
        Map<String, String> map = AppUtils.getOAuthMap(getActivity());
        request.setHeaders(map);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request,
                DiscoverFragment.class.getSimpleName());

    }

    private void getFragmentByPosition(int position) {
        // Both lists are hidden first so only the chosen one shows. Positions 1 and 2 use the
        // two-column list, position 3 the one-column list, and any other value leaves both hidden.
        listviewOneColumn.setVisibility(View.GONE);
        listviewTwoColumn.setVisibility(View.GONE);

        switch (position) {
            case 1:
                currentPosition = 1;

                mListview = listviewTwoColumn;
                mListview.setOnTouchListener(this);
                if (trendAdapter == null) {
                    // Created once and kept, so later calls with the same position reuse its data.
                    // It reads mCircles index 1, so mCircles must already be loaded.
                    trendAdapter = new DiscoverAdapter(getActivity(), 1,
                            mCircles.get(1).getSrcUrl());
                }
                mAdapter = trendAdapter;

                type = 1;
                listviewTwoColumn.setAdapter(mAdapter);
                listviewTwoColumn.setVisibility(View.VISIBLE);

                break;
            case 2:
                currentPosition = 2;

                mListview = listviewTwoColumn;
                mListview.setOnTouchListener(this);
                if (recommendAdapter == null) {
                    recommendAdapter = new DiscoverAdapter(getActivity(), 1,
                            mCircles.get(2).getSrcUrl());
                }
                mAdapter = recommendAdapter;
                type = 1;
                listviewTwoColumn.setAdapter(mAdapter);
                listviewTwoColumn.setVisibility(View.VISIBLE);

                break;
            case 3:
                currentPosition = 3;

                mListview = listviewOneColumn;
                mListview.setOnTouchListener(this);
                if (lookbookAdapter == null) {
                    lookbookAdapter = new DiscoverAdapter(getActivity(), 0,
                            mCircles.get(3).getSrcUrl());
                }
                type = 0;
                mAdapter = lookbookAdapter;
                listviewOneColumn.setAdapter(mAdapter);
                listviewOneColumn.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * 根据圈子类型显示对应的列表或网页
     */
    private void getLayoutByCircle(final Circle circle) {
        // All three content views are hidden first, so the branch below shows exactly one of them.
        // The header is also reset to full height in case a drag had collapsed it.
        listviewOneColumn.setVisibility(View.GONE);
        listviewTwoColumn.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        mCircle = circle;

        ViewGroup.LayoutParams params = headView.getLayoutParams();
        params.height = (int) recyHeight;
        headView.setLayoutParams(params);
        headView.setVisibility(View.VISIBLE);

        // Types 1 to 4 follow the same path: pick the list by column count, then reuse or create
        // the adapter for the URL. Type 5 shows the web view, and any other type leaves all
        // content hidden.
        switch (circle.getType()) {
            case 1:
                mListview = hideView(circle.getColNum());
                // Example: selecting circle A, then B, then A again reuses A's adapter and starts
                // no second fetch.
                if (isAdapterExist(circle.getSrcUrl())) {
                    mAdapter = adapterMap.get(circle.getSrcUrl());
                } else {
                    // With no network, the adapter is still created and cached, so later visits to
                    // this circle reuse it without starting a fetch.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        AppIntentService.startActionGetItemGroupList(
                                getActivity(), circle.getSrcUrl());
                    }
                    mAdapter = new DiscoverAdapter(getActivity(),
                            circle.getType(), circle.getSrcUrl());
                    adapterMap.put(circle.getSrcUrl(), mAdapter);
                }
                mListview.setAdapter(mAdapter);
                break;
            case 2:
                mListview = hideView(circle.getColNum());
                if (isAdapterExist(circle.getSrcUrl())) {
                    mAdapter = adapterMap.get(circle.getSrcUrl());
                } else {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        AppIntentService.startActionGetItemGroupList(
                                getActivity(), circle.getSrcUrl());
                    }
                    mAdapter = new DiscoverAdapter(getActivity(),
                            circle.getType(), circle.getSrcUrl());
                    adapterMap.put(circle.getSrcUrl(), mAdapter);
                }
                mListview.setAdapter(mAdapter);
                break;
            case 3:
                mListview = hideView(circle.getColNum());
                if (isAdapterExist(circle.getSrcUrl())) {
                    mAdapter = adapterMap.get(circle.getSrcUrl());
                } else {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        AppIntentService.startActionGetItemGroupList(
                                getActivity(), circle.getSrcUrl());
                    }
                    mAdapter = new DiscoverAdapter(getActivity(),
                            circle.getType(), circle.getSrcUrl());
                    adapterMap.put(circle.getSrcUrl(), mAdapter);
                }
                mListview.setAdapter(mAdapter);
                break;
            case 4:

                mListview = hideView(circle.getColNum());
                if (isAdapterExist(circle.getSrcUrl())) {
                    mAdapter = adapterMap.get(circle.getSrcUrl());
                } else {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        AppIntentService.startActionGetItemGroupList(
                                getActivity(), circle.getSrcUrl());
                    }
                    mAdapter = new DiscoverAdapter(getActivity(),
                            circle.getType(), circle.getSrcUrl());
                    adapterMap.put(circle.getSrcUrl(), mAdapter);
                }
                mListview.setAdapter(mAdapter);
                break;

            case 5:
                webView.setVisibility(View.VISIBLE);
                WebViewClient mWebViewClient = new WebViewClient();
                webView.setWebViewClient(mWebViewClient);
                WebSettings settings = webView.getSettings();
                // JavaScript and DOM storage are enabled for the page. The plain WebViewClient
                // keeps link navigation inside this view.
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAppCacheEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 设置webView内容结果，屏幕自适应
                webView.loadUrl("https://www.baidu.com/");
                // This listener measures from the strip's current height, not from the height at
                // ACTION_DOWN. Returning false lets the page keep scrolling.
                webView.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                mPosX = event.getX();
                                mPosY = event.getY();
                                break;
                            case MotionEvent.ACTION_MOVE: {

                                mCurPosX = event.getX();
                                mCurPosY = event.getY();
                                ViewGroup.LayoutParams params = mRecy
                                        .getLayoutParams();
                                int currentHeight = params.height;

                                // Upward drags only. With a 300 px strip, a 150 px drag leaves
                                // 150, which is more than 100, so the strip and header hide. A 250
                                // px drag leaves 50, which is not more than 100, so they stay.
                                if (mCurPosY - mPosY < 0) {
                                    if (currentHeight
                                            - Math.abs(mCurPosY - mPosY) > 100) {
                                        mRecy.setVisibility(View.GONE);
                                        headView.setVisibility(View.GONE);
                                    }
                                }
                                break;
                            }
                            case MotionEvent.ACTION_UP: {
                                // A downward drag of more than 150 px brings the strip and header
                                // back.
                                if (mCurPosY - mPosY > 150) {

                                    mRecy.setVisibility(View.VISIBLE);
                                    headView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        return false;
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Shows the list for the column count, sets type, and returns that list. Counts other than 1
     * or 2 show nothing and return null.
     */
    private XListView hideView(int colNum) {
        XListView mListView = null;
        if (colNum == 1) {
            listviewOneColumn.setVisibility(View.VISIBLE);
            type = 0;

            mListView = listviewOneColumn;
        } else if (colNum == 2) {
            listviewTwoColumn.setVisibility(View.VISIBLE);
            type = 1;
            mListView = listviewTwoColumn;
        }
        return mListView;
    }

    private boolean isAdapterExist(String key) {
        // Only the presence of the key is checked, not the adapter's state.
        return adapterMap.keySet().contains(key);
    }

    /**
     * A separate instance is attached to each of the four views, and the view id picks the action.
     * The url and intent fields are overwritten on every click.
     */
    class TestClickListener implements View.OnClickListener {
        String url;

        Intent intent;

        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.discover_test:

                    // buildEndURl adds user and token parameters when logged in and nothing
                    // otherwise, so the base address is used unchanged.
                    url = Urls.HTML5_INDEX + buildEndURl();
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(HTML5_UTRL, url);
                    startActivity(intent);
                    break;

                case R.id.relative_search:

                    intent = new Intent(getActivity(), SearchActivity.class);
                    startActivity(intent);
                    break;
                case R.id.classify:
                    intent = new Intent(getActivity(), ClassifyActivity.class);
                    startActivity(intent);
                    break;
                case R.id.yuebihceng:
                    // Logged-in users get the login page with their credentials appended; others
                    // get the page without login and no query.
                    if (AppUtils.isLogged(getActivity())) {
                        url = Urls.HTML5_LOGIN_INDEX + buildEndURl();
                    } else {
                        url = Urls.HTML5_UNLOGIN_INDEX;
                    }
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(HTML5_UTRL, url);
                    startActivity(intent);

                    break;
                default:
                    break;
            }
        }

        ;

        /**
         * Relies on at least one stored User and one Login row whenever isLogged is true, because
         * it reads index 0 of each. The result looks like "?userId=<id>&token=<token>", or "" when
         * not logged in.
         */
        private String buildEndURl() {
            StringBuffer shortUrl = new StringBuffer();
            if (AppUtils.isLogged(getActivity())) {
                UserDao userDao = DaoHelper.getDaoSession().getUserDao();
                User user = userDao.loadAll().get(0);

                LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
                Login login = loginDao.loadAll().get(0);
                shortUrl.append("?userId=").append(user.getUserId())
                        .append("&token=").append(login.getAccess_token());
            }
            return shortUrl.toString();
        }

    }

    ;

    /**
     * Makes the circle strip appear endless: positions wrap modulo the circle count. With 0 the
     * constructor loads circles from the database and shares the list through mCircles; with 1 it
     * reuses mCircles. Any other value leaves circles null, so items bind without content.
     */
    class MyRecyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private List<Circle> circles;

        private int isHasNet;

        public MyRecyAdapter(int isHasNet) {
            this.isHasNet = isHasNet;

            CircleDao circleDao = DaoHelper.getDaoSession().getCircleDao();

            if (isHasNet == 0) {

                circles = circleDao.loadAll();
                mCircles = circles;
            } else if (isHasNet == 1) {
                circles = mCircles;
            }

        }

        @Override
        public int getItemCount() {
            // The maximum int keeps the strip from reaching an end in practice; the handler starts
            // thousands of laps in.
            return Integer.MAX_VALUE;
        }

        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(final MyViewHolder holder,
                                     final int position) {
            // Each item is a W/4 square, so four fit across. The centring offsets in the handler
            // and scroll listener depend on this width.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenWidth/4,ScreenWidth/4);
            holder.itemView.setLayoutParams(params);

            // An empty or missing list leaves the item blank, but it still gets the size and click
            // listener below.
            if (circles != null && circles.size() != 0) {
                Circle circle = circles.get(position % circles.size());


                holder.title_name_cn.setText(circle.getNameCn());
                holder.title_name_en.setText(circle.getNameEn());

                imageLoader.displayImage(circle.getIcon(), holder.title_item_iv,
                        options);
                // The tag stores the circle index that the scroll listener reads back when
                // snapping.
                holder.itemView.setTag(position % circles.size());
                // Every bind resets alpha, so recycled views never keep an old highlight; only the
                // item chosen below, or by scroll or click, gets 1.0.
                holder.itemView.setAlpha(0.4f);

                if (isFirst) {
                    // mPosition + 4 is the item the handler centred, so the first highlight
                    // matches the circle whose content is shown.
                    if (position == mPosition + 4) {
                        scale.setFillAfter(true);
                        holder.itemView.setAnimation(scale);
                        holder.itemView.setAlpha(1.0f);
                        view = holder.itemView;
                        isFirst = false;
                    }
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                public void onClick(View v) {

                    // Dims the previous highlight before moving it, so only one item is ever at
                    // full alpha.
                    if (view != null) {
                        view.clearAnimation();
                        view.setAlpha(0.4f);
                    }

                    // Uses the same 3W/8 left edge as the snap, which centres the clicked item.
                    manager.scrollToPositionWithOffset(position, ScreenWidth
                            / 2 - ScreenWidth / 8);

                    holder.itemView.setAnimation(scale);
                    holder.itemView.setAlpha(1.0f);
                    view = holder.itemView;

                    // mCircles is the same list as circles for both constructor modes, so the
                    // modulo index matches the text on this item.
                    getLayoutByCircle(mCircles.get(position % mCircles.size()));

                }
            });

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so its layout params come from onBindViewHolder.
            View rootView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.discover_title_item, null);

            return new MyViewHolder(rootView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title_name_en, title_name_cn;

        ImageView title_item_iv;

        public MyViewHolder(View itemView) {
            // Looks up the three child views once per holder so bind calls do not search the
            // layout again.
            super(itemView);
            title_name_en = (TextView) itemView.findViewById(R.id.title_name_en);

            title_name_cn = (TextView) itemView.findViewById(R.id.title_name_cn);
            title_item_iv = (ImageView) itemView.findViewById(R.id.title_item_iv);


        }
    }


}
