/*
 * Pager adapter over ImageViews built by the caller. instantiateItem attaches the existing view
 * for a position and destroyItem only detaches it, so the list keeps owning every view.
 */
package com.melrifen.newfashionme.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 打赏页顶部的封面图：每页显示调用者准备好的一个 ImageView
 */
public class DaShangViewPagerAdapter extends PagerAdapter {

    private List<ImageView> mImageViews;

    public DaShangViewPagerAdapter(List<ImageView> imageViews) {
        this.mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews == null ? 0 : mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViews.get(position);
        // 同一个 ImageView 不能同时有两个父View
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        // Applied on every attach, overriding whatever scale type the caller set.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches; the ImageView stays in the list for instantiateItem to attach again.
        container.removeView((View) object);
    }
}
