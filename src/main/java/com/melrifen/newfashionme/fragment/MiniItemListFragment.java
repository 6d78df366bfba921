/*
 * Shows a paged grid of items for either a category or a brand, chosen by the "Type" argument.
 * Both paths send pageNum=1 first and one more on each footer pull, parse the "data" array into
 * brandItemList and hand it to setUpGridView. setUpGridView builds the adapter on the first
 * non-empty page and appends later pages, skipping items already present. It attaches or detaches
 * the footer listener depending on whether the page was full. Taps on grid cells go to the
 * listener set through setOnClickBackListener.
 */
package com.melrifen.newfashionme.fragment;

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
import com.melrifen.newfashionme.adapter.BrandDetailItemAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MiniItemListFragment extends LazyFragment implements PullToRefreshView.OnFooterRefreshListener {

    private static final String          TAG                = "MiniItemListFragment";
    private GridView                     mGridView;
    private PullToRefreshView pullToRefreshView;
    /**
     * The latest page parsed from the server; every successful response replaces it.
     */
    private List<BrandItem>              brandItemList;
    /**
     * The grid's whole list. After the first page it is the same object as that page and as the
     * adapter's data.
     */
    private List<BrandItem>              brandItemGroupList;
    private BrandDetailItemAdapter       brandAdapter;
    private String                       type,             brandId;
    private Long                         categoryId;
    /**
     * Set only for the brand path, so getBrandData starts from page 1.
     */
    private boolean                      isFirst;
    private MiniClassifyDetailFragment.OnListItemClickListener          onListItemClickListener;

    private int                          pageSize           = 10;
    /**
     * Page counter for whichever path the type selects; only one path runs for a given type.
     */
    private int                          pageNum            = 0;

    /**
     * Reads the type and its id from the arguments and starts the first load. A type other than
     * "Category" or "Brand" loads nothing, and a missing categoryId is sent as 0.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_itemlist_layout);
        // 初始化view
        initView();

        Bundle bundle = getArguments();
        type = bundle.getString("Type");

        if ("Category".equals(type)) {
            categoryId = bundle.getLong("categoryId",0);
            getRecommendData();
        } else if ("Brand".equals(type)) {
            brandId = bundle.getString("brandId");
            isFirst = true;
            getBrandData(brandId);
        }
    }

    private void initView() {
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_view);
        mGridView = (GridView) findViewById(R.id.item_gridview);
        // A fully transparent color as the selector hides the default highlight on pressed cells.
        mGridView.setSelector(new ColorDrawable(0));

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index brandItemGroupList, which holds every item shown so far in
                // display order.
                BrandItem brandItem = brandItemGroupList.get(position);
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemGridClick(brandItem, view);
                }
            }
        });
    }

    private void getBrandData(String brandId) {
        String userId = AppUtils.getUserId() + "";
        if (isFirst) {
            pageNum = 1;
            isFirst = false;
        }
        // pageNum is put into the URL before it is incremented; isFirst, set for the first brand
        // request, makes it send pageNum=1 and the next 2, as the category path does.
        String url = Urls.BASE_HOST + "getRecommendListByBrandId?userId=" + userId + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&brandId=" + brandId;
        pageNum++;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    String jsonStr = jsonArray.toString();
                    if (jsonStr != null) {
                        brandItemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                        }.getType());
                        setUpGridView();
                    }
                } catch (JSONException e) {
                    // A malformed body only stops the footer indicator and shows a short failure
                    // toast.
                    e.printStackTrace();
                    pullToRefreshView.onFooterRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pullToRefreshView.onFooterRefreshComplete();
                Toast.makeText(getActivity(), "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });

        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void getRecommendData() {
        String userId = AppUtils.getUserId() + "";
        // The increment comes before the URL is built, so with pageNum starting at 0 the first
        // request sends pageNum=1.
        pageNum++;
        String url = Urls.BASE_HOST + "getRecommendedListByCategoryId?userId=" + userId + "&pageNum=" + pageNum + "&pageSize=" + pageSize + "&categoryId=" + categoryId;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response.toString()).getJSONArray("data");
                    String jsonStr = jsonArray.toString();
                    if (jsonStr != null) {
                        brandItemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                        }.getType());
                        setUpGridView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pullToRefreshView.onFooterRefreshComplete();
                    Toast.makeText(getActivity(), "加载失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pullToRefreshView.onFooterRefreshComplete();
                Toast.makeText(getActivity(), "加载失败！", Toast.LENGTH_SHORT).show();
            }
        });

        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void setUpGridView() {
        if (brandItemList != null && brandItemList.size() > 0) {
            // Both must exist to append. Otherwise this is the first page, and the grid adapter is
            // created on it.
            if (brandItemGroupList !=null && brandAdapter!=null) {
                for (BrandItem brandItem:brandItemList){
                    // contains relies on BrandItem's equals, so an item returned again on a later
                    // page is not shown twice.
                    if (!brandItemGroupList.contains(brandItem)){
                        brandItemGroupList.add(brandItem);
                    }
                }
                brandAdapter.notifyDataSetChanged();
                pullToRefreshView.onFooterRefreshComplete();
            } else {
                brandItemGroupList = brandItemList;
                brandAdapter = new BrandDetailItemAdapter(brandItemGroupList, getActivity(), 0);
                mGridView.setAdapter(brandAdapter);
            }


            // Example: pages of 10, 10 and 4 items. The third is shorter than pageSize, so the
            // footer listener is removed after it, leaving 24 items if none repeat.
            if (brandItemList.size() < pageSize) {
                pullToRefreshView.setOnFooterRefreshListener(null);
                Toast.makeText(getActivity(), "已全部加载完毕!", Toast.LENGTH_SHORT).show();
            } else {
                // A full page attaches this fragment as the footer listener. This also covers the
                // first page, since nothing attaches it earlier.
                pullToRefreshView.setOnFooterRefreshListener(this);
            }

        } else {
            // An empty page leaves the grid and the page counter as they are, finishes the footer
            // indicator and detaches the footer listener.
            pullToRefreshView.onFooterRefreshComplete();
            pullToRefreshView.setOnFooterRefreshListener(null);
            Toast.makeText(getActivity(), "暂无数据！", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Any type other than "Category" goes down the brand path with the stored brandId.
        if ("Category".equals(type)) {
            getRecommendData();
        } else {
            getBrandData(brandId);
        }
    }

    /**
     * The listener type comes from MiniClassifyDetailFragment, so one host implementation can
     * serve both fragments. Only onItemGridClick is called from here.
     */
    public void setOnClickBackListener(MiniClassifyDetailFragment.OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }
}
