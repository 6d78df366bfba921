/*
 * Draws a crop-frame overlay: it shades the view outside a square as wide as the view and centered
 * vertically, then outlines that square in white.
 */
package com.melrifen.newfashionme.view.cropimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {
	private Paint mPaint;
	/**
	 * Inset of the square from the left and right edges; at 0 the square's side equals the full
	 * view width.
	 */
	public final static int BORDERDISTANCE = 0; 
	public ClipView(Context context) {   
        this(context, null);   
    }   
  
    public ClipView(Context context, AttributeSet attrs) {   
        this(context, attrs, 0);   
    }   
  
    public ClipView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);   
        mPaint = new Paint();   
    }   
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width=getWidth();
		int height =getHeight();
		// Side of the square; e.g. width 1080 and height 1920 give 1080, so the square spans y 420
		// to 1500.
		int borderlength = width-BORDERDISTANCE;
		

		
		mPaint.setColor(0xaa000000);
		canvas.drawRect(0, 0, width, (height-borderlength)/2, mPaint);
		canvas.drawRect(0, (height+borderlength)/2, width, height, mPaint);
		// Side strips between edge and square; with BORDERDISTANCE at 0 they cover no area.
		canvas.drawRect(0, (height-borderlength)/2, (0), (height+borderlength)/2, mPaint);
		canvas.drawRect(borderlength+0, (height-borderlength)/2, width, (height+borderlength)/2, mPaint);
		
		mPaint.setColor(Color.WHITE);
		mPaint.setStrokeWidth(2.0F);
		canvas.drawLine(BORDERDISTANCE, (height-borderlength)/2, width-BORDERDISTANCE, (height-borderlength)/2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height+borderlength)/2, width-BORDERDISTANCE, (height+borderlength)/2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height-borderlength)/2, BORDERDISTANCE, (height+borderlength)/2, mPaint);
		canvas.drawLine(width-BORDERDISTANCE, (height-borderlength)/2, width-BORDERDISTANCE, (height+borderlength)/2, mPaint);

	}

}
