/*
 * Turns an index into a wheel item view by inflating or reusing a layout, finding its text view,
 * filling it from the subclass's getItemText, then sizing and colouring it against a highlight
 * index fixed at construction. Subclasses supply getItemsCount and getItemText. Every distinct
 * text view filled is kept in a list that only grows here.
 */
package com.melrifen.newfashionme.view.wheel.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 滚轮的文字项适配器。项由 itemResource 布局生成，文字放在 itemTextResource 指定的 TextView 里
 * （为 0 时项本身就是 TextView）。构造时给定的 currentItem 那一项用 maxsize 字号，其余用 minsize；
 * 开启文字颜色时（默认开启）该项为红色、其余为黑色。建出的 TextView 都记在 getTestViews() 里，
 * 调用者可据此重新着色。
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Fixed at construction; later wheel movement does not change which item gets maxsize or red.
     */
    private final int currentItem;
    private final int maxsize;
    private final int minsize;
    private boolean isTextColor = true;
    /**
     * Gains one entry per distinct TextView passed through getItem; a reused view is not added
     * twice.
     */
    private final ArrayList<View> textViews = new ArrayList<View>();

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource,
                                       int currentItem, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentItem = currentItem;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /** 是否给项文字着色（当前项红、其余黑）；关闭时保留布局里的颜色 */
    public void setIsTextColor(boolean isTextColor) {
        this.isTextColor = isTextColor;
    }

    /** 已建出的全部项的 TextView */
    public ArrayList<View> getTestViews() {
        return textViews;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View cachedView, ViewGroup parent) {
        // Out-of-range indexes return null, and WheelView skips a null item.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView;
        if (view == null) {
            // A zero itemResourceId skips inflation and builds a bare TextView; inflating with
            // attachToRoot false uses parent only for layout params.
            view = itemResourceId != 0 ? inflater.inflate(itemResourceId, parent, false) : new TextView(context);
        }
        // With no text resource id the item itself must be the TextView; otherwise the id is
        // looked up inside the item, and a miss leaves the view unfilled but still returned.
        TextView textView = itemTextResourceId == 0 && view instanceof TextView
                ? (TextView) view : (TextView) view.findViewById(itemTextResourceId);
        if (textView != null) {
            if (!textViews.contains(textView)) {
                textViews.add(textView);
            }
            CharSequence text = getItemText(index);
            // Null text becomes empty, so a reused view never keeps an earlier item's text.
            textView.setText(text == null ? "" : text);
            // Plain setTextSize takes sp: with currentItem 2, maxsize 18 and minsize 14, index 2
            // gets 18sp and all others 14sp.
            textView.setTextSize(index == currentItem ? maxsize : minsize);
            // Colour is applied again on every bind, so a recolour done through getTestViews lasts
            // only until the item is filled again.
            if (isTextColor) {
                textView.setTextColor(index == currentItem ? Color.RED : Color.BLACK);
            }
        }
        return view;
    }
}
