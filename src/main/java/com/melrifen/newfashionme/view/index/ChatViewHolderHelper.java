/*
 * Caches the child views of one list row by id so repeated lookups skip findViewById, and offers
 * setters that return the helper itself for chaining.
 */
package com.melrifen.newfashionme.view.index;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * ChatAdapterViewAdapter 的条目控件帮助类：缓存查找过的控件，并提供常用的设置方法
 */
public class ChatViewHolderHelper {
    /**
     * Keyed by view id and filled lazily by getView.
     */
    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    public ChatViewHolderHelper(View convertView) {
        this.mConvertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public ChatViewHolderHelper setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ChatViewHolderHelper setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 用 ImageLoader 加载网络图片
     */
    public ChatViewHolderHelper setImageResourceByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // The loader fetches and sets the image on its own, so this returns before the picture
        // appears.
        ImageLoader.getInstance().displayImage(url, view);
        return this;
    }
}
