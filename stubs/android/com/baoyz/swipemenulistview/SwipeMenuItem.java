/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenuItem (the library is not served by any
 * registry): one button of a row's swipe menu, a background with an icon.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    private Drawable mBackground;
    private int mIconRes;
    private int mWidth;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setIcon(int resId) {
        mIconRes = resId;
    }

    public int getIconRes() {
        return mIconRes;
    }

    /** 宽度，单位 px */
    public void setWidth(int width) {
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
