/*
 * Shows the latest chat messages, one row per MyMsg, with the other user's avatar and name, the
 * creation date and the message text. The caller owns the LinkedList: setData swaps in another one
 * and clear empties the current one in place, neither of them notifying, so the caller must call
 * notifyDataSetChanged afterwards. getView reuses inflated rows through a ViewHolder kept in each
 * row's tag.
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

import java.util.LinkedList;

public class ChatLatestAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private LinkedList<MyMsg> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final String TAG = "DiscoverFriendsAdapter";

	public ChatLatestAdapter(LinkedList<MyMsg> list, Context mContext) {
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

	public void setData(LinkedList<MyMsg> list) {
		// Replaces only the reference; the rows change at the next notifyDataSetChanged.
		this.list = list;
	}

	private void initOptions() {
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
		    .showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
		    .cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void clear() {
		// A null or already empty list is left alone; otherwise it is emptied in place, which
		// empties the caller's list too since it is the same object.
		if (null != list && list.size() != 0) {
			list.clear();
		}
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
		// A fresh row inflates the layout and keeps its four child views in a holder set as the
		// tag; the tag is read back for fresh and recycled rows alike.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_chat_latest, null);
			viewHolder.ivUserLogo = (ImageView)convertView.findViewById(R.id.iv_userlogo);
			viewHolder.tvTime = (TextView)convertView.findViewById(R.id.tv_time);
			viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.tv_username);
			viewHolder.tvContent = (TextView)convertView.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder)convertView.getTag();
		// Each field is written when its value is non-empty and reset otherwise, so a recycled row
		// keeps none of its earlier values.
		if (null != list) {
			MyMsg myMsg = list.get(position);
			// An empty avatar URL passes null, so the loader shows its empty-URI drawable instead
			// of the image of a recycled row.
			if (!TextUtils.isEmpty(myMsg.getOtherUserLogo())) {
				imageLoader.displayImage(myMsg.getOtherUserLogo(), viewHolder.ivUserLogo, options);
			} else {
				imageLoader.displayImage(null, viewHolder.ivUserLogo, options);
			}
			if (!TextUtils.isEmpty(myMsg.getCreatedDate())) {
				viewHolder.tvTime.setText(myMsg.getCreatedDate());
			} else {
				viewHolder.tvTime.setText("");
			}
			if (!TextUtils.isEmpty(myMsg.getOtherUserName())) {
				viewHolder.tvUserName.setText(myMsg.getOtherUserName());
			} else {
				viewHolder.tvUserName.setText("");
			}
			if (!TextUtils.isEmpty(myMsg.getContent())) {
				viewHolder.tvContent.setText(myMsg.getContent());
			} else {
				viewHolder.tvContent.setText("");
			}
		}
		return convertView;
	}

	static class ViewHolder {
		ImageView ivUserLogo;
		TextView tvTime;
		TextView tvUserName;
		TextView tvContent;
	}
}
