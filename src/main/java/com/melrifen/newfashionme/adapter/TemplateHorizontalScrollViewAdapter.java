/*
 * Supplies one image cell per Layout for a horizontal template strip and loads each entry's
 * background image address with the shared loader. The constructor builds the display options and
 * makes sure the loader is initialised. getView reuses cells through a holder kept in the view's
 * tag. The list is held by reference, and the adapter never announces changes to it.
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
import com.melrifen.newfashionme.model.Layout;

import java.util.List;

/**
 * 封面模板列表（TemplateHorizontalScrollView）的适配器：每格一张模板背景图（bgimg）。
 */
public class TemplateHorizontalScrollViewAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Layout> list;
	public ImageLoader imageLoader;
	/**
	 * Created once per adapter and applied to every cell.
	 */
	DisplayImageOptions options;

	public TemplateHorizontalScrollViewAdapter(Context context, List<Layout> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
		initOptions();
		initImageLoader();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// The default configuration is used only when nothing has configured the loader yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	private void initOptions() {
		// One drawable stands for loading, an empty address and a failure. Resetting clears a
		// recycled cell before it loads. RGB_565 halves bitmap memory but drops alpha. EXACTLY
		// decodes the image down to the cell's size.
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
		// Positions serve as ids, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and the findViewById lookup happen only for new cells; recycled cells get
		// their holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
			holder.mImg = (ImageView) convertView.findViewById(R.id.id_index_gallery_item_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Layout layout = list.get(position);
		// The background address is passed as it is, with no file scheme added, so it must already
		// be a full URI; a null value shows the empty-address drawable.
		imageLoader.displayImage(layout.getBgimg(), holder.mImg, options);
		return convertView;
	}

	private static class ViewHolder {
		ImageView mImg;
	}

	public List<Layout> getList() {
		return list;
	}
}
