/*
 * Sizes and places a sticker for one look-book item described in grid cells. initStickerView
 * stores the context and item in static fields and divides the preview area by the layout's column
 * and row counts to get a cell size. It scales the disk-cached image to the item's span, hands the
 * bitmap to the sticker, and returns it in a StickerViewLocation together with a point from
 * calculateLookBookItemPoint. That point is measured against the full screen rather than the
 * preview area. It reads the static context, so initStickerView must set that context before it is
 * computed.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.view.stickerview.model.MyPoint;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;

import java.io.File;

/**
 * 对匹配图重新设置 view 位置
 */
public class SetStickerViewLocationUtils {

	private static LookBookDetails lookBookDetails;
	private static int showAreaWidth;// 定义预览显示区域
	private static int showAreaHeight;// 定义预览显示区域
	private static int mCellWidth;
	private static int mCellHeight;
	private static Context context;

	public static StickerViewLocation initStickerView(Context context,
			StickerView sView, LookBookDetails lookBookDetails,
			ImageLoader imageLoader, String imageUrl, float angle) {

		SetStickerViewLocationUtils.context = context;
		SetStickerViewLocationUtils.lookBookDetails = lookBookDetails;
		showAreaWidth = context.getResources().getDimensionPixelSize(
				R.dimen.x220);
		showAreaHeight = context.getResources().getDimensionPixelOffset(
				R.dimen.y240);

		StickerViewLocation location = new StickerViewLocation();

		// A zero count is treated as 1, so the divisions below never divide by zero.
		int layoutWidth = lookBookDetails.getLayoutWidth() == 0 ? 1
				: lookBookDetails.getLayoutWidth();
		int layoutHeigth = lookBookDetails.getLayoutHeight() == 0 ? 1
				: lookBookDetails.getLayoutHeight();

		// Integer division drops the remainder; for example, a 220 px area over 12 columns gives
		// 18 px per cell.
		mCellWidth = showAreaWidth / layoutWidth;
		mCellHeight = showAreaHeight / layoutHeigth;

		// A span of 4 cells at 18 px gives 72 px; a zero span falls back to 90 by 120 below.
		int itemW = lookBookDetails.getGridWidth() *mCellWidth;
		int itemH = lookBookDetails.getGridHeight()* mCellHeight;

		MyPoint mPoint = new MyPoint();

		MyPoint point = calculateLookBookItemPoint(lookBookDetails);

		String filePath = null;
		// Without a cached file, filePath stays null and is passed to resizeBitMap as is.
		if (imageLoader != null && imageLoader.getDiskCache() != null
				&& imageLoader.getDiskCache().get(imageUrl) != null) {
			File file = imageLoader.getDiskCache().get(imageUrl);
			filePath = file.getPath();
		}

		// 尺寸为 0 时使用默认宽高
		Bitmap bitmap = AppUtils.resizeBitMap(filePath,
				itemW == 0 ? 90 : itemW, itemH == 0 ? 120
						: itemH);
		// The sticker gets a fresh MyPoint; the computed point goes only into the returned
		// location.
		sView.setBitmap(bitmap, mPoint, angle, true);

		location.loadedImage = bitmap;
		location.mPoint = point;
		// The scale field carries the angle argument.
		location.scale = angle;
		location.stickerView = sView;
		return location;
	}

	private static MyPoint getPoint(LookBookDetails lookBookDetails,
			float mCellWidth, float mCellHeight, MyPoint mPoint) {
		int left, top, width, height;
		left = (int) (lookBookDetails.getGridX() * mCellWidth);
		top = (int) (lookBookDetails.getGridY() * mCellHeight);
		width = (int) (lookBookDetails.getGridWidth() * mCellWidth);
		height = (int) (lookBookDetails.getGridHeight() * mCellHeight);
		MyPoint point = calculateLookBookItemPoint(lookBookDetails);
		return point;
	}

	private static MyPoint calculateLookBookItemPoint(
			LookBookDetails lookBookDetails) {

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int mScreenwidth = dm.widthPixels;
		int mScreenHeight = dm.heightPixels;
		MyPoint mPoint = new MyPoint();

		int left, top, width, height;

		int layoutWidth = lookBookDetails.getLayoutWidth() == 0 ? 1
				: lookBookDetails.getLayoutWidth();
		int layoutHeight = lookBookDetails.getLayoutHeight() == 0 ? 1
				: lookBookDetails.getLayoutHeight();

		// For example, a 1080 by 1920 screen with 12 columns and 18 rows gives 90 by 106 px cells;
		// gridX 3 and gridY 2 then yield left 270, top 212, centre X 320 and centre Y (int)(212 /
		// 1.4) + 50 = 201.
		width = mScreenwidth / layoutWidth;
		height = mScreenHeight / layoutHeight;

		left = lookBookDetails.getGridX() * width;

		top = lookBookDetails.getGridY() * height;

		int mStartDragX = 50;
		int mStartDragY = 50;

		mPoint.setCentreX(left + mStartDragX);
		mPoint.setCentreY((int) (top / 1.4) + mStartDragY);
		mPoint.setLeft(left);
		mPoint.setTop(top);
		return mPoint;
	}

}
