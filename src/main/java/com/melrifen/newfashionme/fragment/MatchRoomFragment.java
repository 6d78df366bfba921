/*
 * Runs the outfit try-on screen: clothing images become sticker views on a content layer over a
 * model background, and text bubbles can be added, moved up or down in the stack, or deleted.
 * onCreateView binds views, registers for EventBus and a local broadcast, then initData reads the
 * fragment arguments and fills the layer from a lookbook, a single item or a wardrobe item list,
 * loading missing data from greenDAO tables or over Volley. Two maps hold sticker state: mViews
 * maps a tag to the view on screen, and itemMap maps a running counter to an item id, which
 * getItemIds joins for the ACTION_ITEM_COUNT_CHANGE broadcast. At most one of mCurrentView or
 * mCurrentEditTextView is set, and that choice drives which bottom bar is shown. onDestroyView
 * undoes the registrations made in onCreateView.
 */
package com.melrifen.newfashionme.fragment;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.FashionWearActivity;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.WardrobeAddItemEvent;
import com.melrifen.newfashionme.eventbus.WardrobeToMatchRoomEvent;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.model.LookBookDetailsDao;
import com.melrifen.newfashionme.model.Model;
import com.melrifen.newfashionme.model.ModelDao;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.BitmapUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.PreferencesUtils;
import com.melrifen.newfashionme.utils.SetStickerViewLocationUtils;
import com.melrifen.newfashionme.utils.StickerViewLocation;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.SlidingMenu;
import com.melrifen.newfashionme.view.dialog.ModelListDialog;
import com.melrifen.newfashionme.view.stickerview.model.MyPoint;
import com.melrifen.newfashionme.view.stickerview.view.BubbleInputDialog;
import com.melrifen.newfashionme.view.stickerview.view.BubbleTextView;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchRoomFragment extends BaseFragment {

	/**
	 * Display metrics read in initData. Only the screen width is later used, to centre new
	 * stickers.
	 */
	private DisplayMetrics dm;
	/**
	 * The show area is split into 18 rows, so mCellHeight is showAreaHeight / 18.
	 */
	private static final float MVERTICAL_CELL_COUNT = 18f;// 纵方向比例
	/**
	 * A non-lookbook item is given 2 * 4 = 8 rows of height.
	 */
	private static final float MVERTICAL__MULRIPLE = 2;
	/**
	 * The show area is split into 12 columns. An item's width is mCellWidth * 2 * 3, which is 6
	 * columns, half the area. For example, a 440px area gives cells of about 36.67px and an item
	 * width of 220px.
	 */
	private static final float MHORIZONTAL_CELL_COUNT = 12f;// 横方向比例
	private static final float MHORIZONTAL_MULRIPLE = 2;
	private float showAreaHeight;
	private float showAreaWidth;
	private float mCellHeight;
	private float mCellWidth;
	private int mScreenwidth;
	private int mScreenHeight;
	private float mBaseCellHeight;
	private float mBaseCellWidth;

	/**
	 * Starts true and onCreate sets it false, so setUserVisibleHint only replays stored deletions
	 * once onCreate has run.
	 */
	private boolean isFirst = true;
	/**
	 * Set when the input dialog opens for a bubble that already exists. onComplete then only
	 * updates that bubble instead of adding a new one, and resets the flag.
	 */
	private boolean isSecond = false;

	/**
	 * Static, so every instance shares it. It becomes true when mViews empties and false when a
	 * sticker is added. While it is true, scrollViewIn forces the edit bar and reports that touch
	 * is off.
	 */
	private static volatile boolean mViewIsEmpty = false;
	/**
	 * Listens only for the "MatchRoomFragment" action. It is registered in regReceiver and
	 * unregistered in onDestroyView.
	 */
	private MyBroadCastReceiver myBroadCastReceiver;
	LocalBroadcastManager localBroadcastManager;

	private float mLayoutWidth;
	private float mLayoutHeight;
	/**
	 * Serialized event taken from the arguments. It carries the wardrobe items to place when
	 * isFromWardrobe is set.
	 */
	private WardrobeToMatchRoomEvent wardrobeToMatchRoomEvent;
	/**
	 * Placement result of the last lookbook sticker, as returned by SetStickerViewLocationUtils.
	 * Its fields feed setTranslateAnimation.
	 */
	private StickerViewLocation location;
	private static final String TAG = "MatchRoomFragment";

	@Bind(R.id.iv_background)
	ImageView ivBackground;
	@Bind(R.id.lay_background)
	FrameLayout layBackground;

	@Bind(R.id.iv_note)
	ImageView ivNote;
	@Bind(R.id.tv_note)
	TextView tvNote;
	@Bind(R.id.lay_note)
	LinearLayout layNote;

	@Bind(R.id.iv_add)
	ImageView ivAdd;
	@Bind(R.id.tv_add)
	TextView tvAdd;
	@Bind(R.id.lay_add)
	LinearLayout layAdd;

	@Bind(R.id.iv_model)
	ImageView ivModel;
	@Bind(R.id.tv_model)
	TextView tvModel;
	@Bind(R.id.lay_model)
	LinearLayout layModel;

	@Bind(R.id.lay_bottom_edit)
	RelativeLayout layBottomEdit;
	@Bind(R.id.iv_half_image)
	ImageView ivHalfImage;
	@Bind(R.id.tv_half_image)
	TextView tvHalfImage;
	@Bind(R.id.lay_half_image)
	LinearLayout layHalfImage;
	@Bind(R.id.iv_go_up)
	ImageView ivGoUp;
	@Bind(R.id.tv_go_up)
	TextView tvGoUp;
	@Bind(R.id.lay_go_up)
	LinearLayout layGoUp;
	@Bind(R.id.iv_down)
	ImageView ivDown;
	@Bind(R.id.tv_down)
	TextView tvDown;
	@Bind(R.id.lay_down)
	LinearLayout layDown;

	@Bind(R.id.iv_details)
	ImageView ivDetails;
	@Bind(R.id.tv_details)
	TextView tvDetails;
	@Bind(R.id.lay_details)
	LinearLayout layDetails;
	@Bind(R.id.lay_bottom_details)
	RelativeLayout layBottomDetails;

	@Bind(R.id.rl_content_root)
	RelativeLayout mContentRootView;

	@Bind(R.id.match_root_bottom_view)
	RelativeLayout matchRootBottomView;
	@Bind(R.id.matchroom_bottom_guide)
	RelativeLayout matchroomBottomGuide;
	@Bind(R.id.guide_matchroom_text)
	TextView guideMatchroomText;
	@Bind(R.id.matchroom_top_guide)
	RelativeLayout matchroomTopGuide;

	private BubbleTextView mCurrentEditTextView;
	private StickerView mCurrentView;// 所选区域中的内容view
	/**
	 * Holds an item id or an item group id, depending on mIsLookbook. It is also the suffix of the
	 * preference keys that record deletions.
	 */
	private long mItemid;
	private boolean mIsLookbook;
	private boolean mIsFromWardrobe;

	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private ArrayList<Model> models;
	private ModelListDialog modelListDialog;

	/**
	 * Static hook set in initData. It removes the blur over the background's parent, but only
	 * while ivBackground is still bound.
	 */
	public static BubbleInputDialog.BlurDeleteListener blurDeleteListener;
	// 贴图计数，作为itemMap的键
	private int viewTag = 0;

	private ArrayList<LookBookDetails> lookBookDetailses;
	/**
	 * Maps a key to its view on the layer. Stickers are keyed by their item id parsed as an int,
	 * and bubbles by the number onComplete assigns.
	 */
	private Map<Integer, View> mViews;
	/**
	 * Maps each viewTag counter value to the item id of the sticker added at that moment.
	 * getItemIds reads it.
	 */
	private Map<Integer, Long> itemMap;
	private BubbleInputDialog mBubbleInputDialog;

	private volatile boolean detalsIsShow = false;
	private volatile boolean noteIsShow = true;
	/**
	 * Comma-joined tags of the stickers deleted since the last onPause, saved under "delete_room_"
	 * plus mItemid.
	 */
	private String deleteStr = null;
	/**
	 * Item id read from the arguments. Lookbook rows and fetched item details with this id are not
	 * placed.
	 */
	private long shangYiXiaItemId;
	private float density;

	/**
	 * Puts only "itemId". The other keys initData reads then take their defaults: false for the
	 * booleans, null for the event and 0 for the long.
	 */
	public static MatchRoomFragment newInstance(long itemId) {
		MatchRoomFragment fragment = new MatchRoomFragment();
		Bundle args = new Bundle();
		args.putLong("itemId", itemId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears isFirst so later visibility changes can replay deletions.
		isFirst = false;
	}

	/**
	 * One listener shared by every sticker view. It keeps the two maps, the layer and the bottom
	 * bars in step.
	 */
	StickerView.OperationListener stickerListener = new StickerView.OperationListener() {

		@Override
		public void onDeleteClick(StickerView stickerView) {
			// The tag holds the item id. It is turned into text and parsed to an Integer so it
			// matches the keys of mViews.
			Integer tag = Integer.parseInt("" + stickerView.getTag());
			// Removing through values() drops only the first entry whose id matches. If the same
			// item was added twice, one itemMap entry stays.
			itemMap.values().remove(Long.valueOf(tag));
			mViews.remove(tag);
			mContentRootView.removeView(stickerView);
			// The order matters: the maps are cleared first, so the empty check and the id list
			// broadcast afterwards no longer include this sticker.
			saveDeleteToLocal(tag);
			// 结束编辑状态
			handleEmptyMViews();
			sendItemCountChangeBroadcast();
		}

		@Override
		public void onEdit(StickerView stickerView) {
			editPicStatus(stickerView);
		}

		@Override
		public void onHideSideLine(StickerView stickerView) {
			// When a sticker hides its side lines, the edit bar comes back in place of the details
			// bar.
			scrollViewIn(false, layBottomEdit);
		}

		@Override
		public void onTop(StickerView stickerView) {
		}
	};

	/**
	 * Deselects whichever sticker or bubble was active, selects this sticker, shows the details
	 * bar and may show the first-edit guide.
	 */
	private void editPicStatus(StickerView stickerView) {
		if (mCurrentEditTextView != null) {
			mCurrentEditTextView.setInEdit(false);
			// Leaving a bubble puts the details button label back to the sticker label.
			tvDetails.setText("详情");
		}

		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}

		mCurrentEditTextView = null;

		mCurrentView = stickerView;
		mCurrentView.setInEdit(true);
		scrollViewIn(true, layBottomDetails);
		// 第一次使用提示
		handleFirstEditItemShowTips();
	}

	private BubbleTextView.OperationListener bubbleListener = new BubbleTextView.OperationListener() {

		@Override
		public void onDeleteClick(BubbleTextView bubbleTextView) {
			// Bubbles never enter itemMap, so only mViews and the layer are updated, and no count
			// broadcast is sent.
			mViews.remove(bubbleTextView.getTag());
			mContentRootView.removeView(bubbleTextView);
		}

		@Override
		public void onEdit(BubbleTextView bubbleTextView) {
			editWordsStatus(bubbleTextView);
		}

		@Override
		public void onClick(final BubbleTextView bubbleTextView) {
			// Reopens the input dialog on an existing bubble. The blur stays until onComplete or
			// blurDeleteListener removes it.
			mBubbleInputDialog.setBubbleTextView(bubbleTextView);
			mBubbleInputDialog.show();
			Blurry.with(getActivity())
					.sampling(1)
					.onto((ViewGroup) ivBackground.getParent());
			// Tells onComplete to edit this bubble in place rather than add it again.
			isSecond = true;
		}

		@Override
		public void onTop(BubbleTextView bubbleTextView) {
		}
	};

	/**
	 * The text-bubble counterpart of editPicStatus. It clears mCurrentView and relabels the
	 * details button for editing.
	 */
	private void editWordsStatus(BubbleTextView bubbleTextView) {
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}

		if (mCurrentEditTextView != null) {
			mCurrentEditTextView.setInEdit(false);
		}

		mCurrentView = null;

		mCurrentEditTextView = bubbleTextView;
		mCurrentEditTextView.setInEdit(true);
		tvDetails.setText("编辑");
		scrollViewIn(true, layBottomDetails);
	}

	/**
	 * Removes a sticker by tag the same way the delete button does, but it neither records the
	 * deletion nor sends a count broadcast.
	 */
	private void deleteItem(Integer tag) {
		itemMap.values().remove(Long.valueOf(tag));
		View stickerView = mViews.get(tag);
		mViews.remove(tag);
		mContentRootView.removeView(stickerView);
		handleEmptyMViews();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_match_room, null);
		ButterKnife.bind(this, view);
		// Registration is needed for onEventMainThread to receive WardrobeAddItemEvent.
		// onDestroyView unregisters it.
		EventBus.getDefault().register(this);
		// 第一次使用提示
		handleFirstShowTips();
		regReceiver();
		initImageLoader();
		initOptions();
		// initData runs last because sticker loading uses imageLoader, options and the bound
		// content layer.
		initData();
		return view;
	}

	/**
	 * Also stores the manager in the field that sendItemCountChangeBroadcast uses, so that method
	 * depends on this having run.
	 */
	private void regReceiver() {
		myBroadCastReceiver = new MyBroadCastReceiver();
		localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter filter = new IntentFilter();
		filter.addAction("MatchRoomFragment");
		localBroadcastManager.registerReceiver(myBroadCastReceiver, filter);
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(getActivity());
		imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
	}

	/**
	 * The same fallback drawable serves as the placeholder, the empty-URI image and the failure
	 * image. Results are cached in memory and on disk.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@OnClick({ R.id.lay_go_up, R.id.lay_down, R.id.lay_details, R.id.lay_note, R.id.lay_add, R.id.lay_model, R.id.lay_half_image })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lay_go_up:
			goUp();
			break;
		case R.id.lay_down:
			down();
			break;
		case R.id.lay_details:
			showDetails();
			break;
		case R.id.lay_note:
			addDes();
			break;
		case R.id.lay_add:
			handleAddModel();
			break;
		case R.id.lay_model:
			handleModelList();
			break;
		default:
			break;
		}
	}

	private void changeHalfImage() {
	}

	/**
	 * Re-adding a child with index -1 appends it as the last child, so it is drawn above every
	 * other child of the layer.
	 */
	private void goUp() {
		if (mCurrentEditTextView != null) {
			mContentRootView.removeView(mCurrentEditTextView);
			mContentRootView.addView(mCurrentEditTextView, -1);
		} else if (mCurrentView != null) {
			mContentRootView.removeView(mCurrentView);
			mContentRootView.addView(mCurrentView, -1);
		}
	}

	/**
	 * Re-adding at index 0 makes it the first child, so it is drawn beneath all the others.
	 */
	private void down() {
		if (mCurrentEditTextView != null) {
			mContentRootView.removeView(mCurrentEditTextView);
			mContentRootView.addView(mCurrentEditTextView, 0);
		} else if (mCurrentView != null) {
			mContentRootView.removeView(mCurrentView);
			mContentRootView.addView(mCurrentView, 0);
		}
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	private void showDetails() {
		if (mCurrentView != null) {
			Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
			// Sticker tags are item ids stored as Long, so this cast fits views made by addView
			// and addWardrobeView.
			intent.putExtra("itemGroupId", (Long) mCurrentView.getTag());
			intent.putExtra("isItemId", true);
			startActivity(intent);
		} else if (mCurrentEditTextView != null) {
			mBubbleInputDialog.setBubbleTextView(mCurrentEditTextView);
			mBubbleInputDialog.show();
			Blurry.with(getActivity())
					.sampling(1)
					.onto((ViewGroup) ivBackground.getParent());
			isSecond = true;
		} else if (mCurrentEditTextView == null && mCurrentView == null) {
			getActivity().finish();
		}
	}

	private void handleAddModel() {
		// The host must be a FashionWearActivity. Opening its left sliding view is how items get
		// added.
		FashionWearActivity activity = (FashionWearActivity) getActivity();
		SlidingMenu slidingMenu = activity.getmSlidingMenu();
		slidingMenu.showLeftView();
	}

	private void handleModelList() {
		// A new dialog is built each time. MyBroadCastReceiver dismisses it and builds another
		// after a custom model is saved.
		modelListDialog = new ModelListDialog(this).buildSucDialog();
		modelListDialog.show();
	}

	private void initData() {
		itemMap = new HashMap<Integer, Long>();
		final Bundle bundle = getArguments();
		// Falls back to 0 when no "itemId" is present.
		mItemid = bundle.getLong("itemId", 0);
		mIsLookbook = bundle.getBoolean("IS_LOOKBOOK");
		mIsFromWardrobe = bundle.getBoolean("isFromWardrobe");
		wardrobeToMatchRoomEvent = (WardrobeToMatchRoomEvent) bundle.getSerializable("wardrobeToMatchRoomEvent");
		shangYiXiaItemId = bundle.getLong("shangYiXiaItemId");
		dm = getResources().getDisplayMetrics();

		mScreenwidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;

		// Width uses getDimensionPixelSize, which rounds, and height uses getDimensionPixelOffset,
		// which truncates.
		showAreaWidth = getResources().getDimensionPixelSize(R.dimen.x220);
		showAreaHeight = getResources().getDimensionPixelOffset(R.dimen.y240);

		density = getResources().getDisplayMetrics().density;
		// For example, a 480px show height gives cells of about 26.67px and an item height of
		// (int)(26.67 * 8) = 213.
		mCellHeight = showAreaHeight / MVERTICAL_CELL_COUNT;
		mCellWidth = showAreaWidth / MHORIZONTAL_CELL_COUNT;
		mViews = new HashMap<Integer, View>();
		// Picks the source: a wardrobe list when isFromWardrobe is set, otherwise a lookbook group
		// or a single item.
		if (!mIsFromWardrobe) {
			if (mIsLookbook) {
				addLookBookViews(mItemid);
			} else {
				addItemView(mItemid);
			}
		} else {
			if (wardrobeToMatchRoomEvent != null) {
				List<CurrentItem> currentItemList = wardrobeToMatchRoomEvent.getWardrobeItemList();
				for (CurrentItem currentItem : currentItemList) {
					addWardrobeView(currentItem);
				}
			}
		}
		blurDeleteListener = new BubbleInputDialog.BlurDeleteListener() {
			@Override
			public void delete() {
				if (ivBackground != null) {
					Blurry.delete((ViewGroup) ivBackground.getParent());
				}
			}
		};
		// The dialog exists only after this point, so addDes and the bubble callbacks depend on
		// initData having run.
		mBubbleInputDialog = new BubbleInputDialog(getActivity());
		mBubbleInputDialog.setCompleteCallBack(new BubbleInputDialog.CompleteCallBack() {
			@Override
			public void onComplete(final View bubbleTextView, String str, int fontColor, int backgroundColor) {
				// New bubbles start invisible in addDes and only appear once text is confirmed.
				if (bubbleTextView.getVisibility() == View.INVISIBLE) {
					bubbleTextView.setVisibility(View.VISIBLE);
				}
				((BubbleTextView) bubbleTextView).setText(str);
				((BubbleTextView) bubbleTextView).setTextColor(fontColor);
				bubbleTextView.setBackgroundColor(backgroundColor);
				Blurry.delete((ViewGroup) ivBackground.getParent());
				editWordsStatus((BubbleTextView) bubbleTextView);
				// Finds a free key from mViews.size() upward. For example, with keys {1, 3}, size
				// is 2; key 3 is taken, so size becomes 3; key 4 is free, so the bubble gets tag
				// 4.
				int size = mViews.size();
				while (mViews.containsKey(size + 1)) size++;
				// Only a new bubble is tagged and added. An edited one keeps its tag and position.
				if (!isSecond) bubbleTextView.setTag(++size);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				if (!isSecond) {
					mContentRootView.addView(bubbleTextView, lp);
					mViews.put(size, bubbleTextView);
				}
				// Reset so the next completion defaults to adding a new bubble.
				isSecond = false;
			}
		});
		setBackground();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking under the name "2", paired with the calls in onPause.
		MobclickAgent.onPageStart("2");
		MobclickAgent.onResume(getActivity());
	}

	/**
	 * Uses the stored lookbook rows. With none stored, it asks the server for the group's items
	 * instead.
	 */
	private void addLookBookViews(long id) {
		ArrayList<LookBookDetails> details = getLookBookDetailsByItemGroupId(id);
		if (details == null || details.size() == 0) {
			getItemLayoutInfo(id);
			return;
		}
		for (int i = 0; i < details.size(); i++) {
			LookBookDetails lookBookDetails = details.get(i);
			// Every row except the shangYiXiaItemId item becomes a sticker.
			if (lookBookDetails.getItemId() != shangYiXiaItemId) {
				addView(true, null, lookBookDetails);
			}
		}
	}

	private ArrayList<LookBookDetails> getLookBookDetailsByItemGroupId(Long itemGroupId) {
		LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
		// Selects all stored lookbook rows whose ItemGroupId matches.
		Query<LookBookDetails> queryBuilder = lookBookDetailsDao.queryBuilder().where(LookBookDetailsDao.Properties.ItemGroupId.eq(itemGroupId)).build();
		ArrayList<LookBookDetails> details = (ArrayList<LookBookDetails>) queryBuilder.list();
		return details;
	}

	/**
	 * Looks for the item in the local table first and falls back to a server request when it is
	 * missing.
	 */
	private void addItemView(long id) {
		ItemDetailDao itemDetailDao = DaoHelper.getDaoSession().getItemDetailDao();
		Query<ItemDetail> queryBuilder = itemDetailDao.queryBuilder().where(ItemDetailDao.Properties.Id.eq(id)).build();
		ItemDetail itemDetail = queryBuilder.unique();
		if (itemDetail != null) {
			addView(false, itemDetail, null);
		} else {
			getItemDetailsWithItemId(id);
		}
	}

	/**
	 * Sends one item-detail request per entry in "data". A JSONException stops the loop, but
	 * requests already sent still run. Network errors show a toast.
	 */
	private void getItemLayoutInfo(long itemGroupId) {
		// userId and groupId are appended to the query string as they are.
		String url = Urls.BASE_HOST + "getItemLayoutInfo?" + "userId=" + AppUtils.getUserId() + "&groupId=" + itemGroupId;
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					int length = jsonArray.length();
					for (int i = 0; i < length; i++) {
						// Each entry starts its own detail request, so stickers appear in the
						// order the responses arrive.
						Long itemId = jsonArray.getJSONObject(i).getLong("itemId");
						getItemDetailsWithItemId(itemId);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getApplicationContext(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
			}
		});
		// The OAuth headers are attached, caching is off, and the request is tagged with TAG
		// within the shared queue.
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	private void getItemDetailsWithItemId(long itemId) {
		String url = Urls.ITEMDETAIL + "?itemId=" + itemId + "&userId=" + AppUtils.getUserId();
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// The progress dialog is dismissed on both success and error.
				dismissDialog();
				// If parsing fails, the empty string is still handed to MyGson. Only a non-empty
				// parsed list leads to a sticker.
				String itemDetainStr = "";
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					itemDetainStr = jsonArray.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ArrayList<ItemDetail> itemDetails = MyGson.getInstance().fromJson(itemDetainStr, new TypeToken<List<ItemDetail>>() {
				}.getType());
				if (itemDetails != null && itemDetails.size() > 0) {
					// Only the first detail is used, and it is skipped when it matches
					// shangYiXiaItemId.
					if (shangYiXiaItemId != itemDetails.get(0).getId()) {
						addView(false, itemDetails.get(0), null);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				Toast.makeText(getApplicationContext(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * The parameter mIsLookbook hides the field, and it alone decides whether lookBookDetails or
	 * itemDetail supplies the tag, the image and the itemMap value.
	 */
	private void addView(boolean mIsLookbook, ItemDetail itemDetail, LookBookDetails lookBookDetails) {
		mViewIsEmpty = false;
		final StickerView stickerView = new StickerView(getApplicationContext());
		final MyPoint mPoint = new MyPoint();
		// The counter gives each added sticker a new itemMap key, even when the same item id
		// repeats.
		viewTag += 1;
		String imgPath;
		if (mIsLookbook) {
			stickerView.setTag(lookBookDetails.getItemId());
			// getMathcingImage is used when getMathcingImg is null or empty.
			if (lookBookDetails.getMathcingImg() == null || "".equals(lookBookDetails.getMathcingImg())) {
				imgPath = lookBookDetails.getMathcingImage();
			} else {
				imgPath = lookBookDetails.getMathcingImg();
			}
			itemMap.put(viewTag, lookBookDetails.getItemId());
		} else {
			stickerView.setTag(itemDetail.getId());
			imgPath = itemDetail.getMatchingImage();
			itemMap.put(viewTag, itemDetail.getId());
		}
		final String imageUrl = imgPath;
		// Loading is asynchronous, so the bitmap is placed later in onLoadingComplete, after the
		// view has already been added below.
		imageLoader.displayImage(imgPath, stickerView, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@TargetApi(Build.VERSION_CODES.KITKAT)
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null) {
					Toast.makeText(getActivity(), "加载图片失败", Toast.LENGTH_SHORT).show();
				} else {
					// Lookbook stickers get their saved placement from the utility and then slide
					// into it.
					if (mIsLookbook) {
						location = SetStickerViewLocationUtils.initStickerView(getActivity(), stickerView, lookBookDetails, imageLoader,
								imageUrl, 0);
						setTranslateAnimation(location.stickerView, location.loadedImage, location.mPoint, location.scale);
					} else {
						// Other items are scaled into a 6x8 cell box and centred on half the
						// screen width on both axes. For example, with a 1080px width and a
						// 220x213 bitmap: x = 540 - 110 = 430 and y = 540 - 106 = 434.
						float itemWidth = mCellWidth * MHORIZONTAL_MULRIPLE * 3;
						float itemHeight = mCellHeight * MVERTICAL__MULRIPLE * 4;
						float scale = 0f;
						loadedImage = BitmapUtils.getBitmap(loadedImage, (int) itemWidth, (int) itemHeight);
						mPoint.setCentreX(mScreenwidth / 2 - loadedImage.getWidth() / 2);
						mPoint.setCentreY(mScreenwidth / 2 - loadedImage.getHeight() / 2);
						// This path places the bitmap directly, with no animation.
						stickerView.setBitmap(loadedImage, mPoint, scale, false);
					}
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		stickerView.setOperationListener(stickerListener);
		// 添加贴图层
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Every sticker spans the layer from the top. Lookbook stickers are also centred.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		if (mIsLookbook) {
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		// Skipped while the views are unbound. The mViews key is the tag parsed as an int, so the
		// same item id added twice replaces the earlier entry.
		if (mContentRootView != null) {
			mContentRootView.addView(stickerView, lp);
			mViews.put(Integer.parseInt("" + stickerView.getTag()), stickerView);
			// New stickers start unselected.
			stickerView.setInEdit(false);
		}
	}

	/** 衣橱中添加衣服到试穿页面 */
	private void addWardrobeView(CurrentItem currentItem) {
		// Works like addView for wardrobe items, except that the sticker is first drawn at (0,0)
		// and then slides to the centre.
		final StickerView stickerView = new StickerView(getActivity());
		final MyPoint mPoint = new MyPoint();
		viewTag += 1;
		stickerView.setTag(currentItem.getItemId());
		mViewIsEmpty = false;
		itemMap.put(viewTag, currentItem.getItemId());
		imageLoader.displayImage(currentItem.getMathcingImg(), stickerView, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage == null) {
					Toast.makeText(getActivity(), "加载图片失败", Toast.LENGTH_SHORT).show();
				} else {
					// Sent once per loaded image. A list of n items therefore sends n broadcasts,
					// each listing every id in itemMap.
					sendItemCountChangeBroadcast();
					float scale = 0;
					float itemWidth = mCellWidth * MHORIZONTAL_MULRIPLE * 3;
					float itemHeight = mCellHeight * MVERTICAL__MULRIPLE * 4;
					loadedImage = BitmapUtils.getBitmap(loadedImage, (int) itemWidth, (int) itemHeight);
					mPoint.setCentreX(mScreenwidth / 2 - loadedImage.getWidth() / 2);
					mPoint.setCentreY(mScreenwidth / 2 - loadedImage.getHeight() / 2);
					// The bitmap starts at (0,0). setTranslateAnimation resets it at mPoint when
					// the slide ends.
					stickerView.setBitmap(loadedImage, new MyPoint(0, 0), scale, false);
					setTranslateAnimation(stickerView, loadedImage, mPoint, scale);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		stickerView.setOperationListener(stickerListener);
		// 添加贴图层
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		if (mContentRootView != null) {
			mContentRootView.addView(stickerView, lp);
			mViews.put(Integer.parseInt("" + stickerView.getTag()), stickerView);
			stickerView.setInEdit(false);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Runs only once onCreate has cleared isFirst, and only when the page becomes visible.
		if (isVisibleToUser && !isFirst) {
			// A stored value such as "12,15" deletes tags 12 and 15. A value with no comma is
			// parsed as a single tag.
			String deleteIds = PreferencesUtils.getString(getActivity(), "delete_cover_" + mItemid);
			if (deleteIds != null) {
				if (deleteIds.contains(",")) {
					String[] strs = deleteIds.split(",");
					for (int i = 0; i < strs.length; i++) {
						deleteItem(Integer.parseInt(strs[i]));
					}
				} else {
					deleteItem(Integer.parseInt(deleteIds));
				}
			}
			// Cleared after the replay so the same deletions are not applied twice.
			PreferencesUtils.putString(getActivity(), "delete_cover_" + mItemid, null);
		}
	}

	private void sendItemCountChangeBroadcast() {
		// The id list is taken from itemMap at the moment of sending. This relies on
		// localBroadcastManager having been set in regReceiver.
		String itemIds = getItemIds();
		Intent intent = new Intent();
		intent.setAction("ACTION_ITEM_COUNT_CHANGE");
		intent.putExtra("ACTION_ITEM_IDS", itemIds);
		localBroadcastManager.sendBroadcast(intent);
	}

	private void saveDeleteToLocal(Integer tag) {
		// Builds the list up one deletion at a time. Deleting 12 and then 15 stores "12", then
		// "12,15".
		if (deleteStr == null) {
			deleteStr = tag + "";
		} else {
			StringBuffer buffer = new StringBuffer();
			buffer.append(deleteStr);
			buffer.append("," + tag);
			deleteStr = buffer.toString();
		}
		PreferencesUtils.putString(getActivity(), "delete_room_" + mItemid, deleteStr);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing this means the first deletion after a pause starts a new list and replaces the
		// stored value.
		deleteStr = null;
		MobclickAgent.onPageEnd("2");
		MobclickAgent.onPause(getActivity());
	}

	private void handleEmptyMViews() {
		// Bubbles live in mViews too, so the layer counts as empty only when no stickers and no
		// bubbles remain.
		if (mViews != null && mViews.size() == 0) {
			mViewIsEmpty = true;
			scrollViewIn(false, layBottomEdit);
		}
	}

	// 切换底部操作栏，并通知是否可触摸
	private void scrollViewIn(boolean isDetails, View view) {
		// When the layer is empty, the arguments are ignored: touch is reported as off, the edit
		// bar is shown and the details bar is gone.
		if (mViewIsEmpty) {
			sendTouchEventBroadcast(false);
			layBottomEdit.setVisibility(View.VISIBLE);
			layBottomDetails.setVisibility(View.GONE);
		} else {
			sendTouchEventBroadcast(isDetails);
			VisibleOrGoneBottomViews(isDetails, view);
		}
	}

	/**
	 * Makes the given bar visible. Showing details hides the edit bar as INVISIBLE, which keeps
	 * its space; otherwise the details bar becomes GONE.
	 */
	private void VisibleOrGoneBottomViews(boolean isDetails, View view) {
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
		if (isDetails) {
			layBottomEdit.setVisibility(View.INVISIBLE);
		} else {
			layBottomDetails.setVisibility(View.GONE);
		}
	}

	private void sendTouchEventBroadcast(Boolean canTouch) {
		// Gets the manager instance here instead of using the field, then broadcasts "TouchEvent"
		// with the canTouch flag.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		Intent intent = new Intent();
		intent.setAction("TouchEvent");
		intent.putExtra("canTouch", canTouch);
		localBroadcastManager.sendBroadcast(intent);
	}

	private void setTranslateAnimation(final StickerView stickerView, final Bitmap bitmap, final MyPoint point, final float scale) {
		// Slides the view by the point's offsets over 500 ms. Setting the bitmap at that point
		// when the slide ends keeps the view from jumping back once the animation finishes.
		Animation animation = new TranslateAnimation(0f, point.getCentreX(), 0f, point.getCentreY());
		animation.setDuration(500);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				stickerView.setBitmap(bitmap, point, scale, false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		stickerView.startAnimation(animation);
	}

	// 添加文字
	private void addDes() {
		// The host must be a FashionWearActivity. No bubble is started while its sliding menu is
		// expanded.
		FashionWearActivity activity = (FashionWearActivity) getActivity();
		SlidingMenu slidingMenu = activity.getmSlidingMenu();
		if (slidingMenu.getIsExpand()) {
			return;
		}
		BubbleTextView bubbleTextView = new BubbleTextView(getActivity(), Color.BLACK, 0);
		bubbleTextView.setVisibility(View.INVISIBLE);
		// A fresh bubble uses the add path of onComplete.
		isSecond = false;
		mBubbleInputDialog.setBubbleTextView(bubbleTextView);
		mBubbleInputDialog.show();
		// Placeholder tag. onComplete replaces it with an integer key when the bubble is added.
		bubbleTextView.setTag(false);
		bubbleTextView.setOperationListener(bubbleListener);
	}

	private void setBackground() {
		// Uses the last entry of the stored model list. When none is stored, the list is requested
		// from the server with type 0.
		List<Model> modelList = getMoeels();
		if (modelList == null || modelList.size() == 0) {
			requestModels(0);
			return;
		}
		setModelBg(modelList.get(modelList.size() - 1));
	}

	public void setModelBg(Model model) {
		// Type 1 models are loaded from their URL by imageLoader. Any other type treats the URL as
		// a local file path and decodes it on the calling thread.
		if (model.getType() == 1) {
			imageLoader.displayImage(model.getUrl(), ivBackground, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {
				}
			});
		} else {
			Bitmap bitmap = BitmapFactory.decodeFile(model.getUrl());
			// decodeFile returns null when the file cannot be decoded, which leaves the background
			// empty.
			ivBackground.setImageBitmap(bitmap);
		}
	}

	private List<Model> getMoeels() {
		ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
		List<Model> modelList = modelDao.queryBuilder().orderDesc().list();
		return modelList;
	}

	private void requestModels(int type) {
		String url = Urls.GET_MODLE + "?type=" + type + "&userId=" + AppUtils.getUserId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				String categoryStr = "";
				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("data");
					categoryStr = jsonArray.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				models = MyGson.getInstance().fromJson(categoryStr, new TypeToken<List<Model>>() {
				}.getType());
				if (models != null && models.size() > 0) {
					ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
					// The fetched models are cached in the local table before the last one is
					// applied, so the next setBackground finds them there.
					modelDao.insertOrReplaceInTx(models);
					setModelBg(models.get(models.size() - 1));
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				if (error.getMessage() != null) {
					error.getMessage().toString();
				}
				if (error.networkResponse != null) {
					new String(error.networkResponse.data);
				}
				Toast.makeText(getActivity(), R.string.loading_faild, Toast.LENGTH_SHORT).show();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * EventBus calls this on the main thread. The count broadcast goes out right away, so an item
	 * still being fetched from the server is not yet in the list it sends.
	 */
	public void onEventMainThread(WardrobeAddItemEvent event) {
		if (event != null) {
			boolean isSearch = event.isSearch();
			boolean isCanMatch = event.isCanMatch();
			if (!isSearch) {
				// Items from the wardrobe try the local table first. Items that cannot be tried on
				// only show a toast.
				if (isCanMatch) {
					addItemView(event.getAddItem().getItemId());
					sendItemCountChangeBroadcast();
				} else {
					Toast.makeText(getApplicationContext(), "您选择的衣服暂时不支持试穿！", Toast.LENGTH_SHORT).show();
				}
			} else {
				SearchItem searchItem = event.getSearchItem();
				if (searchItem != null) {
					// Search results always go through the server request.
					getItemDetailsWithItemId(searchItem.getItemId());
					sendItemCountChangeBroadcast();
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("MatchRoomFragment")) {
					if (intent.hasExtra("path")) {
						String path = intent.getStringExtra("path");
						if (!TextUtils.isEmpty(path)) {
							modelListDialog.dismiss();
							modelListDialog = null;
							Model model = new Model();
							model.setType(0);
							model.setUrl(path);
							ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
							// The new sort is one above the current highest; for example, a
							// highest of 7 gives 8. This needs at least one stored model, because
							// get(0) on an empty list throws.
							model.setSort(modelDao.queryBuilder().orderDesc(ModelDao.Properties.Sort).list().get(0).getSort() + 1);
							modelDao.insertOrReplace(model);
							handleModelList();
						}
					}
				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Pending cover deletions are dropped along with the view. The receiver and EventBus
		// registrations from onCreateView are then undone.
		PreferencesUtils.putString(getActivity(), "delete_cover_" + mItemid, null);
		super.onDestroyView();
		ButterKnife.unbind(this);
		localBroadcastManager.unregisterReceiver(myBroadCastReceiver);
		EventBus.getDefault().unregister(this);
	}

	public Bitmap getBackgroundCropBitmap() {
		// Deselecting first keeps the edit borders and handles out of the captured image.
		if (mCurrentView != null) {
			mCurrentView.setInEdit(false);
		}

		if (mCurrentEditTextView != null) {
			mCurrentEditTextView.setInEdit(false);
		}
		// Disabling the cache first discards any old cache, so the build below draws the current
		// state.
		layBackground.setDrawingCacheEnabled(false);
		layBackground.buildDrawingCache();
		layBackground.setDrawingCacheEnabled(true);
		Bitmap bitmap = layBackground.getDrawingCache();
		/* 切记:要创建一个新的Bitmap,否则会被layBackground.destroyDrawingCache();清除 */
		bitmap = Bitmap.createBitmap(bitmap);
		layBackground.setDrawingCacheEnabled(false);
		layBackground.destroyDrawingCache();
		return bitmap;
	}

	public String getItemIds() {
		// Joins the itemMap values in HashMap iteration order and trims the trailing comma. For
		// example, {1→101, 2→205} gives "101,205"; an empty map gives "".
		String itemIds;
		if (itemMap.size() > 0) {
			Iterator<Map.Entry<Integer, Long>> iterator = itemMap.entrySet().iterator();
			Map.Entry<Integer, Long> entry;
			StringBuffer items = new StringBuffer();
			while (iterator.hasNext()) {
				entry = iterator.next();
				items.append(entry.getValue()).append(",");
			}
			itemIds = items.toString();
			itemIds = itemIds.substring(0, itemIds.length() - 1);
		} else {
			itemIds = "";
		}
		return itemIds;
	}

	/**
	 * 功能 或 作用 ：第一次进入“试穿”页面，显示新手引导
	 */
	private void handleFirstShowTips() {
		// The flag defaults to true and is written false on the first showing, so the guide
		// appears once. Its text is shown only when message configuration 22 exists with isDisplay
		// 0.
		boolean isShowMatchroomGuide = FashionApplication.sharedUtils.readBoolean("isShowMatchroomGuide", true);
		if (isShowMatchroomGuide) {
			matchRootBottomView.setVisibility(View.VISIBLE);
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(22);
			if (msgConfiguration != null) {
				if (msgConfiguration.getIsDisplay() == 0) {
					matchroomBottomGuide.setVisibility(View.VISIBLE);
					guideMatchroomText.setText(msgConfiguration.getContent());
				}
			}
			matchRootBottomView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					matchroomBottomGuide.setVisibility(View.GONE);
					matchRootBottomView.setVisibility(View.GONE);
					matchroomTopGuide.setVisibility(View.GONE);
				}
			});
			matchRootBottomView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					matchroomBottomGuide.setVisibility(View.GONE);
					matchRootBottomView.setVisibility(View.GONE);
					matchroomTopGuide.setVisibility(View.GONE);
					// Returning false lets the tap carry on to the click listener, which hides the
					// same views.
					return false;
				}
			});
			FashionApplication.sharedUtils.writeBoolean("isShowMatchroomGuide", false);
		} else {
			matchroomBottomGuide.setVisibility(View.GONE);
			matchRootBottomView.setVisibility(View.GONE);
		}
	}

	/**
	 * 功能 或 作用 ：第一次编辑服饰时， 显示新手引导
	 */
	private void handleFirstEditItemShowTips() {
		// A one-time guide shown the first time a sticker is selected. Like the entry guide, it
		// sets its own preference flag to false after showing.
		boolean isShowMatchroomItemGuide = FashionApplication.sharedUtils.readBoolean("isShowMatchroomItemGuide", true);
		if (isShowMatchroomItemGuide) {
			matchRootBottomView.setVisibility(View.VISIBLE);
			matchroomTopGuide.setVisibility(View.VISIBLE);
			matchRootBottomView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					matchroomBottomGuide.setVisibility(View.GONE);
					matchRootBottomView.setVisibility(View.GONE);
					matchroomTopGuide.setVisibility(View.GONE);
				}
			});
			FashionApplication.sharedUtils.writeBoolean("isShowMatchroomItemGuide", false);
		}
	}

}
