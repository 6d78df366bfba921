/*
 * Pager adapter that builds a fresh ImageView for each page and has Universal Image Loader fill it
 * from that page's URL. The shared display options are built once in the constructor and reused
 * for every page.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商品详情的多张图片：每个网址一页
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<String> mUrls;
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public ImagePagerAdapter(List<String> urls, Context context) {
        this.mUrls = urls;
        this.mContext = context;
        imageLoader = FashionApplication.getImageLoader(context);
        // One drawable serves as the placeholder while loading, for an empty URI and on failure;
        // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.waterfall_fail)
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return mUrls == null ? 0 : mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each URL is trimmed before loading, so entries must be non-null.
        imageLoader.displayImage(mUrls.get(position).trim(), imageView, options);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The removed view is not kept; a later instantiateItem creates a new one.
        container.removeView((View) object);
    }
}
