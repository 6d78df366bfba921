/*
 * Shows SimilarItem pictures, one image per cell, each loaded by URL through the app's image
 * loader. The list comes from the constructor and can be swapped with setList. getCount and
 * getItem read it directly, so it must be non-null. Each cell's views are found once and reused
 * through a ViewHolder stored in the view's tag.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.SimilarItem;

import java.util.List;

public class HorizontalScrollViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<SimilarItem> list;
	public ImageLoader imageLoader;
	DisplayImageOptions options;

	public HorizontalScrollViewAdapter(Context context,
			List<SimilarItem> list) {
		mContext = context;
		mInflater =LayoutInflater.from(context);
		this.list=list;
		initOptions();
		initImageLoader();
	}
	
	/**
	 * Each construction calls init with the default configuration without checking isInited first.
	 */
	private void initImageLoader() {
		imageLoader=FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));

	}	
	/**
	 * resetViewBeforeLoading clears a recycled cell before its new picture loads. The stub,
	 * empty-URI and fail cases all use the same drawable, and bitmaps are cached both in memory
	 * and on disk.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.waterfall_fail) // 设置图片下载期间显示的图片waterfall_fail
		.showImageForEmptyUri(R.drawable.waterfall_fail) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.waterfall_fail) // 设置图片加载或解码过程中发生错误显示的图片
		.resetViewBeforeLoading(true)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(100)
		.imageScaleType(ImageScaleType.EXACTLY)
		.displayer(new SimpleBitmapDisplayer()) // default
		.build();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new cell is inflated and looked up. A recycled cell returns its holder from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.activity_index_gallery_item, parent, false);
			holder.mImg = (ImageView) convertView
					.findViewById(R.id.id_index_gallery_item_image);
			holder.id_gallery_look_item=(FrameLayout) convertView.findViewById(R.id.id_gallery_look_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SimilarItem similarItem=list.get(position);

		// A layout without the image id leaves the cell with no picture.
		if (holder.mImg != null) {
			imageLoader.displayImage(similarItem.getPictureUrl(), holder.mImg,options);
		}
		return convertView;
	}

	private static class ViewHolder {
		ImageView mImg;
		FrameLayout  id_gallery_look_item;
	}


	public List<SimilarItem> getList() {
		return list;
	}
	/**
	 * Swaps the list reference without notifying. The caller must call notifyDataSetChanged for
	 * the view to redraw.
	 */
	public void setList(List<SimilarItem> list) {
		this.list = list;
	}



}
