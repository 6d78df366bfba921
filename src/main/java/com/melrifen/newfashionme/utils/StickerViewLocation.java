/*
 * Result holder returned by SetStickerViewLocationUtils.initStickerView; scale holds the angle
 * passed in.
 */
package com.melrifen.newfashionme.utils;

import android.graphics.Bitmap;

import com.melrifen.newfashionme.view.stickerview.model.MyPoint;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;

public class StickerViewLocation {
	public MyPoint mPoint;
	public float scale;
	public StickerView stickerView;
	public Bitmap loadedImage;
}
