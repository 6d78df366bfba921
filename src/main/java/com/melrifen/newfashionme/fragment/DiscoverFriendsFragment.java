/*
 * Home-screen tab that lists recommended friends page by page and offers ways to invite friends
 * from WeChat, Weibo or the phone's contacts. onCreateView, not the lazy hook, registers a local
 * "ME" broadcast receiver, wires the views and requests the first page. getRecommendPersonList
 * sends a Volley GET that carries a startUserId cursor; a non-empty reply advances the cursor,
 * appends the users to the adapter and saves them through the DAO. PullListView's load-more
 * callback and the "ME" broadcast both trigger another request; the broadcast first resets the
 * cursor and the adapter. Sharing goes through ShareSDK with this fragment as the listener, and
 * every share callback dismisses the dialog and recycles the shared bitmap.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGAStickyNavLayout;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ContactsActivity;
import com.melrifen.newfashionme.activity.FriendSearchResultActivity;
import com.melrifen.newfashionme.adapter.DiscoverFriendsAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.UserForFriendsCircle;
import com.melrifen.newfashionme.model.UserForFriendsCircleDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.view.dialog.ChooseWeixinDialog;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页——发现好友界面
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DiscoverFriendsFragment extends LazyFragment implements SearchView.OnQueryTextListener, PullListView.OnGetMoreListener, PlatformActionListener {

    private static final String TAG = DiscoverFriendsFragment.class.getSimpleName();

    /**
     * Sent as the pageSize query parameter on every request.
     */
    private int pageSize = 20; //一次获取、展示的条数
    private BGAStickyNavLayout bgaStickyNavLayout;
    private DiscoverFriendsAdapter discoverFriendsAdapter;
    private PullListView listView;
    private SearchView search_view;
    private LinearLayout lay_add_wechat, lay_add_webo, lay_add_phone;
    private ChooseWeixinDialog chooseWeixinDialog;
    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;

    /**
     * A no-argument Handler uses the Looper of the thread that builds the fragment. onError sends
     * its toast text through it, so the toast is shown on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Assumes msg.obj is set. Only onError sends messages, and always with text.
            Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Held in a field so clearData can recycle it after ShareSDK reports back.
     */
    private Bitmap bitmap;
    /**
     * Paging cursor. 0 asks for the first page; after each non-empty page it holds that page's
     * last recommendedUserId.
     */
    private long startUserId = 0; //下一页推荐好友的起始userId

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroyViewLazy, so each created
        // view has one registration.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        myBroadCastReceiver = new MyBroadCastReceiver();
        registLocalBroadcast();
        View rootView = inflater.inflate(R.layout.fragment_discover_friends, null);
        bgaStickyNavLayout = (BGAStickyNavLayout) rootView.findViewById(R.id.bgasticky_navlayout);

        listView = (PullListView) rootView.findViewById(R.id.data);
        listView.setOnGetMoreListener(this);
        // Passes every scroll callback to PullListView.doOnScroll along with all of its arguments.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                listView.doOnScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
        search_view = (SearchView) rootView.findViewById(R.id.search_view);

        lay_add_wechat = (LinearLayout) rootView.findViewById(R.id.lay_add_wechat);
        lay_add_webo = (LinearLayout) rootView.findViewById(R.id.lay_add_webo);
        lay_add_phone = (LinearLayout) rootView.findViewById(R.id.lay_add_phone);

        // Each layout gets its own ItemListener instance. The listener picks the action by view
        // id.
        lay_add_wechat.setOnClickListener(new ItemListener());
        lay_add_webo.setOnClickListener(new ItemListener());
        lay_add_phone.setOnClickListener(new ItemListener());

        initSearchView();
        initData();
        return rootView;
    }

    //初始化SearchView
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initSearchView() {
        search_view.setOnQueryTextListener(this); //添加文本输入监听
        // Finds the framework's internal search plate by resource name. getIdentifier gives 0 when
        // the name is unknown, so the result is null-checked before use.
        int searchPlateId = search_view.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = search_view.findViewById(searchPlateId);
        if (searchPlateView != null) {
            searchPlateView.setBackgroundColor(Color.TRANSPARENT);
        }

        //获取到TextView的ID
        int id = search_view.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        //获取到TextView的控件
        TextView textView = (TextView) search_view.findViewById(id);
        // The cast needs the search text's parent to be a LinearLayout. A top margin of -10 px
        // moves the text up.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams(); //LinearLayout
        params.topMargin = -10;
        textView.setLayoutParams(params);
        textView.setTextColor(Color.parseColor("#FF4A4A4A"));
        textView.setHintTextColor(Color.parseColor("#FF9B9B9B"));
    }

    private void initData() {
        getRecommendPersonList();

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The submitted query goes to the result screen as the "title" extra. Returning false
        // keeps the SearchView's default handling.
        Intent intent = new Intent(getActivity(), FriendSearchResultActivity.class);
        intent.putExtra("title", query);
        startActivity(intent);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onGetMore() {
        getRecommendPersonList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is shown again, so it drops the search focus left over from earlier.
        if (!hidden) {
            //取消搜索框的焦点
            search_view.clearFocus();
        }
    }

    //listview的顶部的条目点击事件监听器
    class ItemListener implements View.OnClickListener {
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.lay_add_wechat:
                    addWechat();
                    search_view.clearFocus();
                    break;
                case R.id.lay_add_webo:
                    addWeiBo();
                    search_view.clearFocus();
                    break;
                case R.id.lay_add_phone:
                    addPhone();
                    search_view.clearFocus();
                    break;
            }
        }
    }

    /**
     * 添加微信好友
     */
    private void addWechat() {
        // The dialog is built once and reused. Its two choices share to WeChat friends or to
        // WeChat Moments.
        if (chooseWeixinDialog == null) {
            chooseWeixinDialog = new ChooseWeixinDialog(getActivity());
            chooseWeixinDialog.setOnChooseWeixinOrCircleListener(new ChooseWeixinDialog.OnChooseWeixinOrCircleListener() {
                @Override
                public void onChooseWeixin() {
                    shareToPlatform(Wechat.NAME);
                }

                @Override
                public void onChooseWeixinCircle() {
                    shareToPlatform(WechatMoments.NAME);
                }

            });
        }
        chooseWeixinDialog.show();
    }

    /**
     * 添加微博好友
     */
    private void addWeiBo() {
        shareToPlatform(SinaWeibo.NAME);
    }

    /**
     * 添加手机通讯录好友
     */
    private void addPhone() {
        Intent intent = new Intent(getActivity(), ContactsActivity.class);
        startActivity(intent);
    }

    /**
     * 分享App，微信 ，微信朋友圈，新浪微博
     */
    private void shareToPlatform(String platformName) {
        // Each platform gets the same download web page built from BASE_WEB_HOST.
        String srcUrl = Urls.BASE_WEB_HOST + "share_app_down/android.html";  //分享出去的下载页网址
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setUrl(srcUrl);

        // The launcher icon is decoded again on every share, replacing the field that clearData
        // later recycles.
        bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_launcher);
        sp.setTitle("尚我");
        sp.setText("一款最时尚的APP");
        sp.setImageData(bitmap);

        Platform pl = ShareSDK.getPlatform(platformName);
        // This fragment gets onComplete, onError or onCancel for the share.
        pl.setPlatformActionListener(this);
        pl.share(sp);
    }

    //刷新推荐好友的内容
    private void getRecommendPersonList() {
        // Example: on the first load the query is pageSize=20, the user's id and startUserId=0.
        String url = Urls.GET_RECOMMENDPERSON_LIST + "?pageSize=" + pageSize + "&userId=" + AppUtils.getUserId() + "&startUserId=" + startUserId;

        Trace.d(TAG, url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String jsonStr = "";
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    jsonStr = jsonArray.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ArrayList<UserForFriendsCircle> userList = (ArrayList<UserForFriendsCircle>) MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<UserForFriendsCircle>>() {
                }.getType());
                if (userList != null && userList.size() > 0) {

                    //刷新后，记录最后一个item的userId，再次开始刷新，则要和它进行比较
                    startUserId = userList.get(userList.size() - 1).getRecommendedUserId().intValue();
                    setUpListView(userList);

                    //记录到本地，存储到数据库
                    UserForFriendsCircleDao userForFriendsCircleDao = DaoHelper.getDaoSession().getUserForFriendsCircleDao();
                    // insertOrReplaceInTx writes the whole page in one transaction and replaces
                    // rows that have the same key.
                    userForFriendsCircleDao.insertOrReplaceInTx(userList);
                } else {
                    // An empty page ends the load-more state without touching the list.
                    listView.getMoreComplete();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network error only ends the load-more state. The cursor stays the same, so the
                // next load-more repeats the request.
                listView.getMoreComplete();
            }
        });
        // Sends OAuth headers and skips the Volley cache. The TAG lets the queue identify these
        // requests.
        stringRequest.setHeaders(AppUtils.getOAuthMap(getActivity()));
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    private void setUpListView(ArrayList<UserForFriendsCircle> data) {
        // The first page creates the adapter; later pages are appended with addData.
        if (data != null && data.size() != 0) {
            if (discoverFriendsAdapter == null) {
                discoverFriendsAdapter = new DiscoverFriendsAdapter(data, getActivity());
            } else {
                discoverFriendsAdapter.addData(data);
            }
            listView.setAdapter(discoverFriendsAdapter);
            listView.getMoreComplete();
            discoverFriendsAdapter.notifyDataSetChanged();
            // Jumps to the first new row. Example: 20 existing rows plus 20 new gives a count of
            // 40, so row 20 is selected.
            listView.setSelection(discoverFriendsAdapter.getCount() - data.size()); //滑动到上次刷新的位置（新增item的位置）
        }
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Matches the registration made in onCreateView.
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
    }

    private void registLocalBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ME");
        localBroadcastManager.registerReceiver(myBroadCastReceiver, intentFilter); //注册本地广播
    }

    //收到广播时，重新获取推荐好友列表
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Resets the cursor and drops the adapter, so the next reply builds a new adapter that
            // replaces the old list instead of adding to it.
            if (!TextUtils.isEmpty(action) && action.equals("ME")) {
                startUserId = 0;
                discoverFriendsAdapter = null;
                getRecommendPersonList();
            }
        }
    }

    /**
     * 完成所有的回调后，直接清除对话框，及bitmap
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        clearData();
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // The three WeChat exceptions are told apart by simple class name. msg.what is set but
        // handleMessage never reads it.
        String expName = throwable.getClass().getSimpleName();
        Message msg = mHandler.obtainMessage();
        msg.what = 1;
        if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName) || "WechatFavoriteNotSupportedException".equals(expName)) {
            msg.obj = "您没有安装微信客户端";
            mHandler.sendMessage(msg);
        }
        // Cleanup runs for every error, whether or not a toast is shown.
        clearData();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        clearData();
    }

    private void clearData() {
        // The dialog exists only once addWechat has been called. The bitmap is recycled but the
        // field is not cleared; the next share decodes a new one.
        if (chooseWeixinDialog != null) {
            chooseWeixinDialog.dismiss();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
    }
}
