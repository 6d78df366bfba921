/*
 * Draws the image as a circle that fills the smaller side of the padded content area, scaled the
 * way centerCrop scales. onDraw gets a Bitmap from the current Drawable, maps it with a shader
 * matrix so it covers the whole content rectangle at its own aspect ratio, and paints a circle
 * with that shader. A Drawable that is not a BitmapDrawable is rendered into an offscreen bitmap.
 * That bitmap is kept and redrawn while the same Drawable keeps the same intrinsic size.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片按 centerCrop 裁成圆形显示。
 */
public class CircleImageView extends ImageView {

    /**
     * Anti-aliasing smooths the edge of the circle; the paint and the matrix are reused on every
     * draw, and only the shader is new.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    /** 非位图的 Drawable 每次绘制时画进的位图，Drawable 和尺寸不变时复用 */
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap(getDrawable());
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no bitmap or no room for content, ImageView draws in its normal way and no circle
        // is shown.
        if (bitmap == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger of the two ratios makes the image cover both dimensions, and the translation
        // centers the overflow. For example, a 200x100 bitmap in a 100x100 area scales by max(0.5,
        // 1.0) = 1.0 and shifts by (100-200)/2 = -50, so its middle 100x100 shows.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2,
                getPaddingTop() + (height - bitmap.getHeight() * scale) / 2);
        shader.setLocalMatrix(shaderMatrix);
        paint.setShader(shader);
        // The radius is half the smaller side, so a view that is not square shows a centered
        // circle with blank space along its longer sides.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, paint);
    }

    private Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Reuses the cached bitmap while the Drawable and its intrinsic size are unchanged. It is
        // cleared first so transparent areas don't keep old pixels, and the Drawable is redrawn on
        // every call, so changes in what it draws show up.
        if (drawable == cachedDrawable
                && cachedBitmap.getWidth() == drawable.getIntrinsicWidth()
                && cachedBitmap.getHeight() == drawable.getIntrinsicHeight()) {
            cachedBitmap.eraseColor(Color.TRANSPARENT);
            drawable.setBounds(0, 0, cachedBitmap.getWidth(), cachedBitmap.getHeight());
            drawable.draw(new Canvas(cachedBitmap));
            return cachedBitmap;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // A Drawable with no intrinsic size, such as a ColorDrawable, gives null, and ImageView
        // falls back to its normal drawing.
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        // Only one Drawable is cached at a time; a new one replaces the previous bitmap reference.
        cachedDrawable = drawable;
        cachedBitmap = bitmap;
        return bitmap;
    }
}
