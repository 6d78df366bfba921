/*
 * Pager adapter that shows one page per TopScroll entry, each page being an avatar image and a
 * line of text. The constructor keeps the caller's list and context, gets the shared image loader
 * from the application, and builds display options. After that, instantiateItem inflates a page,
 * fills it from the entry at that position, and adds it to the container. destroyItem removes the
 * page again, and isViewFromObject pairs pages by identity.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.TopScroll;

import java.util.ArrayList;

public class TopScrollAdapter extends PagerAdapter {
	/**
	 * 日志标签
	 */
	private static final String TAG = "TopScrollAdapter";
	/**
	 * The caller's list is held by reference, so addData and any outside change alter what
	 * getCount and instantiateItem read.
	 */
	private ArrayList<TopScroll> list;
	private Context mContext;
	private LayoutInflater mInflater;
	
	
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public TopScrollAdapter(ArrayList<TopScroll> list, Context context) {
		this.list = list;
		this.mContext = context;
		initImageLoader();
		initOptions();
	}
	
	/**
	 * 初始化ImageLoder框架
	 */
	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		// The loader is configured only when it has no configuration yet, so one set up elsewhere
		// keeps its settings.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration configuration = ImageLoaderConfiguration
					.createDefault(mContext);
			imageLoader.init(configuration);
		}
	}
	
	/**
	 * 添加天天微装的数据
	 * @param list
	 */
	public void addData(ArrayList<TopScroll> list){
		this.list.addAll(list);
	}
	
	/**
	 * 初始化加载图片的属性
	 */
	private void initOptions() {

		// Loading, an empty URI and a failure all show the same drawable, and results are cached
		// in both memory and disc.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_my_on)
				.showImageForEmptyUri(R.drawable.icon_my_on)
				.showImageOnFail(R.drawable.icon_my_on).cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_friends_wearing_pager_item, null);
		ImageView iv_avatar = (ImageView) v.findViewById(R.id.iv_avatar);
		TextView tv_content = (TextView) v.findViewById(R.id.tv_content);

		// position must be within 0..getCount()-1, otherwise list.get throws.
		TopScroll topScroll = list.get(position);

		imageLoader.displayImage(topScroll.getOwnerUserLogo(), iv_avatar, options);
		
		// Two spaces separate the fields; for example, name "a" and content "b" give "a  b".
		tv_content.setText(topScroll.getOwnerUserName() + "  " +topScroll.getContent());

		// The inflated view is both added here and returned as the page key, which is what
		// isViewFromObject compares by identity.
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
