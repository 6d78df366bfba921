/*
 * Draws the colors array as equal-width cells across the padded width. Touch maps the finger's x
 * to a cell index through selectAt. selectAt updates selectedIndex, redraws, and notifies the
 * listener only when the index actually changes. onDraw reads selectedIndex to draw that cell at
 * full height and to add its outline.
 */
package com.melrifen.newfashionme.view.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 一行等宽的颜色格子。按下或滑过某一格即选中该颜色，选中的颜色变化时通知 OnColorChangedListener。
 * 选中的格子画得更高，并加一道白/黑边框。setColors 换一组颜色后，没有格子被选中。
 */
public class LineColorPicker extends View {

	/**
	 * Never null, because setColors replaces null with an empty array. The array passed in is held
	 * by reference, so later changes to it show on the next draw.
	 */
	private int[] colors = new int[0];
	/**
	 * -1 means no cell is selected.
	 */
	private int selectedIndex = -1;
	private OnColorChangedListener onColorChangedListener;
	private Paint paint;
	private int markerWidth;

	public LineColorPicker(Context context) {
		this(context, null);
	}

	public LineColorPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The outline stroke is 2dp but never thinner than 2px.
		markerWidth = Math.max(2, (int) (2 * getResources().getDisplayMetrics().density));
	}

	public void setColors(int[] colors) {
		this.colors = colors == null ? new int[0] : colors;
		selectedIndex = -1;
		invalidate();
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.onColorChangedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = colors.length;
		if (count == 0) {
			return;
		}
		// Float division lets the cells cover the width exactly: 300px across 7 colors gives cells
		// about 42.86px wide.
		float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		int top = getPaddingTop();
		int bottom = getHeight() - getPaddingBottom();
		// 未选中的格子上下各留出 1/6 的高度，选中的格子占满整个高度
		int inset = (bottom - top) / 6;
		paint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < count; i++) {
			float left = getPaddingLeft() + i * cellWidth;
			paint.setColor(colors[i]);
			if (i == selectedIndex) {
				canvas.drawRect(left, top, left + cellWidth, bottom, paint);
			} else {
				canvas.drawRect(left, top + inset, left + cellWidth, bottom - inset, paint);
			}
		}
		if (selectedIndex >= 0 && selectedIndex < count) {
			float left = getPaddingLeft() + selectedIndex * cellWidth;
			// 浅色格子用黑边，深色格子用白边，保证边框看得见
			int c = colors[selectedIndex];
			// Weighted brightness from 0 to 255: pure yellow gives 225 and gets a black border,
			// while pure blue gives 29 and gets a white one.
			int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
			paint.setColor(lum > 160 ? Color.BLACK : Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(markerWidth);
			// The outline is drawn inset by half the stroke so it stays inside the cell.
			float half = markerWidth / 2f;
			canvas.drawRect(left + half, top + half, left + cellWidth - half, bottom - half, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets touches pass on when there is nothing to pick or the view is
		// disabled.
		if (colors.length == 0 || !isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// 在可滑动的父控件里横向拖动时，不让父控件拦截
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				selectAt(event.getX());
				break;
			case MotionEvent.ACTION_MOVE:
				selectAt(event.getX());
				break;
			case MotionEvent.ACTION_UP:
				selectAt(event.getX());
				// Reports a click on release, so click listeners and accessibility see the
				// selection.
				performClick();
				break;
			default:
				break;
		}
		return true;
	}

	private void selectAt(float x) {
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0) {
			return;
		}
		// With a width of 300, 6 colors and no padding, x 130 gives 130*6/300 = 2.6, truncated to
		// 2. The clamp keeps a finger outside the view on the first or last cell.
		int index = (int) ((x - getPaddingLeft()) * colors.length / width);
		index = Math.max(0, Math.min(colors.length - 1, index));
		// Dragging within the same cell does not notify the listener again.
		if (index != selectedIndex) {
			selectedIndex = index;
			invalidate();
			if (onColorChangedListener != null) {
				onColorChangedListener.onColorChanged(colors[index]);
			}
		}
	}
}
