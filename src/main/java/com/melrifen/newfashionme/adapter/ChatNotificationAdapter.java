/*
 * Shows notification messages, one row per MyMsg, with the sender's avatar, name, creation date
 * and text, plus an optional source image and source description. Rows come from the caller's
 * ArrayList, which addData extends in place without notifying observers. The shared image loader
 * loads both the avatar and the source image with the same display options.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.MyMsg;

import java.util.ArrayList;

public class ChatNotificationAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private ArrayList<MyMsg> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final String TAG = "DiscoverFriendsAdapter";

	public ChatNotificationAdapter(ArrayList<MyMsg> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initImageLoader();
		initOptions();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	public void addData(ArrayList<MyMsg> list) {
		// Appends to the list held since construction, which is the caller's own list;
		// notifyDataSetChanged is still needed before the new rows show.
		this.list.addAll(list);
	}

	private void initOptions() {
		// One fallback drawable covers loading, an empty URI and failure, and it serves both
		// avatars and source images; images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
		    .showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
		    .cacheInMemory(true).cacheOnDisc(true).build();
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
		// Ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A fresh row inflates the layout and keeps its six child views in a holder set as the
		// tag; recycled rows read that holder back.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_chat_notification, null);
			viewHolder.ivUserLogo = (ImageView)convertView.findViewById(R.id.iv_userlogo);
			viewHolder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
			viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.tv_username);
			viewHolder.tvContent = (TextView)convertView.findViewById(R.id.tv_content);
			viewHolder.ivSourceimage = (ImageView)convertView.findViewById(R.id.iv_sourceimage);
			viewHolder.tvSourcedes = (TextView)convertView.findViewById(R.id.tv_sourcedes);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder)convertView.getTag();
		MyMsg myMsg = list.get(position);
		// The avatar, time, name and content are set when non-empty and reset otherwise, so a
		// recycled row keeps none of its earlier values.
		if (!TextUtils.isEmpty(myMsg.getUserLogo())) {
			imageLoader.displayImage(myMsg.getUserLogo(), viewHolder.ivUserLogo, options);
		} else {
			imageLoader.displayImage(null, viewHolder.ivUserLogo, options);
		}
		if (!TextUtils.isEmpty(myMsg.getCreatedDate())) {
			viewHolder.tvTime.setText(myMsg.getCreatedDate());
		} else {
			viewHolder.tvTime.setText("");
		}
		if (!TextUtils.isEmpty(myMsg.getUserName())) {
			viewHolder.tvUserName.setText(myMsg.getUserName());
		} else {
			viewHolder.tvUserName.setText("");
		}
		if (!TextUtils.isEmpty(myMsg.getContent())) {
			viewHolder.tvContent.setText(myMsg.getContent());
		} else {
			viewHolder.tvContent.setText("");
		}
		// Unlike the fields above, an empty source image or description is hidden with GONE, so a
		// row without a source takes no space for them; each is made visible again when present,
		// because a recycled row may have hidden it.
		if (!TextUtils.isEmpty(myMsg.getSourceImage())) {
			viewHolder.ivSourceimage.setVisibility(View.VISIBLE);
			imageLoader.displayImage(myMsg.getSourceImage(), viewHolder.ivSourceimage, options);
		} else {
			viewHolder.ivSourceimage.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(myMsg.getSourceDesc())) {
			viewHolder.tvSourcedes.setVisibility(View.VISIBLE);
			viewHolder.tvSourcedes.setText(myMsg.getSourceDesc());
		} else {
			viewHolder.tvSourcedes.setVisibility(View.GONE);
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView ivUserLogo;
		TextView tvTime;
		TextView tvUserName;
		TextView tvContent;
		ImageView ivSourceimage;
		TextView tvSourcedes;
	}
}
