/*
 * Zoomable image that draws each tag as a red dot inside a white ring on top of the picture. In
 * onDraw each tag's fractional position is mapped onto the image's current display rectangle, so
 * zooming and panning carry the dots with the picture. Both setters call invalidate so the change
 * shows at once. Single taps are relayed to the parent view's performClick.
 */
package com.melrifen.newfashionme.view.sense.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melrifen.newfashionme.view.sense.entities.ImageTag;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 可缩放的图片，在图片的相对位置上画标签点。标签随图片一起缩放、移动。
 * 只有 mFlag 为 1 的物品显示标签。单击交给父控件的点击事件处理。
 */
public class PhotoViewWithTag extends PhotoView {

	private ImageTag[] mTags;
	private int mFlag;
	private Paint mTagPaint;
	private float mTagRadius;

	public PhotoViewWithTag(Context context) {
		this(context, null);
	}

	public PhotoViewWithTag(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoViewWithTag(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Inner dot radius is 5 dp in pixels. At density 2 this is 10 px for the red dot and 16 px
		// for the white ring drawn under it.
		mTagRadius = 5 * getResources().getDisplayMetrics().density;
	}

	/**
	 * PhotoView 在构造和重新 attach 时都会走 init（可能新建 attacher），所以监听在这里设置。
	 * PhotoView 自己消费触摸事件，单击时转给父控件，父控件的 OnClickListener 才能收到。
	 */
	@Override
	protected void init() {
		super.init();
		setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				// Only a View parent has performClick; any other kind of parent gets nothing.
				if (getParent() instanceof View) {
					((View) getParent()).performClick();
				}
			}
		});
	}

	public void setmFlag(int mFlag) {
		this.mFlag = mFlag;
		invalidate();
	}

	public void setTags(ImageTag... tags) {
		this.mTags = tags;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mFlag != 1 || mTags == null) {
			return;
		}
		// The image's bounds after the current zoom and pan. When it is null there is nothing to
		// map the tags onto, so drawing stops.
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		for (ImageTag tag : mTags) {
			// Example: rect.left 100, width 400 and tag x 0.25 give cx = 100 + 400 × 0.25 = 200.
			float cx = rect.left + rect.width() * tag.getX();
			float cy = rect.top + rect.height() * tag.getY();
			// The shared paint's colour is set before each circle. The larger white circle is
			// drawn first, so the red dot painted over it leaves a white ring.
			mTagPaint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, mTagRadius * 1.6f, mTagPaint);
			mTagPaint.setColor(0xffff5a5f);
			canvas.drawCircle(cx, cy, mTagRadius, mTagPaint);
		}
	}
}
