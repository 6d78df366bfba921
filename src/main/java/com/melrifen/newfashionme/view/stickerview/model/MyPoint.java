/*
 * Mutable holder for a sticker's anchor point and for the four edges of the cell its item
 * occupies. The anchor has getters and setters; the edges are written through setters.
 */
package com.melrifen.newfashionme.view.stickerview.model;

/**
 * 贴图位置。centreX/centreY 是 StickerView.setBitmap 放置图片左上角的坐标；
 * left/top/right/bottom 记录物品所占的格子区域。
 */
public class MyPoint {
	private int centreX;
	private int centreY;
	private int left;
	private int top;
	private int right;
	private int bottom;

	/**
	 * Leaves all six fields at 0 until the setters fill them in.
	 */
	public MyPoint() {
	}

	public MyPoint(int centreX, int centreY) {
		this.centreX = centreX;
		this.centreY = centreY;
	}

	public int getCentreX() {
		return centreX;
	}

	public void setCentreX(int centreX) {
		this.centreX = centreX;
	}

	public int getCentreY() {
		return centreY;
	}

	public void setCentreY(int centreY) {
		this.centreY = centreY;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
