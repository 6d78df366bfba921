/*
 * Lists posts for the owner type and user passed in the intent, ten per page, with pull-down to
 * reload from the start and pull-up for the next page. onCreate reads the extras, shows the title
 * and requests the first page; getPostListData parses each response and hands it to setupView,
 * which appends to showList or builds a new adapter and advances the postId cursor.
 * onHeaderRefresh and a RESULT_OK from a started activity both reset cursor, list and adapter and
 * set isRefresh, so the next response starts over and records the refresh time.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.melrifen.newfashionme.adapter.PostListAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
	private static final String TAG = "PostListActivity";
	/**
	 * ownerType and otherId come from the OWNERTYPE and OTHERID extras, defaulting to 1 and 0, and
	 * are sent on every request.
	 */
	private int ownerType;
	private long otherId;
	private int pageSize = 10;
	/**
	 * source and sort are only set here, so every request sends 0 for both.
	 */
	private int source = 0;
	private long postId = 0;
	private int sort = 0;
	private List<Post> postList;
	@Bind(R.id.post_list_refreshview)
	PullToRefreshView post_list_refreshview;
	@Bind(R.id.post_list_close)
	ImageView post_list_close;
	@Bind(R.id.post_list_title)
	TextView post_list_title;
	@Bind(R.id.post_load_done)
	TextView load_done_txt;
	@Bind(R.id.post_list_listview)
	MyListView post_list_listview;
	private List<Post> showList;
	private PostListAdapter postAdapter;
	private boolean isRefresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_list);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		ownerType = intent.getIntExtra("OWNERTYPE", 1);
		otherId = intent.getLongExtra("OTHERID", 0);
		String title = intent.getStringExtra("TITLE");
		post_list_title.setText(title);
		getPostListData();
		post_list_refreshview.setOnHeaderRefreshListener(this);
		post_list_refreshview.setOnFooterRefreshListener(this);
		long lastRefreshTime = FashionApplication.sharedUtils.readLong(TAG);
		post_list_refreshview.setLastUpdated(TimeUtil
				.converTime(lastRefreshTime));
		post_list_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (post_list_refreshview != null) {
			post_list_refreshview.onHeaderRefreshComplete();
			post_list_refreshview.onFooterRefreshComplete();
		}
		ButterKnife.unbind(this);
		FashionApplication.getInstance().cancelPendingRequests(TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("4");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("4");
		MobclickAgent.onPause(this);
	}

	private void getPostListData() {
		// Example: user 7, ownerType 1, cursor 0 and otherId 9 give
		// userId=7&ownerType=1&pageSize=10&source=0&postId=0&sort=0&otherUserId=9.
		long userId = AppUtils.getUserId();
		String url = Urls.BASE_HOST + "getPostList?userId=" + userId
				+ "&ownerType=" + ownerType + "&pageSize=" + pageSize
				+ "&source=" + source + "&postId=" + postId + "&sort=" + sort
				+ "&otherUserId=" + otherId;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// The data array is re-serialized and read by Gson into Post objects;
							// a body without it lands in the catch, which only stops the refresh
							// animations.
							JSONObject json = new JSONObject(response);
							JSONArray jsonArray = json.getJSONArray("data");
							postList = MyGson.getInstance().fromJson(
									jsonArray.toString(),
									new TypeToken<List<Post>>() {
									}.getType());
							setupView();
						} catch (JSONException e) {
							e.printStackTrace();
							if (post_list_refreshview != null) {
								post_list_refreshview.onHeaderRefreshComplete();
								post_list_refreshview.onFooterRefreshComplete();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors only stop the animations; the list and cursor stay as they were.
						if (post_list_refreshview != null) {
							post_list_refreshview.onHeaderRefreshComplete();
							post_list_refreshview.onFooterRefreshComplete();
						}
					}
				});
		request.setHeaders(AppUtils.getOAuthMap(this));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	private void setupView() {
		if (post_list_refreshview != null) {
			post_list_refreshview.onHeaderRefreshComplete();
			post_list_refreshview.onFooterRefreshComplete();
		}

		// Set by onHeaderRefresh or onActivityResult; the refresh time is saved under TAG and
		// shown on the header.
		if (isRefresh) {
			Date date = new Date();
			FashionApplication.sharedUtils.writeLong(TAG, date.getTime());
			post_list_refreshview.setLastUpdated(TimeUtil.converTime(date
					.getTime()));
			isRefresh = false;
		}
		if (postList != null && postList.size() > 0) {
			// A non-empty showList means an adapter exists from an earlier page, so new posts are
			// appended and it is notified; after a reset showList is null and the page gets a new
			// adapter.
			if (showList != null && showList.size() != 0) {
				for (Post post : postList) {
					showList.add(post);
				}
				postAdapter.notifyDataSetChanged();
			} else {
				showList = postList;
				postAdapter = new PostListAdapter(this, showList, ownerType);
				post_list_listview.setAdapter(postAdapter);
			}
			// Example: a full page of 10 ending with post id 88 sends postId=88 on the next
			// pull-up.
			postId = postList.get(postList.size() - 1).getPostId();
			// A short page, such as 4 of 10, ends paging: the done text shows and the footer
			// listener is removed until a reset restores it.
			if (postList.size() < pageSize) {
				load_done_txt.setVisibility(View.VISIBLE);
				post_list_refreshview.setOnFooterRefreshListener(null);
			}
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		getPostListData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		load_done_txt.setVisibility(View.GONE);
		post_list_refreshview.setOnFooterRefreshListener(this);
		postId = 0;
		// Dropping showList and postAdapter only forgets them; the list view keeps showing the old
		// rows until the next non-empty page installs a new adapter.
		showList = null;
		postAdapter = null;
		isRefresh = true;
		getPostListData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK reloads the list from the first page, the same way
		// onHeaderRefresh does.
		if (resultCode == RESULT_OK) {
			load_done_txt.setVisibility(View.GONE);
			post_list_refreshview.setOnFooterRefreshListener(this);
			postId = 0;
			showList = null;
			postAdapter = null;
			isRefresh = true;
			getPostListData();
		}
	}

}
