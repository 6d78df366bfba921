/*
 * Feeds a category list view whose rows show a name line and an icon, rendering each ItemCategory
 * either by its parent fields or by its own category fields depending on the type fixed in the
 * constructor. The image loader and display options are prepared once at construction and shared
 * by every row.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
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
import com.melrifen.newfashionme.model.ItemCategory;

import java.util.List;

public class ClassifyListviewAdapter extends BaseAdapter {

	private List<ItemCategory> categoryList;
	private Context mContext;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	private int type;// 1 代表父节点;2 代表子节点

	public ClassifyListviewAdapter(List<ItemCategory> categoryList,
			Context mContext, int type) {
		super();
		this.categoryList = categoryList;
		this.mContext = mContext;
		this.type = type;

		initImageLoader();
		initOptions();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return categoryList != null ? categoryList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ItemCategory itemCategory = categoryList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.classify_listview_item, parent, false);
			holder = new ViewHolder();
			holder.item_text = (TextView) convertView
					.findViewById(R.id.item_text);
			holder.item_img = (ImageView) convertView
					.findViewById(R.id.item_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Text is the name, a space and the English name, e.g. "Bags" and "BAGS" give "Bags BAGS",
		// and a null part prints as "null"; a type other than 1 or 2 leaves both views untouched,
		// so a recycled row keeps its previous content.
		if (type == 1) {
			holder.item_text.setText(itemCategory.getParentName() + " "
					+ itemCategory.getParentEnName());
			imageLoader.displayImage(itemCategory.getIcon(), holder.item_img,
					options);
		} else if (type == 2) {
			holder.item_text.setText(itemCategory.getCategoryName() + " "
					+ itemCategory.getEnName());
			imageLoader.displayImage(itemCategory.getCategoryIcon(),
					holder.item_img, options);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView item_img;
		TextView item_text;
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// Default configuration is applied only if the shared loader has not been configured yet.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	private void initOptions() {
		// The same placeholder covers loading, an empty URI and failure; images are cached in
		// memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}
}
