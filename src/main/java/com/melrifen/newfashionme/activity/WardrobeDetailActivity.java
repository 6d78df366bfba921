/*
 * Shows one user's wardrobe items in a paged grid and lets the viewer pick items to try on. The
 * "userId" extra decides the source: the viewer's own record comes from the local database, and
 * another user's profile is fetched from the server first. Volley listeners parse each response
 * into fields and post a message to handler, which adds each page to showList, creates or
 * refreshes the adapter, and moves the startItemId cursor. Scrolling requests further pages, with
 * isOnRefresh holding back overlapping requests. Adapter callbacks collect try-on picks into
 * matchingWardrobeList, which the try-on button passes on; a RESULT_OK return resets paging and
 * reloads.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.MyWardrobeAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.WardrobeToMatchRoomEvent;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.view.draggridview.AutoLoadListener;
import com.melrifen.newfashionme.view.draggridview.DragGridView;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WardrobeDetailActivity extends BaseActivity implements MyWardrobeAdapter.TranslateCallBack, View.OnClickListener {

    /**
     * Serves as the log tag and as the request-queue tag, so onDestroy can cancel every request
     * queued here.
     */
    private static final String TAG = "WardrobeDetailActivity";

    @Bind(R.id.my_wardrobe_back)
    ImageView my_wardrobe_back;

    @Bind(R.id.my_wardrobe_title)
    TextView my_wardrobe_title;

    @Bind(R.id.my_wardrobe_userlogo)
    ImageView my_wardrobe_userlogo;

    @Bind(R.id.my_wardrobe_username)
    TextView my_wardrobe_username;

    @Bind(R.id.my_wardrobe_gridview)
    DragGridView my_wardrobe_gridview;

    @Bind(R.id.my_wardrobe_shichuan_ly)
    LinearLayout my_wardrobe_shichuan_ly;//试穿

    @Bind(R.id.my_wardrobe_dapei_ly)
    LinearLayout my_wardrobe_dapei_ly;//搭配

    @Bind(R.id.my_wardrobe_rootview)
    LinearLayout my_wardrobe_rootview;

    @Bind(R.id.my_wardrobe_wearnum)
    TextView my_wardrobe_wearnum;

    /**
     * Message codes for handler: GET_USERINFO after another user's profile arrives, GET_WARDROBE
     * after a page of items is parsed.
     */
    private static final int GET_USERINFO = 1;
    private static final int GET_WARDROBE = 2;

    private ImageLoader imageLoader;

    private User user;

    private UserDao userDao;

    /**
     * True while a scroll-triggered page request is in flight. It is cleared after GET_WARDROBE
     * and on parse or network failure, so later scrolls can load again. Requests from onCreate and
     * onActivityResult do not set it.
     */
    private boolean isOnRefresh = false;

    private int sort = 0;

    /**
     * Sent with every page request, and also the end-of-data threshold in the scroll callback.
     */
    private int pageSize = 12;

    /**
     * Paging cursor sent as startItemId. It is 0 for the first page and the last item's id after
     * each non-empty page.
     */
    private long startItemId = 0;

    private DisplayImageOptions options;

    /**
     * Holds only the most recent page and is replaced on every successful response.
     */
    private List<CurrentItem> wardrobeItemList;

    /**
     * Everything the grid shows, and the same list the adapter was given. The first non-empty page
     * becomes this list object, and later pages are appended to it.
     */
    private List<CurrentItem> showList;

    private MyWardrobeAdapter mAdapter;

    private long otherId;

    private User otherUser;

    /**
     * Items picked for try-on, in the order they were tapped; onResume clears it.
     */
    private List<CurrentItem> matchingWardrobeList;

    private int num;

    private MyAlertDialog myAlertDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_USERINFO:
                    // otherUser was set in getOtherUserInfo's listener before this message, and
                    // getWardrobeShowData reads its user and wardrobe ids.
                    imageLoader.displayImage(otherUser.getUserLogo(), my_wardrobe_userlogo, options);
                    my_wardrobe_username.setText(otherUser.getUserName());
                    getWardrobeShowData(0);
                    break;
                case GET_WARDROBE:
                    // A null or empty page leaves showList, the adapter and the cursor unchanged;
                    // only the refresh flag is cleared.
                    if (wardrobeItemList != null && wardrobeItemList.size() > 0) {
                        // For example, a first page of 12 makes showList that same list. A second
                        // page of 12 arrives in a new list and is copied in, giving 24.
                        if (showList != null && showList.size() != 0) {
                            for (CurrentItem currentItem : wardrobeItemList) {
                                showList.add(currentItem);
                            }
                        } else {
                            showList = wardrobeItemList;
                        }

                        // The adapter is built once, on the first non-empty page. After that,
                        // notifying is enough because it shares the showList reference.
                        if (mAdapter == null) {
                            mAdapter = new MyWardrobeAdapter(showList, WardrobeDetailActivity.this);
                            my_wardrobe_gridview.setAdapter(mAdapter);
                            my_wardrobe_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }

                        //获取调用接口需要的参数
                        startItemId = wardrobeItemList.get(wardrobeItemList.size() - 1).getItemId();

                    }
                    // Cleared even for an empty page, so the scroll callback can request again.
                    isOnRefresh = false;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wardrobe_detail);
        ButterKnife.bind(this);
        initImageLoader();
        initOptions();
        initData();
    }

    /**
     * Chooses whose wardrobe to load, then wires the grid, auto-load and button listeners.
     */
    private void initData() {

        //获取other参数
        Intent intent = getIntent();
        // Without a "userId" extra this falls back to the viewer's own id, so the own-wardrobe
        // branch runs.
        otherId = intent.getLongExtra("userId", AppUtils.getUserId());

        //获取自己并显示
        //获取本地数据库用户及详情
        if (otherId == AppUtils.getUserId()) {
            userDao = DaoHelper.getDaoSession().getUserDao();
            List<User> userList = userDao.loadAll();
            // The first stored user is taken as the viewer, so at least one user row must exist or
            // get(0) throws.
            user = userList.get(0);
            // otherUser must be set before getWardrobeShowData, which builds its URL from
            // otherUser.
            otherUser = user;
            getWardrobeShowData(0);
            imageLoader.displayImage(user.getUserLogo(), my_wardrobe_userlogo, options);
            my_wardrobe_username.setText(user.getUserName());
        } else {
            // For another user, the wardrobe request waits until the profile arrives, because the
            // GET_USERINFO case in handler starts it.
            getOtherUserInfo();
            my_wardrobe_title.setText("衣橱");
        }


        //gridview 点击事件，用于展示单件，搭配
        my_wardrobe_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes showList, the list the adapter displays.
                CurrentItem currentItem = showList.get(position);
                Intent intent = new Intent(WardrobeDetailActivity.this, ItemDetailActivity.class);
                intent.putExtra("userId", otherUser.getUserId());
                intent.putExtra("itemGroupId", currentItem.getItemId());
                intent.putExtra("isItemId", true);
                // Request code 1. onActivityResult reloads on any RESULT_OK without checking the
                // code.
                startActivityForResult(intent, 1);
            }
        });


        //设置gridview自动加载
        my_wardrobe_gridview.setOnScrollListener(new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                // Counts only the latest page. For example, a first page of
                // 7 items gives 7 < 12, so no further request is made. A null page list falls
                // through and requests again.
                if (wardrobeItemList != null && wardrobeItemList.size() < pageSize) {
                    Toast.makeText(WardrobeDetailActivity.this, "数据已全部加载完毕！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Skips a new request while one is in flight, so fast scrolling cannot fetch
                    // the same cursor twice.
                    if (!isOnRefresh) {
                        isOnRefresh = true;
                        Toast.makeText(
                                WardrobeDetailActivity.this,
                                "加载数据！",
                                Toast.LENGTH_SHORT).show();
                        // Category 0 as at startup; the current startItemId makes this the next
                        // page rather than the first.
                        getWardrobeShowData(0);
                    }
                }
            }
        }));

        // All three buttons go to the single onClick below, which tells them apart by view id.
        my_wardrobe_back.setOnClickListener(this);
        my_wardrobe_shichuan_ly.setOnClickListener(this);
        my_wardrobe_dapei_ly.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to this screen drops earlier picks and hides the badge, so counting starts
        // again from zero.
        if (matchingWardrobeList != null) {
            matchingWardrobeList.clear();
        }
        num = 0;
        my_wardrobe_wearnum.setVisibility(View.INVISIBLE);
        MobclickAgent.onPageStart("17");//统计页面
        MobclickAgent.onResume(this);//统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("17");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the requests queued under TAG when the screen is destroyed.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_wardrobe_back:
                finish();
                break;

            case R.id.my_wardrobe_shichuan_ly:

                // Try-on needs at least one picked item; null and empty lists both only show a
                // toast.
                if (matchingWardrobeList == null || matchingWardrobeList.size() == 0) {
                    Toast.makeText(WardrobeDetailActivity.this, "请先选择一件衣服！",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(WardrobeDetailActivity.this, FashionWearActivity.class);
                    intent.putExtra("isFromWardrobe", true);
                    // The picks are passed to the try-on screen inside the event object, stored as
                    // the "wardrobeToMatchRoomEvent" extra.
                    WardrobeToMatchRoomEvent event = new WardrobeToMatchRoomEvent();
                    event.setWardrobeItemList(matchingWardrobeList);
                    intent.putExtra("wardrobeToMatchRoomEvent", event);
                    startActivity(intent);
                }
                break;

            case R.id.my_wardrobe_dapei_ly:
                // This button only shows a toast, whatever is selected.
                Toast.makeText(WardrobeDetailActivity.this, "请先选择一件衣服！",
                        Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(this);
        // The loader comes from the application, so it is configured only if nothing has
        // initialised it yet.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
    }

    /**
     * 显示头像和图片的参数初始化
     */
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }


    /**
     * 获取other用户的详细信息
     */
    private void getOtherUserInfo() {
        // Sends both the viewer's id and the viewed user's id.
        String url = Urls.getUserInfo + "?userId=" + AppUtils.getUserId() + "&otherUserId=" + otherId;
        Trace.d(TAG, url);
        StringRequest getRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Trace.e(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            if (jsonObject.has("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first element of "data" is used. A missing or empty
                                // array leaves otherUser unset, so no wardrobe page is requested.
                                if (jsonArray != null && jsonArray.length() != 0) {
                                    String jsonStr = jsonArray.get(0).toString();
                                    otherUser = MyGson.getInstance().fromJson(jsonStr, User.class);
                                    handler.sendEmptyMessage(GET_USERINFO);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged, and the screen stays without a
                            // profile.
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Trace.d(TAG, error.toString());
                    }
                });
        getRequest.setHeaders(AppUtils.getOAuthMap(WardrobeDetailActivity.this));
        getRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(getRequest, TAG);

    }

    /**
     * 获取衣柜展示
     *
     * @param itemCategoryId
     */
    private void getWardrobeShowData(long itemCategoryId) {
        // For example, user 5 with wardrobe 9 on a first page queries
        // itemCategoryId=0&startItemId=0&pageSize=12&sort=0 on the base host.
        String url = Urls.BASE_HOST + "getItemListByItemCategoryId?" +
                "userId=" + otherUser.getUserId() +
                "&wardrobeId=" + otherUser.getWardrobeId() +
                "&itemCategoryId=" + itemCategoryId +
                "&startItemId=" + startItemId +
                "&pageSize=" + pageSize +
                "&sort=" + sort;
        StringRequest getRequest = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // getJSONArray throws when "data" is absent; the catch below then
                            // clears the refresh flag.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // The new page replaces wardrobeItemList, and handler merges it into
                            // showList.
                            wardrobeItemList = MyGson.getInstance().fromJson(jsonArray.toString(), new
                                    TypeToken<List<CurrentItem>>() {
                                    }.getType());
                            handler.sendEmptyMessage(GET_WARDROBE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            isOnRefresh = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network error only releases the refresh flag, so the next scroll
                        // retries with the same cursor.
                        isOnRefresh = false;
                    }
                });
        getRequest.setHeaders(AppUtils.getOAuthMap(WardrobeDetailActivity.this));
        getRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(getRequest, TAG);
    }

    @Override
    public void daPei(CurrentItem currentItem) {
        Intent intent = new Intent(this, LookBookDetailsActivity.class);
        intent.putExtra("itemId", currentItem.getItemId());
        intent.putExtra("isFromDetailsFragment", true);
        startActivity(intent);
    }

    @Override
    public void trywear(CurrentItem currentItem) {
        // Only items flagged 1 can be tried on. Each tap appends again without checking for
        // duplicates, so tapping one item twice gives a count of 2.
        if (currentItem.getIsExistMacthingImage() == 1) {
            num++;
            my_wardrobe_wearnum.setVisibility(View.VISIBLE);
            my_wardrobe_wearnum.setText("" + num);
            if (matchingWardrobeList == null) {
                matchingWardrobeList = new ArrayList<CurrentItem>();
            }
            matchingWardrobeList.add(currentItem);
        } else {
            // The dialog is built on first use and reused for later refusals.
            if (myAlertDialog == null) {
                myAlertDialog = new MyAlertDialog(this, true);
                myAlertDialog.setContent("很遗憾\n暂不支持我尚试穿");
                myAlertDialog.setIcon(R.drawable.icon_try);
            }
            myAlertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //重置gridview并重新加载
            if (showList != null) {
                showList.clear();
                mAdapter.notifyDataSetChanged();
                showList = null;
            }
            // Resetting the cursor makes the reload start again from the first page.
            startItemId = 0;
            mAdapter = null;
            getWardrobeShowData(0);
        }
    }
}
