/*
 * Shows a paged list of users of one of three kinds (fans, followed users or friends), chosen by
 * the TYPE argument, with pull-down refresh, pull-up load-more and a local name search.
 * onCreateView binds the views, takes the first stored User as the current user and calls getData,
 * which builds the URL for the current type and pageNum and queues a Volley GET. Success and
 * failure both set the shared userList field and post to handler, which stops the refresh
 * animations, appends userList to showList and creates or updates the adapter. Header refresh
 * resets pageNum and the lists before fetching, while footer refresh increments pageNum. Search
 * copies matching entries of showList into filterList, which a second adapter shows.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.OtherUserInfoActivity;
import com.melrifen.newfashionme.adapter.FansFragmentAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.MyScrollView;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.view.sidebar.CharacterParser;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝和朋友的Fragment
 *
 */
public class FanAndFriendFragment extends LazyFragment implements PullToRefreshView.OnFooterRefreshListener {
    private static final String TAG = FanAndFriendFragment.class.getSimpleName();
    @Bind(R.id.my_scrollview)
    MyScrollView my_scrollview;
    @Bind(R.id.myfans_search_layout)
    RelativeLayout fans_search_layout;
    @Bind(R.id.front_search_img)
    ImageView front_search_img;
    @Bind(R.id.search_edittext)
    EditText search_edittext;
    @Bind(R.id.fragment_listview)
    MyListView mListView;
    @Bind(R.id.fans_refreshview)
    PullToRefreshView fans_refreshview;
    @Bind(R.id.nomore_data)
    TextView nomore_data;
    /**
     * Read from the TYPE argument; getData switches on it against GET_FANS, GET_FOCUS and
     * GET_FRIENDS to pick the endpoint.
     */
    private int type;
    /**
     * First row loaded from userDao; its id is sent as userId in every request.
     */
    private User user;
    private UserDao userDao;
    /**
     * The page parsed from the latest response, or null after a JSON or network failure; handler
     * reads it.
     */
    private List<User> userList;
    /**
     * All loaded pages shown through mAdapter; the first non-empty page becomes this list object
     * itself and later pages are appended to it.
     */
    private List<User> showList;
    private FansFragmentAdapter mAdapter;
    /**
     * Footer refresh increments it and header refresh resets it to 1; getData reads it when it
     * builds the URL.
     */
    private int pageNum = 1;// 从第一页开始
    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 15;
    /**
     * Set by header refresh so that handler stores the refresh time and rebuilds the adapter.
     */
    private boolean isRefresh ;
    /**
     * Cleared and refilled in place on each search, so filterAdapter, built once over this object,
     * keeps showing current matches.
     */
    private List<User> filterList;
    private FansFragmentAdapter filterAdapter;
    private CharacterParser characterParser;
    /**
     * User whose list is fetched; defaults to the current user's id when no USERID argument is
     * given.
     */
    private long otherId;
    private static final int GET_FANS =1;
    private static final int GET_FOCUS =2;
    private static final int GET_FRIENDS =3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listview_layout, container, false);
        ButterKnife.bind(this, view);
        userDao  = DaoHelper.getDaoSession().getUserDao();
        // Expects at least one stored User; get(0) throws on an empty table.
        user = userDao.loadAll().get(0);
        type = getArguments().getInt("TYPE");
        otherId = getArguments().getLong("USERID",user.getUserId());
        //判断type，调用不同的接口,并获取数据
        getData(otherId);
        // Refresh time saved by handler under the same key, shown in the header.
        long lastRefreshTime = FashionApplication.sharedUtils.readLong("FanAndFriendFragment");
        fans_refreshview.setLastUpdated(TimeUtil.converTime(lastRefreshTime));
        initView();
        characterParser = new CharacterParser();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views may already be gone, so animations are stopped only if the refresh view is still
        // bound.
        if (fans_refreshview != null) {
            fans_refreshview.onHeaderRefreshComplete();
            fans_refreshview.onFooterRefreshComplete();
        }
        ButterKnife.unbind(this);
        // Cancels requests queued under the tag that getData uses.
        FashionApplication.getInstance().cancelPendingRequests("FanAndFriendFragment");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Every message gets the same handling; msg.what is not checked.
        public void handleMessage(Message msg) {
            // 停止刷新
            if (fans_refreshview != null) {
                fans_refreshview.onFooterRefreshComplete();
                fans_refreshview.onHeaderRefreshComplete();
            }
            // After a header refresh, mAdapter is dropped so a new adapter is built over the new
            // showList, and the footer listener is attached again because an earlier last page may
            // have removed it.
            if (isRefresh) {
                Date date = new Date();
                FashionApplication.sharedUtils.writeLong("FanAndFriendFragment",date.getTime());
                fans_refreshview.setLastUpdated(TimeUtil.converTime(date.getTime()));
                isRefresh = false;
                mAdapter = null;
                fans_refreshview.setOnFooterRefreshListener(FanAndFriendFragment.this);
            }

            if (userList != null && userList.size() > 0) {
                if (showList == null || showList.size() == 0) {
                    showList = userList;
                } else {
                    for (User user : userList) {
                        showList.add(user);
                    }
                }
                // Example: a first page of 15 creates the adapter and item-click handler; a second
                // page of 15 is appended, giving 30 items, and only notifyDataSetChanged runs.
                if (mAdapter == null && showList != null) {
                    mAdapter = new FansFragmentAdapter(getActivity(), showList);
                    mListView.setAdapter(mAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            User selectUser = (User) parent.getItemAtPosition(position);
                            long userId = selectUser.getUserId();
                            Intent intent = new Intent(getActivity(), OtherUserInfoActivity.class);
                            intent.putExtra("OTHERID", userId);
                            startActivity(intent);
                        }
                    });
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Example: with pageSize 15, a page of 9 users is the last, so load-more is
                // switched off and the "no more" text is shown.
                if (userList.size() < pageSize) {
                    fans_refreshview.setOnFooterRefreshListener(null);
                    nomore_data.setVisibility(View.VISIBLE);
                }
            } else if (userList != null) {
                fans_refreshview.setOnFooterRefreshListener(null);
                nomore_data.setVisibility(View.VISIBLE);
            }
        }

    };

    private void initView() {
        fans_refreshview.setOnFooterRefreshListener(this);
        fans_refreshview.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
            @Override
            public void onHeaderRefresh(PullToRefreshView view) {
                // Clearing showList before dropping it empties the list on screen at once, since
                // mAdapter still holds that same list object.
                pageNum = 1;
                nomore_data.setVisibility(View.GONE);
                if (showList != null && mAdapter != null) {
                    showList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                showList = null;
                mAdapter = null;
                isRefresh = true;
                getData(otherId);
            }
        });
        search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH, the keyboard's search key.
                if (actionId == 3) {
                    String searchTxt = search_edittext.getText().toString();
                    if (!TextUtils.isEmpty(searchTxt)) {
                    hideSoftInput(search_edittext.getWindowToken());
                    if (filterList == null) filterList = new ArrayList<>();
                    filterList.clear();
                    // Only pages already loaded into showList are searched.
                    if (showList != null) {
                        for(User user : showList){
                            String nameStr = characterParser.getSelling(user.getUserName()).toUpperCase();
                            // Matches if the uppercased result of characterParser.getSelling
                            // starts with the uppercased query, or if the raw name starts with the
                            // raw query, which is case-sensitive.
                            if(nameStr.startsWith(searchTxt.toUpperCase()) || user.getUserName().startsWith(searchTxt)){
                                filterList.add(user);
                            }
                        }
                    }
                    if(filterAdapter==null) filterAdapter = new FansFragmentAdapter(getActivity(), filterList);
                    mListView.setAdapter(filterAdapter);
                    filterAdapter.notifyDataSetChanged();

                } else {
                        Toast.makeText(getActivity(), "请输入搜索的内容！", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box puts mAdapter back, so the full list shows again.
                if(TextUtils.isEmpty(s.toString())){
                    mListView.setAdapter(mAdapter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                  // Runs the same filter as the search key on every edit, so results narrow while
                  // typing; the search key only adds hiding the keyboard and a prompt for empty
                  // input.
                  if(TextUtils.isEmpty(s.toString())){
                      mListView.setAdapter(mAdapter);
               } else {
                     if (filterList == null) filterList = new ArrayList<>();
                     filterList.clear();
                     if (showList != null) {
                         for(User user : showList){
                              String nameStr = characterParser.getSelling(user.getUserName()).toUpperCase();
                              if(nameStr.startsWith(s.toString().toUpperCase()) || user.getUserName().startsWith(s.toString())){
                                      filterList.add(user);
                              }
                        }
                     }
                if(filterAdapter==null) filterAdapter = new FansFragmentAdapter(getActivity(), filterList);
                mListView.setAdapter(filterAdapter);
                 filterAdapter.notifyDataSetChanged();

               }
            }
        });

    }

    /**
     * 获取列表数据
     */

    private void getData(long otherId){
        String url = "";
        // pageNum and pageSize are read at call time, so callers change pageNum before calling;
        // the three endpoints take the same parameters.
        switch (type){
            case GET_FANS:
                url+=Urls.BASE_HOST+"getFansList?userId="+user.getUserId()+"&pageNum="+pageNum+"&pageSize="+pageSize+"&otherUserId="+otherId;
                break;
            case GET_FOCUS:
                url+=Urls.BASE_HOST+"getFollowedList?userId="+user.getUserId()+"&pageNum="+pageNum+"&pageSize="+pageSize+"&otherUserId="+otherId;
                break;
            case GET_FRIENDS:
                url+=Urls.BASE_HOST+"getFriendList?userId="+user.getUserId()+"&pageNum="+pageNum+"&pageSize="+pageSize+"&otherUserId="+otherId;
                break;
        }
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The body must be a JSON object with a "data" array of users; a missing or
                    // malformed field throws JSONException and is handled like a failed request.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    userList = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<User>>(){}.getType());
                    // handler runs on the main thread, so the views are touched there and not in
                    // this callback.
                    handler.sendEmptyMessage(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    userList = null;
                    handler.sendEmptyMessage(1);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                userList = null;
                handler.sendEmptyMessage(1);

            }
        });
        // Sends the OAuth headers from AppUtils; caching is off so each refresh gets fresh data
        // from the server.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        // This tag must match the one passed to cancelPendingRequests in onDestroy.
        FashionApplication.getInstance().addToRequestQueue(request, "FanAndFriendFragment");
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Asks for the next page; handler appends it to showList.
        pageNum++;
        getData(otherId);
    }
    //隐藏软键盘
    private void hideSoftInput(IBinder token) {
        // A null token, from a view not attached to a window, skips hiding the keyboard.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
