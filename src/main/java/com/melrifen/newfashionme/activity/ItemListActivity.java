/*
 * Shows a paged grid of items in one of four modes, chosen by the TYPE extra: keyword search,
 * items of a brand id, recommendations for a category id, or a brand list fetched from a passed
 * url. initData sets up the header and starts the first page request. Each request callback parses
 * the JSON into itemList or brandItemList and posts GET_CATEGORY, GET_BRAND or GET_ERROR to the
 * handler, which merges the page into the grid adapter and attaches or drops the pull-up footer
 * listener. onFooterRefresh then calls the same loader again, and pageNum carries the page
 * position between calls. In search mode the typed words become removable chips and are added to a
 * saved search history.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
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
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.BrandDetailItemAdapter;
import com.melrifen.newfashionme.adapter.ItemListAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.view.PullToRefreshView.OnFooterRefreshListener;
import com.melrifen.newfashionme.view.SearchItemView;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐列表页
 */
public class ItemListActivity extends BaseActivity implements OnClickListener, OnFooterRefreshListener {

    /**
     * Tag under which every request of this screen is queued, so onDestroy can cancel them
     * together.
     */
    private static final String TAG = "ItemListActivity";
    /**
     * Items per page; a page shorter than this is treated as the last one.
     */
    private int pageSize = 10;
    /**
     * Page to request next. Each loader advances it, and search and brand loads reset it to 1
     * while isFirst is set.
     */
    private int pageNum = 0;

    /**
     * Handler message codes: a search page arrived, a request failed or came back empty, or a
     * brand-list page arrived.
     */
    private static final int GET_CATEGORY = 1;
    private static final int GET_ERROR = 2;
    private static final int GET_BRAND = 3;

    @Bind(R.id.itemlist_title)
    TextView title;

    @Bind(R.id.itemlist_back)
    ImageView back;

    @Bind(R.id.item_list_refreshview)
    PullToRefreshView refreshView;

    @Bind(R.id.item_list_gridview)
    GridView mGridView;

    private ItemListAdapter searchAdapter;

    /**
     * Latest page parsed from a search response; the handler reads it after GET_CATEGORY.
     */
    private List<SearchItem> itemList;
    /**
     * Latest page parsed by the brand, category and url loaders; the handler reads it on
     * GET_BRAND.
     */
    private List<BrandItem> brandItemList;
    /**
     * Items the grid shows in the three non-search modes. It is the first page's list object
     * itself, and later pages are appended into it.
     */
    private List<BrandItem> brandItemGroupList;
    /**
     * Search-mode counterpart: set to the first itemList, then grown or cleared in place so
     * searchAdapter keeps working on the same list.
     */
    private List<SearchItem> searchItemList;

    //推荐功能
    private Long categoryId;

    //搜索流程的变量
    private String data;
    /**
     * Mode taken from the TYPE extra; initData, onFooterRefresh and the item click listener branch
     * on it. It is null when the extra is absent, and then no loader runs.
     */
    private String type;
    private String brandId;
    private String url;
    /**
     * When true, the next getSearchData or getBrandData call restarts at page 1 and clears the
     * flag.
     */
    private boolean isFirst;
    /**
     * URL-encoded form of data, built once per search and reused for every page of it.
     */
    private String keywords;
    private BrandDetailItemAdapter brandAdapter;

    //搜索弹出搜索栏
    @Bind(R.id.search_itemlist_container)
    LinearLayout search_itemlist_container;

    @Bind(R.id.search_itemlist_layout)
    LinearLayout search_itemlist_layout;

    @Bind(R.id.search_itemlist_btn)
    TextView search_itemlist_btn;

    @Bind(R.id.search_itemlist_edit)
    EditText search_itemlist_edit;

    /**
     * Receives the messages posted by the request callbacks. It is created on the activity's
     * thread, so all grid, chip and toast updates run there. The messages are empty; the fields
     * itemList, brandItemList and data carry the payload.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_CATEGORY:
                    // Merges the searched words into the space-separated history stored under
                    // Search_Condition: each word of data not already in the history is put in
                    // front. Example: history "a b" and data "b c" give "c a b".
                    SharedPreferences sharedPreferences = getSharedPreferences("SearchData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    String oldSearchText = sharedPreferences.getString("Search_Condition", "");
                    String[] oldKey = oldSearchText.split(" ");
                    String[] key = data.split(" ");
                    String newSearchText = oldSearchText;
                    for (String newStr : key) {
                        if (!Arrays.asList(oldKey).contains(newStr)) {
                            newSearchText = newStr + " " + newSearchText;
                        }
                    }
                    edit.putString("Search_Condition", newSearchText);
                    edit.commit();

                    search_itemlist_edit.setVisibility(View.GONE);
                    // Cleared here; search() fills it again from the chips or the text box and
                    // sends no request while it stays empty.
                    data = "";
                    for (String str : key) {
                        // split(" ") yields empty strings where spaces repeat, and those make no
                        // chip.
                        if (!" ".equals(str) && str != null && !"".equals(str)) {

                            final SearchItemView itemView = new SearchItemView(ItemListActivity.this);
                            itemView.setTextviewText(str);
                            search_itemlist_container.addView(itemView);
                            search_itemlist_container.setVisibility(View.VISIBLE);
                            //删除一个关键字
                            itemView.setImageviewListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Removing a chip re-runs the search with the chips that
                                    // remain; removing the last one brings back the text box
                                    // instead.
                                    search_itemlist_container.removeView(itemView);
                                    if (search_itemlist_container.getChildCount() > 0) {
                                        search();
                                    } else {
                                        search_itemlist_edit.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            //点击单个关键字
                            itemView.setTextviewListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping a chip's text turns all chips back into editable
                                    // text, each word followed by a space. It then puts the cursor
                                    // at the end, focuses the box and opens the keyboard.
                                    search_itemlist_edit.setVisibility(View.VISIBLE);
                                    search_itemlist_container.setVisibility(View.GONE);
                                    if (search_itemlist_container.getChildCount() > 0) {
                                        StringBuffer buffer = new StringBuffer();
                                        for (int i = 0; i < search_itemlist_container.getChildCount(); i++) {
                                            SearchItemView itemView = (SearchItemView) search_itemlist_container.getChildAt(i);
                                            buffer.append(itemView.getTextviewText()).append(" ");
                                        }
                                        search_itemlist_edit.setText(buffer);
                                        search_itemlist_edit.setSelection(search_itemlist_edit.getText().length());
                                        search_itemlist_container.removeAllViews();
                                        // 获取焦点
                                        search_itemlist_edit.setFocusableInTouchMode(true);
                                        search_itemlist_edit.setFocusable(true);
                                        search_itemlist_edit.requestFocus();
                                        // 显示键盘
                                        showKeyboard(search_itemlist_edit);

                                    }
                                }
                            });
                        }
                    }

                    // On the first page of a search the grid adopts itemList itself. Later pages
                    // are appended to it and the footer loading state is closed.
                    if (searchItemList == null) {
                        searchItemList = itemList;
                        searchAdapter = new ItemListAdapter(searchItemList, ItemListActivity.this);
                        mGridView.setAdapter(searchAdapter);
                    } else {
                        for (SearchItem searchItem : itemList) {
                            searchItemList.add(searchItem);
                        }
                        searchAdapter.notifyDataSetChanged();
                        refreshView.onFooterRefreshComplete();  //刷新完毕后，将FootView隐藏
                    }
                    // Example with pageSize 10: a page of 7 items ends paging and shows the
                    // all-loaded toast, while a page of 10 keeps the pull-up listener so the next
                    // page can load. The listener is attached only here and in GET_BRAND, so
                    // paging begins only after a full first page.
                    if (itemList.size() < pageSize) {
                        refreshView.setOnFooterRefreshListener(null);
                        Toast.makeText(ItemListActivity.this, "数据已全部加载完毕！", Toast.LENGTH_SHORT).show();
                    } else {
                        refreshView.setOnFooterRefreshListener(ItemListActivity.this);
                    }
                    break;

                case GET_BRAND:
                    // Shared by the brand, category and url modes. Later pages add only the items
                    // that brandItemGroupList does not already contain.
                    if (brandItemGroupList == null) {
                        brandItemGroupList = brandItemList;
                        brandAdapter = new BrandDetailItemAdapter(brandItemGroupList, ItemListActivity.this, 0);
                        mGridView.setAdapter(brandAdapter);
                    } else {
                        for (BrandItem brandItem : brandItemList) {
                            if (!brandItemGroupList.contains(brandItem)) {
                                brandItemGroupList.add(brandItem);
                            }
                        }
                        brandAdapter.notifyDataSetChanged();
                        refreshView.onFooterRefreshComplete();  //刷新完毕后，将FootView隐藏
                    }
                    // Same end-of-list rule as for search, without the toast.
                    if (brandItemList.size() < pageSize) {
                        refreshView.setOnFooterRefreshListener(null);
                    } else {
                        refreshView.setOnFooterRefreshListener(ItemListActivity.this);
                    }
                    break;
                case GET_ERROR:
                    // Ends any footer loading, brings back the text box if no chips remain, and
                    // tells the user there is no data.
                    refreshView.onFooterRefreshComplete();
                    if (search_itemlist_container.getChildCount() == 0) {
                        search_itemlist_edit.setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(ItemListActivity.this, "暂无数据！", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        // The views must be bound before initData, which uses them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields, then asks the application to cancel the requests queued
        // under TAG.
        ButterKnife.unbind(this);
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    /**
     * Reads the mode from the intent extras, sets up the header for it and starts the first load.
     * It then wires up the grid clicks and the search controls.
     */
    private void initData() {

        final Intent intent = getIntent();
        type = intent.getStringExtra("TYPE");
        // Search mode hides the title and shows the search bar; DATA holds the initial query text.
        if ("search".equals(type)) {
            title.setVisibility(View.GONE);
            search_itemlist_layout.setVisibility(View.VISIBLE);
            search_itemlist_btn.setVisibility(View.VISIBLE);
            data = intent.getStringExtra("DATA");

            try {
                // Words are URL-encoded before going into the query string. UTF-8 is a charset
                // every Java platform must support.
                keywords = URLEncoder.encode(data, "UTF-8");
                isFirst = true;
                getSearchData();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        } else if ("brand".equals(type)) {
            title.setVisibility(View.VISIBLE);
            search_itemlist_layout.setVisibility(View.GONE);
            search_itemlist_btn.setVisibility(View.GONE);

            brandId = intent.getStringExtra("BrandId");
            String brandName = intent.getStringExtra("BrandName");
            title.setText(brandName);
            // isFirst makes getBrandData start at page 1.
            isFirst = true;
            getBrandData(brandId);

        } else if ("group".equals(type)) {  //推荐
            title.setVisibility(View.VISIBLE);
            search_itemlist_layout.setVisibility(View.GONE);
            search_itemlist_btn.setVisibility(View.GONE);

            // 推荐流程的逻辑
            categoryId = intent.getLongExtra("categoryId", 0L);
            String categoryName = intent.getStringExtra("categoryName");
            title.setText(categoryName);
            // getRecommendData and getRecommendBrandItem do not use isFirst. They increment
            // pageNum before building the url, so starting from 0 their first request asks for
            // page 1.
            getRecommendData();

        } else if ("BrandByUrl".equals(type)) {  //品牌推荐
            title.setVisibility(View.VISIBLE);
            search_itemlist_layout.setVisibility(View.GONE);
            search_itemlist_btn.setVisibility(View.GONE);
            String brandName = intent.getStringExtra("BrandName");
            title.setText(brandName);
            // This string goes to getRecommendBrandItem, which drops its first five characters.
            url = intent.getStringExtra("url");
            getRecommendBrandItem(url);

        }

        // 推荐items点击
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 进行放大动画
                ScaleAnimation zoomIn = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                zoomIn.setInterpolator(new AccelerateInterpolator());
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(zoomIn);
                animationSet.setDuration(150);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 跳转到itemDetailActivity界面
                        // 判断是搜索还是推荐
                        Intent intent = new Intent(ItemListActivity.this, ItemDetailActivity.class);
                        long itemGroupId = 0L;
                        // Search results pass their item id and set isItemId to true; the other
                        // modes pass the BrandItem's item group id. Both go under the itemGroupId
                        // extra, which stays 0 when no mode matches.
                        if ("search".equals(type)) {
                            SearchItem searchItem = (SearchItem) searchAdapter.getItem(position);
                            itemGroupId = searchItem.getItemId();
                            intent.putExtra("isItemId", true);
                        } else if ("brand".equals(type) || "group".equals(type) || "BrandByUrl".equals(type)) {
                            BrandItem brandItem = (BrandItem) brandAdapter.getItem(position);
                            itemGroupId = brandItem.getItemGroupId();
                        }
                        intent.putExtra("itemGroupId", itemGroupId);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animationSet);
            }
        });

        // 点击右侧搜索按钮，进行搜索动作 和返回按钮
        search_itemlist_btn.setOnClickListener(this);
        //点击搜索栏
        search_itemlist_layout.setOnClickListener(this);
        back.setOnClickListener(this);
        // Any editor action on the search box, such as the keyboard's enter key, starts a search
        // and hides the keyboard; returning true consumes the action.
        search_itemlist_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search();
                closeKeyboard(search_itemlist_edit);
                return true;
            }
        });

    }

    /**
     * Requests the next page of search results for keywords. Example: after a new search isFirst
     * resets pageNum to 1, the url asks for page 1, and pageNum becomes 2 for the next pull-up.
     */
    private void getSearchData() {
        String userId = "" + AppUtils.getUserId();
        if (isFirst) {
            pageNum = 1;
            isFirst = false;
        }
        String url = Urls.BASE_HOST + "searchItems?"
                + "userId=" + userId
                + "&keywords=" + keywords
                + "&pageNum=" + pageNum
                + "&pageSize=" + pageSize;
        // Advanced right after the url is built and before any response, so the next call asks for
        // the following page whatever this request returns.
        pageNum++;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Expects the results under data.list. A non-empty list posts
                        // GET_CATEGORY; an empty list, a JSON error or a network error posts
                        // GET_ERROR.
                        JSONArray jsonArray = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            JSONObject userObject = jsonObject.getJSONObject("data");
                            jsonArray = userObject.getJSONArray("list");
                            String jsonStr = jsonArray.toString();
                            if (jsonStr != null) {
                                itemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<SearchItem>>() {
                                }.getType());
                                if (itemList != null && itemList.size() > 0) {
                                    handler.sendEmptyMessage(GET_CATEGORY);
                                } else {
                                    handler.sendEmptyMessage(GET_ERROR);
                                }
                            } else {
                                handler.sendEmptyMessage(GET_ERROR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(GET_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(GET_ERROR);
                    }
                }
        );

        // Adds the headers from AppUtils.getOAuthMap, turns off response caching and queues the
        // request under TAG.
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, alongside the session resume and pause
        // calls.
        MobclickAgent.onPageStart("10");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("10");
        MobclickAgent.onPause(this);
    }

    /**
     * Pages the same way as getSearchData, for the items of brandId. The list is read from the
     * top-level data array.
     */
    private void getBrandData(String brandId) {
        String userId = "" + AppUtils.getUserId();
        // The first brand load sets isFirst, so it asks for page 1.
        if (isFirst) {
            pageNum = 1;
            isFirst = false;
        }
        String url = Urls.BASE_HOST + "getRecommendListByBrandId?userId=" + userId
                + "&pageNum=" + pageNum
                + "&pageSize=" + pageSize
                + "&brandId=" + brandId;
        pageNum++;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            jsonArray = jsonObject.getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            if (jsonStr != null) {
                                brandItemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                                }.getType());
                                // Non-empty pages post GET_BRAND; empty pages and errors post
                                // GET_ERROR.
                                if (brandItemList != null && brandItemList.size() > 0) {
                                    handler.sendEmptyMessage(GET_BRAND);
                                } else {
                                    handler.sendEmptyMessage(GET_ERROR);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(GET_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(GET_ERROR);

                    }
                }
        );

        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }


    /**
     * Back closes the screen, and the search button runs search and hides the keyboard. Any other
     * id, including the search bar layout, falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemlist_back:
                finish();
                break;
            case R.id.search_itemlist_btn:
                search();
                closeKeyboard(search_itemlist_edit);
                break;
            default:
                break;

        }
    }


    @Override
    public void onFooterRefresh(final PullToRefreshView view) {
        if ("search".equals(type)) {
            getSearchData();
        } else if ("brand".equals(type)) {
            getBrandData(brandId);
        } else if ("group".equals(type)) {  //推荐
            getRecommendData();
        } else if ("BrandByUrl".equals(type)) {
            getRecommendBrandItem(url);
        }
    }

    /**
     * Builds the query from the chips if any are shown, each followed by a space; otherwise it
     * uses the text box, and an empty box leaves data as it was. Example: chips "red" and "coat"
     * give "red coat ".
     */
    private void search() {
        if (search_itemlist_container.getChildCount() > 0) {
            StringBuffer buffer = new StringBuffer("");
            for (int i = 0; i < search_itemlist_container.getChildCount(); i++) {
                SearchItemView itemView = (SearchItemView) search_itemlist_container.getChildAt(i);
                buffer.append(itemView.getTextviewText()).append(" ");
            }
            data = buffer.toString();
        } else {
            String editText = search_itemlist_edit.getText().toString();
            if (!TextUtils.isEmpty(editText)) {
                data = editText;
            }
        }
        try {
            // A new query restarts at page 1, empties the shown list in place and removes the
            // chips; the handler rebuilds the chips from data when the first page arrives. When
            // data is empty nothing is requested.
            if (!"".equals(data)) {
                keywords = URLEncoder.encode(data, "UTF-8");
                isFirst = true;
                if (searchItemList != null) {
                    searchItemList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
                search_itemlist_container.removeAllViews();
                getSearchData();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 推荐流程需要做的事情
     */
    private void getRecommendData() {
        // Loads the next page of recommendations for categoryId into brandItemList, reading it
        // from the top-level data array.
        String userId = "" + AppUtils.getUserId();
        pageNum++;
        String url = Urls.BASE_HOST + "getRecommendedListByCategoryId?"
                + "userId=" + userId
                + "&pageNum=" + pageNum
                + "&pageSize=" + pageSize
                + "&categoryId=" + categoryId;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            jsonArray = jsonObject.getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            if (jsonStr != null) {
                                brandItemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                                }.getType());
                                // GET_BRAND is sent even when the list is empty. A JSON error
                                // or a network error sends GET_ERROR.
                                handler.sendEmptyMessage(GET_BRAND);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(GET_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(GET_ERROR);
                    }
                }
        );

        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);

        // Adding request to request queue
        FashionApplication.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Drops the first five characters of urlStr, so the string must be at least that long or
     * substring throws. The rest goes after BASE_HOST, followed by userId, pageNum and pageSize as
     * parameters starting with &, which extend a query the remainder already carries. Paging works
     * as in getRecommendData.
     */
    private void getRecommendBrandItem(String urlStr) {
        pageNum++;
        urlStr = urlStr.substring(5);
        String url = Urls.BASE_HOST + urlStr
                + "&userId=" + AppUtils.getUserId()
                + "&pageNum=" + pageNum
                + "&pageSize=" + pageSize;

        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            jsonArray = jsonObject.getJSONArray("data");
                            String jsonStr = jsonArray.toString();
                            if (jsonStr != null) {
                                brandItemList = MyGson.getInstance().fromJson(jsonStr, new TypeToken<List<BrandItem>>() {
                                }.getType());
                                if (brandItemList != null && brandItemList.size() > 0) {
                                    // An empty page sends GET_ERROR. As in getRecommendData, a
                                    // JSON error or a network error also sends GET_ERROR.
                                    handler.sendEmptyMessage(GET_BRAND);
                                } else {
                                    handler.sendEmptyMessage(GET_ERROR);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(GET_ERROR);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handler.sendEmptyMessage(GET_ERROR);
                    }
                }
        );

        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);

        // Adding request to request queue
        FashionApplication.getInstance().addToRequestQueue(request, TAG);

    }

    /**
     * Hides the soft keyboard for the window that holds view.
     */
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks the input method to show the keyboard for view; the caller focuses view first.
     */
    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(ItemListActivity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.RESULT_SHOWN);
    }
}
