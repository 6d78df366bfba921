/*
 * Solid-colour ScrollBar with a fixed pixel height that fills whatever rectangle it is handed with
 * one anti-aliased colour. Its gravity starts as BOTTOM and can be changed with setGravity.
 */
package com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 纯色滑块，宽度与标签相同。
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private Gravity gravity = Gravity.BOTTOM;

    /**
     * @param height 滑块高度，像素
     */
    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    public void setGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getHeight(int tabHeight) {
        // tabHeight is ignored, so the bar keeps the height given to the constructor however tall
        // the tabs are.
        return height;
    }

    @Override
    public void draw(Canvas canvas, Rect bounds) {
        // Fills the whole rectangle, so the bar's width and position are entirely decided by the
        // bounds passed in.
        canvas.drawRect(bounds, paint);
    }
}
