/*
 * Shows an image like a plain ImageView. Each draw keeps the canvas, builds a filled anti-aliased
 * paint and logs the view's bounds through Trace. drawRectEdges draws four corner bitmaps inside
 * the view's frame, inset by CORNER_PADDING. It reuses the canvas and paint saved by onDraw, so it
 * needs at least one onDraw first.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.utils.Trace;

public class LookBookImageView extends ImageView {
	private static final String TAG = "LookBookImageView";
	

	private Context mContext;
	private Canvas mCanvas;
	private boolean isShowCorner = false;

	/**
	 * Null until the first onDraw, which replaces it with a new Paint each time.
	 */
	Paint paint;

	/*
	 * @see android.view.View#onFinishInflate()
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}
	/**
	 * One dip converted to pixels in the constructor, for example 3 px at density 3.
	 */
	private int CORNER_PADDING ;
	
	public LookBookImageView(Context context) {
		this(context, null);
	}

	public LookBookImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public LookBookImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		CORNER_PADDING = dip2px(context, 1f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mCanvas = canvas;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		 Trace.d("onDraw", " Left = " + getLeft() +
		 "Top = " + getTop() +
		 "Right = " + getRight() +
		 "Bottom = " + getBottom());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Reports the size just measured by ImageView.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
	}

	@SuppressWarnings("unused")
	private void drawRectEdges() {
		// The frame uses getLeft and getTop, which are offsets within the parent, not within this
		// view.
		Rect frame = new Rect();
		frame.set(getLeft(), getTop(), getRight(), getBottom());
		 Trace.d("drawRectEdges", " Left = " + getLeft() +
		 "Top = " + getTop() +
		 "Right = " + getRight() +
		 "Bottom = " + getBottom());
		paint.setColor(Color.RED);
		Resources resources = getResources();
		// All four corner bitmaps are decoded from resources on each call.
		Bitmap bitmapCornerTopleft = BitmapFactory.decodeResource(resources,
				R.drawable.corner_top_left);
		Bitmap bitmapCornerTopright = BitmapFactory.decodeResource(resources,
				R.drawable.corner_top_right);
		Bitmap bitmapCornerBottomLeft = BitmapFactory.decodeResource(resources,
				R.drawable.corner_bottom_left);
		Bitmap bitmapCornerBottomRight = BitmapFactory.decodeResource(
				resources, R.drawable.corner_bottom_right);

		 mCanvas.drawBitmap(bitmapCornerTopleft, frame.left ,  frame.top +
		 CORNER_PADDING , paint);
		 // Right-hand corners sit their own width plus the padding in from the right edge; for
		 // example, 1080 - 30 - 3 = 1047.
		 mCanvas.drawBitmap(bitmapCornerTopright , frame.right-
		 bitmapCornerTopright.getWidth() - CORNER_PADDING,  frame.top +
		 CORNER_PADDING , paint);
		 // The +2 moves the bottom corners 2 px lower than the padding alone would.
		 mCanvas.drawBitmap(bitmapCornerBottomLeft, frame.left ,  frame.bottom
		 - bitmapCornerBottomLeft.getHeight() - CORNER_PADDING  + 2,paint);
		 mCanvas.drawBitmap(bitmapCornerBottomRight, frame.right
		 -bitmapCornerBottomRight.getWidth() - CORNER_PADDING ,
		 frame.bottom - bitmapCornerBottomRight.getHeight() - CORNER_PADDING +
		 2, paint);
	}

	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	public int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive values to the nearest pixel: 1 dip gives 2
		// px at density 1.5 and 3 px at density 3.
		return (int) (dipValue * scale + 0.5f);
	}

}
