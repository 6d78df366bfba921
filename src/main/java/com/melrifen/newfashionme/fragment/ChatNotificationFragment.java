/*
 * Loads the user's notification messages from the server ten per page and appends each page to a
 * pull list. The first page is requested when the view is created, and each pull for more advances
 * pageNum and requests again. A non-empty page is appended to the adapter, an empty page marks the
 * list as having no more, and a failed request rolls pageNum back and ends the loading state.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.ChatNotificationAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.MyMsg;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatNotificationFragment extends LazyFragment implements PullListView.OnGetMoreListener {

    private static final String TAG = "ChatNotificationFragment";
    private PullListView listView;
    private ChatNotificationAdapter chatNotificationAdapter;
    private Context mContext;
    /**
     * One-based page number sent with each request.
     */
    private int pageNum = 1;
    private static String PAGE_NUM = "pageNum";

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_notification, null);
        listView = (PullListView) rootView.findViewById(R.id.listview);
        listView.setOnGetMoreListener(this);
        initData();
        return rootView;
    }

    private void initData() {
        getNotifications();
    }

    @Override
    public void onGetMore() {
        // The page advances before the request; a failed request takes it back.
        pageNum += 1;
        getNotifications();
    }

    private void getNotifications() {

        // For example, after two pulls for more, pageNum is 3 and the query ends with
        // pageSize=10&pageNum=3.
        String url = Urls.MYMSG + "?userId=" + AppUtils.getUserId()
                + "&pageSize=10&" + PAGE_NUM + "=" + pageNum;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String jsonStr = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Only the data array is handed to Gson. If the response cannot be
                            // read, jsonStr keeps its initial value and the stack trace is
                            // printed.
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            jsonStr = jsonArray.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ArrayList<MyMsg> list = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<MyMsg>>() {
                        }.getType());

                        // An empty page ends the paging.
                        if (list != null && list.size() > 0) {
                            setUpListView(list);
                        } else {
                            listView.setNoMore();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Undoes the increment made in onGetMore, so the next pull retries the same page;
                // the page number is never lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                listView.getMoreComplete();
            }
        });

        // The OAuth headers come from AppUtils, and caching is off so every page is fetched from
        // the server.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void setUpListView(ArrayList<MyMsg> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // The first non-empty page creates the adapter; later pages are appended to it.
        if (chatNotificationAdapter == null) {
            chatNotificationAdapter = new ChatNotificationAdapter(list, mContext);
        } else {
            chatNotificationAdapter.addData(list);
        }
        listView.setAdapter(chatNotificationAdapter);

        // The loading state ends before the new rows are shown.
        listView.getMoreComplete();
        chatNotificationAdapter.notifyDataSetChanged();
        // Scrolls to the last row, for example to position 19 after two full pages of ten.
        listView.setSelection(chatNotificationAdapter.getCount() - 1);
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }
}
