/*
 * Shows recommended items from every category in a paged grid. It loads one page per request and
 * one more each time the footer is pulled. getItemData advances pageNum before sending, and an
 * error or a view teardown during a request steps it back, so the same page is asked for again. A
 * short page, or a response whose data cannot be parsed, removes the footer listener and ends
 * loading. Tapping a cell opens the item detail screen with that item's group id.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.adapter.BrandDetailItemAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 衣橱 - 全部衣橱：所有分类（categoryId=0）的推荐单品，分页网格，上拉加载下一页；
 * 点单品进入单品详情。参数 intent_String_tabName / intent_int_position 由 WardrodeMainFragment 传入。
 */
public class WardrodeAllFragment extends LazyFragment implements PullToRefreshView.OnFooterRefreshListener {

    private static final String TAG = "WardrodeAllFragment";

    private PullToRefreshView pullToRefreshView;
    private GridView mGridView;
    /**
     * Each successful page is appended here, and the adapter is then notified.
     */
    private List<BrandItem> itemList = new ArrayList<BrandItem>();
    private BrandDetailItemAdapter itemAdapter;

    /**
     * The last page requested, counted from 1: the first call makes it 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * True while a request is queued; onDestroyViewLazy uses it to roll back pageNum when a
     * request is cancelled.
     */
    private boolean loading = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_itemlist_layout);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_view);
        mGridView = (GridView) findViewById(R.id.item_gridview);
        // A transparent selector hides the default press highlight.
        mGridView.setSelector(new ColorDrawable(0));
        itemAdapter = new BrandDetailItemAdapter(itemList, getActivity(), 0);
        mGridView.setAdapter(itemAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes itemList, the same list the adapter was given.
                BrandItem brandItem = itemList.get(position);
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                intent.putExtra("itemGroupId", brandItem.getItemGroupId());
                startActivity(intent);
            }
        });
        pullToRefreshView.setOnFooterRefreshListener(this);
        getItemData();
    }

    private void getItemData() {
        // Incremented before the URL is built; for example, the first call sends
        // pageNum=1&pageSize=10.
        pageNum++;
        loading = true;
        String url = Urls.BASE_HOST + "getRecommendedListByCategoryId?userId=" + AppUtils.getUserId()
                + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&categoryId=0";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading = false;
                pullToRefreshView.onFooterRefreshComplete();
                List<BrandItem> list = null;
                try {
                    // A missing or malformed data array leaves list null, which the code below
                    // treats as the last page.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    list = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<BrandItem>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    itemList.addAll(list);
                    itemAdapter.notifyDataSetChanged();
                }
                // 不满一页：没有更多了
                if (list == null || list.size() < pageSize) {
                    // With the listener removed, pulls no longer call onFooterRefresh; for
                    // example, 7 items with pageSize 10 means there are no more pages.
                    pullToRefreshView.setOnFooterRefreshListener(null);
                    if (itemList.isEmpty()) {
                        Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 下次上拉重新请求这一页
                pageNum--;
                loading = false;
                pullToRefreshView.onFooterRefreshComplete();
            }
        });
        // Auth headers come from AppUtils, and caching is off so every pull fetches fresh data.
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        // Tagged with TAG so onDestroyViewLazy can cancel it.
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getItemData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        FashionApplication.getInstance().cancelPendingRequests(TAG);
        // A request was cancelled before it finished, so its page number is given back for the
        // next load.
        if (loading) {
            loading = false;
            pageNum--;
        }
    }
}
