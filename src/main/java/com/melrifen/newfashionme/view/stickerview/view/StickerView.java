/*
 * Draws one bitmap through a single Matrix that maps bitmap pixels to view pixels, and changes
 * that matrix from touch input. On ACTION_DOWN, onTouchEvent picks a mode from where the finger
 * lands, testing the corner icons first and then the picture itself. ACTION_MOVE then applies a
 * translation, or a scale and rotation about the picture centre, until the gesture ends. onDraw
 * and every hit test read the same matrix, so the frame, the icons and the touch areas follow the
 * picture as it turns. OperationListener callbacks report deletion, raising, selection and loss of
 * edit state to the owner.
 */
package com.melrifen.newfashionme.view.stickerview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.stickerview.model.MyPoint;

/**
 * 试穿页的贴图。控件铺满父布局，图片按自身的矩阵画在其中：按住图片拖动；编辑状态下显示边框和三个角上的按钮，
 * 左上角删除，右上角置顶，右下角拖动缩放并旋转；两指也可以缩放、旋转。
 * 它仍是 ImageView，图片加载器可以把它当作目标，但画出来的只是 setBitmap 给的图。
 * 按到图片以外时事件交给下面的控件，若此时处于编辑状态，先退出编辑并通知 onHideSideLine。
 */
public class StickerView extends ImageView {

	/**
	 * Gesture modes are chosen on ACTION_DOWN or ACTION_POINTER_DOWN. With MODE_NONE, ACTION_MOVE
	 * does nothing, for example after a tap on the delete or top icon.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_RESIZE = 2;
	private static final int MODE_ZOOM = 3;

	private Bitmap mBitmap;
	/**
	 * setBitmap resets this matrix and gestures post translate, scale and rotate onto it. Corners,
	 * the centre and hit tests are all derived from it.
	 */
	private final Matrix matrix = new Matrix();
	private boolean isInEdit;
	private OperationListener operationListener;

	private Drawable deleteIcon;
	private Drawable topIcon;
	private Drawable resizeIcon;
	private int iconSize;
	private Paint bitmapPaint;
	private Paint linePaint;

	/**
	 * Gesture state kept between events. lastX/lastY is the previous finger position while
	 * dragging. lastDist/lastAngle is the previous distance and angle, measured from the picture
	 * centre when resizing or between two fingers when zooming.
	 */
	private int mode = MODE_NONE;
	private float lastX;
	private float lastY;
	private float lastDist;
	private float lastAngle;
	/** 缩放后图片宽度的下限（像素） */
	private float minWidth;

	public StickerView(Context context) {
		this(context, null);
	}

	@SuppressWarnings("deprecation")
	public StickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		deleteIcon = getResources().getDrawable(R.drawable.sticker_delete);
		topIcon = getResources().getDrawable(R.drawable.sticker_top);
		resizeIcon = getResources().getDrawable(R.drawable.sticker_rotate);
		// Falls back to 24dp when the drawable has no intrinsic width. At density 3 that is 72 px,
		// which makes minWidth 144 px.
		iconSize = deleteIcon.getIntrinsicWidth() > 0 ? deleteIcon.getIntrinsicWidth() : (int) (24 * density);
		minWidth = iconSize * 2;
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xff2196f3);
		linePaint.setStrokeWidth(2 * density);
	}

	/**
	 * 设置要显示的图片，并把它的左上角放到 point（getCentreX, getCentreY）处，再绕图片中心旋转 angle 度。
	 * 原先的拖动、缩放、旋转都会清掉。bitmap 为 null 时不显示任何图。
	 * isLookBook 表示图片按搭配的格子布局算出（SetStickerViewLocationUtils 传 true），摆放方式相同。
	 */
	public void setBitmap(Bitmap bitmap, MyPoint point, float angle, boolean isLookBook) {
		mBitmap = bitmap;
		matrix.reset();
		if (bitmap != null) {
			// Rotating about the bitmap's own centre keeps that centre at (w/2, h/2). The
			// translation then places the centre at point plus half the bitmap size.
			matrix.postRotate(angle, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
			if (point != null) {
				matrix.postTranslate(point.getCentreX(), point.getCentreY());
			}
		}
		invalidate();
	}

	public void setInEdit(boolean isInEdit) {
		this.isInEdit = isInEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null || mBitmap.isRecycled()) {
			return;
		}
		canvas.drawBitmap(mBitmap, matrix, bitmapPaint);
		if (isInEdit) {
			// Corners come back clockwise from the top-left, so the four lines close the rotated
			// frame.
			float[] c = getCorners();
			canvas.drawLine(c[0], c[1], c[2], c[3], linePaint);
			canvas.drawLine(c[2], c[3], c[4], c[5], linePaint);
			canvas.drawLine(c[4], c[5], c[6], c[7], linePaint);
			canvas.drawLine(c[6], c[7], c[0], c[1], linePaint);
			drawIcon(canvas, deleteIcon, c[0], c[1]);
			drawIcon(canvas, topIcon, c[2], c[3]);
			drawIcon(canvas, resizeIcon, c[4], c[5]);
		}
	}

	private void drawIcon(Canvas canvas, Drawable icon, float cx, float cy) {
		int half = iconSize / 2;
		// Bounds are recomputed on every draw because each Drawable is reused at a moving corner.
		// The icon is centred on the corner point.
		icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
		icon.draw(canvas);
	}

	/**
	 * 图片四个角在控件中的坐标：左上、右上、右下、左下。
	 */
	private float[] getCorners() {
		float w = mBitmap.getWidth();
		float h = mBitmap.getHeight();
		float[] pts = {0, 0, w, 0, w, h, 0, h};
		matrix.mapPoints(pts);
		return pts;
	}

	private float[] getCentre() {
		float[] pts = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
		matrix.mapPoints(pts);
		return pts;
	}

	private boolean isInIcon(float x, float y, float cx, float cy) {
		// The touch target is a square with a half-side of 0.75 × iconSize, which is 1.5 times the
		// drawn icon's width, so it is easier to hit than the icon.
		float r = iconSize * 0.75f;
		return Math.abs(x - cx) <= r && Math.abs(y - cy) <= r;
	}

	private boolean isInBitmap(float x, float y) {
		Matrix inverse = new Matrix();
		// The touch is mapped back into bitmap space, so the test follows rotation and scale. A
		// matrix that cannot be inverted (for example, scale 0) counts as a miss.
		if (!matrix.invert(inverse)) {
			return false;
		}
		float[] pts = {x, y};
		inverse.mapPoints(pts);
		return pts[0] >= 0 && pts[0] <= mBitmap.getWidth() && pts[1] >= 0 && pts[1] <= mBitmap.getHeight();
	}

	/**
	 * 当前图片显示宽度（像素）。
	 */
	private float getShownWidth() {
		float[] v = new float[9];
		matrix.getValues(v);
		// Length of the mapped x unit vector. For uniform scale s and angle θ the values are
		// s·cosθ and s·sinθ, so the root is s at any angle; for example, s=2 at 90° gives
		// sqrt(0+4)=2.
		float scale = (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
		return scale * mBitmap.getWidth();
	}

	/**
	 * 以图片中心为基准缩放 scale 倍、旋转 degrees 度；缩到比 minWidth 还小时只旋转。
	 */
	private void scaleAndRotate(float scale, float degrees) {
		float[] centre = getCentre();
		float shown = getShownWidth();
		// Only shrinking is blocked, so a picture already below minWidth can still grow. Example:
		// shown 150 px, minWidth 144, scale 0.9 gives 135 < 144, so scale becomes 1 and only the
		// rotation is applied.
		if (shown * scale < minWidth && scale < 1) {
			scale = 1;
		}
		// The centre is read once before both posts, so scale and rotation share a pivot and the
		// picture's centre stays put.
		matrix.postScale(scale, scale, centre[0], centre[1]);
		matrix.postRotate(degrees, centre[0], centre[1]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without a bitmap lets the touch reach the views underneath.
		if (mBitmap == null || mBitmap.isRecycled()) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// The icons are tested before the picture body, so a corner press never starts a
				// drag, even if it also lies inside the bitmap.
				float[] c = getCorners();
				if (isInEdit && isInIcon(x, y, c[0], c[1])) {
					mode = MODE_NONE;
					if (operationListener != null) {
						operationListener.onDeleteClick(this);
					}
				} else if (isInEdit && isInIcon(x, y, c[4], c[5])) {
					float[] centre = getCentre();
					// The resize reference is measured from the picture centre. Dragging the
					// corner to twice its distance from the centre later doubles the size.
					lastDist = distance(centre[0], centre[1], x, y);
					lastAngle = angle(centre[0], centre[1], x, y);
					mode = MODE_RESIZE;
				} else if (isInEdit && isInIcon(x, y, c[2], c[3])) {
					mode = MODE_NONE;
					// Reorders this view inside its parent so it draws above its siblings.
					bringToFront();
					if (operationListener != null) {
						operationListener.onTop(this);
					}
				} else if (isInBitmap(x, y)) {
					lastX = x;
					lastY = y;
					mode = MODE_DRAG;
					if (operationListener != null) {
						operationListener.onEdit(this);
					}
				} else {
					// 不是自己的区域，交给下层的控件
					if (isInEdit) {
						setInEdit(false);
						if (operationListener != null) {
							operationListener.onHideSideLine(this);
						}
					}
					// Returning false on DOWN means this view receives no more events from this
					// gesture.
					return false;
				}
				if (getParent() != null) {
					// Keeps parents such as scroll containers from taking over once this sticker
					// owns the gesture.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger switches to zoom only from a drag that started on the picture.
				// Icon gestures keep their mode.
				if (mode == MODE_DRAG && event.getPointerCount() >= 2) {
					lastDist = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
					lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
					mode = MODE_ZOOM;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_DRAG) {
					// Adds the delta since the previous event, so successive moves accumulate.
					matrix.postTranslate(x - lastX, y - lastY);
					lastX = x;
					lastY = y;
					invalidate();
				} else if (mode == MODE_RESIZE) {
					float[] centre = getCentre();
					float dist = distance(centre[0], centre[1], x, y);
					float ang = angle(centre[0], centre[1], x, y);
					// A lastDist of 0 (a finger exactly on the centre, or both fingers at one
					// point) would divide by zero. That step skips the transform and only
					// refreshes the reference.
					if (lastDist > 0) {
						// The change is incremental. For example, a distance going from 100 to 120
						// and an angle going from 10° to 25° scales by 1.2 and rotates by 15°.
						scaleAndRotate(dist / lastDist, ang - lastAngle);
					}
					lastDist = dist;
					lastAngle = ang;
					invalidate();
				} else if (mode == MODE_ZOOM && event.getPointerCount() >= 2) {
					float dist = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
					float ang = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
					if (lastDist > 0) {
						scaleAndRotate(dist / lastDist, ang - lastAngle);
					}
					lastDist = dist;
					lastAngle = ang;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Lifting any finger ends the gesture. After a pinch, the remaining finger does
				// not resume dragging until a new DOWN.
				mode = MODE_NONE;
				break;
			default:
				break;
		}
		return true;
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float angle(float x1, float y1, float x2, float y2) {
		// Returns degrees from atan2 in screen coordinates, where y grows downward. A positive
		// difference therefore turns clockwise, matching postRotate.
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	/**
	 * 贴图的操作回调
	 */
	public interface OperationListener {
		/** 点了删除按钮 */
		void onDeleteClick(StickerView stickerView);

		/** 按到了图片，调用方据此把它设为当前编辑的贴图 */
		void onEdit(StickerView stickerView);

		/** 点了置顶按钮，贴图已移到最上层 */
		void onTop(StickerView stickerView);

		/** 在图片外按下，贴图退出编辑、隐藏了边框 */
		void onHideSideLine(StickerView stickerView);
	}
}
