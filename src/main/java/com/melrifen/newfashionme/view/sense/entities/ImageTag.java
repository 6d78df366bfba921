/*
 * Holds an id and a relative position, all set once in the constructor. PhotoViewWithTag reads x
 * and y as fractions of the displayed image's width and height.
 */
package com.melrifen.newfashionme.view.sense.entities;

/**
 * 图片上的一个标签。x、y 是相对图片宽高的位置（0~1），例如 0.5、0.5 为图片中心。
 */
public class ImageTag {
	private int id;
	private float x;
	private float y;

	public ImageTag(int id, float x, float y) {
		this.id = id;
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
