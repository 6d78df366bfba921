/*
 * Measures an ImageView whose width comes from the parent and whose height follows the drawable's
 * aspect ratio. It falls back to ImageView's own measuring when there is no drawable with a
 * positive size, when the height is exact, or when the width is unspecified.
 */
package com.melrifen.newfashionme.view.waterfall.dodowaterfall.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 占满可用宽度、按图片宽高比算出高度的 ImageView；父容器给定了确切高度时按父容器的高度。
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || heightMode == MeasureSpec.EXACTLY || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer arithmetic truncates. For example, width 300 with a 400×600 drawable gives
        // 300·600/400 = 450.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        if (heightMode == MeasureSpec.AT_MOST) {
            // An AT_MOST height caps the result, so the view can end up shorter than the ratio
            // would give.
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }
}
