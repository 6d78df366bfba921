/*
 * Adapts a caller-supplied list of BrandItem to rows that show the item's brief introduction,
 * rendered from HTML with a custom tag handler, and its cover image loaded by Universal Image
 * Loader with a per-row progress bar. The adapter keeps the caller's list reference, so later
 * changes to that list show once the view is refreshed. The shared loader is initialised only if
 * nothing has done so already, and the display options trade image quality for lower memory use.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.BrandItem;
import com.melrifen.newfashionme.utils.HtmlTagHandler;

import java.util.List;

public class BrandDetailItemAdapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private List<BrandItem> itemList;
	private Context mContext;
	private DisplayImageOptions options;

	private int type;

	public BrandDetailItemAdapter(List<BrandItem> list, Context ctx, int type) {
		itemList = list;
		mContext = ctx;
		this.type = type;
		initImageLoader();
		initOptions();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return itemList != null ? itemList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the positions themselves, so an id follows the slot rather than the item when
		// the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandItem brandItem = itemList.get(position);
		ViewHolder holder = null;
		// Only a fresh row is inflated and tagged with its holder; the tag is then read back for
		// fresh and recycled rows alike.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_layout, parent, false);
			holder = new ViewHolder();
			holder.imageView = (ImageView) convertView.findViewById(R.id.item_picture);
			holder.contentView = (TextView) convertView.findViewById(R.id.item_list_des);
			holder.progress = (ProgressBar) convertView.findViewById(R.id.item_progress);
			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		// The text is replaced on every call, so a recycled row never keeps an earlier item's
		// text; HtmlTagHandler receives the tags the platform parser does not handle itself.
		holder.contentView.setText(Html.fromHtml(brandItem.getBrief_introduction(), null, new HtmlTagHandler()));
		// Copied to a final local so the anonymous listener below can reach the holder.
		final ViewHolder viewHolder = holder;
		// The progress bar is shown when the load starts and hidden whichever way it ends.
		imageLoader.displayImage(brandItem.getCoverImage(), holder.imageView, options, new ImageLoadingListener() {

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

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// Skips re-initialising a loader that the application or another adapter has already set
		// up.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	private void initOptions() {
		// One fallback drawable covers loading, an empty URI and failure; images are cached on
		// disk only, decoded as RGB_565 (two bytes per pixel instead of four), scaled exactly to
		// the target size, and each load starts after a 100 ms delay.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.waterfall_fail)
		    .showImageForEmptyUri(R.drawable.waterfall_fail).showImageOnFail(R.drawable.waterfall_fail)
		    .cacheInMemory(false).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
		    .imageScaleType(ImageScaleType.EXACTLY).build();
	}

	static class ViewHolder {
		TextView contentView;
		ImageView imageView;
		ProgressBar progress;
	}

}
