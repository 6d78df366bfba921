/*
 * An ImageView in MATRIX scale mode whose matrix field holds the current transform. resetMatrix
 * scales the image to cover the clip rect whenever the drawable, the size or the mode changes. In
 * touch handling, DOWN snapshots the matrix and the start point for dragging, and POINTER_DOWN
 * switches to zooming about the midpoint of the two fingers. Each MOVE rebuilds the transform from
 * the snapshot plus the whole gesture so far, and fixMatrix then shifts the image so no gap shows
 * inside the clip rect. clip() draws the drawable through the same matrix into a bitmap the size
 * of the clip rect.
 */
package com.melrifen.newfashionme.view.cropimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 裁剪用的图片控件：单指拖动、双指缩放。图片始终铺满取景框，clip() 返回取景框内的部分。
 * 取景框与上层 ClipView 画的一致：居中、边长为控件宽度（减去 ClipView.BORDERDISTANCE）的正方形；
 * setIsFromMatchRoom(true) 时取景框就是整个控件。
 */
public class ClipImageView extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;
	/** 最大可放大到铺满取景框所需比例的倍数 */
	private static final float MAX_SCALE_TIMES = 4f;

	private final Matrix matrix = new Matrix();
	/**
	 * The snapshot taken at the start of a gesture; each move applies the total change from it
	 * rather than adding up per-event steps.
	 */
	private final Matrix savedMatrix = new Matrix();
	private int mode = NONE;
	private float startX;
	private float startY;
	private float midX;
	private float midY;
	private float oldDist;
	/**
	 * The cover scale found by resetMatrix; pinching never goes below it.
	 */
	private float minScale;
	private boolean isFromMatchRoom;

	public ClipImageView(Context context) {
		this(context, null);
	}

	public ClipImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// MATRIX scale mode is required for setImageMatrix to take effect.
		super.setScaleType(ScaleType.MATRIX);
	}

	public void setIsFromMatchRoom(boolean isFromMatchRoom) {
		this.isFromMatchRoom = isFromMatchRoom;
		resetMatrix();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// resetMatrix returns early while the view has no size; onSizeChanged repeats it once the
		// view is laid out.
		resetMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetMatrix();
	}

	/**
	 * 取景框（控件坐标）。
	 */
	private Rect getClipRect() {
		int width = getWidth();
		int height = getHeight();
		if (isFromMatchRoom) {
			return new Rect(0, 0, width, height);
		}
		// The square's side is the view width minus the constant, and it is centred both
		// horizontally and vertically in the view.
		int border = width - ClipView.BORDERDISTANCE;
		int left = (width - border) / 2;
		int top = (height - border) / 2;
		return new Rect(left, top, left + border, top + border);
	}

	/**
	 * 按比例缩放到刚好铺满取景框，并居中于取景框。
	 */
	private void resetMatrix() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || getHeight() == 0
				|| d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
			return;
		}
		Rect clip = getClipRect();
		int dw = d.getIntrinsicWidth();
		int dh = d.getIntrinsicHeight();
		// The larger ratio makes both sides cover the clip. For an 800x800 clip and a 1600x1000
		// image, max(0.5, 0.8) = 0.8 gives 1280x800, shifted left by 240 to centre it.
		minScale = Math.max(clip.width() / (float) dw, clip.height() / (float) dh);
		matrix.reset();
		matrix.postScale(minScale, minScale);
		matrix.postTranslate(clip.left + (clip.width() - dw * minScale) / 2f,
				clip.top + (clip.height() - dh * minScale) / 2f);
		setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (getParent() != null) {
					// Keeps a parent from taking the drag away.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				savedMatrix.set(matrix);
				startX = event.getX();
				startY = event.getY();
				mode = DRAG;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// A pinch whose fingers start within 10px of each other is ignored; dividing by
				// such a small distance would give extreme scales.
				if (oldDist > 10f) {
					savedMatrix.set(matrix);
					midX = (event.getX(0) + event.getX(1)) / 2;
					midY = (event.getY(0) + event.getY(1)) / 2;
					mode = ZOOM;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == DRAG) {
					// The transform is rebuilt from the snapshot, so each move applies the whole
					// offset from the start of the gesture.
					matrix.set(savedMatrix);
					matrix.postTranslate(event.getX() - startX, event.getY() - startY);
					fixMatrix();
				} else if (mode == ZOOM && event.getPointerCount() >= 2) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						matrix.set(savedMatrix);
						float scale = newDist / oldDist;
						float current = getMatrixScale(savedMatrix);
						// 限制在 [minScale, minScale * MAX_SCALE_TIMES]
						float target = Math.max(minScale, Math.min(current * scale, minScale * MAX_SCALE_TIMES));
						// The factor is taken relative to the snapshot's scale. Only uniform
						// scales and translations are applied, so MSCALE_X is that scale.
						scale = target / current;
						matrix.postScale(scale, scale, midX, midY);
						fixMatrix();
					}
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// 抬起一根手指后，以剩下的手指继续拖动
				int up = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				// With two fingers down, the remaining pointer is the other index. Re-taking the
				// snapshot and the start point lets the drag continue without a jump.
				int remain = up == 0 ? 1 : 0;
				savedMatrix.set(matrix);
				startX = event.getX(remain);
				startY = event.getY(remain);
				mode = DRAG;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mode = NONE;
				break;
			default:
				break;
		}
		// The matrix is applied on every event, including ones that did not change it.
		setImageMatrix(matrix);
		return true;
	}

	/**
	 * 把图片推回去，保证取景框内没有空白。
	 */
	private void fixMatrix() {
		Drawable d = getDrawable();
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		Rect clip = getClipRect();
		float dx = 0;
		float dy = 0;
		// The image is always at least the clip's size, so on each axis at most one side can show
		// a gap, and that edge is moved onto the clip edge. An image left edge at 20 with the
		// clip's left edge at 0 gives dx = -20.
		if (rect.left > clip.left) {
			dx = clip.left - rect.left;
		} else if (rect.right < clip.right) {
			dx = clip.right - rect.right;
		}
		if (rect.top > clip.top) {
			dy = clip.top - rect.top;
		} else if (rect.bottom < clip.bottom) {
			dy = clip.bottom - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
	}

	private float getMatrixScale(Matrix m) {
		float[] values = new float[9];
		m.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 取出取景框内的图像。没有图片或控件还没有尺寸时返回 null。
	 */
	public Bitmap clip() {
		Drawable d = getDrawable();
		Rect clip = getClipRect();
		if (d == null || clip.width() <= 0 || clip.height() <= 0) {
			return null;
		}
		// The bitmap is sized in view pixels, not in the image's own resolution.
		Bitmap bitmap = Bitmap.createBitmap(clip.width(), clip.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Translating by the clip's top-left puts the frame at the bitmap's origin. Concatenating
		// the same matrix used on screen makes the bitmap match what the frame shows.
		canvas.translate(-clip.left, -clip.top);
		canvas.concat(matrix);
		d.draw(canvas);
		return bitmap;
	}
}
