/*
 * Caches the views of one inflated list item, so repeated lookups by ID skip findViewById. get
 * either reuses the holder stored as the convert view's tag or inflates a new item. getView fills
 * a sparse cache on first lookup, and the setters return the holder so calls can be chained. Both
 * image setters use the global ImageLoader singleton with its default options; one of them adds a
 * file scheme to a local path.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * CommonAdapter 的通用 ViewHolder：缓存条目里查找过的控件
 */
public class MyViewHolder {
    private final SparseArray<View> mViews = new SparseArray<View>();
    /**
     * The inflated item; the holder stores itself as this view's tag so that get can find it when
     * the view is reused.
     */
    private final View mConvertView;

    private MyViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 里的 ViewHolder，没有时新建
     */
    public static MyViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A convert view whose tag is not a holder is not reused, and a fresh item is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof MyViewHolder)) {
            return new MyViewHolder(context, parent, layoutId);
        }
        return (MyViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result is never cached as a miss, so an ID that is not in the layout is looked up
        // again on every call. The cast is unchecked, so asking for the wrong type throws
        // ClassCastException where the result is assigned.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public MyViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 显示本地图片（文件路径）
     */
    public MyViewHolder setImageByUrl(int viewId, String localPath) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().displayImage("file://" + localPath, view);
        return this;
    }

    /**
     * 显示网络图片
     */
    public MyViewHolder setInternetImg(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageLoader.getInstance().displayImage(url, view);
        return this;
    }
}
