/*
 * Shows one category: a list of its subcategories taken from the "Data" argument, and below it a
 * grid of recommended items loaded ten at a time by category id. getRecommendData advances pageNum
 * and requests that page; on success it stores the page in itemData and posts message 1. The
 * handler then creates the grid adapter for the first page or appends later pages to itemList.
 * Each footer pull calls getRecommendData again, and taps on either view go to the
 * OnListItemClickListener set through setOnClickBackListener.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.BrandDetailItemAdapter;
import com.melrifen.newfashionme.adapter.ClassifyListviewAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.MiniClassifyEvent;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.model.ItemCategory;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.MyGridView;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniClassifyDetailFragment extends LazyFragment implements AdapterView.OnItemClickListener, PullToRefreshView.OnFooterRefreshListener {

    private static final String            TAG                = "MiniClassifyDetailFragment";

    private LinearLayout titleLayout, recommendRl;
    private ImageView      back;
    private TextView       title;
    private MyListView     myListView;
    private MyGridView     myGridView;
    private MiniClassifyEvent miniClassifyEvent;
    /**
     * itemData holds only the latest page. itemList is the grid's whole list; after the first page
     * it is the same list object the adapter was built with.
     */
    private List<BrandItem> itemData, itemList;
    private PullToRefreshView    pullToRefreshView;

    private ScrollView                  mScrollView;
    private Long                        categoryId;

    private int                         pageNum            = 0;
    private int                         pageSize           = 10;
    /**
     * Receives taps from both views. While it is null, taps are ignored.
     */
    private OnListItemClickListener     onListItemClickListener;

    private ArrayList<ItemCategory>     itemCategoryList;
    private BrandDetailItemAdapter      itemAdapter;
    /**
     * Holds only the most recent request, so onDestroy can cancel that one.
     */
    private StringRequest               recommendRequest;

    @SuppressLint("HandlerLeak")
    private Handler                     handler            = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 隐藏底部刷新控件
                    pullToRefreshView.onFooterRefreshComplete();
                    // On the first non-empty page, itemList takes itemData itself and the adapter
                    // is built on it. Later pages are added to that list, and the adapter is only
                    // notified.
                    if (itemData != null && itemData.size() > 0) {
                        if (itemList == null) {
                            itemList = itemData;
                            itemAdapter = new BrandDetailItemAdapter(itemList, getActivity(), 1);
                            myGridView.setAdapter(itemAdapter);
                        } else {
                            for (BrandItem item : itemData) {
                                itemList.add(item);
                            }
                            itemAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // pageNum is already 1 during the first request, so an empty first page
                        // hides the whole recommendation section. An empty later page only stops
                        // the footer indicator.
                        if (pageNum == 1) {
                            recommendRl.setVisibility(View.GONE);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * The layout is set before initView looks up views, and initView runs before initData because
     * initData writes the title and the list adapter. Nothing loads when the arguments or the
     * "Data" event are missing.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_classify_group_detail);

        initView();

        Bundle bundle = getArguments();
        if (bundle != null) {
            miniClassifyEvent = (MiniClassifyEvent) bundle.getSerializable("Data");
            if (miniClassifyEvent!=null){
                initData(miniClassifyEvent);
            }
        }

    }

    @Override
    public void onDestroy() {
        // A cancelled request does not have its response delivered by Volley, and removing message
        // 1 keeps the handler from touching the grid after the fragment is destroyed.
        if (recommendRequest != null) {
            recommendRequest.cancel();
        }
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.classify_group_back);
        title = (TextView) findViewById(R.id.classify_group_title);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        recommendRl = (LinearLayout) findViewById(R.id.recommend_rl);
        myListView = (MyListView) findViewById(R.id.classify_group_listview);
        myGridView = (MyGridView) findViewById(R.id.classify_group_gridview);
        mScrollView = (ScrollView) findViewById(R.id.classify_group_scrollview);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pullrefresh_view);

        // 隐藏头部
        titleLayout.setVisibility(View.GONE);
    }

    private void getRecommendData() {
        String userId = AppUtils.getUserId() + "";
        // Incremented before the URL is built, so the first request sends pageNum=1. It is stepped
        // back if the request fails, so the next footer pull asks for the same page again.
        pageNum++;
        String url = Urls.BASE_HOST + "getRecommendedListByCategoryId?userId=" + userId + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&categoryId=" + categoryId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    String jsonStr = jsonArray.toString();
                    if (jsonStr != null) {
                        // The page is parsed into BrandItem objects here, but the grid is updated
                        // later by the handler through message 1.
                        itemData = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                        }.getType());
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pageNum--;
                    pullToRefreshView.onFooterRefreshComplete();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pageNum--;
                pullToRefreshView.onFooterRefreshComplete();
            }
        });
        // A newer call replaces this reference, so only the latest request can be cancelled.
        recommendRequest = request;

        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void initData(MiniClassifyEvent miniClassifyEvent) {
        itemCategoryList = miniClassifyEvent.getDataList();
        // The subcategories, the category id and the title all come from the event. The list
        // adapter is set only when subcategories exist, but the grid request runs regardless.
        categoryId= miniClassifyEvent.getCategoryId();
        String parentName = miniClassifyEvent.getTitle();
        title.setText(parentName);
        if (itemCategoryList != null) {
            ClassifyListviewAdapter adapter = new ClassifyListviewAdapter(itemCategoryList, getActivity(), 2);
            myListView.setAdapter(adapter);
        }


        getRecommendData();

        myGridView.setOnItemClickListener(this);
        myListView.setOnItemClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // From here on, each footer pull asks for the next page.
        pullToRefreshView.setOnFooterRefreshListener(this);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getRecommendData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // One listener serves both views, so the id of the clicked view picks the source. List
        // rows pass the subcategory's id and name; grid cells pass the item and the cell view.
        switch (parent.getId()) {
            case R.id.classify_group_listview:
                ItemCategory itemCategory = itemCategoryList.get(position);
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemClick(itemCategory.getCategoryId(),itemCategory.getCategoryName());
                }
                break;
            case R.id.classify_group_gridview:
                // Grid positions index itemList, which holds every page appended so far in display
                // order.
                BrandItem brandItem = itemList.get(position);
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemGridClick(brandItem, view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the tap receiver. Call it before the user can tap, because taps made while it is null
     * are dropped.
     */
    public void setOnClickBackListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * Contract for a host: onItemClick receives a subcategory's id and title, and onItemGridClick
     * receives the tapped item together with its cell view.
     */
    public interface OnListItemClickListener {
        void onItemClick(long categoryId,String title);

        void onItemGridClick(BrandItem brandItem, View view);
    }
}
