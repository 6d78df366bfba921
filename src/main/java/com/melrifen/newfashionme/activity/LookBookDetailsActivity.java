/*
 * Shows one or more lookbook frames in a pager, together with the uploader's avatar, name and
 * description, a favorite checkbox, a similar-item strip, an item details fragment and a share
 * flow. onCreate reads the intent extras, and initData then requests a lookbook either by group id
 * or by item id. Each response is cached through greenDAO and appended to mFrameList as one
 * LookBookFrame, after which the views read their data back from the database. mFrameList and
 * mCurrentPagerIndex drive the pager, the arrows and the checkbox, while itemid and
 * mCurentFrameItemId track the chosen item. EventBus item events toggle between frame mode and the
 * sliding details panel. Sharing uploads the cropped cover image, then hands the post to a
 * ShareSDK platform or shows a confirm dialog through mHandler.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.HorizontalScrollViewAdapter;
import com.melrifen.newfashionme.adapter.LookbookFramePagerAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.LookBookItemClickEvent;
import com.melrifen.newfashionme.eventbus.RefreshLookbookEvent;
import com.melrifen.newfashionme.fragment.ItemDetailsFragment;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.model.LookBookDetailsDao;
import com.melrifen.newfashionme.model.LookBookFrame;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.PostDao;
import com.melrifen.newfashionme.model.SimilarItem;
import com.melrifen.newfashionme.model.SimilarItemDao;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.model.UserDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.utils.UpLoadUtils;
import com.melrifen.newfashionme.view.HorizontalListView;
import com.melrifen.newfashionme.view.InkPageIndicator;
import com.melrifen.newfashionme.view.LookBookImageContainer;
import com.melrifen.newfashionme.view.dialog.ConfirmDialog;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.view.dialog.ShareDialog;
import com.melrifen.newfashionme.view.dialog.ShareToFriendsDialog;
import com.melrifen.newfashionme.view.flashstar.StarLayout;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookBookDetailsActivity extends BaseActivity implements UpLoadUtils.OnUploadProcessListener, PlatformActionListener {
	public static final String TAG = "LookBookDetailsActivity";
	private static final String FIRST_SHOW_TIPS = "first_show_tips";
	/**
	 * Share images are written into this folder on external storage, and imagePath points at the
	 * latest one so that clearData can delete it.
	 */
	private static final String PATH = Environment.getExternalStorageDirectory().toString() + "/FashionMe/";
	@Bind(R.id.bookframe_container)
	FrameLayout bookframeContainer;
	@Bind(R.id.bookframe_pager_indicator)
	InkPageIndicator bookframePagerIndicator;
	@Bind(R.id.bookframe_view_pager)
	ViewPager bookframeViewPager;
	@Bind(R.id.btn_cancel)
	Button btnCancel;
	@Bind(R.id.btn_help)
	Button btnHelp;
	@Bind(R.id.btn_left)
	RelativeLayout btnLeft;
	@Bind(R.id.btn_right)
	RelativeLayout btnRight;
	@Bind(R.id.checkbox_favorite)
	CheckBox checkboxFavorite;
	@Bind(R.id.dapei_layout)
	FrameLayout dapeiLayout;
	@Bind(R.id.fragment_details)
	RelativeLayout fragmentDetails;
	@Bind(R.id.guide_dapei_rl)
	RelativeLayout guideDapeiRl;
	@Bind(R.id.guide_dapei_tv)
	TextView guideDapeiTv;
	@Bind(R.id.guide_item_detail_rl)
	RelativeLayout guideItemDetailRl;
	@Bind(R.id.guide_item_detail_text)
	TextView guideItemDetailText;
	@Bind(R.id.guide_lookbook_item)
	TextView guideLookbookItem;
	@Bind(R.id.guide_lookbook_item_rl)
	RelativeLayout guideLookbookItemRl;
	@Bind(R.id.guide_share_rl)
	RelativeLayout guideShareRl;
	@Bind(R.id.guide_share_tv)
	TextView guideShareTv;
	@Bind(R.id.horizontal_scrollview)
	HorizontalListView horizontalScrollview;
	@Bind(R.id.iv_avatar)
	ImageView ivAvatar;
	@Bind(R.id.iv_shangshichuan_tip)
	ImageView ivShangshichuanTip;
	@Bind(R.id.iv_shangtuijian_tip)
	ImageView ivShangtuijianTip;
	@Bind(R.id.lay_ask1)
	LinearLayout layAsk1;
	@Bind(R.id.lay_bottom)
	FrameLayout layBottom;
	@Bind(R.id.lay_bottom_hide)
	RelativeLayout layBottomHide;
	@Bind(R.id.lay_cacel)
	RelativeLayout layCacel;
	@Bind(R.id.lay_des)
	RelativeLayout layDes;
	@Bind(R.id.lay_for_scrollview)
	RelativeLayout layForScrollview;
	@Bind(R.id.lay_fragment_container)
	RelativeLayout layFragmentContainer;
	@Bind(R.id.lay_rootview)
	FrameLayout layRootview;
	@Bind(R.id.lay_shangtuijian)
	LinearLayout layShangtuijian;
	@Bind(R.id.root_view_fl)
	FrameLayout rootViewRl;
	@Bind(R.id.scrollview)
	ScrollView scrollview;
	@Bind(R.id.shichuan_layout)
	LinearLayout shichuanLayout;
	@Bind(R.id.star_layout)
	StarLayout starLayout;
	@Bind(R.id.title_lay)
	RelativeLayout titleLay;
	@Bind(R.id.tv_72)
	TextView tv72;
	@Bind(R.id.tv_by)
	TextView tvBy;
	@Bind(R.id.tv_dapei)
	TextView tvDapei;
	@Bind(R.id.tv_fromname)
	TextView tvFromname;
	@Bind(R.id.tv_itemname)
	TextView tvItemname;
	private MyAlertDialog myAlertDialog;
	private ShareDialog mShareDialog;
	private ShareToFriendsDialog shareToFriendsDialog;
	private ConfirmDialog confirmDialog;
	private ItemGroup mItemGroup;
	/**
	 * mCurentItemGroupId starts from the "itemGroupId" extra and is overwritten by the first
	 * record of every lookbook response. mCurentFrameItemId is the item whose image a similar-item
	 * tap replaces.
	 */
	private long mCurentItemGroupId, mCurentFrameItemId;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private long mUserId;
	/**
	 * Index into mFrameList for the shown page. setCurrentPager clamps it, and the page listener
	 * sets it on swipes.
	 */
	private int mCurrentPagerIndex;
	private String[] mTips;
	private LookbookFramePagerAdapter mLookbookFramePagerAdapter;
	/**
	 * One frame is appended per successful lookbook response and frames are never removed here, so
	 * the newest lookbook is always the last index.
	 */
	private ArrayList<LookBookFrame> mFrameList;
	private Bitmap cropBitmap;
	/**
	 * The item that favorites and matching act on. It comes from the "itemId" extra, is overridden
	 * by "shangYiXiaItemId", and is set by item click and refresh events; 0 means frame mode.
	 */
	private long itemid;
	private boolean isFromDetailsFragment;
	private View TitleBar;
	private String from;
	private long shangYiXiaItemId;
	/**
	 * 分享到第三方平台
	 */
	private boolean isShareToThirdPlatform;
	/**
	 * 第三方平台名称
	 */
	private String platformName;
	/**
	 * 分享之后合成图的路径
	 */
	private String imagePath;
	/**
	 * 获取到lookBookDetailseses
	 */
	ArrayList<LookBookDetails> lookBookDetailses;
	/**
	 * Upload endpoint for share posts; shareToThirdPaltformOrFriend posts the cover image and the
	 * params here.
	 */
	private String shareUrl = Urls.BASE_HOST + "shareToPost";
	private final int SHARE_COMPLETE = 1;
	private final int SHARE_ERROR = 2;
	private final int SHARE_CANCEL = 3;
	private final int SHARE_FRIEND_CIRCLE = 4;
	/**
	 * addFavorite sends the displayed group with sourceType 0 while this is 0, and sends itemid
	 * with sourceType 1 otherwise.
	 */
	private int currentStatus = 0;
	/**
	 * 处理结果
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// The alert dialog is created lazily, and the share dialog is dismissed for every
			// message type, including cancel.
			if (myAlertDialog == null) {
				myAlertDialog = new MyAlertDialog(LookBookDetailsActivity.this, true);
			}
			if (mShareDialog != null) {
				mShareDialog.dismiss();
			}
			switch (msg.what) {
				case SHARE_COMPLETE:
					myAlertDialog.setIcon(R.drawable.icon_notification_tick);
					myAlertDialog.setContent("分享成功");
					myAlertDialog.show();
					break;
				case SHARE_ERROR:
					Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				case SHARE_CANCEL:
					break;
				case SHARE_FRIEND_CIRCLE:
					String content = msg.obj.toString();
					PostDao postDao = DaoHelper.getDaoSession().getPostDao();
					// Cached posts are cleared before the confirm dialog appears for a successful
					// friend-circle post.
					postDao.deleteAll();
					try {
						// Reads each char of msgAfterPost as one ISO-8859-1 byte and decodes those
						// bytes as UTF-8, so text that arrived as raw UTF-8 bytes shows correctly.
						String retvalue = new String(content.getBytes("iso-8859-1"), "UTF-8");
						initConfirmDialog(retvalue);
					}
					catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Picks a uniform random index into mTips. For example, with 5 tips max is 4 and nextInt(5) +
	 * 0 yields 0 to 4. Random.nextInt needs a positive bound, so mTips must hold at least one
	 * entry.
	 */
	private int getHideMstarNum() {
		int max = mTips.length - 1;
		int min = 0;
		Random random = new Random();
		int i = random.nextInt(max - min + 1) + min;
		return i;
	}

	/**
	 * Posted on mHandler after a by-item lookbook request so the tip and star stay visible for a
	 * moment after loading ends.
	 */
	class HideStarRunnable implements Runnable {

		@Override
		public void run() {
			hideTipsAndStar();
		}

	}

	private void hideTipsAndStar() {
		tv72.setVisibility(View.INVISIBLE);
		starLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Shows a random tip with the star animation layout while a by-item request is loading.
	 */
	private void showTipsAndStar() {
		tv72.setVisibility(View.VISIBLE);
		starLayout.setVisibility(View.VISIBLE);
		tv72.setText(mTips[getHideMstarNum()]);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_look_book);
		ButterKnife.bind(this);
		// The title bar is not a bound field; item events hide it in details mode and show it
		// again in frame mode.
		TitleBar = findViewById(R.id.in_title_bar);
		// Registration enables the onEventMainThread handlers below. onDestroy unregisters so the
		// bus drops this activity.
		EventBus.getDefault().register(this);
		// Must follow ButterKnife.bind, because it sets visibility and text on bound guide views.
		handleFirstShowTips();
		mFrameList = new ArrayList<LookBookFrame>();
		Intent intent = getIntent();
		if (intent.hasExtra("itemGroupId")) {
			mCurentItemGroupId = intent.getLongExtra("itemGroupId", 0);
		}
		if (intent.hasExtra("itemId")) {
			itemid = intent.getLongExtra("itemId", 0);
		}
		if (intent.hasExtra("isFromDetailsFragment")) {
			isFromDetailsFragment = intent.getBooleanExtra("isFromDetailsFragment", false);
		}
		if (intent.hasExtra("From")) {
			from = intent.getStringExtra("From");
		}
		// Read after "itemId", so when both extras are present the shangYiXia value wins.
		if (intent.hasExtra("shangYiXiaItemId")) {
			shangYiXiaItemId = intent.getLongExtra("shangYiXiaItemId", 0);
			itemid = shangYiXiaItemId;
		}
		// Loaded before initData, because the by-item path calls showTipsAndStar, which indexes
		// mTips.
		mTips = getResources().getStringArray(R.array.tips);
		initImageLoader();
		initOptions();
		// initData ignores its argument and reads mCurentItemGroupId and isFromDetailsFragment
		// itself.
		initData(mCurentItemGroupId);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("lookbook");
		MobclickAgent.onResume(this);
		// Closes share and confirm dialogs left open when the user returns from another screen,
		// such as a platform app.
		if (mShareDialog != null && mShareDialog.isShowing()) {
			mShareDialog.dismiss();
		}
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}

	@SuppressWarnings("unchecked")
	private void initView() {
		// Sets the checkbox from the first cached record of the starting group. The two inversions
		// cancel: a stored isFavorite of 1 maps to 0, then to false, so setChecked(true) runs.
		LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
		Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder()
			.where(LookBookDetailsDao.Properties.ItemGroupId.eq(mCurentItemGroupId)).build();
		List<LookBookDetails> lookBookDetailses = query.list();
		if (lookBookDetailses != null && lookBookDetailses.size() != 0) {
			LookBookDetails lookBookDetails = lookBookDetailses.get(0);
			if (lookBookDetails != null) {
				int isFavorite = lookBookDetails.getIsFavorite() == 1 ? 0 : 1;
				boolean isFavoriteboolean = isFavorite == 1 ? true : false;
				checkboxFavorite.setChecked(isFavoriteboolean ? false : true);
			}
		}

		// A logged-out user always sees the lookbook as not favorited, whatever the cache says.
		if (!AppUtils.isLogged(this)) {
			checkboxFavorite.setChecked(false);
		}

		// Tapping the dimmed overlay dismisses every guide panel and the overlay itself.
		rootViewRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				guideDapeiRl.setVisibility(View.GONE);
				guideShareRl.setVisibility(View.GONE);
				guideLookbookItemRl.setVisibility(View.GONE);
				rootViewRl.setVisibility(View.GONE);
				guideItemDetailRl.setVisibility(View.GONE);

			}
		});
	}

	/**
	 * One handler serves all ten debounced views. Actions that need a signed-in user send a
	 * logged-out user to LoginActivity with a marker extra instead.
	 */
	@OnClick({ R.id.iv_avatar, R.id.btn_left, R.id.btn_right, R.id.shichuan_layout, R.id.lay_shangtuijian, R.id.dapei_layout,
		R.id.lay_cacel, R.id.btn_cancel, R.id.checkbox_favorite, R.id.btn_help })
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.iv_avatar:// 用户头像
				if (AppUtils.isLogged(this)) {
					Intent intentInfo = new Intent(LookBookDetailsActivity.this, OtherUserInfoActivity.class);
					intentInfo.putExtra("OTHERID", mUserId);
					startActivity(intentInfo);
				}
				else {

					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(LookBookDetailsActivity.this, LoginActivity.class);
					intent.putExtra("LookBookDetailsActivity", "LookBookDetailsActivity");
					LookBookDetailsActivity.this.startActivity(intent);
				}
				break;
			case R.id.btn_left:
				// The index may go to -1 or past the end here; setCurrentPager clamps it. For
				// example, 0 minus 1 becomes -1 and is clamped back to 0.
				mCurrentPagerIndex--;
				setCurrentPager();
				break;
			case R.id.btn_right:
				mCurrentPagerIndex++;
				setCurrentPager();
				break;
			case R.id.shichuan_layout:// 试穿
				if (AppUtils.isLogged(this)) {

					handleWear();
				}
				else {

					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(LookBookDetailsActivity.this, LoginActivity.class);
					intent.putExtra("LookBookDetailsActivity", "LookBookDetailsActivity");
					LookBookDetailsActivity.this.startActivity(intent);
				}
				break;
			case R.id.lay_shangtuijian:
				// This branch tests getUserId() != 0 rather than isLogged.
				if (AppUtils.getUserId() != 0) {
					shangtuijian();
				}
				else {
					Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(LookBookDetailsActivity.this, LoginActivity.class);
					intent.putExtra("LookBookDetailsActivity", "LookBookDetailsActivity");
					LookBookDetailsActivity.this.startActivity(intent);
				}
				break;
			case R.id.dapei_layout:// 搭配
				fashionMematch();
				break;
			case R.id.lay_cacel:
			case R.id.btn_cancel:
				// The activity finishes in every case; when opened from "ShangYiXia" it also
				// reopens TabMainActivity on tab 0.
				this.finish();
				if ("ShangYiXia".equals(from)) {
					Intent intent = new Intent(this, TabMainActivity.class);
					intent.putExtra("currentItem", 0);
					this.startActivity(intent);
				}
				break;
			case R.id.checkbox_favorite:// 收藏
				if (AppUtils.isLogged(this)) {
					// The click has already toggled the box, so isChecked is the requested state.
					// addFavorite sends 1 to add and 0 to remove, and it reverts the box if the
					// request fails.
					int isFavorite = checkboxFavorite.isChecked() ? 1 : 0;
					addFavorite(isFavorite);
				}
				else {

					Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
					checkboxFavorite.setChecked(false);
					Intent intent = new Intent(LookBookDetailsActivity.this, LoginActivity.class);
					intent.putExtra("LookBookDetailsActivity", "LookBookDetailsActivity");
					LookBookDetailsActivity.this.startActivity(intent);
				}

				break;
			case R.id.btn_help:
				handleHelp();

				break;
			default:
				break;
		}
	}

	/**
	 * Shows the first-visit guides once. The preference defaults to true and is set to false after
	 * the first display. Each panel appears only when its configuration entry exists and its
	 * isDisplay is 0.
	 */
	private void handleFirstShowTips() {
		boolean isShowLookBookGuide = FashionApplication.sharedUtils.readBoolean("isShowLookBookGuide", true);
		if (isShowLookBookGuide) {
			rootViewRl.setVisibility(View.VISIBLE);
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(40l);
			if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
				guideLookbookItemRl.setVisibility(View.VISIBLE);
				guideLookbookItem.setText(msgConfiguration.getContent());
			}
			MsgConfiguration msgConfiguration2 = AppUtils.getMsgConfigurationById(2l);
			if (msgConfiguration2 != null && msgConfiguration2.getIsDisplay() == 0) {
				guideShareRl.setVisibility(View.VISIBLE);
				guideShareTv.setText(msgConfiguration2.getContent());
			}
			MsgConfiguration msgConfiguration3 = AppUtils.getMsgConfigurationById(3l);
			if (msgConfiguration3 != null && msgConfiguration3.getIsDisplay() == 0) {
				guideDapeiRl.setVisibility(View.VISIBLE);
				guideDapeiTv.setText(msgConfiguration3.getContent());
			}
			FashionApplication.sharedUtils.writeBoolean("isShowLookBookGuide", false);
		}
		else {
			guideDapeiRl.setVisibility(View.GONE);
			guideShareRl.setVisibility(View.GONE);
			guideLookbookItemRl.setVisibility(View.GONE);
		}
	}

	private void handleHelp() {
		if (guideShareRl.getVisibility() == View.GONE) {
			MsgConfiguration msgConfiguration2 = AppUtils.getMsgConfigurationById(2l);
			if (msgConfiguration2 != null && msgConfiguration2.getIsDisplay() == 0) {
				guideShareRl.setVisibility(View.VISIBLE);
				guideShareTv.setText(msgConfiguration2.getContent());
			}
			MsgConfiguration msgConfiguration3 = AppUtils.getMsgConfigurationById(3l);
			if (msgConfiguration3 != null && msgConfiguration3.getIsDisplay() == 0) {
				guideDapeiRl.setVisibility(View.VISIBLE);
				guideDapeiTv.setText(msgConfiguration3.getContent());
			}
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(40l);
			if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
				guideLookbookItemRl.setVisibility(View.VISIBLE);
				guideLookbookItem.setText(msgConfiguration.getContent());
			}
			rootViewRl.setVisibility(View.VISIBLE);
			guideLookbookItemRl.setVisibility(View.VISIBLE);
			guideShareRl.setVisibility(View.VISIBLE);
			guideDapeiRl.setVisibility(View.VISIBLE);
		}
		else {
			guideShareRl.setVisibility(View.GONE);
			guideDapeiRl.setVisibility(View.GONE);
			guideLookbookItemRl.setVisibility(View.GONE);
		}
	}

	/**
	 * 穿搭单品和其他相似单品
	 */
	private void handleWear() {
		// The current group id is sent under the "itemId" key, with the comma-joined item ids of
		// the page shown in the pager.
		Intent intent = new Intent(this, FashionWearActivity.class);
		intent.putExtra("itemId", mCurentItemGroupId);
		intent.putExtra("itemIds", getItemIds());
		intent.putExtra("IS_LOOKBOOK", true);
		if ("ShangYiXia".equals(from)) {
			intent.putExtra("shangYiXiaItemId", shangYiXiaItemId);
		}
		startActivity(intent);
	}

	/**
	 * 当前LookBook里面所有单品的id，以逗号分隔
	 * 
	 * @return
	 */
	private String getItemIds() {
		// Joins the item ids of the pager's current page, which is read from the ViewPager rather
		// than mCurrentPagerIndex, and drops the trailing comma. Items 11 and 12 give "11,12," and
		// then "11,12". With no adapter or an empty list the " " placeholder is cut to "".
		StringBuffer resultbuffer = new StringBuffer();
		String itemIds = " ";
		if (mLookbookFramePagerAdapter != null) {
			List<LookBookFrame> lookBookFrames = mLookbookFramePagerAdapter.getmData(); // 多个lookbookFrame
			int CurrentItem = bookframeViewPager.getCurrentItem();
			LookBookFrame lookBookFrame = lookBookFrames.get(CurrentItem); // 单个frame
			List<LookBookDetails> list = lookBookFrame.getList(); // 单个frame里面多个LookBookDetails
			if (list != null && list.size() != 0) {
				for (LookBookDetails lookBookDetails : list) {
					Long id = lookBookDetails.getItemId();
					resultbuffer.append(id).append(",");
				}
				itemIds = resultbuffer.toString();
			}
		}
		return itemIds.substring(0, itemIds.length() - 1);
	}

	/**
	 * 单品搭配功能
	 */
	private void fashionMematch() {
		// From the details fragment the request always uses itemid; otherwise judgeCanDapei must
		// approve the item first.
		if (isFromDetailsFragment) {
			mCurentFrameItemId = itemid;
			requestLokBooksDetailsByItemId(mCurentFrameItemId);
		}
		else {

			if (judgeCanDapei()) {
				requestLokBooksDetailsByItemId(itemid);
			}
			else {
				Toast.makeText(this, "很遗憾这件商品暂时不能使用尚我搭配", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 判断itemid对应的商品是否isExistMacthingImage
	 * 
	 * @return
	 */
	private boolean judgeCanDapei() {
		// Returns false only when a loaded record for itemid has a null or 0 matching-image flag.
		// itemid 0, no loaded list or no matching record all allow matching.
		if (itemid != 0 && lookBookDetailses != null) {
			for (LookBookDetails lookBookDetails : lookBookDetailses) {
				if (lookBookDetails.getItemId() == itemid) {
					if (lookBookDetails.getIsExistMacthingImage() == null || lookBookDetails.getIsExistMacthingImage() == 0) {
						return false;
					}
				}

			}
		}
		return true;
	}

	/**
	 * 添加收藏
	 * 
	 * @param isFavorite
	 */
	private void addFavorite(final int isFavorite) {
		// The group id is captured at click time, so the response updates the group that was shown
		// when the user tapped, even after a page change.
		String url = Urls.ADD_FAVORITE;
		final long groupId = getDisplayedItemGroupId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Trace.e(TAG, response);
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					if (jsonObject.has("data")) {
						// Only the presence of "data" counts as success; its value is read but not
						// used.
						jsonObject.getString("data");
						if (1 == isFavorite) {
							checkboxFavorite.setChecked(true);
							Toast.makeText(LookBookDetailsActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
						}
						else {
							checkboxFavorite.setChecked(false);
						}
						// 对应的添加数据库 /取消收藏
						LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
						Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder()
							.where(LookBookDetailsDao.Properties.ItemGroupId.eq(groupId)).build();
						// Writes the flag into the first cached record of the group, which is the
						// same record updateCheckBoxState reads, so the box stays correct when
						// paging back.
						LookBookDetails lookBookDetails = query.list().get(0);
						if (lookBookDetails != null) {
							lookBookDetails.setIsFavorite(isFavorite);
							lookBookDetailsDao.update(lookBookDetails);
						}
					}

				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				Trace.d(TAG, error.toString());
				// A failed request restores the state from before the click. For example, a
				// request with isFavorite 1 sets the box back to unchecked.
				checkboxFavorite.setChecked(isFavorite != 1);
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppUtils.getUserId() + "");
		if (currentStatus == 0) {

			params.put("itemGroupId", groupId + "");
			params.put("sourceType", "0");
		}
		else {
			params.put("itemGroupId", itemid + "");
			params.put("sourceType", "1");
		}
		params.put("isFavorite", isFavorite + "");
		request.setHeaders(AppUtils.getOAuthMap(LookBookDetailsActivity.this));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Uses the group of the first detail in the shown frame. When mFrameList is empty or the index
	 * is out of range it falls back to mCurentItemGroupId.
	 */
	private long getDisplayedItemGroupId() {
		if (mFrameList != null && mCurrentPagerIndex >= 0 && mCurrentPagerIndex < mFrameList.size()) {
			return mFrameList.get(mCurrentPagerIndex).getList().get(0).getItemGroupId();
		}
		return mCurentItemGroupId;
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(this);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
	}

	private void initOptions() {
		// Shows the same placeholder while loading, for an empty URI and on failure. Images are
		// cached on disk only and decoded as RGB_565 to halve memory per pixel, with a 100 ms
		// delay before loading.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
			.showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail).resetViewBeforeLoading(true)
			.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
			.imageScaleType(ImageScaleType.EXACTLY).displayer(new SimpleBitmapDisplayer()).build();
	}

	public void initData(Long itemId) {
		if (isFromDetailsFragment) {
			fashionMematch();

		}
		else {
			requestLokBooksDetailsByGroupId(mCurentItemGroupId);
		}
	}

	/**
	 * 通过itemid获取Lookbook的详情和相似信息
	 * 
	 * @param itemId
	 */
	private void requestLokBooksDetailsByItemId(long itemId) {

		// The tip and star are hidden 1 s after a successful response or 2 s after an error.
		showTipsAndStar();
		// 拼接 待去除的ItemGroupIds
		String excludeItemGroupIds = getExcludeItemGroupIds();
		int pageSize = 1;
		String url = Urls.GETLOOKBOOK_BYITEMID_ACTIVITY + "?itemId=" + itemId + "&userId=" + AppUtils.getUserId() + "&pageSize=" + pageSize
			+ "&excludeItemGroupIds=" + excludeItemGroupIds;
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				mHandler.postDelayed(new HideStarRunnable(), 1000);
				try {
					JSONObject objResponse = new JSONObject(response.toString());
					JSONArray arrayData = objResponse.getJSONArray("data");
					String json = arrayData.toString();
					lookBookDetailses = MyGson.getInstance().fromJson(json, new TypeToken<List<LookBookDetails>>() {
					}.getType());
					int size = lookBookDetailses.size();
					if (lookBookDetailses != null && size > 0) {
						LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
						lookBookDetailsDao.insertOrReplaceInTx(lookBookDetailses);
						// The first record's group id becomes the current group and passes through
						// int on the way.
						mCurentItemGroupId = lookBookDetailses.get(0).getItemGroupId().intValue();
						LookBookFrame lookBookFrame = new LookBookFrame(lookBookDetailses);
						mFrameList.add(lookBookFrame);
						// 初始化viewpager
						if (isFromDetailsFragment) {
							initLookBookViewPager(mFrameList);
						}
						else {

							if (mLookbookFramePagerAdapter == null) {
								mLookbookFramePagerAdapter = new LookbookFramePagerAdapter(mFrameList, LookBookDetailsActivity.this);
							}
							else {
								mLookbookFramePagerAdapter.setData(mFrameList);
							}
						}
						// viewData设置
						mUserId = lookBookDetailses.get(0).getUserId();
						setupViews(lookBookDetailses.get(0).getItemId());
						// Jumps to the newly appended frame, which is the last index.
						mCurrentPagerIndex = mFrameList.size() - 1;
						setCurrentPager();
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				dismissDialog();
				mHandler.postDelayed(new HideStarRunnable(), 2000);

			}
		});
		request.setHeaders(AppUtils.getOAuthMap(this));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);

	}

	/**
	 * 拼成excludeItemGroupIds格式的字符串
	 * 
	 * @return
	 */
	private String getExcludeItemGroupIds() {
		// Joins the first group id of every frame. Groups 5 and 9 give "5,9," and then "5,9". An
		// empty list returns "".
		StringBuffer groupIdbuffer = new StringBuffer();
		String result = "";
		if (mFrameList == null || mFrameList.size() == 0) {
			return result;
		}
		else {
			for (int i = 0; i < mFrameList.size(); i++) {
				groupIdbuffer.append(mFrameList.get(i).getList().get(0).getItemGroupId()).append(",");
			}
			result = groupIdbuffer.toString();
			return result.substring(0, result.length() - 1);
		}
	}

	/**
	 * Clamps the index into 0..size-1 before use. With 3 frames, an index of 5 becomes 2 and -1
	 * becomes 0. An empty list returns at once, which protects updateCheckBoxState from indexing
	 * nothing.
	 */
	private void setCurrentPager() {
		if (mFrameList == null || mFrameList.size() == 0) {
			return;
		}
		int pagerCount = mFrameList.size();
		mCurrentPagerIndex = mCurrentPagerIndex < 0 ? 0 : mCurrentPagerIndex;
		mCurrentPagerIndex = mCurrentPagerIndex > (pagerCount - 1) ? (pagerCount - 1) : mCurrentPagerIndex;
		setupPagerViews();
		bookframeViewPager.setCurrentItem(mCurrentPagerIndex);
	}

	/**
	 * Builds a fresh adapter over the shared list, links the indicator, and adds a page listener
	 * that keeps mCurrentPagerIndex, the arrows and the checkbox in step with swipes.
	 */
	private void initLookBookViewPager(List<LookBookFrame> mFrames) {
		if (mFrames != null && mFrames.size() != 0) {
			mLookbookFramePagerAdapter = new LookbookFramePagerAdapter(mFrames, this);
			bookframeViewPager.setAdapter(mLookbookFramePagerAdapter);
			bookframePagerIndicator.setViewPager(bookframeViewPager);
			setCurrentPager();
			bookframeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					mCurrentPagerIndex = position;
					setupPagerViews();
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		}
	}

	/**
	 * Arrow rules: with one page or none both arrows are hidden; on the last page only the left
	 * arrow shows; on the first page only the right arrow shows; otherwise both show. The
	 * last-page test comes first.
	 */
	private void setupPagerViews() {
		int pagerCount = mFrameList.size();
		if (pagerCount <= 1) {
			btnLeft.setVisibility(View.GONE);
			btnRight.setVisibility(View.GONE);
		}
		else if (mCurrentPagerIndex >= pagerCount - 1) {
			btnRight.setVisibility(View.GONE);
			btnLeft.setVisibility(View.VISIBLE);
		}
		else if (mCurrentPagerIndex <= 0) {
			btnLeft.setVisibility(View.GONE);
			btnRight.setVisibility(View.VISIBLE);
		}
		else {
			btnLeft.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.VISIBLE);
		}
		updateCheckBoxState();
	}

	@SuppressWarnings("unchecked")
	private void requestLokBooksDetailsByGroupId(long groupId) {
		String url = Urls.LOOKBOOKS_DETAILS + "?groupId=" + groupId + "&userId=" + AppUtils.getUserId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				try {
					JSONObject objResponse = new JSONObject(response.toString());
					JSONArray arrayData = objResponse.getJSONArray("data");
					String json = arrayData.toString();
					// An empty data array is detected by its JSON text. A toast is shown and both
					// arrows are hidden, and no frame is added.
					if (json.equals("[]")) {
						Toast.makeText(LookBookDetailsActivity.this, "数据为空", Toast.LENGTH_SHORT).show();
						btnLeft.setVisibility(View.GONE);
						btnRight.setVisibility(View.GONE);
					}
					else {
						lookBookDetailses = MyGson.getInstance().fromJson(json, new TypeToken<List<LookBookDetails>>() {
						}.getType());
						if (lookBookDetailses != null && lookBookDetailses.size() > 0) {
							LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
							// Records must be cached before initLookBookViewPager, whose
							// setCurrentPager path ends in updateCheckBoxState querying this
							// group.
							lookBookDetailsDao.insertOrReplaceInTx(lookBookDetailses);
							LookBookFrame lookBookFrame = new LookBookFrame(lookBookDetailses);
							mFrameList.add(lookBookFrame);
							initLookBookViewPager(mFrameList);
							mCurentFrameItemId = lookBookDetailses.get(0).getItemId();
							mCurentItemGroupId = lookBookDetailses.get(0).getItemGroupId().intValue();
							mUserId = lookBookDetailses.get(0).getUserId();
							// viewData设置
							setupViews(lookBookDetailses.get(0).getItemId());
						}
					}
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				dismissDialog();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(this));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("lookbook");
		MobclickAgent.onPause(this);
	}

	/**
	 * Fills the header from the cached record of itemId. Avatar, name and "by" label are shown or
	 * hidden together based on the user name, then the checkbox is refreshed.
	 */
	private void setDesLayout(long itemId) {
		LookBookDetails lookBookDetails = getLookBookDetailsByItemId(itemId);
		if (lookBookDetails != null) {
			if (ivAvatar != null) {
				ivAvatar.setVisibility(View.VISIBLE);
				imageLoader.displayImage(lookBookDetails.getUserLogo(), ivAvatar, options);
			}
			if (!TextUtils.isEmpty(lookBookDetails.getUserName())) {
				tvItemname.setVisibility(View.VISIBLE);
				ivAvatar.setVisibility(View.VISIBLE);
				tvBy.setVisibility(View.VISIBLE);
				tvItemname.setText(lookBookDetails.getUserName());
			}
			else {
				tvItemname.setVisibility(View.INVISIBLE);
				ivAvatar.setVisibility(View.INVISIBLE);
				tvBy.setVisibility(View.INVISIBLE);
			}
			if (!TextUtils.isEmpty(lookBookDetails.getDes())) {
				tvFromname.setVisibility(View.VISIBLE);
				tvFromname.setText(lookBookDetails.getDes());
			}
			else {
				tvFromname.setVisibility(View.INVISIBLE);
			}
			// 收藏状态设置
			updateCheckBoxState();
		}
	}

	/**
	 * Reads the favorite flag from the database, not the adapter, so changes written by
	 * addFavorite survive paging. It needs a non-empty mFrameList, a valid index and at least one
	 * cached row for the group.
	 */
	private void updateCheckBoxState() {
		LookBookFrame lookBookFrame = mFrameList.get(mCurrentPagerIndex);
		LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
		Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder()
			.where(LookBookDetailsDao.Properties.ItemGroupId.eq(lookBookFrame.getList().get(0).getItemGroupId())).build();
		LookBookDetails lookBookDetails = query.list().get(0);
		if (lookBookDetails != null) {
			int isFavorite = lookBookDetails.getIsFavorite();
			boolean isFavoriteboolean = isFavorite == 1 ? true : false;
			checkboxFavorite.setChecked(isFavoriteboolean ? true : false);
		}
	}

	/**
	 * Uses the similar items cached under the item's ItemDetail when present; otherwise it
	 * requests them with pictureId 0.
	 */
	private void initSimilarItemData(long itemId) {
		ItemDetailDao itemDetailDao = DaoHelper.getDaoSession().getItemDetailDao();
		Query<ItemDetail> query = itemDetailDao.queryBuilder().where(ItemDetailDao.Properties.Id.eq(itemId)).build();
		ItemDetail itemDetail = query.unique();
		if (itemDetail != null) {
			List<SimilarItem> similarItems = itemDetail.getSimilarItemList();
			setSimilarItemScrollView(similarItems);
		}
		else {
			requestSimilarItem(itemId, 0);
		}
	}

	private void initHorizitalData(HorizontalScrollViewAdapter horizontalScrollViewAdapter) {
		horizontalScrollview.setAdapter(horizontalScrollViewAdapter);

	}

	/**
	 * An empty or null list returns early, leaving any previous strip adapter in place. Tapping an
	 * entry opens its details and swaps its picture into the current frame.
	 */
	private void setSimilarItemScrollView(List<SimilarItem> similarItems) {
		if (similarItems == null || similarItems.size() == 0) {
			return;
		}
		final HorizontalScrollViewAdapter horizontalScrollViewAdapter = new HorizontalScrollViewAdapter(this, similarItems);
		initHorizitalData(horizontalScrollViewAdapter);
		horizontalScrollview.setSelection(0);
		horizontalScrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				horizontalScrollview.setSelection(position);
				SimilarItem similarItem = horizontalScrollViewAdapter.getList().get(position);
				addLookbookDetailsFragment(similarItem.getItemId(), true);
				updateLookBookContainerBySimilarItem(similarItem);
			}
		});
	}

	private void updateLookBookContainerBySimilarItem(SimilarItem similarItem) {
		// getPrimaryItem is the page view currently shown, and frame_container inside it holds the
		// lookbook images.
		ViewGroup viewGroup = (ViewGroup) mLookbookFramePagerAdapter.getPrimaryItem();
		LookBookImageContainer lookBookImageContainer = (LookBookImageContainer) viewGroup.findViewById(R.id.frame_container);
		findTargetView(lookBookImageContainer, similarItem);
	}

	/**
	 * Replaces the image of the first detail matching mCurentFrameItemId with the similar item's
	 * picture, then calls init() on the container. Nothing changes when no detail matches.
	 */
	private void findTargetView(LookBookImageContainer lookBookImageContainer, SimilarItem similarItem) {
		List<LookBookDetails> lookBookDetailsList = lookBookImageContainer.getmLookBookDetailsList();
		for (int i = 0; i < lookBookDetailsList.size(); i++) {
			LookBookDetails lookBookDetails = lookBookDetailsList.get(i);
			if (lookBookDetails.getItemId() == mCurentFrameItemId) {
				lookBookDetails.setItemImg(similarItem.getPictureUrl());
				lookBookImageContainer.init();
				break;
			}
		}
	}

	/**
	 * 相似单品
	 * 
	 * @param itemId
	 * @param pictureId
	 */
	private void requestSimilarItem(final long itemId, long pictureId) {

		// Requests up to 20 similar items. Each result is stamped with the requested item id
		// before caching, and then the strip is shown.
		int pageSize = 20;
		String url = Urls.SIMILARITEM + "?itemId=" + itemId + "&pageSize=" + pageSize + "&pictureId=" + pictureId;
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				try {
					JSONObject objResponse = new JSONObject(response.toString());
					JSONArray arrayData = objResponse.getJSONArray("data");
					String json = arrayData.toString();
					ArrayList<SimilarItem> similarItems = MyGson.getInstance().fromJson(json, new TypeToken<List<SimilarItem>>() {
					}.getType());
					if (similarItems != null && similarItems.size() > 0) {
						for (SimilarItem similarItem : similarItems) {
							similarItem.setId(itemId);
						}
						SimilarItemDao similarItemDao = DaoHelper.getDaoSession().getSimilarItemDao();
						similarItemDao.insertOrReplaceInTx(similarItems);
						setSimilarItemScrollView(similarItems);

					}

				}
				catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				dismissDialog();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(this));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);

	}

	private ItemDetailsFragment mItemDetailsFragment = null;

	/**
	 * The first call creates the fragment, adds it with commitAllowingStateLoss so it cannot fail
	 * after state is saved, and shows its guide. Later calls rewrite the existing arguments and
	 * call initData to reload.
	 */
	private void addLookbookDetailsFragment(long itemId, Boolean isItemId) {
		FragmentManager mFragmentManager = this.getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		if (mItemDetailsFragment == null) {
			mItemDetailsFragment = new ItemDetailsFragment();
			mItemDetailsFragment = ItemDetailsFragment.newInstance(itemId, isItemId, true);
			mFragmentTransaction.add(R.id.lay_fragment_container, mItemDetailsFragment).commitAllowingStateLoss();
			showItemDetailTips();
		}
		else {
			Bundle data = mItemDetailsFragment.getArguments();// 获得传过来的数据
			data.putLong("mitem_id", itemId);
			data.putBoolean("is_itemid", isItemId);
			mItemDetailsFragment.initData();
		}

	}

	/**
	 * 显示底部的详情的tips
	 */
	private void showItemDetailTips() {
		// Shows the item-detail guide on the first use only, following the same preference pattern
		// as handleFirstShowTips.
		boolean isShowItemGuide = FashionApplication.sharedUtils.readBoolean("isLookBookItemDetailGuide", true);
		if (isShowItemGuide) {
			rootViewRl.setVisibility(View.VISIBLE);
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(23l);
			if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
				guideItemDetailRl.setVisibility(View.VISIBLE);
				guideItemDetailText.setText(msgConfiguration.getContent());
			}
			FashionApplication.sharedUtils.writeBoolean("isLookBookItemDetailGuide", false);
		}
		else {
			guideItemDetailRl.setVisibility(View.GONE);
			rootViewRl.setVisibility(View.GONE);
		}
	}

	/**
	 * Refreshes the header first, then the similar-item strip for the same item.
	 */
	public void setupViews(long itemId) {
		setDesLayout(itemId);// 搭配和描述
		initSimilarItemData(itemId);
	}

	/**
	 * With isShowFrame true, the screen returns to frame mode: itemid becomes 0, the title and
	 * description show, and the details panel slides out. Otherwise the clicked item becomes
	 * itemid and the panel slides in.
	 */
	public void onEventMainThread(LookBookItemClickEvent event) {
		if (event != null) {
			boolean isShowItemFrame = event.isShowFrame();
			Trace.d(TAG, "event.getItemid = " + event.getItemid() + "isShowItemFrame = " + isShowItemFrame);
			mCurentFrameItemId = event.getItemid();
			horizontalScrollview.setVisibility(View.VISIBLE);
			updateView(event.getItemid());
			if (isShowItemFrame) {
				layDes.setVisibility(View.VISIBLE);
				itemid = 0;
				TitleBar.setVisibility(View.VISIBLE);
				scrollHideview();
			}
			else {
				itemid = event.getItemid();
				TitleBar.setVisibility(View.GONE);
				layDes.setVisibility(View.GONE);
				scrollShowview();
			}
		}
	}

	/**
	 * Scrolls to the top, returns to frame mode and runs fashionMematch for the new itemid, which
	 * may append another frame.
	 */
	public void onEventMainThread(RefreshLookbookEvent event) {
		if (event != null) {
			itemid = event.itemId;
			scrollview.scrollTo(0, 0);
			TitleBar.setVisibility(View.VISIBLE);
			layDes.setVisibility(View.VISIBLE);
			scrollHideview();
			fashionMematch();
		}
	}

	/**
	 * 滚动显示view
	 */
	private void scrollShowview() {
		// Slides fragmentDetails from lay_bottom_hide's height up to 0. Before layout the height
		// is 0, so there is no visible movement.
		scrollViewIn(fragmentDetails, layBottomHide.getHeight(), 0);
	}

	/**
	 * 滚动隐藏view
	 */
	private void scrollHideview() {
		// Slides from half of lay_bottom_hide's height down to its full height.
		scrollViewOut(fragmentDetails, layBottomHide.getHeight() / 2, layBottomHide.getHeight());
	}

	/**
	 * 自定义view的滚动显示和隐藏
	 * 
	 * @param v
	 * @param height
	 * @param margin
	 */
	private void scrollViewIn(View v, int height, final int margin) {
		// Linear and 300 ms long. setFillAfter keeps the final offset after the animation, but
		// only the drawing moves, not the view's layout position.
		TranslateAnimation ta = new TranslateAnimation(0, 0, height, margin);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(300);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				layBottomHide.setVisibility(View.INVISIBLE);
				horizontalScrollview.setVisibility(View.VISIBLE);
				layFragmentContainer.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
		v.startAnimation(ta);
	}

	/**
	 * Like scrollViewIn, but it hides the strip and the fragment container once the slide
	 * finishes.
	 */
	private void scrollViewOut(View v, int height, final int margin) {
		TranslateAnimation ta = new TranslateAnimation(0, 0, height, margin);
		ta.setInterpolator(new LinearInterpolator());
		ta.setDuration(300);
		ta.setFillAfter(true);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				layBottomHide.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				horizontalScrollview.setVisibility(View.GONE);
				layFragmentContainer.setVisibility(View.GONE);
			}
		});
		v.startAnimation(ta);
	}

	@SuppressWarnings("unchecked")
	private void updateView(long itemId) {
		addLookbookDetailsFragment(itemId, true);
		setupViews(itemId);
	}

	@SuppressWarnings("unchecked")
	private LookBookDetails getLookBookDetailsByItemId(Long itemId) {
		LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
		Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder().where(LookBookDetailsDao.Properties.ItemId.eq(itemId)).build();
		LookBookDetails lookBookDetails = query.unique();
		return lookBookDetails;

	}

	@SuppressWarnings("unchecked")
	private LookBookDetails getLookBookDetailsByItemGroupId(Long itemGroupId) {
		LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
		Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder().where(LookBookDetailsDao.Properties.ItemGroupId.eq(itemGroupId)).build();
		// Returns the first cached record of the group or null; the query runs up to three times.
		return query.list() != null && query.list().size() > 0 ? query.list().get(0) : null;
	}

	/**
	 * 单品、lookbook、尚我搭配的分享
	 */
	private void shangtuijian() {
		// Builds one params map shared by every share option, so later calls overwrite postSource
		// and description in it. The first stored user must exist, for its wardrobe id.
		final LookBookDetails lookBookDetails = getLookBookDetailsByItemGroupId(mCurentItemGroupId);
		final String des = lookBookDetails != null ? lookBookDetails.getDes() : "";
		if (mShareDialog == null) {
			mShareDialog = new ShareDialog(this, true);
		}
		mShareDialog.show();
		UserDao userDao = DaoHelper.getDaoSession().getUserDao();
		User user = userDao.loadAll().get(0);
		if (mLookbookFramePagerAdapter != null) {
			// The crop is refreshed only when an adapter exists; otherwise the previous bitmap is
			// shared or saved.
			cropBitmap = mLookbookFramePagerAdapter.getCropImage();
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppUtils.getUserId() + "");
		params.put("itemIds", getItemIds());
		if (lookBookDetails != null) {
			params.put("layoutId", lookBookDetails.getLayoutId() + "");
		}
		else {

			params.put("layoutId", "0");
		}
		params.put("limitStatus", "2");
		params.put("latitude", "");
		params.put("longtitude", "");
		params.put("wardrobeId", user.getWardrobeId() + "");
		// 分享来源
		params.put("sourceId", "0");

		mShareDialog.setShareDialogListener(new ShareDialog.ShareDialogListener() {

			@Override
			public void shareWeixinFriends() {
				platformName = Wechat.NAME;
				isShareToThirdPlatform = true;
				// Each platform option records its name and target flag, then uploads with
				// postSource 8 and the lookbook description.
				shareToThirdPaltformOrFriend(params, 8, des);
			}

			@Override
			public void shareWeixinFriendsCircle() {
				platformName = WechatMoments.NAME;
				isShareToThirdPlatform = true;
				shareToThirdPaltformOrFriend(params, 8, des);
			}

			@Override
			public void shareWeibo() {
				platformName = SinaWeibo.NAME;
				isShareToThirdPlatform = true;
				shareToThirdPaltformOrFriend(params, 8, des);
			}

			@Override
			public void shareFashionFriends() {
				if (myAlertDialog == null) {
					myAlertDialog = new MyAlertDialog(LookBookDetailsActivity.this, true);
				}
				myAlertDialog.setIcon(R.drawable.icon_construction);
				myAlertDialog.setContent("聊天室装修中");
				myAlertDialog.show();
			}

			@Override
			public void handleDownload() {
				// Names the file by yyyyMMddHHmmss, so two downloads in the same second get the
				// same name.
				Calendar now = new GregorianCalendar();
				SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
				String fileName = simpleDate.format(now.getTime()) + ".jpg";
				boolean isLoad = BitmapUtils.save2File(LookBookDetailsActivity.this, cropBitmap, BitmapUtils.DOWNLOAD_IMAGE_PATH, fileName);
				if (isLoad) {
					Toast.makeText(LookBookDetailsActivity.this, "下载成功！", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(LookBookDetailsActivity.this, "下载失败！", Toast.LENGTH_SHORT).show();
				}
				mShareDialog.dismiss();
			}

			@Override
			public void shareFashionFriendsCircle() {
				isShareToThirdPlatform = false;
				shareToFriend(params, cropBitmap);

			}

			@Override
			public void handleActivityArea() {

			}

		});
	}

	/**
	 * 分享到好友
	 * 
	 * @param params
	 * @param bitmap
	 */
	private void shareToFriend(final Map<String, String> params, Bitmap bitmap) {
		if (shareToFriendsDialog == null) {
			shareToFriendsDialog = new ShareToFriendsDialog(this);
		}
		// The friend dialog replaces the share dialog. Confirming uploads with postSource 4 and
		// the typed text as the description.
		shareToFriendsDialog.setCoverImageBitmap(bitmap);
		shareToFriendsDialog.show();
		mShareDialog.dismiss();
		shareToFriendsDialog.setClickListener(new ShareToFriendsDialog.ShareListener() {

			@Override
			public void onOkClick() {
				String inputSre = shareToFriendsDialog.getInputText();
				shareToThirdPaltformOrFriend(params, 4, inputSre);
			}

			@Override
			public void onCancelClick() {
				shareToFriendsDialog.dismiss();
			}

		});
	}

	/**
	 * 分享到第三方平台或者是尚我好友
	 */
	private void shareToThirdPaltformOrFriend(Map<String, String> params, int postSource, String description) {
		// The shared map is changed in place, so each attempt overwrites the fields the previous
		// one set.
		params.put("postSource", postSource + "");
		params.put("description", description + "");
		long dateTaken = System.currentTimeMillis();
		String filename = DateFormat.format("yyyy-MM-dd kk.mm.ss", dateTaken).toString() + ".jpg";
		imagePath = PATH + filename;
		// The cropped image is saved under PATH first, then uploaded as the "coverImage" part
		// together with params.
		File imageFile = BitmapUtils.saveFile(cropBitmap, PATH, filename);
		UpLoadUtils upLoad = UpLoadUtils.getInstance();
		upLoad.uploadFile(imageFile, "coverImage", shareUrl, params);
		upLoad.setOnUploadProcessListener(this);
	}

	@Override
	public void onUploadDone(final int responseCode, final String message) {
		try {
			JSONObject jsonObject = new JSONObject(message);
			JSONArray array = jsonObject.getJSONArray("data");
			if (array.length() > 0) {
				JSONObject object = array.getJSONObject(0);
				// 第三方
				long postId = object.getLong("postId");
				// 尚我好友
				String msgAfterPost = object.getString("msgAfterPost");
				if (isShareToThirdPlatform) {
					// Third-party shares point at a web page for the post, and the text comes from
					// a per-platform configuration entry, or is empty when that entry is not
					// displayable.
					String srcUrl = Urls.BASE_WEB_HOST + "share/index.html?postId=" + postId + "&userId=" + AppUtils.getUserId();
					Platform.ShareParams sp = new Platform.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setUrl(srcUrl);
					sp.setImagePath(imagePath);
					sp.setTitle("尚我");
					MsgConfiguration msgConfiguration = null;
					String content = "";
					if (platformName.equals(Wechat.NAME)) {
						msgConfiguration = AppUtils.getMsgConfigurationById(42l);
					}
					else if (platformName.equals(WechatMoments.NAME)) {
						msgConfiguration = AppUtils.getMsgConfigurationById(43l);
					}
					else if (platformName.equals(SinaWeibo.NAME)) {
						msgConfiguration = AppUtils.getMsgConfigurationById(44l);
					}
					if (msgConfiguration != null && msgConfiguration.getIsDisplay() == 0) {
						content = msgConfiguration.getContent();
					}
					sp.setText(content);
					shareToPlatform(sp);
				}
				else {
					// 发送消息到发帖、可按赞广场
					Message msg = Message.obtain();
					msg.what = SHARE_FRIEND_CIRCLE;
					msg.obj = msgAfterPost;
					mHandler.sendMessage(msg);
				}
			}
		}
		catch (JSONException e) {

			// 上传服务器失败，删除本地保持图片
			File file = new File(imagePath);
			if (file.exists()) {
				file.delete();
			}
			e.printStackTrace();
		}
	}

	@Override
	public void onUploadProcess(final int uploadSize) {
	}

	@Override
	public void initUpload(final int fileSize) {
	}

	private void initConfirmDialog(String content) {
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDialog(this);
		}
		// Reached only through the friend path, which creates shareToFriendsDialog before
		// uploading.
		shareToFriendsDialog.dismiss();
		confirmDialog.setTitle("发布成功");
		confirmDialog.setContent(content);
		confirmDialog.setOkText("点击查看");
		confirmDialog.setCancelText("关闭");
		confirmDialog.show();
		confirmDialog.setDialogOnclickListener(new ConfirmDialog.DialogOnclickListener() {

			@Override
			public void onOkClick() {

				Intent intent = new Intent(LookBookDetailsActivity.this, TabMainActivity.class);
				intent.putExtra("currentItem", 2);
				intent.putExtra("sonCurrentItem", 1);
				startActivity(intent);
				confirmDialog.dismiss();
			}

			@Override
			public void onQuitClick() {
				confirmDialog.dismiss();
			}
		});
	}

	/**
	 * 分享到第三方平台
	 * 
	 * @param sp
	 */
	private void shareToPlatform(Platform.ShareParams sp) {
		// This activity receives the platform's completion, error and cancel callbacks.
		Platform pl = ShareSDK.getPlatform(platformName);
		pl.setPlatformActionListener(this);
		pl.share(sp);
	}

	@Override
	protected void onDestroy() {
		/**
		 * 解除事件绑定
		 */
		EventBus.getDefault().unregister(this);
		// Unregistering before super.onDestroy stops events from arriving during teardown;
		// clearData then frees the bitmap and the temporary file.
		super.onDestroy();
		clearData();
	}

	/**
	 * Recycles the crop and deletes the last uploaded image. It runs after every platform callback
	 * and on destroy.
	 */
	public void clearData() {
		if (cropBitmap != null) {
			cropBitmap.recycle();
		}
		if (imagePath != null && !"".equals(imagePath)) {
			try {
				File file = new File(imagePath);
				if (file.exists()) {
					file.delete();
				}
			}
			catch (Exception e) {
			}
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		mHandler.sendEmptyMessage(SHARE_COMPLETE);
		clearData();
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Matches on the simple class name of the exception: the three WeChat client exceptions
		// get their own message, and everything else gets a generic failure text.
		String expName = throwable.getClass().getSimpleName();
		Message msg = mHandler.obtainMessage();
		msg.what = SHARE_ERROR;
		if ("WechatClientNotExistException".equals(expName) || "WechatTimelineNotSupportedException".equals(expName)
			|| "WechatFavoriteNotSupportedException".equals(expName)) {
			msg.obj = "您没有安装微信客户端";
		}
		else {
			msg.obj = "分享失败";
		}
		mHandler.sendMessage(msg);
		clearData();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// A Weibo cancel goes through mHandler, which only dismisses the share dialog; other
		// platforms dismiss it directly.
		if (SinaWeibo.NAME.equals(platform.getName())) {
			mHandler.sendEmptyMessage(SHARE_CANCEL);
		}
		else {
			mShareDialog.dismiss();
		}
		clearData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			if ("ShangYiXia".equals(from)) {
				Intent intent = new Intent(this, TabMainActivity.class);
				intent.putExtra("currentItem", 0);
				this.startActivity(intent);
			}
		}
		else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
