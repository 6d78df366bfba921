/*
 * Shows a profile screen either for the signed-in user (argument DATATYPE 1) or for another user
 * (DATATYPE 2, whose id comes in OTHERID). The screen holds header details, fan/follow/friend
 * counts and three-thumbnail previews of wardrobe items, posts and, on the own profile only,
 * favorites. On the own profile, rows cached in the local DAOs fill the previews first. Volley GET
 * requests fetch fresh lists when a cache is empty, on resume, on pull-to-refresh and on local
 * broadcasts, and each response posts a message to the handler, which redraws that preview on the
 * main thread. For another user, the profile request must finish first, because its
 * GET_OTHERUSER_INFO message sets otherUser and then starts the wardrobe and post requests that
 * read it.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.melrifen.newfashionme.activity.ChatAndNotificationActivity;
import com.melrifen.newfashionme.activity.ChatContentActivity;
import com.melrifen.newfashionme.activity.EditUserInfoActivity;
import com.melrifen.newfashionme.activity.FansAndFriendsActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.MyFavoriteListActivity;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.activity.PostListActivity;
import com.melrifen.newfashionme.activity.SetupActivity;
import com.melrifen.newfashionme.activity.WardrobeDetailActivity;
import com.melrifen.newfashionme.activity.WebViewActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Favorite;
import com.melrifen.newfashionme.model.FavoriteDao;
import com.melrifen.newfashionme.model.Login;
import com.melrifen.newfashionme.model.LoginDao;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.model.PostDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.model.WardrobeItem;
import com.melrifen.newfashionme.model.WardrobeItemDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.view.PullToRefreshView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的界面fragment
 */
public class MyFragment extends LazyFragment implements View.OnClickListener,
		PullToRefreshView.OnHeaderRefreshListener {
	@Bind(R.id.my_setup)
	ImageView setup;
	@Bind(R.id.myfragment_close)
	ImageView myfragment_close;
	@Bind(R.id.my_title)
	TextView title;
	// 发送消息入口
	@Bind(R.id.my_message)
	ImageView my_message;
	// 用户信息
	@Bind(R.id.my_info_logo)
	ImageView my_info_logo;
	@Bind(R.id.my_info_content_layout)
	LinearLayout my_info_content_layout;
	@Bind(R.id.my_name)
	TextView my_name;
	@Bind(R.id.my_gender)
	ImageView my_gender;
	@Bind(R.id.my_level)
	ImageView my_level;
	@Bind(R.id.my_des)
	TextView my_des;
	@Bind(R.id.my_fans)
	LinearLayout my_fans;
	@Bind(R.id.my_fans_num)
	TextView my_fans_num;
	@Bind(R.id.my_focus)
	LinearLayout my_focus;
	@Bind(R.id.my_focus_num)
	TextView my_focus_num;
	@Bind(R.id.my_friends)
	LinearLayout my_friends;
	@Bind(R.id.my_friends_num)
	TextView my_friends_num;
	@Bind(R.id.my_points_layout)
	RelativeLayout my_points_layout;
	// 我的衣橱模块
	@Bind(R.id.my_wardrobe_img_layout)
	LinearLayout my_wardrobe_img_layout;
	@Bind(R.id.my_wardrobe_layout)
	RelativeLayout my_wardrobe_layout;
	@Bind(R.id.my_wardrobe_name)
	TextView my_wardrobe_name;
	@Bind(R.id.my_wardrobe_noclothes)
	TextView my_wardrobe_noclothes;
	@Bind(R.id.my_wardrobe_ly)
	LinearLayout wardrobeClothLy;
	@Bind(R.id.my_wardrobe_more)
	ImageView my_wardrobe_more;
	@Bind(R.id.my_wardrobe_image1)
	ImageView my_wardrobe_image1;
	@Bind(R.id.my_wardrobe_image2)
	ImageView my_wardrobe_image2;
	@Bind(R.id.my_wardrobe_image3)
	ImageView my_wardrobe_image3;
	// 我的发布模块
	@Bind(R.id.my_post_img_layout)
	LinearLayout my_post_img_layout;
	@Bind(R.id.my_post_more)
	ImageView my_post_more;
	@Bind(R.id.my_post_more_rl)
	RelativeLayout my_post_more_rl;
	@Bind(R.id.my_post_image1)
	ImageView my_post_image1;
	@Bind(R.id.my_post_image2)
	ImageView my_post_image2;
	@Bind(R.id.my_post_name)
	TextView my_post_name;
	@Bind(R.id.no_post)
	TextView no_post;
	@Bind(R.id.my_post_image3)
	ImageView my_post_image3;
	// 我的收藏模块
	@Bind(R.id.my_favorite_more)
	ImageView my_favorite_more;
	@Bind(R.id.my_favorite_more_rl)
	RelativeLayout my_favorite_more_rl;
	@Bind(R.id.my_favorite_layout)
	RelativeLayout my_favorite_layout;
	@Bind(R.id.my_favorite_image1)
	ImageView my_favorite_image1;
	@Bind(R.id.my_favorite_image2)
	ImageView my_favorite_image2;
	@Bind(R.id.my_favorite_image3)
	ImageView my_favorite_image3;
	@Bind(R.id.no_favorite)
	TextView no_favorite;
	@Bind(R.id.relationship_tv)
	TextView relationship_tv;
	@Bind(R.id.refresh_view)
	PullToRefreshView mPullToRefreshView;

	@Bind(R.id.lay_chat)
	LinearLayout layChat;
	@Bind(R.id.chat_outer_layout)
	RelativeLayout chatOuterLayout;
	@Bind(R.id.chat_friend)
	RelativeLayout chatToFriend;
	@Bind(R.id.bottom_view)
	View bottomView;

	/**
	 * Starts at 1 and switches to 2 once another user's profile has been handled; the post list
	 * request and both post screens receive it.
	 */
	private int ownerType = 1;// 1表示自己的帖子，2表示其他人的帖子

	private static final String TAG = "MyFragment";

	/**
	 * Handler message codes. Each response listener stores its parsed list in a field and then
	 * sends one of these, so the matching preview is drawn inside handleMessage.
	 */
	private static final int GET_WARDROBE = 1;
	private static final int GET_POST = 2;
	private static final int GET_FAVORITE = 3;
	private static final int GET_OTHERUSER_INFO = 4;

	/**
	 * The DAOs are fetched from the shared session in initData; on the own profile, responses wipe
	 * and refill their tables so the next start can draw from cache.
	 */
	private UserDao userDao;
	/**
	 * Taken from the first row of the user table, and stays null if that table is empty.
	 */
	private User user;// 本人信息
	/**
	 * Holds the same object as user on the own profile, so click handlers and request URLs can
	 * read ids from this one field in both modes.
	 */
	private User otherUser;// 其他用户或者自己的用户信息
	private WardrobeItemDao wardrobeItemDao;
	private List<WardrobeItem> wardrobeItemList;
	private PostDao postDao;
	private List<Post> postList;
	private FavoriteDao favoriteDao;
	private List<Favorite> favoriteList;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private int dataType;// 1表示本人的，2表示其他用户的
	private long otherId;// 其他用户的id
	/**
	 * Only the own profile registers these actions; any registered action other than the first
	 * three, in practice ACTION, takes the receiver's reload branch.
	 */
	private static final String WARDROBE_ACTION = "com.melrifen.newfashionme.wardrobe";
	private static final String POST_ACTION = "com.melrifen.newfashionme.post";
	private static final String QUIT_LOGIN = "com.melrifen.newfashionme.quitlogin";// 退出账户action

	private static final String ACTION = "com.melrifen.newfashionme.getuserinfo";

	LocalBroadcastManager localBroadcastManager;

	/**
	 * isRefresh is set only by onHeaderRefresh; each finish flag is set when its list is drawn or
	 * its request fails, and the spinner stops once all three are set while isRefresh is still
	 * true.
	 */
	private boolean isRefresh;// 是否需要刷新
	private boolean isWardrobeFinish;// 衣橱数据是否已经添加完毕
	private boolean isPostFinish;
	private boolean isFavoriteFinish;

	@Override
	protected void onCreateViewLazy(Bundle savedInstanceState) {
		super.onCreateViewLazy(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_fashion, container,
				false);
		ButterKnife.bind(this, view);
		// getArguments() must be non-null here; a missing DATATYPE key falls back to 1, the own
		// profile.
		dataType = getArguments().getInt("DATATYPE", 1);// 1表示本人，2表示其他用户
		// getLong returns 0 when OTHERID is absent, which is the usual case on the own profile,
		// where onResumeLazy later replaces it.
		otherId = getArguments().getLong("OTHERID");
		layChat.setOnClickListener(this);
		// The loader and the options must exist before initData, because fillData and the
		// fill*Image methods call displayImage synchronously from there.
		initImageLoader();
		initOptions();
		initData();
		return view;
	}

	private void initData() {
		userDao = DaoHelper.getDaoSession().getUserDao();
		wardrobeItemDao = DaoHelper.getDaoSession().getWardrobeItemDao();
		postDao = DaoHelper.getDaoSession().getPostDao();
		favoriteDao = DaoHelper.getDaoSession().getFavoriteDao();

		// If the user table is empty, user stays null; fillData then draws nothing, and
		// getFavoriteData sends no request.
		if (userDao.loadAll() != null && userDao.loadAll().size() > 0) {
			user = userDao.loadAll().get(0);
		}
		if (dataType == 1) {
			// 弹幕部分
			bottomView.setVisibility(View.GONE);
			chatOuterLayout.setVisibility(View.GONE);
			// 注册的广播
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ACTION);
			intentFilter.addAction(WARDROBE_ACTION);
			intentFilter.addAction(POST_ACTION);
			intentFilter.addAction(QUIT_LOGIN);// 监听是否已经退出了账户
			// The receiver is registered on the host activity, and only in this branch; onDestroy
			// unregisters it under the same dataType check, so both conditions must be kept in
			// step.
			getActivity().registerReceiver(myBroadcastReceiver, intentFilter);
			relationship_tv.setVisibility(View.GONE);
			my_wardrobe_noclothes.setText("还没有衣物，快去创建吧！");
			no_post.setText("还没有发布帖子，快去发布吧！");
			// This time is written under the key "MyFragment" by the handler when a
			// pull-to-refresh completes, so the header shows when the last full refresh finished.
			long lastRefreshTime = FashionApplication.sharedUtils
					.readLong("MyFragment");
			mPullToRefreshView.setLastUpdated(TimeUtil
					.converTime(lastRefreshTime));
			mPullToRefreshView.setOnHeaderRefreshListener(MyFragment.this);
			// Point otherUser at the own record before any request runs, since getWardrobeShowData
			// and getPostData send nothing while it is null.
			otherUser = user;
			fillData(user);
			my_favorite_more.setOnClickListener(this);
			my_favorite_more_rl.setOnClickListener(this);
			my_info_logo.setOnClickListener(this);
			my_name.setOnClickListener(this);
			my_des.setOnClickListener(this);
			my_points_layout.setOnClickListener(this);
			// Cache first: a non-empty table is drawn at once, and only an empty one triggers a
			// request for the first page of three.
			wardrobeItemList = wardrobeItemDao.loadAll();
			if (wardrobeItemList != null && wardrobeItemList.size() > 0) {
				fillWardrobeImage();
			} else {
				getWardrobeShowData(0, 1, 3, 0);
			}
			postList = postDao.loadAll();
			if (postList != null && postList.size() > 0) {
				// Exchanges the first and last cached posts before drawing; for a cached list [A,
				// B, C, D] this gives [D, B, C, A], so the slots show D, B and C.
				Post temp = postList.get(0);
				postList.set(0, postList.get(postList.size() - 1));
				postList.set(postList.size() - 1, temp);
				fillPostImage();
			} else {
				getPostData();
			}
			favoriteList = favoriteDao.loadAll();
			if (favoriteList != null && favoriteList.size() > 0) {
				fillFavoriteImage();
			} else {
				getFavoriteData();
			}
		} else {
			// Another user's profile hides the points entry, settings, the message button and the
			// favorites block, and shows the follow button, the close button and the chat bar.
			my_points_layout.setVisibility(View.GONE);
			relationship_tv.setVisibility(View.VISIBLE);
			my_favorite_layout.setVisibility(View.GONE);
			setup.setVisibility(View.GONE);// 其他用户不显示设置选项
			my_message.setVisibility(View.GONE);// 其他用户不显示消息按钮
			myfragment_close.setVisibility(View.VISIBLE);
			bottomView.setVisibility(View.VISIBLE);
			chatOuterLayout.setVisibility(View.VISIBLE);
			chatToFriend.setOnClickListener(this);
			// Wardrobe and post previews are not requested here; the handler starts them after
			// this response has set otherUser.
			getOtherUserInfo();
		}
		// Listeners shared by both modes; the post thumbnails and favorite thumbnails get theirs
		// in the fill methods, and only when that slot is shown.
		setup.setOnClickListener(this);
		my_fans.setOnClickListener(this);
		my_focus.setOnClickListener(this);
		my_friends.setOnClickListener(this);
		myfragment_close.setOnClickListener(this);
		my_wardrobe_layout.setOnClickListener(this);
		my_post_more.setOnClickListener(this);
		my_post_more_rl.setOnClickListener(this);
	}

	private void fillData(User user) {
		// A null user leaves every header view as it was.
		if (user != null) {
			title.setText(user.getUserName() + "的尚");
			// 设置我的衣橱和我的发布
			my_wardrobe_name.setText("我的衣橱");
			my_post_name.setText("我的发布");
			// The avatar is only loaded for a non-empty URL; otherwise the image already in the
			// view stays.
			if (user.getUserLogo() != null && !"".equals(user.getUserLogo())) {
				imageLoader.displayImage(user.getUserLogo(), my_info_logo);
			}
			my_level.setVisibility(View.VISIBLE);
			// Uses the shared options, so a missing or failed level icon shows the placeholder
			// drawable.
			imageLoader.displayImage(user.getLevelIcon(), my_level, options);
			my_name.setText(user.getUserName());
			// Color.parseColor throws IllegalArgumentException for text it cannot parse, so the
			// level colour must be a colour string such as "#RRGGBB".
			my_name.setTextColor(Color.parseColor(user.getLevelUserNameColor()));
			my_des.setText(user.getDes());
			my_fans_num.setText(user.getFansCount() + "");
			my_focus_num.setText(user.getFollowCount() + "");
			my_friends_num.setText(user.getFriendCount() + "");
			int gender = user.getGender();
			// On another user's profile, the section titles are renamed with that user's name, and
			// the follow button becomes clickable.
			if (dataType == 2) {
				my_wardrobe_name.setText(user.getUserName() + "的衣橱");
				my_post_name.setText(user.getUserName() + "的发布");
				relationship_tv.setOnClickListener(this);
			}
			// Gender 1 and 2 pick an icon; any other value leaves the current image unchanged.
			if (gender == 1) {
				my_gender.setImageResource(R.drawable.man);
			} else if (gender == 2) {
				my_gender.setImageResource(R.drawable.woman);
			}
		}
	}

	/**
	 * Used after the own profile is fetched again, and updates only the three counters; the rest
	 * of the header is left as drawn.
	 */
	private void fillUserFriendData(User user) {
		my_fans_num.setText(user.getFansCount() + "");
		my_focus_num.setText(user.getFollowCount() + "");
		my_friends_num.setText(user.getFriendCount() + "");
	}

	@Override
	protected void onResumeLazy() {
		super.onResumeLazy();
		// Each time the own profile becomes visible, it fetches itself again by setting otherId to
		// the signed-in id, and reloads favorites.
		if (dataType == 1) {
			otherId = AppUtils.getUserId();
			getOtherUserInfo();
			getFavoriteData();
		}
	}

	@Override
	protected void onFragmentStartLazy() {
		super.onFragmentStartLazy();
	}

	@Override
	protected void onFragmentStopLazy() {
		super.onFragmentStopLazy();
	}

	@Override
	protected void onPauseLazy() {
		super.onPauseLazy();
	}

	@Override
	protected void onDestroyViewLazy() {
		super.onDestroyViewLazy();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this check has to match the one in initData.
		if (dataType == 1) {
			getActivity().unregisterReceiver(myBroadcastReceiver);
		}
		// Drops any queued redraw messages so handleMessage cannot touch views after
		// ButterKnife.unbind below.
		handler.removeMessages(GET_WARDROBE);
		handler.removeMessages(GET_POST);
		handler.removeMessages(GET_FAVORITE);
		handler.removeMessages(GET_OTHERUSER_INFO);
		ButterKnife.unbind(this);
		// Every request in this class is queued with TAG, so this cancels all of them that are
		// still pending.
		FashionApplication.getInstance().cancelPendingRequests(TAG);
	}

	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts from registerReceiver are delivered on the main thread, so views can be
			// updated here directly.
			String action = intent.getAction();
			if (WARDROBE_ACTION.equals(action)) {
				// Each of the first two actions fetches only the first three items of its section
				// again, and the result is drawn through the handler.
				getWardrobeShowData(0, 1, 3, 0);
			} else if (POST_ACTION.equals(action)) {
				getPostData();
			} else if (QUIT_LOGIN.equals(action)) {// 清除数据
				clearViewData();
			} else {// 更新用户数据,退出账户不会获取到
				// Reload branch: reads the freshly stored user from the DAO, and does nothing if
				// that table is empty.
				if (userDao.loadAll() != null && userDao.loadAll().size() > 0) {
					user = userDao.loadAll().get(0);
					// For gender 0, a web page is opened with the user id and an access token;
					// loadAll().get(0) needs at least one login row to exist.
					if(user.getGender() ==0){// 性别为0时打开H5页面
						Intent intent_webview = new Intent(getActivity(), WebViewActivity.class);
						//获取token
						LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
						Login login = loginDao.loadAll().get(0);
						String webUrl = Urls.HTML5_INDEX + "?userId=" + user.getUserId() + "&token=" + login.getAccess_token() + "&gender=0";
						intent_webview.putExtra("html5_url", webUrl);
						getActivity().startActivity(intent_webview);
					}
					// Repeats initData's cache-first filling for the new user; unlike initData,
					// the cached posts are drawn without swapping the first and last.
					otherUser = user;
					fillData(user);
					wardrobeItemList = wardrobeItemDao.loadAll();
					if (wardrobeItemList != null && wardrobeItemList.size() > 0) {
						fillWardrobeImage();
					} else {
						getWardrobeShowData(0, 1, 3, 0);
					}
					postList = postDao.loadAll();
					if (postList != null && postList.size() > 0) {
						fillPostImage();
					} else {
						getPostData();
					}
					favoriteList = favoriteDao.loadAll();
					if (favoriteList != null && favoriteList.size() > 0) {
						fillFavoriteImage();
					} else {
						getFavoriteData();
					}
				}
			}
		}

	};

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_WARDROBE:
				// An empty or null list hides the thumbnail row and shows the "no clothes" label
				// instead.
				if (wardrobeItemList != null && wardrobeItemList.size() != 0) {
					wardrobeClothLy.setVisibility(View.VISIBLE);
					my_wardrobe_noclothes.setVisibility(View.GONE);
					fillWardrobeImage();
				} else {
					wardrobeClothLy.setVisibility(View.GONE);
					my_wardrobe_noclothes.setVisibility(View.VISIBLE);
				}
				isWardrobeFinish = true;
				// Stops the spinner only when this is the last of the three sections to arrive
				// during a pull-to-refresh, then stores and shows the completion time.
				if (isWardrobeFinish && isPostFinish && isFavoriteFinish
						&& isRefresh) {
					mPullToRefreshView.onHeaderRefreshComplete();
					Date date = new Date();
					FashionApplication.sharedUtils.writeLong("MyFragment",
							date.getTime());
					mPullToRefreshView
							.setLastUpdated(TimeUtil.converTime(date.getTime()));
					isRefresh = false;
				}
				break;
			case GET_POST:
				// Same empty handling as the wardrobe case, using the post row and its empty
				// label.
				if (postList != null && postList.size() != 0) {
					my_post_img_layout.setVisibility(View.VISIBLE);
					no_post.setVisibility(View.GONE);
					fillPostImage();
				} else {
					my_post_img_layout.setVisibility(View.GONE);
					no_post.setVisibility(View.VISIBLE);
				}
				isPostFinish = true;
				if (isWardrobeFinish && isPostFinish && isFavoriteFinish
						&& isRefresh) {
					mPullToRefreshView.onHeaderRefreshComplete();
					Date date = new Date();
					FashionApplication.sharedUtils.writeLong("MyFragment",
							date.getTime());
					mPullToRefreshView
							.setLastUpdated(TimeUtil.converTime(date.getTime()));
					isRefresh = false;
				}
				break;
			case GET_FAVORITE:
				// fillFavoriteImage handles a null or empty list itself by showing the no_favorite
				// label.
				fillFavoriteImage();
				isFavoriteFinish = true;
				if (isWardrobeFinish && isPostFinish && isFavoriteFinish
						&& isRefresh) {
					mPullToRefreshView.onHeaderRefreshComplete();
					Date date = new Date();
					FashionApplication.sharedUtils.writeLong("MyFragment",
							date.getTime());
					mPullToRefreshView
							.setLastUpdated(TimeUtil.converTime(date.getTime()));
					isRefresh = false;
				}
				break;
			case GET_OTHERUSER_INFO:
				// Only sent on another user's profile, after otherUser has been parsed; the
				// wardrobe and post requests below read its ids and the new ownerType.
				fillData(otherUser);
				ownerType = 2;
				judgeRelationship(otherUser.getRelationShip());
				// 填充衣服图片和贴子图片
				getWardrobeShowData(0, 1, 3, 0);
				getPostData();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		// Created for every click but used only by the fans, follow and friends cases, which open
		// it with TYPE 0, 1 and 2.
		Intent intent = new Intent(getActivity(), FansAndFriendsActivity.class);
		switch (v.getId()) {
		case R.id.myfragment_close:
			getActivity().finish();
			break;
		case R.id.my_setup:
			Intent intent_setup = new Intent(getActivity(),
					SetupActivity.class);
			startActivity(intent_setup);
			break;
		case R.id.lay_chat:
			Intent intent_chat = new Intent(getActivity(),
					ChatAndNotificationActivity.class);
			startActivity(intent_chat);
			break;
		case R.id.my_info_logo:
		case R.id.my_name:
		case R.id.my_des:
			Intent intent_user = new Intent(getActivity(),
					EditUserInfoActivity.class);
			startActivity(intent_user);
			break;
		case R.id.relationship_tv:// 关注
			// 判断对方是否已经关注
			int type = 0;
			// Relationship 0 (none) or 3 (they follow me) sends type 1 to follow; 1 or 2 sends
			// type 0 to unfollow. For example, relationship 2 sends type 0.
			if (otherUser.getRelationShip() == 0
					|| otherUser.getRelationShip() == 3) {
				type = 1;
			} else {
				type = 0;
			}
			addFollowed(type);
			break;
		case R.id.my_fans:
			intent.putExtra("TYPE", 0);
			intent.putExtra("USERID", otherUser.getUserId());
			startActivity(intent);
			break;
		case R.id.my_focus:
			intent.putExtra("TYPE", 1);
			intent.putExtra("USERID", otherUser.getUserId());
			startActivity(intent);
			break;
		case R.id.my_friends:
			intent.putExtra("TYPE", 2);
			intent.putExtra("USERID", otherUser.getUserId());
			startActivity(intent);
			break;
		case R.id.my_points_layout:
			//获取token
			LoginDao loginDao = DaoHelper.getDaoSession().getLoginDao();
			// Requires at least one stored login row; the token goes in the query string of the
			// points page.
			Login login = loginDao.loadAll().get(0);
			String url_points = Urls.BASE_WEB_HOST + "user_score/index.html?userId=" + user.getUserId() + "&token=" + login.getAccess_token();
			Intent intent_points = new Intent(getActivity(),WebViewActivity.class);
			intent_points.putExtra("html5_url", url_points);
			startActivity(intent_points);
			break;
		case R.id.my_wardrobe_layout:// 我的衣橱
			Intent intent_clothes = new Intent(getActivity(),
					WardrobeDetailActivity.class);
			intent_clothes.putExtra("userId", otherUser.getUserId());
			startActivity(intent_clothes);
			break;
		case R.id.my_post_more:
		case R.id.my_post_more_rl:// 我的发布
			Intent intent_post = new Intent(getActivity(),
					PostListActivity.class);
			intent_post.putExtra("OWNERTYPE", ownerType);
			intent_post.putExtra("OTHERID", otherUser.getUserId());
			// Chooses the title by comparing the two ids; on the own profile both fields hold the
			// same record, so "我的发布" is used.
			if (user.getUserId() == otherUser.getUserId()) {// 本人
				intent_post.putExtra("TITLE", "我的发布");
			} else {
				intent_post.putExtra("TITLE", otherUser.getUserName() + "的发布");
			}
			startActivity(intent_post);
			break;
		case R.id.my_post_image1:
			// Slot n opens postList.get(n), so a click needs at least n+1 posts; listeners are
			// attached only to slots that fillPostImage made visible.
			if (postList == null) break;
			Intent intent_post1 = new Intent(getActivity(),
					PostDetailActivity.class);
			intent_post1.putExtra("POSTID", postList.get(0).getPostId());
			intent_post1.putExtra("OTHERID", postList.get(0).getOwnerId());
			intent_post1.putExtra("OWNERTYPE", ownerType);
			startActivity(intent_post1);
			break;
		case R.id.my_post_image2:
			if (postList == null) break;
			Intent intent_post2 = new Intent(getActivity(),
					PostDetailActivity.class);
			intent_post2.putExtra("POSTID", postList.get(1).getPostId());
			intent_post2.putExtra("OTHERID", postList.get(1).getOwnerId());
			intent_post2.putExtra("OWNERTYPE", ownerType);
			startActivity(intent_post2);
			break;
		case R.id.my_post_image3:
			if (postList == null) break;
			Intent intent_post3 = new Intent(getActivity(),
					PostDetailActivity.class);
			intent_post3.putExtra("POSTID", postList.get(2).getPostId());
			intent_post3.putExtra("OTHERID", postList.get(2).getOwnerId());
			intent_post3.putExtra("OWNERTYPE", ownerType);
			startActivity(intent_post3);
			break;
		case R.id.my_favorite_more_rl:
		case R.id.my_favorite_more:// 我的收藏
			Intent intent_favorite = new Intent(getActivity(),
					MyFavoriteListActivity.class);
			startActivity(intent_favorite);
			break;
		case R.id.my_favorite_image1:
			// Same index rule as the post slots: favorite slot n opens favoriteList.get(n).
			if (favoriteList != null) favoriteToDetail(favoriteList.get(0));
			break;
		case R.id.my_favorite_image2:
			if (favoriteList != null) favoriteToDetail(favoriteList.get(1));
			break;
		case R.id.my_favorite_image3:
			if (favoriteList != null) favoriteToDetail(favoriteList.get(2));
			break;
		case R.id.chat_friend:// 跳转到聊天界面
			// Chat is only reachable on another user's profile, where chatOuterLayout is shown;
			// the open id is converted to a string for the extra.
			if (otherUser != null) {
				Intent chatIntent = new Intent(getActivity(), ChatContentActivity.class);
				chatIntent.putExtra("userid", otherUser.getUserId());
				chatIntent.putExtra("USER_NAME", otherUser.getUserName());
				chatIntent.putExtra("USER_OPENID", otherUser.getOpenId() + "");
				chatIntent.putExtra("USER_LOGO", otherUser.getUserLogo());// 用户图像
				startActivity(chatIntent);
			}
			break;
		default:
			break;
		}
	}

	private void initImageLoader() {
		// Initialises the shared loader with the library's default configuration before any
		// displayImage call.
		imageLoader = FashionApplication.getImageLoader(getActivity());
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
	}

	private void initOptions() {
		// The same placeholder is used while loading, for an empty URI and on failure, and images
		// are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	private void getOtherUserInfo() {
		// Asks for the profile of otherId as seen by the signed-in user; on the own profile the
		// two ids are the same.
		String url = Urls.getUserInfo + "?userId=" + AppUtils.getUserId()
				+ "&otherUserId=" + otherId;
		StringRequest request = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// 获取用户信息
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.toString());
							// Only the first element of "data" is used; a missing key or empty
							// array leaves the screen unchanged, and the error listener below
							// ignores failures too.
							if (jsonObject.has("data")) {
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								if (jsonArray != null && jsonArray.length() != 0) {
									String jsonStr = jsonArray.get(0)
											.toString();
									// Own profile: the user table is replaced with the single
									// fetched row, and only the counters are redrawn. Another
									// user: the result is parsed and handed to the handler.
									if (dataType == 1) {
										userDao.deleteAll();
										user = MyGson.getInstance().fromJson(
												jsonStr, User.class);
										userDao.insertOrReplace(user);
										otherUser = user;
										fillUserFriendData(user);
									} else {
										otherUser = MyGson.getInstance()
												.fromJson(jsonStr, User.class);
										handler.sendEmptyMessage(GET_OTHERUSER_INFO);
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		// 添加header
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		// 不缓存结果
		request.setShouldCache(false);
		// 添加到请求队列中
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Every caller passes (0, 1, 3, 0): category 0, page 1, three items, sort 0. Nothing is sent
	 * while otherUser is null.
	 */
	private void getWardrobeShowData(long categoryId, int page, int pageSize,
			int sort) {
		if (otherUser != null) {
			String url = Urls.BASE_HOST + "wardrobeItems?userId="
					+ otherUser.getUserId() + "&wardrobeId="
					+ otherUser.getWardrobeId() + "&categoryId=" + categoryId
					+ "&page=" + page + "&pageSize=" + pageSize + "&sort="
					+ sort;
			StringRequest request = new StringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.toString());
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								// Replaces the list field that the GET_WARDROBE message draws;
								// only the own profile also rewrites the wardrobe cache.
								wardrobeItemList = MyGson.getInstance()
										.fromJson(jsonArray.toString(),
												new TypeToken<List<WardrobeItem>>() {
												}.getType());
								if (dataType == 1) {
									wardrobeItemDao.deleteAll();
									wardrobeItemDao
											.insertOrReplaceInTx(wardrobeItemList);
								}
								handler.sendEmptyMessage(GET_WARDROBE);
							} catch (JSONException e) {
								e.printStackTrace();
								// A response that cannot be read still counts as finished, so a
								// pending pull-to-refresh can end; this path does not store the
								// last-refresh time.
								isWardrobeFinish = true;
								completeRefreshIfFinished();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							isWardrobeFinish = true;
							completeRefreshIfFinished();
						}
					});
			// 添加header
			request.setHeaders(AppUtils.getOAuthMap(getActivity()));
			// 不缓存结果
			request.setShouldCache(false);
			// 添加到请求队列中
			FashionApplication.getInstance().addToRequestQueue(request, TAG);
		}

	}

	private void fillWardrobeImage() {
		// Hides all three slots first, so a list shorter than three leaves the unused slots blank.
		my_wardrobe_image1.setVisibility(View.INVISIBLE);
		my_wardrobe_image2.setVisibility(View.INVISIBLE);
		my_wardrobe_image3.setVisibility(View.INVISIBLE);
		if (wardrobeItemList != null) {
			List<Long> ids = new ArrayList<Long>();
			if (wardrobeItemList.size() > 0) {
				imageLoader.displayImage(wardrobeItemList.get(0).getMainImage(),
						my_wardrobe_image1, options);
				my_wardrobe_image1.setVisibility(View.VISIBLE);
				ids.add(wardrobeItemList.get(0).getItemId());
				if (wardrobeItemList.size() > 1) {
					// An item whose id matches one already shown leaves its slot hidden. For
					// example, ids [5, 5, 7] show slot 1, hide slot 2 and show slot 3.
					if (!ids.contains(wardrobeItemList.get(1).getItemId())) {
						imageLoader.displayImage(wardrobeItemList.get(1)
								.getMainImage(), my_wardrobe_image2, options);
						my_wardrobe_image2.setVisibility(View.VISIBLE);
						ids.add(wardrobeItemList.get(1).getItemId());
					}
					if (wardrobeItemList.size() > 2) {
						if (!ids.contains(wardrobeItemList.get(2).getItemId())) {
							imageLoader.displayImage(wardrobeItemList.get(2)
									.getMainImage(), my_wardrobe_image3,
									options);
							my_wardrobe_image3.setVisibility(View.VISIBLE);
						}
					}
				}
			}
		}
	}

	private void getPostData() {
		if (otherUser != null) {
			// Reads user as well as otherUser. Fixed parameters request three posts starting from
			// postId 0 and sort 0; ownerType decides whether the server is asked for own posts (1)
			// or someone else's (2).
			String url = Urls.BASE_HOST + "getPostList?userId="
					+ user.getUserId() + "&ownerType=" + ownerType + "&"
					+ "pageSize=" + 3 + "&source=" + 0 + "&postId=" + 0
					+ "&sort=" + 0
					+ "&otherUserId=" + otherUser.getUserId();
			StringRequest request = new StringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.toString());
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								postList = MyGson.getInstance().fromJson(
										jsonArray.toString(),
										new TypeToken<List<Post>>() {
										}.getType());
								// Only the own profile's posts are written to the local cache.
								if (dataType == 1) {
									postDao.deleteAll();
									postDao.insertOrReplaceInTx(postList);
								}
								handler.sendEmptyMessage(GET_POST);
							} catch (JSONException e) {
								e.printStackTrace();
								isPostFinish = true;
								completeRefreshIfFinished();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							isPostFinish = true;
							completeRefreshIfFinished();
						}
					});
			// 添加header
			request.setHeaders(AppUtils.getOAuthMap(getActivity()));
			// 不缓存结果
			request.setShouldCache(false);
			// 添加到请求队列中
			FashionApplication.getInstance().addToRequestQueue(request, TAG);
		}

	}

	private void fillPostImage() {
		// Same hide-then-fill and duplicate-id rule as the wardrobe row; each shown slot also gets
		// a click listener that opens the post at its index.
		my_post_image1.setVisibility(View.INVISIBLE);
		my_post_image2.setVisibility(View.INVISIBLE);
		my_post_image3.setVisibility(View.INVISIBLE);
		if (postList != null) {
			List<Long> ids = new ArrayList<Long>();
			if (postList.size() > 0) {
				imageLoader.displayImage(postList.get(0).getThumbnail(),
						my_post_image1, options);
				my_post_image1.setVisibility(View.VISIBLE);
				my_post_image1.setOnClickListener(MyFragment.this);
				ids.add(postList.get(0).getPostId());
				if (postList.size() > 1) {
					if (!ids.contains(postList.get(1).getPostId())) {
						imageLoader.displayImage(postList.get(1).getThumbnail(),
								my_post_image2, options);
						my_post_image2.setVisibility(View.VISIBLE);
						my_post_image2.setOnClickListener(MyFragment.this);
						ids.add(postList.get(1).getPostId());
					}
					if (postList.size() > 2) {
						if (!ids.contains(postList.get(2).getPostId())) {
							imageLoader.displayImage(postList.get(2)
									.getThumbnail(), my_post_image3, options);
							my_post_image3.setVisibility(View.VISIBLE);
							my_post_image3.setOnClickListener(MyFragment.this);
						}
					}
				}
			}
		}
	}

	private void getFavoriteData() {
		// Guarded on user but also reads otherUser's id, and asks for the first three favorites of
		// every source type (-1), starting from favorite id 0.
		if (user != null) {
			String url = Urls.BASE_HOST + "getFavoriteList?userId="
					+ user.getUserId() + "&"
					+ "sourceType=-1&pageSize=3&startFavoriteId=0&otherUserId="
					+ otherUser.getUserId();
			StringRequest request = new StringRequest(Request.Method.GET, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								JSONObject jsonObject = new JSONObject(response
										.toString());
								JSONArray jsonArray = jsonObject
										.getJSONArray("data");
								favoriteList = MyGson.getInstance().fromJson(
										jsonArray.toString(),
										new TypeToken<List<Favorite>>() {
										}.getType());
								// Unlike the wardrobe and post requests, this always overwrites
								// the favorite cache, whatever dataType is.
								favoriteDao.deleteAll();
								favoriteDao.insertOrReplaceInTx(favoriteList);
								handler.sendEmptyMessage(GET_FAVORITE);
							} catch (JSONException e) {
								e.printStackTrace();
								isFavoriteFinish = true;
								completeRefreshIfFinished();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							isFavoriteFinish = true;
							completeRefreshIfFinished();
						}
					});
			// 添加header
			request.setHeaders(AppUtils.getOAuthMap(getActivity()));
			// 不缓存结果
			request.setShouldCache(false);
			// 添加到请求队列中
			FashionApplication.getInstance().addToRequestQueue(request, TAG);
		}
	}

	private void fillFavoriteImage() {
		my_favorite_image1.setVisibility(View.INVISIBLE);
		my_favorite_image2.setVisibility(View.INVISIBLE);
		my_favorite_image3.setVisibility(View.INVISIBLE);
		// A null or empty list shows the no_favorite label and leaves all three slots hidden;
		// otherwise the label is hidden, and slots are filled with the same duplicate-id rule.
		if (favoriteList != null && favoriteList.size() > 0) {
			List<Long> ids = new ArrayList<Long>();
			no_favorite.setVisibility(View.GONE);
			if (favoriteList.size() > 0) {
				imageLoader.displayImage(favoriteList.get(0).getCoverImage(),
						my_favorite_image1, options);
				my_favorite_image1.setVisibility(View.VISIBLE);
				my_favorite_image1.setOnClickListener(MyFragment.this);
				ids.add(favoriteList.get(0).getFavoritId());
				if (favoriteList.size() > 1) {
					if (!ids.contains(favoriteList.get(1).getFavoritId())) {
						imageLoader.displayImage(favoriteList.get(1)
								.getCoverImage(), my_favorite_image2, options);
						my_favorite_image2.setVisibility(View.VISIBLE);
						my_favorite_image2.setOnClickListener(MyFragment.this);
						ids.add(favoriteList.get(1).getFavoritId());
					}
					if (favoriteList.size() > 2) {
						if (!ids.contains(favoriteList.get(2).getFavoritId())) {
							imageLoader.displayImage(favoriteList.get(2)
									.getCoverImage(), my_favorite_image3,
									options);
							my_favorite_image3.setVisibility(View.VISIBLE);
							my_favorite_image3.setOnClickListener(MyFragment.this);
						}
					}
				}
			}
		} else {
			no_favorite.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 添加取消关注
	 */
	private void addFollowed(final int type) {
		// Sends a POST with form parameters. The first element of the response's "data" array
		// holds the new relationship, which updates both the button and otherUser, so the next
		// click toggles the other way.
		String url = Urls.BASE_HOST + "addFollowed";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONArray array = jsonObject.getJSONArray("data");
							if (array.length() > 0) {
								JSONObject arrayObject = array.getJSONObject(0);
								int relation = arrayObject
										.getInt("relationShip");
								judgeRelationship(relation);
								otherUser.setRelationShip(relation);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		Map<String, String> params = new HashMap<>();
		params.put("userId", user.getUserId() + "");
		params.put("followedUserId", otherUser.getUserId() + "");
		params.put("type", type + "");// 0为取消关注，1为关注
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * 0:无关系,1:我关注该用户（对方未关注）,2:互相关注,3:被该用户关注（我未关注）,4:自己，不显示
	 * 
	 * @param relationship
	 */
	private void judgeRelationship(int relationship) {
		// Values 0 and 3 share the red "关注" style, and 1 and 2 the grey followed style; any value
		// outside 0 to 4 leaves the button unchanged.
		switch (relationship) {
		case 0:
			relationship_tv.setText("关注");
			relationship_tv.setTextColor(Color.RED);
			relationship_tv.setBackgroundResource(R.drawable.bg_login_input_error);
			break;
		case 1:
			relationship_tv.setText("已关注");
			relationship_tv.setTextColor(Color.GRAY);
			relationship_tv.setBackgroundResource(R.drawable.bg_login_input);
			break;
		case 2:
			relationship_tv.setText("互相关注");
			relationship_tv.setTextColor(Color.GRAY);
			relationship_tv.setBackgroundResource(R.drawable.bg_login_input);
			break;
		case 3:
			relationship_tv.setText("关注");
			relationship_tv.setTextColor(Color.RED);
			relationship_tv.setBackgroundResource(R.drawable.bg_login_input_error);
			break;
		case 4:
			// Once hidden here, the button only becomes visible again through the other-user
			// branch of initData.
			relationship_tv.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转到详情
	 * 
	 * @param favorite
	 */
	private void favoriteToDetail(Favorite favorite) {
		// Favorite type 0 opens a lookbook, 1 an item (flagged with isItemId), and 2 a post with
		// OWNERTYPE -1; any other type opens nothing.
		Intent intent;
		final int LOOKBOOK_TYPE = 0;
		final int CLOTHES_TYPE = 1;
		final int POST_TYPE = 2;
		switch (favorite.getType()) {
		case LOOKBOOK_TYPE:
			intent = new Intent(getActivity(), LookBookDetailsActivity.class);
			intent.putExtra("itemGroupId", favorite.getSourceId());
			startActivity(intent);
			break;
		case CLOTHES_TYPE:
			intent = new Intent(getActivity(), ItemDetailActivity.class);
			intent.putExtra("itemGroupId", favorite.getSourceId());
			intent.putExtra("isItemId", true);
			startActivity(intent);
			break;
		case POST_TYPE:
			intent = new Intent(getActivity(), PostDetailActivity.class);
			intent.putExtra("POSTID", favorite.getSourceId());
			intent.putExtra("OWNERTYPE", -1);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// 下拉刷新，三类数据都加载完成后才结束刷新
		isWardrobeFinish = false;
		isPostFinish = false;
		isFavoriteFinish = false;
		isRefresh = true;
		wardrobeItemList = null;
		postList = null;
		favoriteList = null;
		getWardrobeShowData(0, 1, 3, 0);
		getPostData();
		getFavoriteData();
	}

	/**
	 * Used by the error and parse-failure paths; it stops the spinner on the same condition as the
	 * handler, but does not update the stored refresh time.
	 */
	private void completeRefreshIfFinished() {
		if (isWardrobeFinish && isPostFinish && isFavoriteFinish && isRefresh) {
			mPullToRefreshView.onHeaderRefreshComplete();
			isRefresh = false;
		}
	}

	// 清除界面数据
	private void clearViewData() {
		// Resets the views to a signed-out look: default avatar, zero counts, blank text and
		// hidden thumbnails. The DAO tables and the user fields are not changed here.
		my_info_logo.setImageResource(R.drawable.icon_default_avatar);
		my_favorite_image1.setVisibility(View.INVISIBLE);
		my_favorite_image2.setVisibility(View.INVISIBLE);
		my_favorite_image3.setVisibility(View.INVISIBLE);
		my_post_image1.setVisibility(View.INVISIBLE);
		my_post_image2.setVisibility(View.INVISIBLE);
		my_post_image3.setVisibility(View.INVISIBLE);
		my_wardrobe_image1.setVisibility(View.INVISIBLE);
		my_wardrobe_image2.setVisibility(View.INVISIBLE);
		my_wardrobe_image3.setVisibility(View.INVISIBLE);
		my_fans_num.setText("0");
		my_focus_num.setText("0");
		my_friends_num.setText("0");
		my_level.setVisibility(View.INVISIBLE);
		my_name.setText("");
		my_des.setText("");
		title.setText("");
	}
}
