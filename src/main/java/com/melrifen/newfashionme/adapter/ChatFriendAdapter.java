/*
 * Lists chat friends with an avatar and a user name, and supports filtering by name and lookup by
 * first letter. Two references are kept: list holds every friend and changelist holds the rows
 * shown; they start as the same object, and filtering replaces changelist with either list itself
 * or a new list of matches. Count, item, view and section lookups all read changelist, while
 * addData and the filter read list.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.FriendForChat;

import java.util.ArrayList;

public class ChatFriendAdapter extends BaseAdapter implements Filterable, SectionIndexer {

	/**
	 * Rows currently shown; after a non-empty filter this is a separate list, so friends added
	 * later do not appear until the filter runs again.
	 */
	private ArrayList<FriendForChat> changelist;
	/**
	 * Every friend known to the adapter; the filter always searches this list.
	 */
	private ArrayList<FriendForChat> list;
	private Context mContext;
	private MyFilter mFilter;
	private LayoutInflater mInflater;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final String TAG = "ChatFriendAdapter";

	public ChatFriendAdapter(ArrayList<FriendForChat> list, Context mContext) {
		this.list = list;
		this.changelist = this.list;
		this.mContext = mContext;
		mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initImageLoader();
		initOptions();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	/**
	 * Appends to the full list without notifying; while no filter is active changelist is the same
	 * object, so the new friends show at the next refresh.
	 */
	public void addData(ArrayList<FriendForChat> list) {
		this.list.addAll(list);
	}

	private void initOptions() {
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
		    .showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
		    .cacheInMemory(true).cacheOnDisc(true).build();
	}

	public ArrayList getChangelist() {
		return changelist;
	}

	@Override
	public int getCount() {
		return changelist.size();
	}

	@Override
	public Object getItem(int position) {
		return changelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_chat_friend, null);
			viewHolder.ivUserLogo = (ImageView)convertView.findViewById(R.id.iv_userlogo);
			viewHolder.tvUserName = (TextView)convertView.findViewById(R.id.tv_username);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder)convertView.getTag();
		FriendForChat userinfo = changelist.get(position);
		// An empty logo URL passes null to the loader, which then shows the empty-URI drawable
		// instead of an avatar left in a recycled row.
		if (!TextUtils.isEmpty(userinfo.getUserLogo())) {
			imageLoader.displayImage(userinfo.getUserLogo(), viewHolder.ivUserLogo, options);
		} else {
			imageLoader.displayImage(null, viewHolder.ivUserLogo, options);
		}
		if (!TextUtils.isEmpty(userinfo.getUserName())) {
			viewHolder.tvUserName.setText(userinfo.getUserName());
		} else {
			viewHolder.tvUserName.setText("");
		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// Created on first request and reused afterwards.
		if (mFilter == null) {
			mFilter = new MyFilter();
		}
		return mFilter;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int section) {
		// Scans from the top and returns the first row whose upper-cased first name character
		// equals the section code, or -1 if none does; for section 66 ('B') and names [anna, bob,
		// ben] it returns 1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = changelist.get(i).getUserName();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The section is the code of the upper-cased first character, so "anna" gives 65 ('A').
	 */
	@Override
	public int getSectionForPosition(int position) {
		return changelist.get(position).getUserName().toUpperCase().charAt(0);
	}

	class MyFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			ArrayList<FriendForChat> newList = new ArrayList<FriendForChat>();

			String filterString = constraint.toString().trim().toLowerCase();

			if (TextUtils.isEmpty(filterString)) {
				newList = list;
			} else {
				for (FriendForChat friendForChat : list) {
					if (friendForChat.getUserName().toLowerCase().contains(filterString.toLowerCase())) {
						newList.add(friendForChat);
					}
				}
			}

			results.values = newList;
			results.count = newList.size();

			return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the main thread: swaps the shown list for the result and redraws the rows.
			changelist = (ArrayList<FriendForChat>)results.values;
			notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		ImageView ivUserLogo;
		TextView tvUserName;
	}
}
