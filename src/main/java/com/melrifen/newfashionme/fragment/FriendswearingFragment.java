/*
 * Shows a friends' post feed in a pull-to-refresh list, under a vertical banner pager that flips
 * itself on a timer. getPostList pages by cursor: it sends the id of the last post already loaded
 * (mPostId). setUpListView then builds the adapter, appends the page, or clears the adapter first
 * when isRefresh is set. onRefresh resets the cursor and sets isRefresh, while onGetMore keeps
 * both; each also reloads the banners through getTopScrollList. Local broadcasts and a
 * WearingEvent of type 1 feed the same paths, and onDestroyViewLazy undoes the registrations made
 * in onCreateView and stops the banner timer.
 */
package com.melrifen.newfashionme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.adapter.FriendsWearingAdapter;
import com.melrifen.newfashionme.adapter.TopScrollAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.WearingEvent;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.model.TopScroll;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.view.verticalviewpager.VerticalViewPager;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友穿衣 的 fragment
 */
public class FriendswearingFragment extends LazyFragment implements PullListView.OnGetMoreListener, PullListView.OnRefreshListener {

    /**
     * Receives the two local actions registered in registLocalBroadcast. Both call getPostList
     * with the current mPostId, so neither clears the list the way onRefresh does.
     */
    class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // TextUtils.isEmpty rejects a null action before equals is called on it.
            if (!TextUtils.isEmpty(action) && action.equals("ME")) {
                getPostList();
            } else if (!TextUtils.isEmpty(action) && action.equals("com.melrifen.newfashionme.post")) {
                getPostList();
            }
        }

    }

    private static final String TAG = "FriendswearingFragment";

    /**
     * Created in onCreateView before registLocalBroadcast uses it, and unregistered in
     * onDestroyViewLazy.
     */
    private MyBroadCastReceiver myBroadCastReceiver;


    private PullListView                        mListView;
    private FriendsWearingAdapter               friendsWearingAdapter;
    private TopScrollAdapter                    topScrollAdapter;
    private VerticalViewPager                   viewpager;
    /** 自动翻页消息 */
    private static final int                    AUTO_MSG             = 1;
    /** 广告页的图片切换时间 */
    private static final int                    PHOTO_CHANGE_TIME    = 30000;
    /**
     * Number of posts asked for per request. A returned page shorter than this marks the feed as
     * having no more.
     */
    private int                                 pageSize             = 10;
    /**
     * Banner page counter for the auto-flip handler. It starts at 0 and is only ever incremented.
     */
    private int                                 index                = 0;
    /**
     * Row that setUpListView scrolls to: the first row of the last pageSize posts in the adapter.
     */
    private int                                 pageNum              = 0;
    /**
     * When true, the next non-empty page replaces the list instead of being appended. onRefresh
     * sets it; onGetMore clears it, and so does setUpListView once a refresh page has been applied
     * to an existing adapter.
     */
    private boolean                             isRefresh            = false;
    private LocalBroadcastManager localBroadcastManager;

    /** 在主线程中处理消息 */
    private Handler             mHandler             = new Handler() {
                                                         @Override
                                                         public void handleMessage(Message msg) {
                                                             // Each AUTO_MSG shows banner page index, advances
                                                             // the counter and posts itself again
                                                             // PHOTO_CHANGE_TIME (30 s) later. Flipping therefore
                                                             // repeats until the message is removed in
                                                             // setViewPager or onDestroyViewLazy; for example,
                                                             // the first tick shows page 0 and the next shows
                                                             // page 1.
                                                             switch (msg.what) {
                                                                 case 1:
                                                                     viewpager.setCurrentItem(index++);
                                                                     mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
                                                                     break;
                                                                 default:
                                                                     break;
                                                             }
                                                         }
                                                     };

    /** ListView 里面最后一个 post 的 id 编号 */
    private long mPostId = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    /**
     * Builds and wires the view here. The broadcast manager and receiver must exist before
     * registLocalBroadcast runs, and initData comes last because its response callbacks write to
     * mListView and viewpager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        myBroadCastReceiver = new MyBroadCastReceiver();
        // Makes onEvent receive posted events until onDestroyViewLazy unregisters this fragment.
        EventBus.getDefault().register(this);
        registLocalBroadcast();

        // With a null parent, the root's XML layout parameters are not applied and the view is not
        // attached here.
        View rootView = inflater.inflate(R.layout.fragment_friends_wearing, null);
        // 初始化控件
        mListView = (PullListView) rootView.findViewById(R.id.listview);
        // 顶部广告栏
        viewpager = (VerticalViewPager) rootView.findViewById(R.id.viewpager);
        // Both listeners are this fragment: a pull-down calls onRefresh and reaching the end calls
        // onGetMore.
        mListView.setOnGetMoreListener(this);
        mListView.setOnRefreshListener(this);
        // 设置 ListView 中的 Item 的点击监听器
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取点击的 post
                Post post = (Post) friendsWearingAdapter.getItem((int) id);

                Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                intent.putExtra("POSTID", post.getPostId());
                intent.putExtra("OWNERTYPE", 0);
                intent.putExtra("OTHERID", post.getOwnerId());
                startActivity(intent);
            }
        });
        initData();
        return rootView;
    }

    /**
     * Starts the two loads independently; the feed and the banners fill in whatever order their
     * responses arrive.
     */
    private void initData() {
        getPostList();
        getTopScrollList();
    }

    /** 获取顶部广告栏的数据 */
    private void getTopScrollList() {
        String url = Urls.GET_TOPSCROLLLIST;
        // Always asks for page 1 with 30 entries; setViewPager replaces the banners with them.
        url += "?userId=" + AppUtils.getUserId() + "&pageNum="+1+ "&pageSize=30";

        Trace.d(TAG, url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String jsonStr = "";
                try {
                    // The "data" array is serialized again and parsed into TopScroll objects. If
                    // the body is malformed, jsonStr stays empty, and the size check below passes
                    // only a non-empty parsed list to setViewPager.
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    jsonStr = jsonArray.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<TopScroll> list = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<TopScroll>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    setViewPager(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A banner failure only dismisses the dialog; the pager and its timer are left as
                // they are.
                dismissDialog();
            }
        });
        // Sends the OAuth headers and bypasses Volley's response cache, so each load reaches the
        // server.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /** 设置顶部的广告栏 */
    private void setViewPager(ArrayList<TopScroll> list) {
        if (list != null && list.size() != 0) {
            // Every load asks for the whole banner list again, so it replaces the old one.
            topScrollAdapter = new TopScrollAdapter(list, getActivity());
            viewpager.setAdapter(topScrollAdapter);
            viewpager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // Removing any pending AUTO_MSG before posting keeps a single timer running however
            // often the banners reload. index is not reset, so flipping carries on from the
            // previous counter.
            if (topScrollAdapter.getCount() != 0) {
                // 自动翻页
                mHandler.removeMessages(AUTO_MSG);
                mHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
            }

        }
    }

    /** 获取 ListView 中的数据 */
    private void getPostList() {
        String url = Urls.POSTLIST;
        // mPostId is the paging cursor. Example: after a page whose last post has id 512, the next
        // request sends postId=512, and onRefresh puts it back to 0.
        url += "?userId=" + AppUtils.getUserId() + "&ownerType=0&pageSize=" + pageSize
                + "&postId=" + mPostId;

        Trace.d(TAG, url);

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String jsonStr = "";
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    jsonStr = jsonArray.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ArrayList<Post> list = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<Post>>() {
                }.getType());
                // The last post's id becomes the cursor for the next request before the page is
                // handed to setUpListView.
                if (list != null && list.size() > 0) {
                    mPostId = list.get(list.size() - 1).getPostId();
                    setUpListView(list);
                } else {
                    // An empty page stops the pull-down indicator and marks the feed as ended,
                    // leaving the adapter and the cursor unchanged.
                    mListView.refreshComplete();
                    mListView.setNoMore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                dismissDialog();
                mListView.refreshComplete();
                mListView.getMoreComplete();
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /***
     * 适配ListView
     *
     * @param list
     */
    private void setUpListView(ArrayList<Post> list) {
        if (list != null && list.size() != 0) {
            // The first non-empty page becomes the adapter's data directly; isRefresh is acted on
            // only once an adapter exists.
            if (friendsWearingAdapter == null) {
                friendsWearingAdapter = new FriendsWearingAdapter(list, getActivity());
            } else {
                if (isRefresh) {
                    // The old posts are cleared only once the new page has arrived, so they stay
                    // visible during a refresh.
                    friendsWearingAdapter.clearData();
                    mListView.refreshComplete();
                    isRefresh = false;
                }
                friendsWearingAdapter.addData(list);
            }

            mListView.setAdapter(friendsWearingAdapter);
            mListView.getMoreComplete();

            // Example: a page of 7 posts with pageSize 10 marks the list as having no more.
            if (list.size() < pageSize) {
                mListView.setNoMore();
            }
            friendsWearingAdapter.notifyDataSetChanged();
            // Example: with 30 posts loaded and pageSize 10, the list scrolls to row 20, the first
            // row of the newest page.
            pageNum = friendsWearingAdapter.getDataSize() - pageSize;
            mListView.setSelection(pageNum);
        }

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Undoes the registrations made in onCreateView and drops any pending auto-flip message,
        // so the handler does not flip a pager whose view is gone.
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(AUTO_MSG);
    }

    /**注册广播*/
    private void registLocalBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // These action strings must match those compared in MyBroadCastReceiver; a new action has
        // to be added in both places.
        intentFilter.addAction("ME");
        intentFilter.addAction("com.melrifen.newfashionme.post");
        localBroadcastManager.registerReceiver(myBroadCastReceiver,intentFilter);
    }

    @Override
    public void onGetMore() {
        // Clears isRefresh so the next page is appended after the posts already shown.
        isRefresh = false;
        pageNum = pageNum + pageSize;
        getPostList();
        // A load-more also requests the banners again, which replace those in the pager.
        getTopScrollList();

    }

    @Override
    public void onRefresh() {
        // The flag is set and the cursor reset before requesting, so the response is the first
        // page and replaces the list.
        isRefresh = true;
        mPostId = 0;
        getPostList();
        getTopScrollList();
    }

    /**
     * EventBus calls methods named onEvent for each posted WearingEvent. Only type 1 triggers a
     * refresh; other types are ignored.
     */
    public void onEvent(WearingEvent bean){
        System.out.println("进入了Event");
        if (bean.type==1){
            onRefresh();
        }
    }
}
