/*
 * Lists the logged-in user's wardrobe items in a paged image grid. Each footer pull requests the
 * next page of 12 items, and the results are appended to itemList, which the inner adapter reads
 * directly. The user is read in onCreateViewLazy; if there is none, a login prompt is shown, no
 * listener is set and nothing loads. page advances before each request and steps back on error or
 * when the view is torn down mid-request. A short or unparsable page ends paging by removing the
 * footer listener.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.WardrobeItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 衣橱 - 我的衣橱：登录用户衣橱里的衣服（wardrobeItems），分页网格，上拉加载下一页；
 * 点衣服进入单品详情（自己的单品可编辑/删除）。
 */
public class WardrodeMyFragment extends LazyFragment implements PullToRefreshView.OnFooterRefreshListener {

    private static final String TAG = "WardrodeMyFragment";

    private PullToRefreshView pullToRefreshView;
    private GridView mGridView;
    private List<WardrobeItem> itemList = new ArrayList<WardrobeItem>();
    private WardrobeItemAdapter itemAdapter;
    /**
     * Read in onCreateViewLazy; the request URL and the click handler both use its ids.
     */
    private User user;

    /**
     * The last page requested; the first request sends page=1.
     */
    private int page = 0;
    private int pageSize = 12;
    /**
     * Set just before queueing and cleared by either callback; it tells onDestroyViewLazy whether
     * a cancelled page must be rolled back.
     */
    private boolean requestPending = false;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_itemlist_layout);
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.pull_view);
        mGridView = (GridView) findViewById(R.id.item_gridview);
        mGridView.setSelector(new ColorDrawable(0));
        // The adapter reads itemList directly, so appending items and notifying is enough to
        // refresh the grid.
        itemAdapter = new WardrobeItemAdapter();
        mGridView.setAdapter(itemAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WardrobeItem wardrobeItem = itemList.get(position);
                Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                // The detail screen gets the owner's id and this item's getItemId() under the
                // itemGroupId key, with isItemId set to true.
                intent.putExtra("userId", user.getUserId());
                intent.putExtra("itemGroupId", wardrobeItem.getItemId());
                intent.putExtra("isItemId", true);
                startActivity(intent);
            }
        });

        // Checked before the listener is set: with no user the grid stays empty and pulls request
        // nothing.
        user = AppUtils.getUser();
        if (user == null) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        pullToRefreshView.setOnFooterRefreshListener(this);
        getWardrobeData();
    }

    private void getWardrobeData() {
        // Incremented first; for example, the first call sends page=1&pageSize=12, with
        // categoryId=0 and sort=0 sent as they are.
        page++;
        String url = Urls.BASE_HOST + "wardrobeItems?userId=" + user.getUserId()
                + "&wardrobeId=" + user.getWardrobeId() + "&categoryId=0"
                + "&page=" + page + "&pageSize=" + pageSize + "&sort=0";
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so a parse failure still leaves no request marked
                // pending.
                requestPending = false;
                pullToRefreshView.onFooterRefreshComplete();
                List<WardrobeItem> list = null;
                try {
                    // A missing or malformed data array leaves list null, which the code below
                    // handles as the last page.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    list = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<WardrobeItem>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list != null && list.size() > 0) {
                    itemList.addAll(list);
                    itemAdapter.notifyDataSetChanged();
                }
                // Fewer than 12 items, for example 5, means this was the last page, so the footer
                // listener is removed.
                if (list == null || list.size() < pageSize) {
                    pullToRefreshView.setOnFooterRefreshListener(null);
                    if (itemList.isEmpty()) {
                        Toast.makeText(getActivity(), "还没有衣物，快去创建吧！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 下次上拉重新请求这一页
                page--;
                requestPending = false;
                pullToRefreshView.onFooterRefreshComplete();
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        // Marked pending only once the URL and headers are ready, just before the request is
        // queued.
        requestPending = true;
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getWardrobeData();
    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels the requests queued under TAG, so their Volley callbacks are not delivered.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
        if (requestPending) {
            // 被取消的这一页下次重新请求
            page--;
            requestPending = false;
        }
    }

    /**
     * 衣服图片网格
     */
    private class WardrobeItemAdapter extends BaseAdapter {
        /**
         * Uses the shared loader from FashionApplication and initializes it with the default
         * configuration if nothing has yet.
         */
        private ImageLoader imageLoader;
        private DisplayImageOptions options;

        WardrobeItemAdapter() {
            imageLoader = FashionApplication.getImageLoader(getActivity());
            if (!imageLoader.isInited()) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
            }
            // The same fail drawable is shown while loading, for an empty URL and on error; images
            // are cached in memory and on disk.
            options = new DisplayImageOptions.Builder()
                    .showStubImage(R.drawable.waterfall_fail)
                    .showImageForEmptyUri(R.drawable.waterfall_fail)
                    .showImageOnFail(R.drawable.waterfall_fail)
                    .cacheInMemory(true)
                    .cacheOnDisc(true)
                    .build();
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A cell is inflated only when there is no recycled one; the ImageView is looked up
            // again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.album_grid_item, parent, false);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.album_item_image);
            // Loads getMainImage() into the cell's ImageView, which may be a recycled one.
            imageLoader.displayImage(itemList.get(position).getMainImage(), imageView, options);
            return convertView;
        }
    }
}
