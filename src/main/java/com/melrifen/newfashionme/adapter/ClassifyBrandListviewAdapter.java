/*
 * Supplies a list view with one row per brand, each row showing only the brand's icon, and lets a
 * fast-scroll index jump to the first brand whose full character string starts with a given
 * letter. The constructor stores the list and context, then prepares an image loader and display
 * options that every getView call reuses to load icons asynchronously.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.Brand;

import java.util.List;

public class ClassifyBrandListviewAdapter extends BaseAdapter implements SectionIndexer {

	private List<Brand> brandList;
	private Context mContext;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ClassifyBrandListviewAdapter(List<Brand> brandList, Context context) {
		super();
		this.brandList = brandList;
		this.mContext = context;

		// The context must be stored before this runs, because the loader is fetched and, if
		// needed, configured with it.
		initImageLoader();
		initOptions();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows; getItem, getView and the section methods index the list
		// directly without this guard.
		return brandList != null ? brandList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return brandList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Brand brand = brandList.get(position);
		// Only a newly inflated row looks up its ImageView; a recycled row reuses the holder kept
		// in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.classify_brand_listview_item, parent, false);
			holder = new ViewHolder();
			holder.item_brand_img = (ImageView) convertView
					.findViewById(R.id.item_brand_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The icon is set on every bind, recycled or not, so a reused row replaces the previous
		// brand's image.
		imageLoader.displayImage(brand.getBrandIcon(), holder.item_brand_img,
				options);
		return convertView;
	}

	private class ViewHolder {
		ImageView item_brand_img;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * sectionIndex is a character code, e.g. 'A' (65). Returns the first brand whose upper-cased
	 * first character matches its upper-cased form, or -1 if none does. Each full character
	 * string must be non-empty.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = brandList.get(i).getFullCharacter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == Character.toUpperCase(sectionIndex)) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the first character's code unchanged, e.g. a full character string of "nike"
		// gives 110 ('n'), not the upper-case 78.
		return brandList.get(position).getFullCharacter().charAt(0);
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// The loader comes from the application and may already be configured elsewhere, so the
		// default configuration is applied only when it is not.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
		}
	}

	private void initOptions() {
		// One drawable serves as placeholder while loading, for an empty URI and on failure;
		// memory and disc caching let rows scrolled back into view show icons without a new
		// download.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}
}
