/*
 * Abstract ViewGroup base for adapter-backed lists. Subclasses store and lay out the adapter. This
 * class holds a single item-click listener and dispatches clicks through performItemClick.
 */
package com.melrifen.newfashionme.view.waterfall.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * 瀑布流列表的基类：持有适配器和项点击监听。
 */
public abstract class PLA_AdapterView<T extends Adapter> extends ViewGroup {

    private OnItemClickListener onItemClickListener;

    public PLA_AdapterView(Context context) {
        super(context);
    }

    public PLA_AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract T getAdapter();

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /** 通知项点击监听；没有监听时返回 false */
    public boolean performItemClick(View view, int position, long id) {
        if (onItemClickListener == null) {
            return false;
        }
        // The click sound plays only when a listener exists, just before it is called. The return
        // value tells the caller whether the click was handled.
        playSoundEffect(SoundEffectConstants.CLICK);
        onItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public interface OnItemClickListener {
        void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
    }
}
