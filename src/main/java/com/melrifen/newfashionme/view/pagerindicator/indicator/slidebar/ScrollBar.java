/*
 * Contract for a bar drawn with the tabs: it reports its gravity and its height for a given tab
 * height, and paints itself into a rectangle it is handed.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 标签下方的滑块。
 */
public interface ScrollBar {

    /**
     * BOTTOM：滑块占用标签下方的空间；BOTTOM_FLOAT：滑块浮在标签底部，不占空间。
     */
    enum Gravity {
        BOTTOM, BOTTOM_FLOAT
    }

    Gravity getGravity();

    /** 滑块高度（像素） */
    int getHeight(int tabHeight);

    /** 在 bounds 内画出滑块 */
    void draw(Canvas canvas, Rect bounds);
}
