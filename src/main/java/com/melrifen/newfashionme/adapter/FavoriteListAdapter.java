/*
 * Shows the user's favorites as image tiles with a checkbox: the image opens the detail screen for
 * the favorite's source, and toggling the checkbox posts an add or remove request. The item's
 * isFavorited flag is set as soon as the box changes, and then addFavorite sends it. When the
 * reply holds data, the checkbox is set to match, a toast is shown, and the cached greenDAO row of
 * the matching source gets the same flag. That row is a look book, item group or post, chosen by
 * the favorite's type. The two view fields only ever hold the views of the row bound last.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.ItemDetailActivity;
import com.melrifen.newfashionme.activity.LookBookDetailsActivity;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Favorite;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.ItemGroupDao;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.model.LookBookDetailsDao;
import com.melrifen.newfashionme.model.PostDetail;
import com.melrifen.newfashionme.model.PostDetailDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;

import de.greenrobot.dao.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteListAdapter extends CommonAdapter<Favorite> {
	private final static String TAG = "FavoriteListAdapter";

	private Context context;
	/**
	 * Overwritten on every convert call, so they are only meaningful during that call; the
	 * listeners work through their own arguments (buttonView, item) instead.
	 */
	private CheckBox checkBoxFavorite;
	private ImageView favoriteImage;

	public FavoriteListAdapter(Context context, List<Favorite> mDatas) {
		super(context, mDatas, R.layout.myfavoriteitem);
		this.context = context;
	}

	@Override
	public void convert(MyViewHolder helper, final Favorite item) {
		checkBoxFavorite = (CheckBox) helper.getView(R.id.favorite_checkbox);
		favoriteImage = (ImageView) helper.getView(R.id.favorite_image);
		if (item != null) {
			helper.setInternetImg(R.id.favorite_image, item.getCoverImage());
			// An item with isFavorited 1 starts checked. The recycled row's listener is taken off
			// first, so that this does not toggle the row's previous item.
			checkBoxFavorite.setOnCheckedChangeListener(null);
			checkBoxFavorite.setChecked(item.getIsFavorited() == 1);
		}

		// Set after setChecked, so only a toggle by the user fires it and sends a request.
		checkBoxFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				int isFavoriteResult = 0;
				if (isChecked) {
					isFavoriteResult = 1;
				} else {
					isFavoriteResult = 0;
				}
				// The model changes before the reply arrives, and the error listener only logs, so
				// the flag stays at the requested value whether or not the request succeeds.
				item.setIsFavorited(isFavoriteResult);
				addFavorite(isFavoriteResult, item, (CheckBox) buttonView);
			}
		});

		favoriteImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				favoriteToDetail(item);
			}
		});
	}

	/**
	 * 添加/取消收藏
	 */
	private void addFavorite(final int isFavorite, final Favorite favorite, final CheckBox checkBoxFavorite) {
		// isFavorite 1 adds and 0 removes; the same value drives the checkbox, the toast and the
		// cache update below.
		String url = Urls.ADD_FAVORITE;
		Trace.d(TAG, url);

		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Trace.e(TAG, response);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response.toString());
					// A reply without a data key changes nothing: no checkbox update, no toast, no
					// cache write.
					if (jsonObject.has("data")) {
						String jsonStr = jsonObject.getString("data");
						if (1 == isFavorite) {
							// The box normally already shows this state from the tap, so
							// setChecked is a no-op here and does not fire the change listener
							// again.
							checkBoxFavorite.setChecked(true);
							Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
						} else {
							checkBoxFavorite.setChecked(false);
							Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
						}
						LookBookDetails lookBookDetails;
						// Each branch looks up the cached row whose own id field equals sourceId;
						// unique() gives null when nothing matches, and the cache is then left as
						// it is. A type other than 0, 1 or 2 updates no cache.
						if (favorite.getType() == 0) {
							LookBookDetailsDao lookBookDetailsDao = DaoHelper.getDaoSession().getLookBookDetailsDao();
							Query<LookBookDetails> query = lookBookDetailsDao.queryBuilder()
									.where(LookBookDetailsDao.Properties.ItemId.eq(favorite.getSourceId())).build();
							lookBookDetails = query.unique();
							if (lookBookDetails != null) {
								lookBookDetails.setIsFavorite(isFavorite);
								lookBookDetailsDao.update(lookBookDetails);
							}
						} else if (favorite.getType() == 1) {
							ItemGroupDao itemGroupDao = DaoHelper.getDaoSession().getItemGroupDao();
							Query<ItemGroup> query = itemGroupDao.queryBuilder()
									.where(ItemGroupDao.Properties.ItemGroupId.eq(favorite.getSourceId())).build();
							ItemGroup itemGroup = query.unique();
							if (itemGroup != null) {
								itemGroup.setIsFavorite(isFavorite);
								itemGroupDao.update(itemGroup);
							}
						} else if (favorite.getType() == 2) {
							PostDetailDao postDetailDao = DaoHelper.getDaoSession().getPostDetailDao();
							Query<PostDetail> query = postDetailDao.queryBuilder()
									.where(PostDetailDao.Properties.PostId.eq(favorite.getSourceId())).build();
							PostDetail postDetail = query.unique();
							if (postDetail != null) {
								postDetail.setIsFavorited(isFavorite);
								postDetailDao.update(postDetail);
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
				Trace.d(TAG, error.toString());
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + AppUtils.getUserId());
		// sourceId is sent under the key itemGroupId for every type, with sourceType carrying the
		// type beside it.
		params.put("itemGroupId", "" + favorite.getSourceId());
		params.put("sourceType", "" + favorite.getType());
		params.put("isFavorite", "" + isFavorite);
		request.setHeaders(AppUtils.getOAuthMap(context));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * 根据type跳转到不同的详情页面
	 * 
	 * @param favoriteItem
	 */
	private void favoriteToDetail(Favorite favoriteItem) {
		// 0.普通搭配详情 1.商品详情 2.社区详情
		switch (favoriteItem.getType()) {
		case 0:
			Intent intent = new Intent(context, LookBookDetailsActivity.class);
			intent.putExtra("itemGroupId", favoriteItem.getSourceId());
			context.startActivity(intent);
			break;
		case 1:
			// Item details also get isItemId set to true along with the id.
			Intent intent1 = new Intent(context, ItemDetailActivity.class);
			intent1.putExtra("itemGroupId", favoriteItem.getSourceId());
			intent1.putExtra("isItemId", true);
			context.startActivity(intent1);
			break;
		case 2:
			Intent intent2 = new Intent(context, PostDetailActivity.class);
			intent2.putExtra("POSTID", favoriteItem.getSourceId());
			// -1是从我的收藏页面跳转过来时传递的参数
			intent2.putExtra("OWNERTYPE", -1);
			context.startActivity(intent2);
			break;

		// Unknown types open no screen.
		default:
			break;
		}
	}
}
