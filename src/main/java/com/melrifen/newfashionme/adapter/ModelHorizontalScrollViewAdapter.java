/*
 * Supplies one image cell per Model for a horizontal strip. The constructor keeps the list, builds
 * one set of display options and obtains the shared image loader. getView inflates a cell, or
 * reuses one through a tag-held holder, and passes the model's address to the loader. Type 1
 * addresses go to the loader as given; other entries are treated as local paths and get a file
 * scheme first. The list is held by reference, and the adapter never calls notifyDataSetChanged
 * itself.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.Model;

import java.util.LinkedList;

/**
 * 试衣间模特列表（ModelsHorizontalScrollView）的适配器：每格一张模特图。
 * type 1 是服务器上的模特（url 为网址），其余是自己拍的照片（url 为本地文件路径）。
 */
public class ModelHorizontalScrollViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private LinkedList<Model> list;
	public ImageLoader imageLoader;
	/**
	 * Built once in the constructor and shared by every cell.
	 */
	DisplayImageOptions options;

	public ModelHorizontalScrollViewAdapter(Context context, LinkedList<Model> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		initOptions();
		initImageLoader();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// Falls back to the default configuration only when the loader has not been configured
		// yet, so an existing configuration is kept.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	private void initOptions() {
		// One drawable covers loading, an empty URI and a failure. Resetting the view clears a
		// recycled cell, so the previous model's picture does not stay while the new one loads.
		// RGB_565 stores 2 bytes per pixel instead of 4 but has no alpha. EXACTLY decodes the
		// image down to the cell's size.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail)
				.resetViewBeforeLoading(true)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
			holder.mImg = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getType is checked for null before the != 1 test, because comparing a null boxed value
		// with an int would unbox it and throw.
		Model model = list.get(position);
		String url = model.getUrl();
		// 本地照片要加上 file:// 才能交给 ImageLoader
		if (model.getType() == null || model.getType() != 1) {
			if (url != null && url.startsWith("/")) {
				url = "file://" + url;
			}
		}
		// A null url makes the loader show the empty-URI drawable set in options.
		imageLoader.displayImage(url, holder.mImg, options);
		return convertView;
	}

	private static class ViewHolder {
		ImageView mImg;
	}

	public LinkedList<Model> getList() {
		return list;
	}

	/**
	 * 只换引用，由调用者重新 initDatas
	 */
	public void setList(LinkedList<Model> list) {
		this.list = list;
	}
}
