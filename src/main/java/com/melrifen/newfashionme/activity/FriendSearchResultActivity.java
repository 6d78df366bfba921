/*
 * Shows the users who match a search keyword, passed in the intent's title extra, one page at a
 * time. initData sets the heading and sends the first query. Each later page comes from onGetMore,
 * which repeats the query using the last user id seen as the cursor. Each response's JSON data
 * array is parsed, appended to the DiscoverFriendsAdapter, and saved to the local
 * UserForFriendsCircle table.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.melrifen.newfashionme.adapter.DiscoverFriendsAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.UserForFriendsCircle;
import com.melrifen.newfashionme.model.UserForFriendsCircleDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.PullListView;
import com.melrifen.newfashionme.volley.MyGson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果跳转到这里
 */
public class FriendSearchResultActivity extends BaseActivity implements PullListView.OnGetMoreListener{

	private static final String TAG = "FriendSearchResultActivity";;

	@Bind(R.id.lay_back)
	RelativeLayout layBack;
	@Bind(R.id.title_lay)
	RelativeLayout titleLay;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.listview)
	PullListView listview;

	private DiscoverFriendsAdapter discoverFriendsAdapter;
	private static String STARTUSER_ID = "startUserId";
	/**
	 * Paging cursor sent as startUserId. It is 0 for the first request, then the recommendedUserId
	 * of the last user in the previous page.
	 */
	private int startUserId = 0;
	private int pageNum = 0;
	private int pageSize = 20;
	/**
	 * Size of the latest page; a null list counts as 0.
	 */
	private int currentSize=0;
	private String title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friend_search_result);
		ButterKnife.bind(this);
		listview.setOnGetMoreListener(this);

		layBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		initData();

	}

	private void initData() {
		Intent intent=getIntent();
		// Without a non-empty title no request is made and the list stays empty.
		if (intent.hasExtra("title")){
			title=intent.getStringExtra("title");
			if (!TextUtils.isEmpty(title)){
				iniTitle(title);
				searchUsername(title);
			}
		}
	}

	private void iniTitle(String title) {
		tvTitle.setText("搜索\""+title+"\"");
	}

	private void searchUsername(String title){
		try {
			// Only the local copy is encoded, so the title field stays raw and onGetMore encodes
			// it again for each page.
			title= URLEncoder.encode(title,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// For example, after a first page whose last user has recommendedUserId 57, the next URL
		// carries pageSize=20 and startUserId=57 with the same keyword.
		String url = Urls.SEARCH_USERNAME + "?"+"pageSize="+pageSize+"&userId="+AppUtils.getUserId()+"&startUserId="+startUserId+"&keyword="+title;

		Trace.d(TAG,url);
			System.out.println(url);
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						String string="";
						try {
							// If the body has no data array, the exception is only printed and
							// string stays empty for the parse below.
							JSONObject jsonObject=new JSONObject(response.toString());
							JSONArray data=jsonObject.getJSONArray("data");
							string=data.toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						ArrayList<UserForFriendsCircle> list = MyGson.getInstance()
								.fromJson(string, new TypeToken<List<UserForFriendsCircle>>() {
								}.getType());
						currentSize=list == null ? 0 : list.size();
						// A page with fewer than 20 users means there are no more. For example, 12
						// results mark the list as finished, while exactly 20 keep load-more
						// enabled.
						if(currentSize<20){
							listview.setNoMore();
						}
						//获取最后一个数据的id
						if(currentSize>0){
							// The cursor is taken from the last element, so the server's ordering
							// decides where the next page starts.
							UserForFriendsCircle circle=list.get(currentSize-1);
							startUserId=circle.getRecommendedUserId();
						}



						if (list != null&&list.size()>0) {
							setUpListView(list);
							UserForFriendsCircleDao userForFriendsCircleDao
									= DaoHelper.getDaoSession()
									.getUserForFriendsCircleDao();
							// insertOrReplaceInTx writes the whole page in one transaction,
							// replacing any rows with matching keys.
							userForFriendsCircleDao.insertOrReplaceInTx(list);
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				// Ends the load-more state, so the list can request again after a failure.
				listview.getMoreComplete();
				String s = String.valueOf(error.getMessage());
				String backData = error.networkResponse != null && error.networkResponse.data != null
						? new String(error.networkResponse.data) : "";
				Toast.makeText(FriendSearchResultActivity.this, R.string.loading_faild, Toast.LENGTH_SHORT).show();
			}
		});
		// Sends the OAuth headers from AppUtils. Caching is off so each page is fetched fresh, and
		// TAG marks the request in the shared queue.
		request.setHeaders(AppUtils.getOAuthMap(this));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	private void setUpListView(ArrayList<UserForFriendsCircle> list) {
		if (list != null &&list.size()!=0) {

			// The first page creates the adapter; each later page is appended with addData.
			if (discoverFriendsAdapter == null) {
				discoverFriendsAdapter = new DiscoverFriendsAdapter(list, FriendSearchResultActivity.this);
				listview.setAdapter(discoverFriendsAdapter);
			}else{
				discoverFriendsAdapter.addData(list);
			}

			discoverFriendsAdapter.notifyDataSetChanged();
			// Here both completion calls run when a non-empty page arrived.
			listview.refreshComplete();
			listview.getMoreComplete();
		}
	}



	@Override
	public void onGetMore() {
		// Reuses the stored raw keyword, while startUserId already points past the last loaded
		// user.
		searchUsername(title);
	}
}
