/*
 * Shows the details of one clothing item: its images, name, owner, price, tags, properties and a
 * wardrobe-service state. initData reads the arguments and looks the item up in the local greenDAO
 * table by item id or by item-group id. On a miss it fetches the item with a Volley request,
 * stores the result with insertOrReplace and calls setupViews. setupViews fills the views and
 * starts two more requests, for the category's property definitions and for the tags, whose
 * answers fill brand, material, color and the tag cloud. mItemDetail is the shared state each step
 * reads, and every request is queued under TAG, the tag onDestroy passes to cancelPendingRequests.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.FashionWearActivity;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.OtherUserInfoActivity;
import com.melrifen.newfashionme.activity.WebViewActivity;
import com.melrifen.newfashionme.adapter.ImagePagerAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.eventbus.LookBookItemClickEvent;
import com.melrifen.newfashionme.eventbus.RefreshLookbookEvent;
import com.melrifen.newfashionme.listener.DataListener;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.ItemProperties;
import com.melrifen.newfashionme.model.ItemTag;
import com.melrifen.newfashionme.model.MsgConfiguration;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.InkPageIndicator;
import com.melrifen.newfashionme.view.TagCloudView;
import com.melrifen.newfashionme.view.dialog.MyAlertDialog;
import com.melrifen.newfashionme.volley.MyGson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.dao.query.Query;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailsFragment extends BaseFragment implements DataListener, TagCloudView.OnTagClickListener {

	/**
	 * Argument keys read back by initData. Each newInstance overload writes only some of them; a
	 * missing long reads as 0 and a missing boolean as false.
	 */
	public static final String MITEM_ID = "mitem_id";
	public static final String IS_ITEMID = "is_itemid";
	public static final String IS_ONLOOKBOOK_PAGE = "is_onlookbook_page";
	public static final String USERID = "userId";
	/**
	 * Also the tag every request in this fragment is queued under, the same one passed to
	 * cancelPendingRequests in onDestroy.
	 */
	public static final String TAG = "ItemDetailsFragment";

	/**
	 * Holds either an item id or an item-group id, as mIsItemId says; the same number is matched
	 * against different columns and endpoints.
	 */
	private long mItemId;
	/**
	 * Owner of the item. It starts as the USERID argument (0 when absent) and is replaced by the
	 * loaded item's userId. The avatar click passes it to OtherUserInfoActivity.
	 */
	private long mUserId;
	private boolean mIsItemId;
	private boolean mIsOnLookbookPage;
	private ArrayList<ItemProperties> itemPropertiesArrayList;
	/**
	 * Property ids found by name in getPropertyId. They stay 0 until a name matches and keep their
	 * old values when a later list lacks that name.
	 */
	private long materialPropertyId;
	private long brandPropertyId;
	private long colorPropertyId;
	private long accurateColorPropertyId;
	/**
	 * Item being shown. initData sets it to null before each load, and it stays null until the
	 * local query or a request fills it, so click handlers check it first.
	 */
	private ItemDetail mItemDetail;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Set by ButterKnife in onCreateView and set to null in onDestroy. The fields are
	 * package-private so the binder can write them.
	 */
	@Bind(R.id.image_view_pager) ViewPager imageViewPager;
	@Bind(R.id.iv_avatar) ImageView ivAvatar;
	@Bind(R.id.tv_itemname) TextView tvItemname;
	@Bind(R.id.tv_fromname) TextView tvFromname;
	@Bind(R.id.tv_color) TextView tvColor;
	@Bind(R.id.iv_color) ImageView ivColor;
	@Bind(R.id.tv_brand) TextView tvBrand;
	@Bind(R.id.tv_categoty) TextView tvCategoty;
	@Bind(R.id.tv_comprise) TextView tvComprise;
	@Bind(R.id.buy_layout) LinearLayout buyLayout;
	@Bind(R.id.shichuan_layout_fragment) LinearLayout shichuanLayout;
	@Bind(R.id.dapei_layout_fragment) LinearLayout dapeiLayout;
	@Bind(R.id.tag_cloud_view) TagCloudView tagCloudView;
	@Bind(R.id.item_price) TextView itemPrice;
	@Bind(R.id.item_old_price) TextView itemOldPrice;
	@Bind(R.id.price_layout) RelativeLayout priceLayout;
	@Bind(R.id.iv_tag_open) CheckBox ivTagOpen;
	@Bind(R.id.tag_layout) RelativeLayout tagLayout;
	@Bind(R.id.ink_pager_indicator)	InkPageIndicator inkPagerIndicator;
	@Bind(R.id.ly_getwardrobe_service)LinearLayout ly_getwardrobe_service;
	@Bind(R.id.iv_yichu)ImageView iv_yichu;
	@Bind(R.id.classify_gender)ImageView classify_gender;
	@Bind(R.id.tv_yichu)TextView tv_yichu;
	@Bind(R.id.guide_item_text)TextView guideItemText;
	@Bind(R.id.guide_item_rl)RelativeLayout guideItemRl;
	@Bind(R.id.guide_root_view)RelativeLayout guideRootView;
	@Bind(R.id.item_check_favorite)CheckBox itemCheck;
	/**
	 * Created on the first try-on refusal and reused for later ones.
	 */
	private MyAlertDialog myAlertDialog;

	private List<ItemTag> itemTags;

	public ItemDetailsFragment() {
	}

	/**
	 * isItemId and mIsOnLookbookPage are unboxed into the Bundle, so passing null throws
	 * NullPointerException. This overload leaves USERID out, so mUserId starts at 0.
	 */
	public static ItemDetailsFragment newInstance(long itemid, Boolean isItemId,Boolean mIsOnLookbookPage) {
		ItemDetailsFragment fragment = new ItemDetailsFragment();
		Bundle args = new Bundle();
		args.putLong(MITEM_ID, itemid);
		args.putBoolean(IS_ITEMID, isItemId);
		args.putBoolean(IS_ONLOOKBOOK_PAGE, mIsOnLookbookPage);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Without the lookbook flag the fragment acts as off the lookbook page: the guide may show and
	 * the favorite checkbox stays hidden.
	 */
	public static ItemDetailsFragment newInstance(long itemid, Boolean isItemId) {
		ItemDetailsFragment fragment = new ItemDetailsFragment();
		Bundle args = new Bundle();
		args.putLong(MITEM_ID, itemid);
		args.putBoolean(IS_ITEMID, isItemId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A non-zero userId here makes initData hide the price layout before the item loads.
	 */
	public static ItemDetailsFragment newInstance(long itemid,long userId, Boolean isItemId) {
		ItemDetailsFragment fragment = new ItemDetailsFragment();
		Bundle args = new Bundle();
		args.putLong(MITEM_ID, itemid);
		args.putBoolean(IS_ITEMID, isItemId);
		args.putLong(USERID, userId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
		}
	}



	@Override
	public void onResume() {
		super.onResume();
		// Back from editing, whose save dropped the stored row: the saved item is loaded again.
		if (mItemDetail != null && DaoHelper.getDaoSession().getItemDetailDao().load(mItemDetail.getId()) == null) {
			initData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.fragment_item_details,container, false);
		// Binding must come before initData, which writes to priceLayout and the guide views at
		// once.
		ButterKnife.bind(this, view);
		initData();
		return view;
	}
	/**
	 * One handler serves the five ids bound with listeners. When the user is not logged in, the
	 * avatar, buy and try-on cases show a toast and open LoginActivity; the match case runs
	 * without that check.
	 */
	@OnClick({R.id.iv_avatar,R.id.ly_getwardrobe_service,
		R.id.buy_layout,R.id.shichuan_layout_fragment, R.id.dapei_layout_fragment})
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.iv_avatar://点击头像进用户界面
			if (AppUtils.isLogged(getActivity())) {
				intent = new Intent(getActivity(), OtherUserInfoActivity.class);
				// mUserId is 0 here when no USERID argument was given and the item has not loaded
				// yet.
				intent.putExtra("OTHERID", mUserId);
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("ItemDetailsFragment", "ItemDetailsFragment");
				startActivity(intent);
			}

			break;
			case R.id.ly_getwardrobe_service://点击衣橱接口
				// Only status 0 sends a request. Any non-zero status, which setupViews shows as in
				// progress, ready or needing contact, makes the tap do nothing.
				if(mItemDetail == null){
					return;
				}
				if(mItemDetail.getApplyCutStatus()!=0){
					if(mItemDetail.getApplyCutStatus()==5){
					}
					return;
				}else{
					getCutService();
					// The local status switches to in-progress right after the request is queued,
					// without waiting for the server. The button look follows when the server
					// answers, and a failed request restores status 0.
					mItemDetail.setApplyCutStatus(1);
				}
				break;
		case R.id.buy_layout://点击购买
			if (AppUtils.isLogged(getActivity())) {
				if (mItemDetail == null) {
					// With no item loaded the tap is ignored, and no analytics event is sent.
					break;
				}
				MobclickAgent.onEvent(getActivity(), "7");
				intent = new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("html5_url", mItemDetail.getItemSourceUrl());
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("ItemDetailsFragment", "ItemDetailsFragment");
				startActivity(intent);
			}

			break;
		case R.id.shichuan_layout_fragment://点击我试穿
			if (AppUtils.isLogged(getActivity())) {
				handleWear();
			} else {
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
				intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtra("ItemDetailsFragment", "ItemDetailsFragment");
				startActivity(intent);
			}
			break;
		case R.id.dapei_layout_fragment://点击尚我搭配
			Trace.d(TAG, "R.id.dapei_layout_fragment");
			handleMatch();
			break;
		}
	}

	/**
	 * Asks the server to start the wardrobe service for the shown item, with the user id and item
	 * id as POST params. The success callback ignores the body and switches the button to its
	 * in-progress look, the same look setupViews uses for statuses 1 to 3.
	 */
	private void getCutService() {//获取衣橱服务
		// Captured so the error callback resets the status on the item this request was for, even
		// if a reload has replaced mItemDetail by then.
		final ItemDetail itemDetail = mItemDetail;
		String url= Urls.BASE_HOST+"createCutApply";
		StringRequest request = new StringRequest(Method.POST, url, new
				Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ly_getwardrobe_service.setBackgroundResource(R.drawable.bg_yichu_service_doing);
						iv_yichu.setImageResource(R.drawable.yichufuwu_2);
						tv_yichu.setText("努力为您服务中");
						tv_yichu.setTextColor(Color.RED);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				itemDetail.setApplyCutStatus(0);
				Toast.makeText(getActivity(), R.string.loading_faild,
						Toast.LENGTH_SHORT).show();
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + AppUtils.getUserId());
		params.put("itemId", "" + mItemDetail.getId());
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setParams(params);
		// Volley neither serves nor stores this response from its cache.
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Opens FashionWearActivity when the item has a matching image (flag value 1); otherwise it
	 * shows the refusal dialog. Nothing happens while the item is still loading.
	 */
	private void handleWear() {
		Intent intent;
		if (mItemDetail != null) {
			// The null check comes first because comparing a null Integer with 1 would unbox it
			// and throw.
			if (mItemDetail.getIsExistMacthingImage() != null && mItemDetail.getIsExistMacthingImage() == 1) {// 可穿
				intent = new Intent(getActivity(), FashionWearActivity.class);
				intent.putExtra("itemId", mItemDetail.getId());
				// The same id goes out twice: as a long under itemId and as text under itemIds.
				intent.putExtra("itemIds", "" + mItemDetail.getId());
				intent.putExtra("IS_LOOKBOOK", false);
				startActivity(intent);
			} else {
				if (myAlertDialog == null) {
					myAlertDialog = new MyAlertDialog(getActivity(), true,
							true);
					myAlertDialog.setContent("很遗憾\n暂不支持我尚试穿");
					myAlertDialog.setIcon(R.drawable.icon_try);
				}
				myAlertDialog.show();
			}
		}

	}

	/**
	 * On the lookbook page the tap posts a RefreshLookbookEvent with the item id on the default
	 * EventBus and opens nothing. Elsewhere it opens LookBookDetailsActivity with the item and
	 * group ids, or shows a toast when the item has no matching image.
	 */
	private void handleMatch() {
		Intent intent;
		if (mIsOnLookbookPage) {// Lookbook界面调用
			if (mItemDetail != null) {
				EventBus.getDefault().post(
						new RefreshLookbookEvent(mItemDetail.getId()));
			}
		} else {// 大图调用
			if (mItemDetail != null) {
				if (mItemDetail.getIsExistMacthingImage() != null
						&& mItemDetail.getIsExistMacthingImage() == 1) {
					intent = new Intent(getActivity(),
							LookBookDetailsActivity.class);
					intent.putExtra("itemId", mItemDetail.getId());
					intent.putExtra("itemGroupId", mItemDetail.getItemGroupId());
					intent.putExtra("isFromDetailsFragment", true);
					startActivity(intent);
				} else {
					Toast.makeText(getActivity(), "很遗憾这件商品暂时不能使用尚我搭配",
								Toast.LENGTH_SHORT).show();
				}
			}

		}
	}

	/**
	 * isFavorite 1 adds the item's group to favorites and 0 removes it, as the toasts show. A
	 * toast appears only when the answer is JSON with a data key. A parse error or a failed
	 * request is only logged, and the checkbox keeps its new state either way.
	 */
	private void addFavorite(final int isFavorite) {

		String url = Urls.ADD_FAVORITE;
		Trace.d(TAG, url);

		StringRequest request = new StringRequest(Method.POST, url, new
				Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Trace.e(TAG, response);
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							if (jsonObject.has("data")) {
								jsonObject.getString("data");
								if (1 == isFavorite) {
									Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_LONG)
											.show();
								} else {
									Toast.makeText(getActivity(), "取消收藏", Toast.LENGTH_LONG)
											.show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Trace.d(TAG, error.toString());
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + AppUtils.getUserId());
		// The favorite is keyed by itemGroupId, not by item id. mItemDetail is read when the
		// request is built, which is reachable only after setupViews has set it.
		params.put("itemGroupId", "" + mItemDetail.getItemGroupId());
		params.put("sourceType", "" + 1);
		params.put("isFavorite", "" + isFavorite);
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);

	}

	/**
	 * Called from onCreateView, and from onResume when the stored row is gone. It clears
	 * mItemDetail, shows the progress dialog and re-reads all arguments, then uses the first local
	 * row or falls back to the network. Example: arguments 42 and isItemId false query ItemGroupId
	 * == 42; with no row, requestItemDetailsWithItemGroupId(42) runs, and its callback dismisses
	 * the dialog.
	 */
	@Override
	public void initData() {
		mItemDetail = null;
		showDialog();
		Bundle bundle = getArguments();
		mItemId = bundle.getLong(MITEM_ID);
		mIsItemId = bundle.getBoolean(IS_ITEMID);
		mIsOnLookbookPage = bundle.getBoolean(IS_ONLOOKBOOK_PAGE);
		mUserId = bundle.getLong(USERID, 0);
		if(!mIsOnLookbookPage){
			// The guide overlay only appears off the lookbook page.
			handleFirstShowTips();
		}
		ItemDetailDao itemDetailDao = DaoHelper.getDaoSession()
				.getItemDetailDao();
		Query<ItemDetail> query;
		if (mIsItemId) {
			query = itemDetailDao.queryBuilder()
					.where(ItemDetailDao.Properties.Id.eq(mItemId))
					.build();
		} else {
			query = itemDetailDao.queryBuilder()
					.where(ItemDetailDao.Properties.ItemGroupId.eq(mItemId))
					.build();
		}
		List<ItemDetail> itemDetails = query.list();
		if (mUserId != 0) {
			// Hidden whenever a USERID argument was given; setupViews later sets this layout's
			// visibility again from isSale.
			priceLayout.setVisibility(View.GONE);
		}
		if (itemDetails != null && itemDetails.size() > 0) {
			// With several rows only the first is used, and mUserId then follows the item's owner
			// rather than the argument.
			mItemDetail = itemDetails.get(0);
			mUserId = mItemDetail.getUserId();//获取被访人的id
		}

		if (mItemDetail == null) {// 请求网络获取详情
			if (mIsItemId) {
				requestItemDetailsWithItemId(mItemId);
			} else {
				requestItemDetailsWithItemGroupId(mItemId);
			}
		} else {
			// A local hit needs no request, so the dialog closes here and the views fill at once.
			dismissDialog();
			setupViews();
		}

	}

	/**
	 * The stored flag defaults to true. It is written false as soon as the overlay is shown,
	 * before any tap, so the overlay won't show again even if the user leaves without dismissing
	 * it.
	 */
	private void handleFirstShowTips() {
		boolean isShowItemGuide = FashionApplication.sharedUtils.readBoolean("isShowItemGuide",true);
		if (isShowItemGuide) {
			guideRootView.setVisibility(View.VISIBLE);
			MsgConfiguration msgConfiguration = AppUtils.getMsgConfigurationById(25L);
			// The text row shows only when that message configuration exists and its isDisplay is
			// 0; otherwise the overlay shows without it.
			if(msgConfiguration != null && msgConfiguration.getIsDisplay() == 0){
				guideItemRl.setVisibility(View.VISIBLE);
				guideItemText.setText(msgConfiguration.getContent());
			}
			// A tap anywhere on the overlay hides both the text row and the overlay.
			guideRootView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					guideItemRl.setVisibility(View.GONE);
					guideRootView.setVisibility(View.GONE);
				}
			});
			FashionApplication.sharedUtils.writeBoolean("isShowItemGuide", false);
		} else {
			guideItemRl.setVisibility(View.GONE);
			guideRootView.setVisibility(View.GONE);
		}
	}

	/**
	 * EventBus delivers this on the main thread by its method-name rule; it only logs the id.
	 */
	public void onEventMainThread(LookBookItemClickEvent event) {
		if (event != null) {
			Trace.d(TAG, "event.getItemid = " + event.getItemid());
		}
	}

	/**
	 * 通过商品id请求商品详情
	 *
	 * @param itemid
	 */
	private void requestItemDetailsWithItemId(final long itemid) {
		// 单品详情
		String url = Urls.ITEMDETAIL + "?itemId=" + itemid + "&userId="
				+ AppUtils.getUserId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						dismissDialog();
						ArrayList<ItemDetail> itemDetails = null;
						String jsonStr = "";
						// A body that isn't JSON or lacks a data array leaves jsonStr empty.
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							JSONArray jsonArray = jsonObject
									.getJSONArray("data");
							jsonStr = jsonArray.toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						itemDetails = (ArrayList<ItemDetail>) MyGson
								.getInstance()
								.fromJson(
										jsonStr,
										new TypeToken<List<ItemDetail>>() {
										}.getType());
						if(itemDetails!=null && itemDetails.size()>0){
							mItemDetail = itemDetails.get(0);
							mUserId = mItemDetail.getUserId();//获取被访人的id
							ItemDetailDao itemDetailDao = DaoHelper
									.getDaoSession().getItemDetailDao();
							itemDetailDao.insertOrReplace(mItemDetail);
							// Views fill only when the answer held at least one item; otherwise
							// the fragment stays blank with no toast. Storing the item lets a
							// later initData find it without a request.
							setupViews();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dismissDialog();
						Toast.makeText(getActivity(), R.string.loading_faild,
								Toast.LENGTH_SHORT).show();
					}
				});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * 通过商品组id请求商品详情
	 *
	 * @param itemGroupId
	 */
	private void requestItemDetailsWithItemGroupId(final long itemGroupId) {
		// 单品详情
		String url = Urls.SINGLE_ITEMDETAIL_BY_GROUPID + "?groupId="
				+ itemGroupId + "&userId=" + AppUtils.getUserId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						dismissDialog();
						ArrayList<ItemDetail> itemDetails = null;
						String jsonStr = "";
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							JSONArray jsonArray = jsonObject
									.getJSONArray("data");
							jsonStr = jsonArray.toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						itemDetails = (ArrayList<ItemDetail>) MyGson
								.getInstance()
								.fromJson(
										jsonStr,
										new TypeToken<List<ItemDetail>>() {
										}.getType());
						if(itemDetails!=null && itemDetails.size()>0){
							mItemDetail = itemDetails.get(0);
							mUserId = mItemDetail.getUserId();//获取被访人的id
							ItemDetailDao itemDetailDao = DaoHelper
									.getDaoSession().getItemDetailDao();
							itemDetailDao.insertOrReplace(mItemDetail);
						}
						// Called even on an empty answer; setupViews returns at once while
						// mItemDetail is null.
						setupViews();
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissDialog();
				Toast.makeText(getActivity(), R.string.loading_faild,
						Toast.LENGTH_SHORT).show();
			}
		});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Fills every view from mItemDetail and starts the properties and tags requests, whose
	 * callbacks finish brand, material, color and tags later. It returns at once when no item is
	 * loaded.
	 */
	@Override
	public void setupViews() {
		if (mItemDetail == null) {
			return;
		}
		setIvAvatar();
		requestPropertiesByItemCategory();
		tvItemname.setText(mItemDetail.getItemName());
		tvFromname.setText("来自:" + mItemDetail.getUserName());
		setTagCloud();
		if (mIsOnLookbookPage) {
			itemCheck.setVisibility(View.VISIBLE);
			// The listener is removed before setChecked so restoring the saved favorite state does
			// not send an addFavorite request; it is attached again right after.
			itemCheck.setOnCheckedChangeListener(null);
			// isFavoriate is text, and only "1" counts as a favorite; null or any other value
			// leaves the box unchecked.
			if (mItemDetail.getIsFavoriate()!=null && mItemDetail.getIsFavoriate().equals("1")) {
				itemCheck.setChecked(true);
			}else {
				itemCheck.setChecked(false);
			}
			itemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						addFavorite(1);;
					}else {
						addFavorite(0);
					}
				}
			});
		}else {
			itemCheck.setVisibility(View.GONE);
		}
		// isSale 0 hides the price; any other value shows the discounted price, e.g. afterDiscount
		// "199" reads "¥ 199".
		if(mItemDetail.getIsSale()==0){
			priceLayout.setVisibility(View.GONE);
		}else{
			priceLayout.setVisibility(View.VISIBLE);
			itemPrice.setText("¥ " + mItemDetail.getAfterDiscount());
		}
		// The struck-through old price shows only when it differs from the discounted price and is
		// non-empty. Example: before "299" and after "199" give a crossed-out "¥ 299"; a before
		// price equal to the after price hides the row.
		if (!TextUtils.equals(mItemDetail.getAfterDiscount(),
				mItemDetail.getBeforeDiscount())
				&& !"".equals(mItemDetail.getBeforeDiscount())) {
			String oldPrice = "¥ " + mItemDetail.getBeforeDiscount();
			SpannableString sp = new SpannableString(oldPrice);
			sp.setSpan(new StrikethroughSpan(), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			itemOldPrice.setVisibility(View.VISIBLE);
			itemOldPrice.setText(sp);
		} else {
			itemOldPrice.setVisibility(View.GONE);
		}
		initViewPage();
		if(mItemDetail.getGender() == 1){
			classify_gender.setImageResource(R.drawable.man);
		}else{
			classify_gender.setImageResource(R.drawable.woman);
		}
		tvCategoty.setText(mItemDetail.getCategoryName());

		// The wardrobe-service block shows only on the user's own item. There the favorite
		// checkbox is hidden even on the lookbook page, overriding the choice above.
		if(mItemDetail.getUserId() != AppUtils.getUserId() ){
			ly_getwardrobe_service.setVisibility(View.GONE);
		}else{
			ly_getwardrobe_service.setVisibility(View.VISIBLE);
			itemCheck.setVisibility(View.GONE);
		}
		// Status 0 only sets the label, and 1 to 3 share the in-progress look. Values outside 0 to
		// 5 leave the block as it was.
		switch (mItemDetail.getApplyCutStatus()) {
			case 0:
				tv_yichu.setText("获得衣橱服务");
				break;
			case 1:
			case 2:
			case 3:
				ly_getwardrobe_service.setBackgroundResource(R.drawable.bg_yichu_service_doing);
				iv_yichu.setImageResource(R.drawable.yichufuwu_2);
				tv_yichu.setText("努力为您服务中");
				tv_yichu.setTextColor(Color.RED);
				break;
			case 4:
				ly_getwardrobe_service.setBackgroundResource(R.drawable.bg_transparent);
				iv_yichu.setImageResource(R.drawable.yichufuwu_2);
				tv_yichu.setText("可以试穿了");
				tv_yichu.setTextColor(Color.RED);
				break;
			case 5:
				ly_getwardrobe_service.setBackgroundResource(R.drawable.bg_yichu_service);
				iv_yichu.setImageResource(R.drawable.yichufuwu_2);
				tv_yichu.setText("衣橱管家需要与您沟通");
				tv_yichu.setTextColor(Color.WHITE);
				break;
		}

	}


	/**
	 * Each call fetches the shared loader and builds fresh options before loading the owner's logo
	 * into ivAvatar.
	 */
	private void setIvAvatar() {
		initImageLoader();
		initOptions();
		if (ivAvatar != null && mItemDetail != null) {
			imageLoader.displayImage(mItemDetail.getUserLogo(), ivAvatar,
					options);
		}
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(getActivity());
		// The default configuration is applied only when nothing has initialised the loader yet.
		if (!imageLoader.isInited()) {
			imageLoader
					.init(ImageLoaderConfiguration.createDefault(getActivity()));
		}
	}

	private void initOptions() {
		// The same placeholder covers loading, an empty URI and a failed load; images are cached
		// in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}
	

	/**
	 * Resets the cloud before the tags request so a reload doesn't show the previous item's tags:
	 * tags cleared, expand box unchecked, one-line mode. The cloud then reports whether its tags
	 * fit on one line, and the expand box appears only when they don't. Checking the box shows all
	 * lines; unchecking it collapses back.
	 */
	private void setTagCloud() {
		tagCloudView.setItemTags(null);
		ivTagOpen.setChecked(false);
		tagCloudView.singleLine(true);
		getItemTags(mItemDetail);

		tagCloudView.setOnSingleLineCallBack(new TagCloudView.OnSingleLineCallBack() {

			@Override
			public void onSingleLine() {
				ivTagOpen.setVisibility(View.GONE);
			}
			@Override
			public void onNotSingleLine() {
				ivTagOpen.setVisibility(View.VISIBLE);
			}

		});
		ivTagOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ivTagOpen.isChecked()) {
					tagCloudView.singleLine(false);
				} else {
					tagCloudView.singleLine(true);
				}
			}
		});
	}

	/**
	 * 设置多张商品详情图
	 */
	private void initViewPage() {
		// imagePath is a comma-separated list with one pager page per entry, so "a.jpg,b.jpg"
		// gives two pages. The indicator is tied to the pager after the adapter is set.
		String[] images = mItemDetail.getImagePath().split(",");
		List<String> imageList = Arrays.asList(images);
		if(imageList == null || imageList.size() == 0){
			return;
		}
		imageViewPager.setAdapter(new ImagePagerAdapter(imageList,getActivity()));
		inkPagerIndicator.setViewPager(imageViewPager);
	}

	@Override
	public void clearData() {

	}
	/**
	 * Fetches the property definitions for the item's category. The callback stores them and fills
	 * the properties of whatever mItemDetail holds when the answer arrives.
	 */
	private void requestPropertiesByItemCategory() {
		String url = Urls.GET_PROPERTIES_BY_ITEMCATEGORY
				+ "?userId="
				+ AppUtils.getUserId()
				+ "&itemCategoryId="
				+ mItemDetail.getCategoryId();
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						String jsonStr = "";
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							JSONArray jsonArray = jsonObject
									.getJSONArray("data");
							jsonStr = jsonArray.toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						itemPropertiesArrayList = (ArrayList<ItemProperties>) MyGson
								.getInstance()
								.fromJson(
										jsonStr,
										new TypeToken<List<ItemProperties>>() {
										}.getType());
						fillPropertiesData(mItemDetail);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getActivity(), R.string.loading_faild,
								Toast.LENGTH_SHORT).show();
					}
				});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Maps each known property name to its id: 材质 material, 品牌 brand, 颜色 color, 精确颜色 accurate
	 * color. With duplicate names the last one wins, and names not in the list leave their id
	 * unchanged.
	 */
	private void getPropertyId() {
		if (itemPropertiesArrayList == null || itemPropertiesArrayList.size() <= 0) {
			return;
		}
		for (ItemProperties p : itemPropertiesArrayList) {
			String propertyName = p.getPropertyName();
			if ("材质".equals(propertyName)) {
				materialPropertyId = p.getPropertyId();
			} else if ("品牌".equals(propertyName)) {
				brandPropertyId = p.getPropertyId();
			} else if ("颜色".equals(propertyName)) {
				colorPropertyId = p.getPropertyId();
			}else if ("精确颜色".equals(propertyName)) {
				accurateColorPropertyId = p.getPropertyId();
			}
		}
	}

	/**
	 * Turns the item's itemPropertys string into the brand and material labels and the color
	 * swatch, using the ids getPropertyId found. An empty string returns early, leaving earlier
	 * labels in place.
	 */
	private void fillPropertiesData(ItemDetail itemDetail) {
		if (itemDetail == null) {
			return;
		}
		getPropertyId();
		//"itemPropertys": "115=化纤$$116=ZARA"
		String itemPropertys = itemDetail.getItemPropertys();
		// Used when no entry matches: "- -" for the labels and white for the swatch.
		String materialName = "- -";
		String colorStr = "#FFFFFF";
		String accurateColorStr = "#FFFFFF";
		String brandName = "- -";
		if ("".equals(itemPropertys)) {
			return;
		}
		// $ is a regex metacharacter, so the separator is escaped. Example: with material id 115
		// and color id 117, "115=wool$$117=#FF0000" gives material "wool" and a red swatch.
		String[] propertys = itemPropertys.split("\\$\\$");
		for(String s : propertys){
			// Each entry goes to the first id whose decimal text comes right before its "=",
			// checked in the order material, color, accurate color, brand.
			if(s.startsWith(materialPropertyId+"=")){
				String[] materials = s.split("=");
				// Only the text between the first and second = is kept; an entry with nothing
				// after = keeps the default.
				if(materials.length > 1){
					materialName = materials[1];
				}
			}else if(s.startsWith(colorPropertyId+"=")){
				String[] colors = s.split("=");
				if(colors.length > 1){
					colorStr = colors[1];
				}
			}else if(s.startsWith(accurateColorPropertyId+"=")){
				String[] accurateColors = s.split("=");
				if(accurateColors.length > 1){
					accurateColorStr = accurateColors[1];
				}
			}else if(s.startsWith(brandPropertyId+"=")){
				String[] brands = s.split("=");
				if(brands.length > 1){
					brandName = brands[1];
				}
			}
		}
		// colorStr starts as "#FFFFFF", so a white swatch is set even without a color entry.
		// Color.parseColor throws IllegalArgumentException on a value it cannot read.
		if(colorStr != null && !"".equals(colorStr)){
			int color=Color.parseColor(colorStr);
			ivColor.setBackgroundColor(color);
		}else if(accurateColorStr != null && !"".equals(accurateColorStr)){
			int userColor;
			if(accurateColorStr.contains("#")){
				if(accurateColorStr.length() == 6){
					String c = accurateColorStr.substring(1);
					userColor=Color.parseColor("#0" +c);
				}else{
					userColor=Color.parseColor(accurateColorStr);
				}
			}else{
				if(accurateColorStr.length() == 5){
					userColor=Color.parseColor("#0" +accurateColorStr);
				}else{
					userColor=Color.parseColor("#"+accurateColorStr);
				}
			}
			ivColor.setBackgroundColor(userColor);
		}
		tvBrand.setText("品牌: " + brandName);
		tvComprise.setText("构成: " + materialName);
	}

	/**
	 * Requests the item's tags by item id with type 1, or by group id with type 0, matching how
	 * the item was looked up. Example: group 42 sends id=42&type=0.
	 */
	private void getItemTags(ItemDetail itemDetail) {
		int type;
		if(mIsItemId){
			type = 1;
		}else{
			type = 0;
		}
		String url = Urls.BASE_HOST+"getItemTagsByItemIdOrItemGroupId?userId=" + AppUtils.getUserId() + "&id=" + (mIsItemId ? itemDetail.getId() : itemDetail.getItemGroupId()) + "&type=" + type;
		StringRequest request = new StringRequest(Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(final String response) {
						String jsonStr="";
						try {
							JSONObject jsonObject = new JSONObject(response
									.toString());
							JSONArray jsonArray = jsonObject
									.getJSONArray("data");
							jsonStr = jsonArray.toString();
						} catch (JSONException e) {
							e.printStackTrace();
						}
						itemTags = (List<ItemTag>) MyGson
								.getInstance()
								.fromJson(
										jsonStr,
										new TypeToken<List<ItemTag>>() {
										}.getType());
						// An empty or unreadable answer hides the tag row. A failed request is
						// ignored, leaving the cloud as setTagCloud cleared it.
						if(itemTags == null || itemTags.size() == 0){
							tagLayout.setVisibility(View.GONE);
						}else{
							tagLayout.setVisibility(View.VISIBLE);
						}
						tagCloudView.setItemTags(itemTags);

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		request.setHeaders(AppUtils.getOAuthMap(getActivity()));
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}
	@Override
	public void onTagClick(int position) {
		
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
		// 视图已解绑，未返回的请求不再回调
		FashionApplication.getInstance().cancelPendingRequests(TAG);
		clearData();
	}

}
