/*
 * Shows the user's chat friends in a paged list, loaded ten at a time. The list can be filtered by
 * typed text, a letter index jumps to a section, and tapping a row opens a chat screen. onCreate
 * binds the views, wires the listeners and fetches page 1. Each successful response parses the
 * "data" array and appends it through setUpListView. An empty page marks the list as finished.
 * pageNum is shared between onGetMore, which raises it before each fetch, and the error listener,
 * which lowers it so a failed page is asked for again.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.ChatFriendAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.FriendForChat;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.view.index.IndexView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天好友
 */
public class ChatfriendsActivity extends BaseActivity
        implements View.OnClickListener, PullListView.OnGetMoreListener, AdapterView.OnItemClickListener, SearchView.OnQueryTextListener {

    private static final String TAG = "ChatfriendsActivity";

    @Bind(R.id.indicator)
    FixedIndicatorView indicator;

    @Bind(R.id.btn_close)
    Button btnClose;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.listview)
    PullListView listview;

    @Bind(R.id.search_view)
    SearchView searchView;

    @Bind(R.id.index_view)
    IndexView indexview;

    /**
     * Stays null until the first non-empty page arrives. It is then created once and grown by
     * addData on later pages.
     */
    private ChatFriendAdapter chatFriendAdapter;

    /**
     * Page to request next, starting at 1 and never lowered below 1.
     */
    int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatfriends);
        // The @Bind fields are null until this call, so every listener setup below must come after
        // it.
        ButterKnife.bind(this);


        listview.setOnGetMoreListener(this);
        listview.setOnItemClickListener(this);

        // Enables the list's text filter that onQueryTextChange drives through setFilterText and
        // clearTextFilter.
        listview.setTextFilterEnabled(true);
        searchView.setOnQueryTextListener(this);
        // 点击索引，ListView跳到对应的联系人
        indexview.setOnChangedListener(new IndexView.OnChangedListener() {
            @Override
            public void onChanged(String s) {
                // Index taps before the first page loads do nothing.
                if (chatFriendAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = chatFriendAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
        // The fetch is asynchronous, so the title and search view are set up before any response
        // arrives.
        initData();
        initTitle();
        initSearchView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getFriendListForChat();
    }

    /**
     * 初始话title
     */
    private void initTitle() {
        btnClose.setOnClickListener(this);
        btnShare.setVisibility(View.GONE);
        indicator.setVisibility(View.GONE);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("朋友");

        tvTitle.setTextSize(15);
        tvTitle.setTextColor(Color.parseColor("#FF222222"));
    }

    /**
     * 初始化filterview
     */
    private void initSearchView() {

        // Looks up the platform SearchView's inner views by resource name. If no such view is
        // found, the plate is left untouched.
        int search_plate_id = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View search_plate = searchView.findViewById(search_plate_id);
        if (search_plate != null) {
            search_plate.setBackgroundColor(Color.TRANSPARENT);//去掉search view的下划线
        }

        int src_text_id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView src_text = (TextView) searchView.findViewById(src_text_id);
        // The negative margins pull the text up by 10 and down by 8 pixels. This relies on the
        // text field's layout params being LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) src_text.getLayoutParams();
        layoutParams.topMargin = -10;
        layoutParams.bottomMargin = -8;
        src_text.setLayoutParams(layoutParams);
        src_text.setTextColor(Color.parseColor("#FF4A4A4A"));
        src_text.setHintTextColor(Color.parseColor("#FF9B9B9B"));
        src_text.setTextSize(12);
    }

    /**
     * 获取聊天好友
     */
    private void getFriendListForChat() {

        // The page size is fixed at 10. For example, with pageNum 2 the query ends
        // "&pageSize=10&pageNum=2".
        String url = Urls.FRIEND_LISTFORCHAT + "?userId=" + AppUtils.getUserId() + "&pageSize=10&pageNum=" + pageNum;
        Trace.d(TAG, url);

        StringRequest request = new StringRequest(Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // If the response is not JSON or has no "data" array, json stays empty and
                        // the list check below ends the paging like an empty page.
                        String json = "";
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            JSONArray jsonArray = object.getJSONArray("data");
                            json = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ArrayList<FriendForChat> list = MyGson.getInstance().fromJson(json, new TypeToken<List<FriendForChat>>() {
                        }.getType());
                        // A page with at least one friend is appended. A null or empty list makes
                        // setNoMore stop further paging.
                        if (list != null && list.size() > 0) {
                            setUpListView(list);
                        } else {
                            listview.setNoMore();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Undoes the increment from onGetMore, so the next pull asks for the same
                        // page again. getMoreComplete ends the loading state.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        listview.getMoreComplete();
                    }
                });
        // Adds the OAuth headers and turns caching off, so each page is fetched fresh. The request
        // is queued under TAG.
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void setUpListView(ArrayList<FriendForChat> list) {
        // Returns early on null or empty input, so a blank page never creates an adapter.
        if (list == null || list.size() == 0) return;
        if (chatFriendAdapter == null) {
            chatFriendAdapter = new ChatFriendAdapter(list, this);
        } else {
            chatFriendAdapter.addData(list);
        }

        // The adapter is set again on every page. The list then jumps to its last row, count minus
        // one, so each new page scrolls the view to the bottom.
        listview.setAdapter(chatFriendAdapter);
        listview.getMoreComplete();
        chatFriendAdapter.notifyDataSetChanged();
        listview.setSelection(listview.getCount() - 1);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
        }
    }

    @Override
    public void onGetMore() {
        pageNum++;
        getFriendListForChat();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not its position, picks the friend from the adapter's changelist.
        ArrayList<FriendForChat> changelist= chatFriendAdapter.getChangelist();
        FriendForChat chat = changelist.get((int) id);

        Intent i = new Intent(this, ChatContentActivity.class);
        // userId is widened to a long extra, while openId is turned into a string by concatenating
        // it with an empty string.
        i.putExtra("userid", (long) chat.getUserId());
        i.putExtra("USER_NAME", chat.getUserName());
        i.putExtra("USER_OPENID", chat.getOpenId()+"");
        i.putExtra("USER_LOGO", chat.getUserLogo());
        startActivity(i);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView takes no further action. The
        // filter is driven only by onQueryTextChange.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // An empty query clears the filter and shows every friend again. Any other text filters on
        // each keystroke.
        if (TextUtils.isEmpty(newText)) {
            // Clear the text filter.
            listview.clearTextFilter();

        } else {
            // Sets the initial value for the text filter.
            listview.setFilterText(newText);
        }
        return true;
    }
}
