/*
 * All bubble geometry lives in one Matrix mapping bubble-local coordinates (origin at the bubble's
 * centre) to view coordinates. Drawing concatenates the matrix, hit tests invert it, and dragging,
 * scaling and rotating post-multiply it, so the text layout is never resized. buildLayout
 * recomputes the bubble size from the text whenever the text or colour changes. onSizeChanged
 * places the centre once, at the view's middle. A down outside the bubble and its icons returns
 * false so the views underneath get it.
 */
package com.melrifen.newfashionme.view.stickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.melrifen.newfashionme.R;

/**
 * 试穿页上的文字气泡。控件铺满父布局，气泡（背景色 + 文字）一开始在控件中央，按自身的矩阵画出：
 * 按住气泡拖动；编辑状态下显示边框和按钮（左上删除，右上置顶，右下拖动缩放并旋转）；
 * 双击气泡回调 onClick，调用方据此打开 BubbleInputDialog 修改文字和颜色。
 * 背景色只画在气泡上，0 表示透明（没有背景）。
 */
public class BubbleTextView extends View {

	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_RESIZE = 2;

	private String mStr;
	private int fontColor;
	private int backgroundColor;
	private boolean isInEdit;
	private OperationListener operationListener;

	/** 气泡自身坐标以气泡中心为原点，matrix 把它映射到控件坐标 */
	private final Matrix matrix = new Matrix();
	/**
	 * Limits the initial centring to the first non-zero size, so later size changes do not reset a
	 * bubble the user has moved.
	 */
	private boolean isPlaced;

	private TextPaint textPaint;
	private Paint bgPaint;
	private Paint linePaint;
	private StaticLayout textLayout;
	private float padding;
	private float corner;
	private float bubbleWidth;
	private float bubbleHeight;

	private Drawable deleteIcon;
	private Drawable topIcon;
	private Drawable resizeIcon;
	/**
	 * Taken from the delete icon's intrinsic width, with 24 dp as the fallback when that width is
	 * not positive. It sets both the drawn icon size and the hit area.
	 */
	private int iconSize;

	private int mode = MODE_NONE;
	private float lastX;
	private float lastY;
	private float downX;
	/**
	 * Where the current gesture started; used to decide whether a drag passed the touch slop or
	 * was a tap.
	 */
	private float downY;
	/**
	 * Finger distance from the centre at the previous resize step; each move scales by the ratio
	 * to it.
	 */
	private float lastDist;
	private float lastAngle;
	/**
	 * Time of the previous qualifying tap. It is reset to 0 after a double tap so a third tap
	 * starts a new pair.
	 */
	private long lastTapTime;
	private boolean moved;

	/**
	 * @param fontColor 文字颜色
	 * @param id        气泡编号，调用方用 setTag 另行标记，这里不保存
	 */
	public BubbleTextView(Context context, int fontColor, long id) {
		// The delegated constructor already built the layout with the default black text, so it is
		// rebuilt after fontColor is set.
		this(context, (AttributeSet) null);
		this.fontColor = fontColor;
		buildLayout();
	}

	@SuppressWarnings("deprecation")
	public BubbleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		mStr = context.getString(R.string.double_click_input_text);
		fontColor = 0xff000000;
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
		bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		linePaint.setColor(0xff2196f3);
		linePaint.setStrokeWidth(2 * density);
		padding = 8 * density;
		corner = 6 * density;
		deleteIcon = getResources().getDrawable(R.drawable.sticker_delete);
		topIcon = getResources().getDrawable(R.drawable.sticker_top);
		resizeIcon = getResources().getDrawable(R.drawable.sticker_rotate);
		iconSize = deleteIcon.getIntrinsicWidth() > 0 ? deleteIcon.getIntrinsicWidth() : (int) (24 * density);
		buildLayout();
	}

	public void setText(String text) {
		// Null becomes an empty string so measuring and StaticLayout receive non-null text.
		mStr = text == null ? "" : text;
		buildLayout();
		invalidate();
	}

	public String getmStr() {
		return mStr;
	}

	public void setTextColor(int color) {
		fontColor = color;
		buildLayout();
		invalidate();
	}

	public int getFontColor() {
		return fontColor;
	}

	/**
	 * 只改气泡的背景色，不改整个控件的背景。
	 */
	@Override
	public void setBackgroundColor(int color) {
		// super is not called, so the view keeps its own background; onDraw paints this colour
		// only inside the rounded bubble.
		backgroundColor = color;
		invalidate();
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public void setInEdit(boolean isInEdit) {
		this.isInEdit = isInEdit;
		invalidate();
	}

	public void setOperationListener(OperationListener operationListener) {
		this.operationListener = operationListener;
	}

	/**
	 * 按文字重新排版；气泡中心不动。文字最宽占屏幕宽度的 60%，超出时换行。
	 */
	private void buildLayout() {
		textPaint.setColor(fontColor);
		// Example: a 1080 px wide screen gives 648 px. Text measuring 800 px wraps at 648, and
		// empty text gets width 1 so StaticLayout has a positive width.
		int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
		int textWidth = (int) Math.ceil(Layout.getDesiredWidth(mStr, textPaint));
		int width = Math.max(1, Math.min(textWidth, maxWidth));
		textLayout = new StaticLayout(mStr, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
		// Example: a 648 px line with 16 px padding (density 2) makes the bubble 680 px wide.
		bubbleWidth = width + padding * 2;
		bubbleHeight = textLayout.getHeight() + padding * 2;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!isPlaced && w > 0 && h > 0) {
			// Puts the bubble-local origin, the bubble's centre, at the middle of the view.
			matrix.setTranslate(w / 2f, h / 2f);
			isPlaced = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		canvas.concat(matrix);
		if (backgroundColor != 0) {
			bgPaint.setColor(backgroundColor);
			canvas.drawRoundRect(new RectF(-bubbleWidth / 2, -bubbleHeight / 2, bubbleWidth / 2, bubbleHeight / 2),
					corner, corner, bgPaint);
		}
		// After concat the rectangle is centred on (0,0). This translation moves the layout's
		// origin to the inner top-left corner, inside the padding.
		canvas.translate(-bubbleWidth / 2 + padding, -bubbleHeight / 2 + padding);
		textLayout.draw(canvas);
		canvas.restore();
		// The frame and icons are drawn after restore, in view coordinates, so the icons keep
		// their size however the bubble is scaled or rotated.
		if (isInEdit) {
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
		// Bounds are centred on the corner. Example: iconSize 48 at (100, 50) gives 76, 26, 124,
		// 74.
		icon.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
		icon.draw(canvas);
	}

	/**
	 * 气泡四个角在控件中的坐标：左上、右上、右下、左下。
	 */
	private float[] getCorners() {
		float w = bubbleWidth / 2;
		float h = bubbleHeight / 2;
		// Corners in order top-left, top-right, bottom-right, bottom-left, as x,y pairs; callers
		// index them as c[0..7].
		float[] pts = {-w, -h, w, -h, w, h, -w, h};
		matrix.mapPoints(pts);
		return pts;
	}

	private float[] getCentre() {
		float[] pts = {0, 0};
		matrix.mapPoints(pts);
		return pts;
	}

	private boolean isInIcon(float x, float y, float cx, float cy) {
		// The hit area is a square 1.5 icon widths across. Example: iconSize 48 accepts touches
		// within 36 px on each axis.
		float r = iconSize * 0.75f;
		return Math.abs(x - cx) <= r && Math.abs(y - cy) <= r;
	}

	private boolean isInBubble(float x, float y) {
		Matrix inverse = new Matrix();
		// A matrix that cannot be inverted, such as one scaled to zero, is treated as a miss.
		if (!matrix.invert(inverse)) {
			return false;
		}
		float[] pts = {x, y};
		inverse.mapPoints(pts);
		// The test runs in bubble-local coordinates, so it stays exact after rotation.
		return Math.abs(pts[0]) <= bubbleWidth / 2 && Math.abs(pts[1]) <= bubbleHeight / 2;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				float[] c = getCorners();
				// Checks run in order: delete, resize, top, then the bubble body. An icon
				// overlapping the bubble therefore takes the touch.
				if (isInEdit && isInIcon(x, y, c[0], c[1])) {
					mode = MODE_NONE;
					if (operationListener != null) {
						operationListener.onDeleteClick(this);
					}
				} else if (isInEdit && isInIcon(x, y, c[4], c[5])) {
					float[] centre = getCentre();
					lastDist = distance(centre[0], centre[1], x, y);
					lastAngle = angle(centre[0], centre[1], x, y);
					mode = MODE_RESIZE;
				} else if (isInEdit && isInIcon(x, y, c[2], c[3])) {
					mode = MODE_NONE;
					// Moves this view to the end of its parent's children so it draws above the
					// other stickers.
					bringToFront();
					if (operationListener != null) {
						operationListener.onTop(this);
					}
				} else if (isInBubble(x, y)) {
					lastX = x;
					lastY = y;
					downX = x;
					downY = y;
					moved = false;
					mode = MODE_DRAG;
					if (operationListener != null) {
						operationListener.onEdit(this);
					}
				} else {
					// 不是气泡的区域，交给下层的控件
					return false;
				}
				if (getParent() != null) {
					// After any hit, ancestors may not intercept, so the rest of the gesture stays
					// with this bubble.
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return true;
			case MotionEvent.ACTION_MOVE:
				if (mode == MODE_DRAG) {
					// Once either axis passes the slop, moved stays true for the gesture and the
					// release is not taken as a tap. Moves inside the slop still translate the
					// bubble.
					if (Math.abs(x - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
							|| Math.abs(y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
						moved = true;
					}
					// postTranslate works in view coordinates, so the bubble follows the finger
					// whatever its rotation.
					matrix.postTranslate(x - lastX, y - lastY);
					lastX = x;
					lastY = y;
					invalidate();
				} else if (mode == MODE_RESIZE) {
					float[] centre = getCentre();
					float dist = distance(centre[0], centre[1], x, y);
					float ang = angle(centre[0], centre[1], x, y);
					// lastDist is 0 when the down was exactly on the centre; that step is skipped
					// rather than dividing by zero.
					if (lastDist > 0) {
						// The scale is the ratio of the new distance to the old. Example: 150 /
						// 100 gives 1.5, while shrinking below two icon widths is blocked.
						float scale = dist / lastDist;
						// 气泡宽度不小于两个按钮宽
						if (getShownWidth() * scale < iconSize * 2 && scale < 1) {
							scale = 1;
						}
						matrix.postScale(scale, scale, centre[0], centre[1]);
						// Rotates by the change in angle around the centre. Example: moving from
						// 30° to 45° rotates 15°.
						matrix.postRotate(ang - lastAngle, centre[0], centre[1]);
					}
					lastDist = dist;
					lastAngle = ang;
					invalidate();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (mode == MODE_DRAG && !moved) {
					// 双击：两次点按的间隔在系统双击时限内
					long now = event.getEventTime();
					// Example: with a 300 ms timeout, taps at 1000 and 1200 call onClick.
					// lastTapTime is then 0, so a tap at 1400 only starts a new pair.
					if (now - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
						lastTapTime = 0;
						if (operationListener != null) {
							operationListener.onClick(this);
						}
					} else {
						lastTapTime = now;
					}
				}
				mode = MODE_NONE;
				break;
			case MotionEvent.ACTION_CANCEL:
				mode = MODE_NONE;
				break;
			default:
				break;
		}
		// Returns true so the moves and the up of an accepted gesture keep arriving.
		return true;
	}

	private float getShownWidth() {
		float[] v = new float[9];
		matrix.getValues(v);
		// The matrix's first column is (s·cosθ, s·sinθ), so its length gives the scale s
		// independent of rotation.
		float scale = (float) Math.sqrt(v[Matrix.MSCALE_X] * v[Matrix.MSCALE_X] + v[Matrix.MSKEW_Y] * v[Matrix.MSKEW_Y]);
		return scale * bubbleWidth;
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		float dx = x2 - x1;
		float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float angle(float x1, float y1, float x2, float y2) {
		// The angle is in degrees over all four quadrants via atan2. Because screen y points down,
		// positive angles run clockwise.
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	/**
	 * 文字气泡的操作回调
	 */
	public interface OperationListener {
		/** 点了删除按钮 */
		void onDeleteClick(BubbleTextView bubbleTextView);

		/** 按到了气泡，调用方据此把它设为当前编辑的气泡 */
		void onEdit(BubbleTextView bubbleTextView);

		/** 双击了气泡 */
		void onClick(BubbleTextView bubbleTextView);

		/** 点了置顶按钮，气泡已移到最上层 */
		void onTop(BubbleTextView bubbleTextView);
	}
}
