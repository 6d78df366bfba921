/*
 * Runs the wardrobe panel as a small state machine over one GridView. currentTab picks recommend,
 * classify or brand, isShowSearch lays search results over any tab, and subPages and subTitles
 * form a stack of detail fragments above the classify or brand root page. Tab clicks, the back
 * button and the search field move between these states, and each move ends by refreshing the
 * title and the empty hint. Recommend and search results load a page at a time over Volley when
 * the grid reaches its end. Each request remembers the adapter it was made for, so answers that
 * arrive after a reset are dropped. EventBus and local-broadcast registration happen in
 * onCreateView and are undone in onDestroyView, together with cancelling pending requests tagged
 * TAG.
 */
package com.melrifen.newfashionme.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.AddWearAdapter;
import com.melrifen.newfashionme.adapter.MiniSearchAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.MiniClassifyEvent;
import com.melrifen.newfashionme.eventbus.WardrobeAddItemEvent;
import com.melrifen.newfashionme.model.AddItem;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.volley.MyGson;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试衣间左侧的衣橱面板（FashionWearActivity 的 SlidingMenu 左栏）。
 * 三个标签：推荐（按当前试穿单品推荐的单品，AddWearAdapter）、分类（ClassifyGroupFragment）、
 * 品牌（ClassifyBrandFragment）；顶部搜索框的结果用 MiniSearchAdapter 显示。
 * 分类/品牌页点选后发 MiniClassifyEvent，这里打开 MiniClassifyDetailFragment 或 MiniItemListFragment。
 * 选中单品时发 WardrobeAddItemEvent（MatchRoomFragment/MatchCoverFragment 接收并加到画面上），
 * 它们再用本地广播 ACTION_ITEM_COUNT_CHANGE 告知当前的单品ID，这里更新件数和推荐。
 */
public class AddWearFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "AddWearFragment";

    /**
     * These values also serve as indexes into tabViews, which selectTab relies on when it colors
     * the tabs.
     */
    private static final int TAB_RECOMMEND = 0;
    private static final int TAB_CLASSIFY = 1;
    private static final int TAB_BRAND = 2;

    private TextView tvBack, tvTitle, tvCount, tvSearch, tvEmpty;
    private TextView[] tabViews;
    private EditText etSearch;
    private GridView gridView;

    /** 当前试穿的单品ID，逗号分隔 */
    private String itemIds;
    /** itemIds 是否为同组推荐单品ID（只对打开时传入的ID有效） */
    private boolean isItemGroupId;

    private int currentTab = TAB_RECOMMEND;
    /**
     * While true, the grid shows search results whatever the tab is, and item clicks, scroll
     * paging, back and incoming MiniClassifyEvents all act on the search state.
     */
    private boolean isShowSearch;

    private AddWearAdapter addWearAdapter;
    /**
     * The last page requested. It is incremented before each request, so the first request asks
     * for page 1.
     */
    private int recommendPageNum = 0;
    /**
     * Becomes false once a page returns fewer than pageSize items or a request fails, which stops
     * scroll paging until reloadRecommend.
     */
    private boolean recommendHasMore = true;

    private MiniSearchAdapter miniSearchAdapter;
    /**
     * A new list is made for each search; responses for the current search append to it.
     */
    private List<SearchItem> searchList = new ArrayList<SearchItem>();
    private String keywords;
    private int searchPageNum = 0;
    private boolean searchHasMore = true;

    /**
     * Set while a request is in flight, so repeated onScroll calls at the bottom do not fire
     * duplicate page requests.
     */
    private boolean isRecommendLoading, isSearchLoading;
    /**
     * A page shorter than this marks the end of the results.
     */
    private int pageSize = 10;

    private ClassifyGroupFragment classifyGroupFragment;
    private ClassifyBrandFragment classifyBrandFragment;
    /** 分类/品牌页上叠加的详情页，最后一个在最上面 */
    private ArrayList<Fragment> subPages = new ArrayList<Fragment>();
    /**
     * Kept in step with subPages (same size), and its last entry becomes the panel title.
     */
    private ArrayList<String> subTitles = new ArrayList<String>();

    private LocalBroadcastManager localBroadcastManager;
    private MyBroadCastReceiver myBroadCastReceiver;

    public static AddWearFragment newInstance(String itemIds) {
        return newInstance(itemIds, false);
    }

    /**
     * The ids travel in the fragment arguments and are read back in onCreateView.
     */
    public static AddWearFragment newInstance(String itemIds, boolean isItemGroupId) {
        AddWearFragment fragment = new AddWearFragment();
        Bundle args = new Bundle();
        args.putString("itemIds", itemIds);
        args.putBoolean("isItemGroupId", isItemGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_wear, container, false);
        Bundle bundle = getArguments();
        // Without arguments itemIds stays null: the count shows 0 and the recommend URL sends an
        // empty itemIds.
        if (bundle != null) {
            itemIds = bundle.getString("itemIds");
            isItemGroupId = bundle.getBoolean("isItemGroupId", false);
        }
        initView(view);

        // Both subscriptions are paired with the unregister calls in onDestroyView, which ties
        // them to the view's lifetime.
        EventBus.getDefault().register(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        myBroadCastReceiver = new MyBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WearMainFragment.ACTION_ITEM_COUNT_CHANGE);
        localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);

        showItemCount();
        // The recommend adapter is still null here, so this creates it and requests the first
        // page.
        selectTab(TAB_RECOMMEND);
        return view;
    }

    private void initView(View view) {
        tvBack = (TextView) view.findViewById(R.id.add_wear_back);
        tvTitle = (TextView) view.findViewById(R.id.add_wear_title);
        tvCount = (TextView) view.findViewById(R.id.add_wear_count);
        tvSearch = (TextView) view.findViewById(R.id.add_wear_search_btn);
        tvEmpty = (TextView) view.findViewById(R.id.add_wear_empty);
        etSearch = (EditText) view.findViewById(R.id.add_wear_search_edit);
        gridView = (GridView) view.findViewById(R.id.add_wear_gridview);
        tabViews = new TextView[]{
                (TextView) view.findViewById(R.id.add_wear_tab_recommend),
                (TextView) view.findViewById(R.id.add_wear_tab_classify),
                (TextView) view.findViewById(R.id.add_wear_tab_brand)};

        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        tvBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key runs the same path as the search button; returning
                // true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isShowSearch) {
                    // The position indexes searchList directly because the search adapter was
                    // built on that same list.
                    SearchItem searchItem = searchList.get(position);
                    WardrobeAddItemEvent event = new WardrobeAddItemEvent();
                    event.setIsSearch(true);
                    event.setSearchItem(searchItem);
                    EventBus.getDefault().post(event);
                } else {
                    // Outside search the grid is visible only on the recommend tab, so the
                    // position belongs to the recommend adapter.
                    postAddItem((AddItem) addWearAdapter.getItem(position));
                }
            }
        });
        // 滑到底部时加载下一页
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Proceeds only when the last item is visible, e.g. first 4 plus 6 visible equals
                // a total of 10. An empty grid is skipped because its first page is requested
                // elsewhere.
                if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
                    return;
                }
                if (isShowSearch) {
                    if (searchHasMore && !isSearchLoading) {
                        getSearchData();
                    }
                } else if (currentTab == TAB_RECOMMEND && recommendHasMore && !isRecommendLoading) {
                    getRecommendData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_wear_tab_recommend:
                selectTab(TAB_RECOMMEND);
                break;
            case R.id.add_wear_tab_classify:
                selectTab(TAB_CLASSIFY);
                break;
            case R.id.add_wear_tab_brand:
                selectTab(TAB_BRAND);
                break;
            case R.id.add_wear_search_btn:
                startSearch();
                break;
            case R.id.add_wear_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * 切换标签：清掉搜索结果和叠加的详情页
     */
    private void selectTab(int tab) {
        currentTab = tab;
        // Search mode is left and the detail stack cleared first, so the chosen tab opens at its
        // root page.
        isShowSearch = false;
        removeSubPages();
        for (int i = 0; i < tabViews.length; i++) {
            // The selected tab is drawn red and the others dark grey, both fully opaque.
            tabViews[i].setTextColor(i == tab ? Color.parseColor("#FFD0021B") : Color.parseColor("#FF333333"));
        }
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Both root pages are hidden and the chosen one is shown again in the same transaction; on
        // the recommend tab both stay hidden.
        if (classifyGroupFragment != null) transaction.hide(classifyGroupFragment);
        if (classifyBrandFragment != null) transaction.hide(classifyBrandFragment);
        if (tab == TAB_RECOMMEND) {
            // The adapter is built and the first page fetched only once; returning to the tab
            // later keeps the loaded items and paging state.
            if (addWearAdapter == null) {
                addWearAdapter = new AddWearAdapter(getActivity(), 0);
                recommendPageNum = 0;
                recommendHasMore = true;
                getRecommendData();
            }
        } else {
            if (tab == TAB_CLASSIFY) {
                // Root pages are created once, added to the container and after that only shown or
                // hidden, so they keep their state across tab switches.
                if (classifyGroupFragment == null) {
                    classifyGroupFragment = new ClassifyGroupFragment();
                    classifyGroupFragment.setArguments(fromAddWearArgs());
                    transaction.add(R.id.add_wear_container, classifyGroupFragment);
                } else {
                    transaction.show(classifyGroupFragment);
                }
            } else {
                if (classifyBrandFragment == null) {
                    classifyBrandFragment = new ClassifyBrandFragment();
                    classifyBrandFragment.setArguments(fromAddWearArgs());
                    transaction.add(R.id.add_wear_container, classifyBrandFragment);
                } else {
                    transaction.show(classifyBrandFragment);
                }
            }
        }
        // Committing with state loss allowed avoids an exception if this runs after the activity
        // saved its state; such a change may then be lost on restore.
        transaction.commitAllowingStateLoss();
        showTabGrid();
        refreshTitle();
    }

    /**
     * 推荐页显示单品网格；分类/品牌页把网格藏起来，露出下面的子页面
     */
    private void showTabGrid() {
        if (currentTab == TAB_RECOMMEND) {
            gridView.setVisibility(View.VISIBLE);
            gridView.setAdapter(addWearAdapter);
            // The empty hint appears only after loading has finished with no items, so it does not
            // flash during the first request.
            showEmpty(!isRecommendLoading && addWearAdapter.getCount() == 0);
        } else {
            gridView.setVisibility(View.GONE);
            showEmpty(false);
        }
    }

    /** 分类/品牌页只在 isFrom 为 "AddWearFragment" 时发 MiniClassifyEvent */
    private Bundle fromAddWearArgs() {
        Bundle bundle = new Bundle();
        bundle.putString("isFrom", "AddWearFragment");
        return bundle;
    }

    private Fragment currentRootPage() {
        // Meaningful only on the classify or brand tab; any other tab value yields the brand page.
        return currentTab == TAB_CLASSIFY ? classifyGroupFragment : classifyBrandFragment;
    }

    /**
     * 在当前页上叠加一个详情页
     */
    private void pushSubPage(Fragment fragment, String title) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hides whatever is on top (the root page when the stack is empty) and adds the new page
        // over it, so only the newest page is visible.
        Fragment top = subPages.isEmpty() ? currentRootPage() : subPages.get(subPages.size() - 1);
        if (top != null) {
            transaction.hide(top);
        }
        transaction.add(R.id.add_wear_container, fragment);
        transaction.commitAllowingStateLoss();
        // The lists are updated right after the commit is scheduled; they track the intended stack
        // even though the transaction runs asynchronously.
        subPages.add(fragment);
        subTitles.add(title);
        refreshTitle();
    }

    private void removeSubPages() {
        if (subPages.isEmpty()) {
            return;
        }
        // All stacked pages are removed in one transaction; the root pages are untouched, and
        // selectTab then decides which one to show.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : subPages) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        subPages.clear();
        subTitles.clear();
    }

    private void goBack() {
        // Back first leaves search, and showTabGrid then brings back the tab's own content; only
        // outside search does it pop the stack.
        if (isShowSearch) {
            isShowSearch = false;
            showTabGrid();
            refreshTitle();
            return;
        }
        if (subPages.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Pops the page and its title together to keep the two lists the same length, then shows
        // the new top. E.g. with the stack [detail, list], back removes list and shows detail, and
        // a second back shows the root page.
        transaction.remove(subPages.remove(subPages.size() - 1));
        subTitles.remove(subTitles.size() - 1);
        Fragment top = subPages.isEmpty() ? currentRootPage() : subPages.get(subPages.size() - 1);
        if (top != null) {
            transaction.show(top);
        }
        transaction.commitAllowingStateLoss();
        refreshTitle();
    }

    private void refreshTitle() {
        // Search title first, then the top detail title, then the default; back is visible only
        // when there is something to go back from.
        if (isShowSearch) {
            tvTitle.setText("搜索结果");
            tvBack.setVisibility(View.VISIBLE);
        } else if (!subTitles.isEmpty()) {
            tvTitle.setText(subTitles.get(subTitles.size() - 1));
            tvBack.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("衣橱");
            tvBack.setVisibility(View.GONE);
        }
    }

    private void showEmpty(boolean isEmpty) {
        tvEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    /**
     * 分类页选中大类：打开小分类页；品牌页选中品牌：打开品牌单品列表
     */
    public void onEventMainThread(MiniClassifyEvent event) {
        // Selections that arrive while search results are shown are dropped.
        if (event == null || isShowSearch) {
            return;
        }
        // A brand goes straight to its item list; a category first opens the sub-category page,
        // whose clicks come back through onItemClick.
        if (event.isFromBrand()) {
            MiniItemListFragment fragment = new MiniItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("Type", "Brand");
            bundle.putString("brandId", event.getBrandId());
            fragment.setArguments(bundle);
            fragment.setOnClickBackListener(onListItemClickListener);
            pushSubPage(fragment, event.getTitle());
        } else {
            MiniClassifyDetailFragment fragment = new MiniClassifyDetailFragment();
            Bundle bundle = new Bundle();
            // The whole event is passed serialized, which is why MiniClassifyEvent is
            // Serializable.
            bundle.putSerializable("Data", event);
            fragment.setArguments(bundle);
            fragment.setOnClickBackListener(onListItemClickListener);
            pushSubPage(fragment, event.getTitle());
        }
    }

    /**
     * One listener serves both page types: sub-category pages call onItemClick to push a category
     * item list, and item lists call onItemGridClick when a single item is tapped.
     */
    private MiniClassifyDetailFragment.OnListItemClickListener onListItemClickListener =
            new MiniClassifyDetailFragment.OnListItemClickListener() {
                @Override
                public void onItemClick(long categoryId, String title) {
                    MiniItemListFragment fragment = new MiniItemListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "Category");
                    bundle.putLong("categoryId", categoryId);
                    fragment.setArguments(bundle);
                    // this is the anonymous listener itself, the same object as
                    // onListItemClickListener, so nested item lists report back here too.
                    fragment.setOnClickBackListener(this);
                    pushSubPage(fragment, title);
                }

                @Override
                public void onItemGridClick(BrandItem brandItem, View view) {
                    postAddItem(toAddItem(brandItem));
                }
            };

    /**
     * 把选中的单品交给试衣间/封面页（事件构造时会把单品存进 ItemDetail 表）
     */
    private void postAddItem(AddItem addItem) {
        // Items without an itemId are skipped and nothing is posted.
        if (addItem == null || addItem.getItemId() == null) {
            return;
        }
        EventBus.getDefault().post(new WardrobeAddItemEvent(addItem, true));
    }

    private AddItem toAddItem(BrandItem brandItem) {
        // The arguments follow AddItem's constructor order; the last one is passed as null.
        return new AddItem(brandItem.getAllRow(), brandItem.getDes(), brandItem.getSort(),
                brandItem.getItemGroupId(), brandItem.getBrief_introduction(), brandItem.getLayoutId(),
                brandItem.getItemId(), brandItem.getPictureId(), brandItem.getCreatedDate(),
                brandItem.getItemGroupType(), brandItem.getCoverImage(), null);
    }

    private void showItemCount() {
        int count = 0;
        if (!TextUtils.isEmpty(itemIds)) {
            // Blank pieces are not counted: "12, ,34," splits into "12", " " and "34" (split drops
            // the trailing empty piece), giving 2.
            for (String id : itemIds.split(",")) {
                if (!TextUtils.isEmpty(id.trim())) {
                    count++;
                }
            }
        }
        tvCount.setText("已穿" + count + "件");
    }

    /**
     * 推荐搭配单品：按当前试穿的单品推荐，每页 pageSize 条
     */
    private void getRecommendData() {
        // The flag is set and the page advanced before sending, so the first call sends pageNum=1.
        isRecommendLoading = true;
        recommendPageNum++;
        // Captured so that a response for an adapter that reloadRecommend has since replaced is
        // ignored instead of being appended to the new list.
        final AddWearAdapter adapter = addWearAdapter;
        // E.g. itemIds "12,34" on the first page gives
        // ...&categoryId=0&itemIds=12,34&isItemGroupId=0&pageNum=1&pageSize=10; the ids are not
        // URL-encoded.
        String url = Urls.GET_ITEM_BYCATEGORYID_WHEN_SLIDELEFT + "?userId=" + AppUtils.getUserId()
                + "&categoryId=0"
                + "&itemIds=" + (itemIds == null ? "" : itemIds)
                + "&isItemGroupId=" + (isItemGroupId ? 1 : 0)
                + "&pageNum=" + recommendPageNum + "&pageSize=" + pageSize;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (adapter != addWearAdapter) {
                    return;
                }
                isRecommendLoading = false;
                List<AddItem> list = null;
                try {
                    // Expects {"data":[...]}. A missing or non-array data raises JSONException,
                    // the list stays null, and it is treated as an empty page, which ends paging.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    list = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<AddItem>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list == null) {
                    list = new ArrayList<AddItem>();
                }
                // E.g. 10 items returned means more may follow, while 7 means the last page.
                recommendHasMore = list.size() >= pageSize;
                if (list.size() > 0) {
                    adapter.addItemLast(list);
                }
                // The hint is touched only when the recommend grid is actually on screen.
                if (!isShowSearch && currentTab == TAB_RECOMMEND) {
                    showEmpty(adapter.getCount() == 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (adapter != addWearAdapter) {
                    return;
                }
                isRecommendLoading = false;
                // A failure stops scroll paging until the next reload.
                recommendHasMore = false;
                if (!isShowSearch && currentTab == TAB_RECOMMEND) {
                    showEmpty(adapter.getCount() == 0);
                }
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        // Caching is off, so every page is fetched fresh.
        request.setShouldCache(false);
        // The TAG lets onDestroyView cancel any request still pending.
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 试穿的单品变了：重新拿推荐
     */
    private void reloadRecommend() {
        // A new adapter is built instead of clearing the old one, so responses still in flight
        // fail the identity check and are dropped. If the grid is not showing recommend,
        // showTabGrid attaches the new adapter later.
        addWearAdapter = new AddWearAdapter(getActivity(), 0);
        recommendPageNum = 0;
        recommendHasMore = true;
        if (!isShowSearch && currentTab == TAB_RECOMMEND) {
            gridView.setAdapter(addWearAdapter);
        }
        getRecommendData();
    }

    private void startSearch() {
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard once the search is accepted.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);

        keywords = text;
        isShowSearch = true;
        // A fresh list, adapter and page counter for each search make late responses from the
        // previous search fail the identity check.
        searchList = new ArrayList<SearchItem>();
        miniSearchAdapter = new MiniSearchAdapter(searchList, getActivity());
        searchPageNum = 0;
        searchHasMore = true;
        gridView.setVisibility(View.VISIBLE);
        gridView.setAdapter(miniSearchAdapter);
        showEmpty(false);
        refreshTitle();
        getSearchData();
    }

    private void getSearchData() {
        isSearchLoading = true;
        searchPageNum++;
        final MiniSearchAdapter adapter = miniSearchAdapter;
        String encoded;
        try {
            // UTF-8 is a charset every Java runtime supports, so the raw-keyword fallback is not
            // expected to run; e.g. "red dress" becomes red+dress.
            encoded = URLEncoder.encode(keywords, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = keywords;
        }
        String url = Urls.BASE_HOST + "searchItems?userId=" + AppUtils.getUserId()
                + "&keywords=" + encoded + "&pageNum=" + searchPageNum + "&pageSize=" + pageSize;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (adapter != miniSearchAdapter) {
                    return;
                }
                isSearchLoading = false;
                List<SearchItem> list = null;
                try {
                    // Expects {"data":{"list":[...]}}; on a JSONException the page counts as
                    // empty.
                    JSONArray jsonArray = new JSONObject(response).getJSONObject("data").getJSONArray("list");
                    list = MyGson.getInstance().fromJson(jsonArray.toString(), new TypeToken<List<SearchItem>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list == null) {
                    list = new ArrayList<SearchItem>();
                }
                searchHasMore = list.size() >= pageSize;
                // Because older searches were dropped above, searchList here is the list this
                // adapter was built with.
                searchList.addAll(list);
                adapter.notifyDataSetChanged();
                if (isShowSearch) {
                    showEmpty(searchList.isEmpty());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (adapter != miniSearchAdapter) {
                    return;
                }
                isSearchLoading = false;
                searchHasMore = false;
                if (isShowSearch) {
                    showEmpty(searchList.isEmpty());
                }
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(getActivity()));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations from onCreateView and cancels requests, so their callbacks do
        // not touch views that have been destroyed.
        EventBus.getDefault().unregister(this);
        localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    /**
     * 试衣间/封面页的单品数量变化（ACTION_ITEM_IDS 为逗号分隔的单品ID）
     */
    class MyBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (WearMainFragment.ACTION_ITEM_COUNT_CHANGE.equals(intent.getAction())) {
                String ids = intent.getStringExtra(WearMainFragment.ACTION_ITEM_IDS);
                // A missing extra is treated as no items and shows a count of 0.
                if (ids == null) {
                    ids = "";
                }
                // Repeated broadcasts with the same ids change nothing. The initial null itemIds
                // never equals "", so the first empty broadcast still reloads.
                if (ids.equals(itemIds)) {
                    return;
                }
                itemIds = ids;
                // 广播里的都是单品ID
                isItemGroupId = false;
                showItemCount();
                // Reloads even when another tab is showing; the new adapter is attached when the
                // recommend grid is shown again.
                reloadRecommend();
            }
        }
    }
}
