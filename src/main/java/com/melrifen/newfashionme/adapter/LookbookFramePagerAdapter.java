/*
 * Pager adapter that inflates one page per LookBookFrame and remembers the page ViewPager marks as
 * primary. The primary page is cleared again when ViewPager destroys it. getCropImage draws that
 * page's frame container into a bitmap, so it depends on setPrimaryItem having run and on the view
 * having been laid out.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.LookBookFrame;
import com.melrifen.newfashionme.view.LookBookImageContainer;

import java.util.List;

/**
 * LookBook 详情的搭配页：每页一个 LookBookImageContainer（R.id.frame_container），显示一个 LookBookFrame 里的单品
 */
public class LookbookFramePagerAdapter extends PagerAdapter {

    /**
     * Replaced by setData; getmData returns this same reference.
     */
    private List<LookBookFrame> mData;
    private Context mContext;
    /** 当前显示的页面（setPrimaryItem 记下） */
    private View mPrimaryItem;

    public LookbookFramePagerAdapter(List<LookBookFrame> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public List<LookBookFrame> getmData() {
        return mData;
    }

    public void setData(List<LookBookFrame> data) {
        this.mData = data;
        // getItemPosition is not overridden, so pages already created keep their old frames and
        // only pages created after this call use the new list.
        notifyDataSetChanged();
    }

    /**
     * 当前页面
     */
    public View getPrimaryItem() {
        return mPrimaryItem;
    }

    /**
     * 当前页面搭配区域的截图（分享封面）；页面还没有显示出来时返回 null
     */
    public Bitmap getCropImage() {
        if (mPrimaryItem == null) {
            return null;
        }
        View view = mPrimaryItem.findViewById(R.id.frame_container);
        // Width and height stay 0 until the view has been laid out.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 takes 4 bytes per pixel, for example 1080x1440 gives 6,220,800 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first so that transparent areas of the container come out white in the
        // capture.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lookbook_frame_pager_item, container, false);
        LookBookImageContainer lookBookImageContainer = (LookBookImageContainer) view.findViewById(R.id.frame_container);
        // setmLookBookDetailsList 会调用 init() 重建单品
        lookBookImageContainer.setmLookBookDetailsList(mData.get(position).getList());
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Records the page ViewPager reports as current for getPrimaryItem and getCropImage.
        mPrimaryItem = (View) object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cleared so getCropImage never draws a page that has been removed from the pager.
        if (object == mPrimaryItem) {
            mPrimaryItem = null;
        }
        container.removeView((View) object);
    }
}
