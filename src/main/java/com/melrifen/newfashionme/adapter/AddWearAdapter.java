/*
 * Backs a list view of AddItem rows, each showing an HTML-formatted brief introduction and a cover
 * image loaded through Universal Image Loader with a progress bar. The rows live in one LinkedList
 * that callers fill through addItemLast and addItemTop and empty through clearData; each add skips
 * items the list already contains and then notifies observers so the view redraws. getItemGroups
 * is separate from that list: it runs a greenDAO query on the AddItem table for a category id and
 * returns the matches without storing them.
 */
package com.melrifen.newfashionme.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.AddItem;
import com.melrifen.newfashionme.model.AddItemDao;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.waterfall.dodowaterfall.widget.ScaleImageView;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedList;
import java.util.List;

public class AddWearAdapter extends BaseAdapter {

	private Context mContext;

	public ImageLoader imageLoader;
	DisplayImageOptions options;

	/**
	 * Rows in display order, indexed by getView, getCount and getItem; getDatas hands out this
	 * same instance, so a caller's edits appear after the next notifyDataSetChanged.
	 */
	private LinkedList<AddItem> mAddItemLinkedList;
	private Long categoryId;
	/**
	 * greenDAO access object taken from the shared session at construction; getItemGroups is its
	 * only user here.
	 */
	private AddItemDao addItemDao;
	private static final String TAG = "AddWearAdapter";

	public AddWearAdapter(Context context, long categoryId) {
		mContext = context;
		this.categoryId = categoryId;
		initImageLoader();
		addItemDao = DaoHelper.getDaoSession().getAddItemDao();
		mAddItemLinkedList = new LinkedList<AddItem>();
		// The display options are built here in the constructor, before any getView call hands
		// them to displayImage.
		initOptions();
		loadData();
	}

	/**
	 * Takes the loader shared through the application and initialises it with the library's
	 * default configuration.
	 */
	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	private void initOptions() {
		// The same fallback drawable is shown while loading, for an empty URI and on failure;
		// decoded images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
		    .showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
		    .cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void loadData() {
	}

	public void loadDataRefresh() {
	}

	public void clearData() {
		mAddItemLinkedList.clear();
	}

	public LinkedList<AddItem> getDatas() {
		return mAddItemLinkedList;
	}

	/**
	 * Returns every AddItem whose CategoryId equals the given string, or an empty list when none
	 * match. The two logging flags are static on QueryBuilder, so they apply to queries built
	 * after this call anywhere in the process.
	 */
	public List getItemGroups(String categoryId) {
		QueryBuilder<AddItem> qb = addItemDao.queryBuilder();
		qb.where(AddItemDao.Properties.CategoryId.eq(categoryId));
		Query<AddItem> query = qb.build();
		List<AddItem> findResults = query.list();
		QueryBuilder.LOG_SQL = true;
		QueryBuilder.LOG_VALUES = true;
		return findResults;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final AddItem item = mAddItemLinkedList.get(position);
		final ViewHolder viewHolder;
		// A fresh row inflates the layout and caches its three child views in a ViewHolder set as
		// the tag; a recycled row reads that holder back and skips findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.additem_infos_list, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
			viewHolder.desTextView = (TextView) convertView.findViewById(R.id.news_title);
			viewHolder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A null introduction hides the text view, so a recycled row cannot show an earlier item's
		// text; otherwise the HTML is rendered as styled text and the view is made visible again.
		if (item.getBrief_introduction() != null) {
			String string = item.getBrief_introduction();
			Spanned text = Html.fromHtml(string);
			viewHolder.desTextView.setText(text);
			viewHolder.desTextView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.desTextView.setVisibility(View.GONE);
		}

		// The bar is shown when loading starts and hidden on failure, completion or cancellation,
		// so it ends hidden however the load ends; INVISIBLE keeps its space in the layout.
		imageLoader.displayImage(item.getCoverImage(), viewHolder.imageView, options, new ImageLoadingListener() {

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				viewHolder.progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				viewHolder.progress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				viewHolder.progress.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				viewHolder.progress.setVisibility(View.INVISIBLE);
			}

		});
		return convertView;
	}

	@Override
	public int getCount() {
		return null != mAddItemLinkedList ? mAddItemLinkedList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mAddItemLinkedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Caches a row's child views so they are looked up once per inflated row.
	 */
	static class ViewHolder {
		TextView desTextView;
		ScaleImageView imageView;
		ProgressBar progress;
	}

	/**
	 * Appends each item not already present, in the given order, then redraws once; adding [A, B]
	 * to [B, C] gives [B, C, A]. contains scans the whole list, so each check costs time in
	 * proportion to its length.
	 */
	public void addItemLast(List<AddItem> datas) {
		for (AddItem info : datas) {
			if (!mAddItemLinkedList.contains(info)) {
				mAddItemLinkedList.addLast(info);
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Each new item goes to the front in turn, so the batch ends reversed: adding [A, B] to [C]
	 * gives [B, A, C]. Items already present are skipped.
	 */
	public void addItemTop(List<AddItem> datas) {
		for (AddItem info : datas) {
			if (!mAddItemLinkedList.contains(info)) {
				mAddItemLinkedList.addFirst(info);
			}
		}
		this.notifyDataSetChanged();
	}

}
