/*
 * Renders friends' outfit posts in a list view. Each row has the big image, the author's avatar
 * and level-coloured name, comment and like counts, a description, an optional try-on line and an
 * HTML footer reduced to plain text. getView inflates a row once, reuses its ViewHolder, and then
 * rebinds every field from the Post at that position. A tap on the heart goes to addLike, which
 * sends the opposite of the post's like flag; on a reply with data it flips the flag and count in
 * the Post and redraws the list. The avatar and comment icons open the author's profile and the
 * comment screen.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.CommentActivity;
import com.melrifen.newfashionme.activity.OtherUserInfoActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendsWearingAdapter extends BaseAdapter {
	private LayoutInflater mInflater;

	private ArrayList<Post> list;

	private Context mContext;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;
	private DisplayImageOptions userOptions;
	private static final String TAG = "FriendsWearingAdapter";

	/**
	 * Keeps the passed list itself, so addData and clearData change the caller's list too. Image
	 * setup runs here, before any row is drawn.
	 */
	public FriendsWearingAdapter(ArrayList<Post> list, Context context) {
		this.list = list;
		this.mContext = context;
		initImageLoader();
		initOptions();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// The shared loader gets a default configuration only when nothing set it up earlier; an
		// existing configuration is kept.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}

	}

	/**
	 * Neither this nor clearData calls notifyDataSetChanged, so the caller must do that for the
	 * list view to show the change.
	 */
	public void addData(ArrayList<Post> newlist) {
		this.list.addAll(newlist);
	}

	public int getDataSize() {
		return list.size();
	}

	public void clearData() {
		if (list == null || list.size() == 0) {
			return;
		}
		list.clear();
	}

	/**
	 * Avatars fall back to the default avatar for the stub, an empty URI and failure, and other
	 * images fall back to waterfall_fail. Both kinds are cached on disc but not in memory, decoded
	 * as RGB_565 at two bytes per pixel, and loaded after a 100 ms delay.
	 */
	private void initOptions() {
		userOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_default_avatar)
				.showImageForEmptyUri(R.drawable.icon_default_avatar).showImageOnFail(R.drawable.icon_default_avatar)
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.imageScaleType(ImageScaleType.EXACTLY).build();

		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
				.cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
				.imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever data is added or cleared.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row inflates the layout and caches its child views in a ViewHolder tag, while a
		// recycled row reuses that tag. Every field below is therefore set on each call to
		// overwrite the earlier post's values.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_wear_item, null);
			viewHolder.ivBigimage = (ImageView) convertView.findViewById(R.id.iv_bigimage);
			viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
			viewHolder.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
			viewHolder.IvNice = (ImageView) convertView.findViewById(R.id.iv_nice);
			viewHolder.tvNiceCount = (TextView) convertView.findViewById(R.id.tv_nice_count);
			viewHolder.tvDes = (TextView) convertView.findViewById(R.id.tv_des);
			viewHolder.ivAvatarOther = (ImageView) convertView.findViewById(R.id.iv_avatar_other);
			viewHolder.tvOtherName = (TextView) convertView.findViewById(R.id.tv_other_name);
			viewHolder.tvOtherTime = (TextView) convertView.findViewById(R.id.tv_other_time);
			viewHolder.tvBottom = (TextView) convertView.findViewById(R.id.tv_bottom);
			viewHolder.tvOtherDes = (TextView) convertView.findViewById(R.id.tv_other_des);
			viewHolder.layoutOtherWear = (RelativeLayout) convertView.findViewById(R.id.layout_other_wear);
			viewHolder.ivComment = (ImageView) convertView.findViewById(R.id.iv_comment);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Post post = list.get(position);
		imageLoader.displayImage(post.getThumbnail(), viewHolder.ivBigimage, options);
		imageLoader.displayImage(post.getUserLogo(), viewHolder.ivAvatar, userOptions);
		viewHolder.tvName.setText(post.getUserName());
		// Color.parseColor takes colour strings such as #RRGGBB; the same level colour is applied
		// to the description below.
		viewHolder.tvName.setTextColor(Color.parseColor(post.getLevelUserNameColor()));
		imageLoader.displayImage(post.getLevelIcon(), viewHolder.ivType, options);
		// 设置评论、喜欢数、简述
		viewHolder.tvCommentCount.setText("" + post.getCommentCount());
		// A post with no likes shows the label 赞 instead of 0.
		if (post.getLikeCount() == 0) {
			viewHolder.tvNiceCount.setText("赞");
		} else {
			viewHolder.tvNiceCount.setText(post.getLikeCount() + "");

		}

		viewHolder.tvDes.setTextColor(Color.parseColor(post.getLevelUserNameColor()));
		// An empty or null description gets a fixed placeholder text.
		if (TextUtils.isEmpty(post.getDes())) {
			viewHolder.tvDes.setText("人人都是搭配师，这是我的尚推荐，试穿的人都打赏了。");
		} else {
			viewHolder.tvDes.setText(post.getDes());
		}

		// 设置是否显示第三人搭配
		if (post.getTryonUserId() != null && !TextUtils.isEmpty(post.getTryonUserId())
				&& !post.getTryonUserId().equals("0")) {
			// The try-on row shows only when tryonUserId is neither null, empty nor "0"; otherwise
			// it is hidden, so a recycled row does not keep another post's try-on data.
			viewHolder.layoutOtherWear.setVisibility(View.VISIBLE);
			imageLoader.displayImage(post.getTryonUserLogo(), // 第三者头像
					viewHolder.ivAvatarOther, userOptions);
			viewHolder.tvOtherName.setText(post.getTryonUserName()); // 第三者名字
			if (!TextUtils.isEmpty(post.getCreateTime())) {
				viewHolder.tvOtherTime.setText(post.getCreateTime() + "前"); // 搭配时间过去多久
			} else {
				viewHolder.tvOtherTime.setText("");
			}

		} else {
			viewHolder.layoutOtherWear.setVisibility(View.GONE);
		}
		// The heart icon follows the like flag, so the redraw after addLike swaps the icon.
		if (post.getIsLike() == 1) {
			viewHolder.IvNice.setImageResource(R.drawable.icon_like_red);
		} else {
			viewHolder.IvNice.setImageResource(R.drawable.icon_like_grey);
		}
		// 设置底部的html文本
		Spanned spanned = Html.fromHtml(post.getHtmlBottomText());
		// Markup is dropped by toString, and tabs and newlines are then removed so the footer
		// stays on one line; for example, a text "a\tb\nc" becomes "abc".
		String des = spanned.toString();
		des = des.replace("\t", "");
		des = des.replace("\n", "");
		viewHolder.tvBottom.setText(des);

		viewHolder.IvNice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addLike(post, (ImageView) v);

			}
		});
		viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, OtherUserInfoActivity.class);
				intent.putExtra("OTHERID", post.getOwnerId());
				intent.putExtra("DATATYPE", 2);
				mContext.startActivity(intent);
			}
		});
		viewHolder.ivComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(mContext, CommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("postId", post.getPostId());
				bundle.putInt("commentCount", post.getCommentCount());
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});
		return convertView;

	}

	/**
	 * type is the opposite of the current flag: 0 (unlike) when the post is liked and 1 otherwise.
	 * The request carries the user id, the post id as sourceId, a fixed source value of 2 and this
	 * type.
	 */
	private void addLike(final Post post, final ImageView v) {
		final int type;
		if (post.getIsLike() == 1) {
			type = 0;
		} else {
			type = 1;
		}
		String url = Urls.ADDLIKE;
		Trace.d(TAG, url);

		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Trace.e(TAG, response);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(response.toString());
					if (jsonObject.has("data")) {
						String jsonStr = jsonObject.getString("data");
						// data arrives as a string that is parsed into an array. getJSONObject(0)
						// throws on an empty array, and the catch then skips the local update, as
						// it does for any malformed reply.
						JSONArray jsonArray = new JSONArray(jsonStr);
						jsonArray.getJSONObject(0);

						// The requested state is applied locally, unless an earlier reply already
						// applied it, instead of reading the count from the server. For example, an
						// unliked post with 5 likes becomes liked with 6, and a tap on it again goes
						// back to 5.
						if (type == 1 && post.getIsLike() != 1) {
							post.setIsLike(1);
							post.setLikeCount(post.getLikeCount() + 1);
						} else if (type == 0 && post.getIsLike() == 1) {
							post.setIsLike(0);
							post.setLikeCount(post.getLikeCount() - 1);
						}
						// Redraws every row so the heart icon and the like count pick up the new
						// values.
						notifyDataSetChanged();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// no response body when the request failed before reaching the server
				if (error.networkResponse == null || error.networkResponse.data == null) {
					Trace.d(TAG, error.toString());
					return;
				}
				// The error body is decoded with the platform's default charset and only logged;
				// the post stays unchanged.
				String reqResult = new String(error.networkResponse.data);
				Trace.d(TAG, reqResult);
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + AppUtils.getUserId());
		params.put("source", "2");
		params.put("sourceId", "" + post.getPostId());
		params.put("type", "" + type);
		request.setHeaders(AppUtils.getOAuthMap(mContext));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}

	/**
	 * Holds a row's child views and is attached to the row with setTag, so findViewById runs only
	 * once per inflated row.
	 */
	static class ViewHolder {
		RelativeLayout layoutOtherWear;
		ImageView ivAvatarOther;
		TextView tvOtherName;
		TextView tvOtherTime;
		TextView tvOtherDes;
		TextView tvDes;
		ImageView ivBigimage;
		ImageView ivAvatar;
		TextView tvName;
		ImageView ivType;
		TextView tvCommentCount;
		ImageView IvNice;
		TextView tvNiceCount;
		TextView tvBottom;
		ImageView ivComment;

	}
}
