/*
 * Shows a category's subcategories in a list and a paged grid of recommended items for that
 * category, with a back button and a footer pull that loads more. onCreate binds the views and
 * then runs initData, which reads the intent extras, fills the list, wires the listeners and
 * requests the first page. getRecommendData sends a Volley GET tagged with TAG. Its response
 * parses the data array into itemData and posts message 1 to the handler, which builds or extends
 * the grid. pageNum, itemData and itemList are shared across these steps, and onDestroy unbinds
 * the views and cancels requests still queued under TAG.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import com.melrifen.newfashionme.adapter.BrandDetailItemAdapter;
import com.melrifen.newfashionme.adapter.ClassifyListviewAdapter;
import com.melrifen.newfashionme.constant.Urls;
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

/**
 * 分类页的详情
 *
 */
public class ClassifyGroupDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshView.OnFooterRefreshListener{
    private static final String TAG = "ClassifyGroupDetailActivity";
    @Bind(R.id.classify_group_back) ImageView back;
    @Bind(R.id.classify_group_title) TextView title;
    @Bind(R.id.recommend_rl) LinearLayout recommendRl;
    @Bind(R.id.classify_group_listview) MyListView classify_group_listview;
    @Bind(R.id.classify_group_gridview) MyGridView classify_group_gridview;
    @Bind(R.id.classify_group_scrollview) ScrollView classify_group_scrollview;
    @Bind(R.id.pullrefresh_view) PullToRefreshView pullToRefreshView;

    private ArrayList<ItemCategory> itemCategoryList;
    /**
     * Holds only the most recently parsed page; the response listener writes it and the handler
     * reads it.
     */
    private List<BrandItem> itemData;
    /**
     * Every item shown in the grid. It is the first non-empty page's list object itself, and later
     * pages are appended to it.
     */
    private List<BrandItem> itemList;
    private Long categoryId;
    /**
     * The last page requested; it starts at 0 so the first request sends pageNum=1.
     */
    private int pageNum=0;
    private int pageSize=10;
    private BrandDetailItemAdapter itemAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                // Example: page 1 returns 10 items, so itemList becomes that list and a new
                // adapter is set on the grid. Page 2 then returns 4 items, which are appended, and
                // the grid shows 14. An empty or null first page hides the recommendation block,
                // and an empty later page leaves the grid unchanged.
                case 1:
                    pullToRefreshView.onFooterRefreshComplete();
                    if(itemData!=null && itemData.size()>0){
                        if(itemList==null){
                            itemList=itemData;
                            itemAdapter=new BrandDetailItemAdapter(itemList,ClassifyGroupDetailActivity.this,1);
                            classify_group_gridview.setAdapter(itemAdapter);
                        }else{
                            for(BrandItem item : itemData){
                                itemList.add(item);
                            }
                            itemAdapter.notifyDataSetChanged();
                        }
                    }else{
                        if(pageNum==1){//第一次请求没有数据 --隐藏推荐商品
                            recommendRl.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_group_detail);
        // Views must be bound before initData, because it sets text, adapters and listeners on
        // them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels requests added under TAG, the same tag getRecommendData uses for each page
        // request.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    private void initData() {
        Intent intent=getIntent();

        // Without a DATA extra the list stays null, and the subcategory list view gets no adapter.
        itemCategoryList=(ArrayList<ItemCategory>)intent.getSerializableExtra("DATA");
        // A missing categoryId yields 0, which is then sent as categoryId=0 in every page request.
        categoryId=intent.getLongExtra("categoryId",0);
        String parentName=intent.getStringExtra("parentName");
        title.setText(parentName);

        if(itemCategoryList!=null){
            ClassifyListviewAdapter adapter=new ClassifyListviewAdapter(itemCategoryList,ClassifyGroupDetailActivity.this,2);
            classify_group_listview.setAdapter(adapter);
        }

        getRecommendData();

        classify_group_gridview.setOnItemClickListener(this);
        classify_group_listview.setOnItemClickListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pullToRefreshView.setOnFooterRefreshListener(this);
    }

    private void getRecommendData(){
        // Appending an empty string turns the id into text for the query string.
        String userId=AppUtils.getUserId()+"";
        // The page number advances here and is stepped back if this request fails, so the next
        // footer pull asks for the same page again.
        pageNum++;
        String url=Urls.BASE_HOST+"getRecommendedListByCategoryId?userId="+userId+"&pageNum="+pageNum+"&pageSize="+pageSize+"&categoryId="+categoryId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON object, or that has no data array, throws
                    // JSONException and goes to the catch below.
                    JSONObject object=new JSONObject(response.toString());
                    JSONArray array = object.getJSONArray("data");
                    String data=array.toString();
                    if(data!=null){
                        itemData = MyGson.getInstance().fromJson(data, new TypeToken<List<BrandItem>>() {}.getType());
                        // The grid is updated in the handler rather than here.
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
        // Headers come from AppUtils.getOAuthMap, and caching is turned off so each page is
        // fetched from the server.
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setShouldCache(false);
        // The TAG is what lets onDestroy cancel this request.
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both views share this listener, so the parent's id decides whether a subcategory or a
        // recommended item was tapped.
        switch (parent.getId()){
            case R.id.classify_group_listview://点击listview进入其他详情页
                ItemCategory itemCategory=(ItemCategory)parent.getItemAtPosition(position);
                // This local variable shadows the field, so the screen's own categoryId is
                // unchanged. The tapped subcategory's id and name go to ItemListActivity with TYPE
                // set to group.
                Long categoryId=itemCategory.getCategoryId();
                String categoryName=itemCategory.getCategoryName();

                Intent intent=new Intent(this,ItemListActivity.class);
                intent.putExtra("TYPE","group");
                intent.putExtra("categoryId",categoryId);
                intent.putExtra("categoryName",categoryName);
                startActivity(intent);
                break;
            case R.id.classify_group_gridview:
                // Type 1 for both pivots means relative to the view itself, so the tapped cell
                // grows from 1.0 to 1.2 times its size around its center, over the 150 ms set
                // below.
                Animation animationZoomIn = new ScaleAnimation(1.0F, 1.2F, 1.0F, 1.2F, 1, 0.5F, 1, 0.5F);
                animationZoomIn.setInterpolator(new AccelerateInterpolator());

                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(animationZoomIn);
                animationSet.setDuration(150);

                // The parent and position are copied into final locals so the anonymous listener
                // can read them.
                final AdapterView<?> finalParent = parent;
                final int finalPosition = position;
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                    }

                    // The detail screen opens only after the zoom finishes, and it receives the
                    // tapped item's itemGroupId.
                    public void onAnimationEnd(Animation animation) {
                        Intent intent = new Intent(ClassifyGroupDetailActivity.this,ItemDetailActivity.class);
                        BrandItem brandItem = (BrandItem) finalParent.getItemAtPosition(finalPosition);
                        long itemGroupId = brandItem.getItemGroupId();
                        intent.putExtra("itemGroupId",itemGroupId);
                        startActivity(intent);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(animationSet);
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each footer pull requests the page after the last one asked for. The handler, the JSON
        // catch and the error listener each end the footer's refreshing state.
        getRecommendData();
    }
}
