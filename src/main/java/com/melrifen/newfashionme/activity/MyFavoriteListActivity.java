/*
 * Shows the stored user's favorites as a list fetched ten at a time, with pull-down to reload from
 * the start and pull-up to fetch the next page. onCreate binds the views and calls initData, which
 * wires both pull listeners, shows the saved refresh time, takes the first stored user and
 * requests the first page. getFavoriteData parses each response and hands it to setupView, which
 * appends to showList or starts a new list, advances the startFavoriteId cursor and stops paging
 * on a short page. isRefresh, set by onHeaderRefresh, makes setupView replace instead of append.
 */
package com.melrifen.newfashionme.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.melrifen.newfashionme.adapter.FavoriteListAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Favorite;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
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

public class MyFavoriteListActivity extends BaseActivity implements
		PullToRefreshView.OnFooterRefreshListener,PullToRefreshView.OnHeaderRefreshListener {
	/**
	 * TAG is both the shared-preferences key for the last refresh time and the tag that requests
	 * are queued and cancelled under.
	 */
	private static final String TAG = "MyFavoriteListActivity";
	@Bind(R.id.favorite_list_close)
	ImageView favorite_list_close;
	@Bind(R.id.favorite_list_title)
	TextView favorite_list_title;
	@Bind(R.id.load_done_txt)
	TextView load_done_txt;
	@Bind(R.id.favorite_list_refreshview)
	PullToRefreshView favorite_list_refreshview;
	@Bind(R.id.favorite_list_listview)
	MyListView favorite_list_listview;

	/**
	 * showList backs the adapter and grows as pages arrive; favoriteList holds only the most
	 * recent page.
	 */
	private List<Favorite> showList;
	private List<Favorite> favoriteList;
	private UserDao userDao;
	private User user;
	private User otherUser;
	/**
	 * Id of the last favorite received; 0 asks for the first page, and onHeaderRefresh resets it
	 * to 0.
	 */
	private long startFavoriteId = 0;
	private int pageSize = 10;
	private FavoriteListAdapter mAdapter;
	private boolean isRefresh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_favorite_list);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Completes any running header or footer animation before unbinding nulls the view, then
		// cancels the requests queued under TAG.
		if (favorite_list_refreshview != null) {
			favorite_list_refreshview.onHeaderRefreshComplete();
			favorite_list_refreshview.onFooterRefreshComplete();
		}
		ButterKnife.unbind(this);
		FashionApplication.getInstance().cancelPendingRequests(TAG);
	}
	
	@Override
		protected void onResume() {
			super.onResume();
			MobclickAgent.onPageStart("5");
			MobclickAgent.onResume(this);
		}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("5");
		MobclickAgent.onPause(this);
	}

	private void initData() {
		favorite_list_refreshview.setOnFooterRefreshListener(this);
		favorite_list_refreshview.setOnHeaderRefreshListener(this);
		long lastRefreshTime = FashionApplication.sharedUtils
				.readLong(TAG);
		favorite_list_refreshview.setLastUpdated(TimeUtil
				.converTime(lastRefreshTime));
		
		userDao = DaoHelper.getDaoSession().getUserDao();
		// Only the first stored user is used; with none, user stays null and getFavoriteData shows
		// a failure toast instead of sending a request.
		if(userDao.loadAll() != null && userDao.loadAll().size() > 0){
			user = userDao.loadAll().get(0);
			// otherUser is the same object, so userId and otherUserId in the request carry the
			// same id.
			otherUser = user;
		}
		getFavoriteData();
		favorite_list_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void getFavoriteData() {
		if(user == null){
			Toast.makeText(this, "获取信息失败！", Toast.LENGTH_SHORT).show();
		}else{
			// Example: user id 7 and cursor 0 give userId=7, sourceType=-1, pageSize=10,
			// startFavoriteId=0 and otherUserId=7.
			String url = Urls.BASE_HOST + "getFavoriteList?userId="
						+ user.getUserId() 	+  "&sourceType=-1"
						+ "&pageSize=" + pageSize + "&startFavoriteId="
						+ startFavoriteId + "&otherUserId="+otherUser.getUserId();
				StringRequest request = new StringRequest(
						Request.Method.GET, url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								try {
									// The data array is re-serialized and read by Gson into
									// Favorite objects; a body without it lands in the catch,
									// which only stops the refresh animations.
									JSONObject json = new JSONObject(response
											.toString());
									JSONArray jsonArray = json
											.getJSONArray("data");
									favoriteList = MyGson
											.getInstance()
											.fromJson(
													jsonArray.toString(),
													new TypeToken<List<Favorite>>() {
													}.getType());
									setupView();
								} catch (JSONException e) {
									e.printStackTrace();
									favorite_list_refreshview.onFooterRefreshComplete();
									favorite_list_refreshview.onHeaderRefreshComplete();
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								favorite_list_refreshview.onFooterRefreshComplete();
								favorite_list_refreshview.onHeaderRefreshComplete();
								Toast.makeText(MyFavoriteListActivity.this, "获取信息失败！", Toast.LENGTH_SHORT).show();
							}
						});
				// Headers come from AppUtils.getOAuthMap, caching is off so each pull goes to the
				// server, and the TAG lets onDestroy cancel the request.
				request.setHeaders(AppUtils.getOAuthMap(this));
				request.setShouldCache(false);
				FashionApplication.getInstance().addToRequestQueue(request,TAG);
		}
	}

	private void setupView() {
		favorite_list_refreshview.onFooterRefreshComplete();
		favorite_list_refreshview.onHeaderRefreshComplete();
		if (isRefresh) {
			// Saves the refresh time in shared preferences and on the header, so the next launch
			// shows it too.
			Date date = new Date();
			FashionApplication.sharedUtils.writeLong(
					TAG, date.getTime());
			favorite_list_refreshview.setLastUpdated(TimeUtil
					.converTime(date.getTime()));
			isRefresh = false;
			// The refreshed list replaces the rows shown until now.
			if (mAdapter != null) {
				showList.clear();
				mAdapter.notifyDataSetChanged();
			}
			showList = null;
			mAdapter = null;
		}
		
		// An empty page changes nothing here, so a refresh that returns no rows leaves the list
		// empty and the cursor at 0.
		if(favoriteList != null && favoriteList.size() > 0){
			if(showList != null && showList.size() != 0){
				for (Favorite favorite : favoriteList) {
					showList.add(favorite);
				}
			}else{
				// The first page becomes showList itself, so later pages are added into that same
				// list object.
				showList = favoriteList;
			}
			// A header refresh nulls mAdapter above, so its first page gets a new adapter over the
			// new showList.
			if (mAdapter == null) {
				mAdapter = new FavoriteListAdapter(this,showList);
				favorite_list_listview.setAdapter(mAdapter);
			} else {
				mAdapter.notifyDataSetChanged();
			}
			// Example: a page of 10 whose last item has favorite id 42 moves the cursor to 42 for
			// the next footer pull.
			startFavoriteId = favoriteList.get(favoriteList.size() - 1).getFavoritId();
			// A page shorter than pageSize, such as 7 of 10, ends paging: the footer listener is
			// removed and the done text shown until a header refresh restores both.
			if (favoriteList.size() < pageSize) {
				favorite_list_refreshview.setOnFooterRefreshListener(null);
				load_done_txt.setVisibility(View.VISIBLE);
			}
		}
		
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		getFavoriteData();
	}
	
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Resets the cursor so the next response starts a new list instead of being appended. The
		// rows shown stay until that response arrives.
		startFavoriteId = 0;
		favorite_list_refreshview.setOnFooterRefreshListener(this);
		load_done_txt.setVisibility(View.GONE);
		isRefresh = true;
		getFavoriteData();
	}

}
