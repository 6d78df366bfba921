/*
 * Holds one StickerView per look-book item in a RelativeLayout. Each constructor fetches the
 * application's image loader and builds display options. addView(list, userType) then creates a
 * sticker per item, sizes it through SetStickerViewLocationUtils, starts loading the matching
 * image into it and inserts it. The shared listener removes a sticker when its delete is pressed.
 * It keeps at most one sticker in edit mode by switching the previously chosen one off.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.utils.SetStickerViewLocationUtils;
import com.melrifen.newfashionme.utils.StickerViewLocation;
import com.melrifen.newfashionme.view.stickerview.model.MyPoint;
import com.melrifen.newfashionme.view.stickerview.view.StickerView;

import java.util.ArrayList;

public class LookBookContainer extends RelativeLayout {

	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private View currentChooseView;
	private StickerViewLocation location;
	private int currentSelection = -1;

	public LookBookContainer(Context context) {
		super(context);
		this.context = context;
		initImageLoader();

	}

	public LookBookContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initImageLoader();
	}

	public LookBookContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initImageLoader();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(context);
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// Shows the launcher icon while loading, for an empty URL and on failure; caches in memory
		// and on disk; decodes as RGB_565 to use two bytes per pixel.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_launcher)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.ic_launcher).resetViewBeforeLoading(true)
				.cacheOnDisk(true).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	/**
	 * Overloads ViewGroup.addView with a list; a null list throws when the loop starts, and an
	 * empty one adds nothing.
	 */
	public void addView(ArrayList<LookBookDetails> lookBookDetailslist,
			int userType) {
		int i = 0;
		for (LookBookDetails lookBookDetails : lookBookDetailslist) {
			StickerView sView = new StickerView(context);
			MyPoint point = new MyPoint();
			// The counter is incremented before use, so tags start at 1; the insert position is
			// capped at the child count.
			i++;
			sView.setTag(i);
			String imageUrl = "";
			float scale = 0;

			if (userType == 1) {
				imageUrl = lookBookDetails.getMathcingImg();
			} else {
				imageUrl = lookBookDetails.getMathcingImg();
			}

			// Only userType 1 recomputes location, unless none has been computed yet. The layout
			// params below read whatever location holds at that point.
			if (userType == 1 || location == null)
				// 用这个进行布局
				this.location = SetStickerViewLocationUtils.initStickerView(
						context, sView, lookBookDetails, imageLoader, imageUrl,
						scale);

			imageLoader.displayImage(imageUrl, sView, options);

			sView.setOperationListener(stickerListener);
			// Needs location.loadedImage to be non-null, since its width and height become the
			// sticker's size.
			LayoutParams layoutParams = new LayoutParams(
					location.loadedImage.getWidth(),
					location.loadedImage.getHeight());
			layoutParams.addRule(RelativeLayout.ALIGN_TOP);
			// Starting from an empty container, i is 1 and the count 0, so the first sticker goes
			// to index 0. After that, i is always one more than the count, so each later sticker
			// is appended.
			addView(sView, Math.min(i, getChildCount()), layoutParams);
		}
	}

	private StickerView.OperationListener stickerListener = new StickerView.OperationListener() {
		@Override
		public void onTop(StickerView view) {

		}

		@Override
		public void onHideSideLine(StickerView view) {

		}

		@Override
		public void onDeleteClick(StickerView view) {
			removeView(view);

		}

		@Override
		public void onEdit(StickerView view) {
			// A sticker that reports edit while another is chosen turns that other sticker's edit
			// state off.
			if (currentChooseView != null && currentChooseView != view) {
				((StickerView) currentChooseView).setInEdit(false);
			}
			currentChooseView = view;

		}
	};
}
