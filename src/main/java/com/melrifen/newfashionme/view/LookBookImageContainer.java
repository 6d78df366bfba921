/*
 * Shows each look-book item's image in its own inflated frame and places the frames on a grid. The
 * cell size comes from a 220 by 325 base area split into 12 columns and 18 rows, scaled by screen
 * density. init builds one child per list entry and sizes its image view; onLayout then positions
 * child i from list entry i. A first tap on a frame zooms it in and out, highlights it and posts a
 * selection event. The next tap on any frame clears every highlight and posts the id with the
 * other flag.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.eventbus.LookBookItemClickEvent;
import com.melrifen.newfashionme.model.LookBookDetails;
import com.melrifen.newfashionme.view.sense.entities.ImageTag;
import com.melrifen.newfashionme.view.sense.widget.PhotoViewWithTag;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 显示item的图，会根据列表个数建立多个view 并定位每个view的位置
 */
public class LookBookImageContainer extends RelativeLayout {

	private static final String TAG = "LookBookImageContainer";

	/**
	 * -1 means no frame is selected; otherwise it holds the selected item's id parsed as an int.
	 */
	private int currentIndex = -1;

	private List<LookBookDetails> mLookBookDetailsList;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	private float mLayoutHeight = 325;
	private float mLayoutWidth = 220;


	private static final float MVERTICAL__MULRIPLE = 2;
	private static final float MHORIZONTAL_MULRIPLE = 2;
	
	private static final float MVERTICAL_CELL_COUNT = 18;
	private static final float MHORIZONTAL_CELL_COUNT = 12;
	 /**
	  * 325 / 18 is about 18.06 and 220 / 12 about 18.33 base units per cell; at density 3,
	  * mCellHeight is about 54.17 px and mCellWidth 55 px.
	  */
	 private float mBaseCellHeight = mLayoutHeight/MVERTICAL_CELL_COUNT;
	
	private  float mBaseCellWidth = mLayoutWidth/MHORIZONTAL_CELL_COUNT;

	private Context mContext;
	/**
	 * Field initializers run in order after the superclass constructor, so density is read before
	 * the cell sizes below use it.
	 */
	float density = getResources().getDisplayMetrics().density;

	private float mCellHeight = mBaseCellHeight * density;
	private float mCellWidth = mBaseCellWidth * density;

	/**
	 * Maps item id to a flag that init sets to false for every item; ids repeated in the list
	 * share one entry.
	 */
	private HashMap<Long, Boolean> mFrameIemIsShowmap;

	public LookBookImageContainer(Context context) {
		this(context, null);
	}

	public LookBookImageContainer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LookBookImageContainer(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mFrameIemIsShowmap = new HashMap<Long, Boolean>();
		initImageLoader();
		initOptions();
		init();
	}

	public void init() {

		/*
		 * 在重新设置列表数据时要清空当前布局
		 */
		int childViewCount = getChildCount();
		// Dropping all children first keeps child i matched to list entry i, which onLayout relies
		// on.
		removeAllViews();
		if (mLookBookDetailsList == null) {
			return;
		}
		childViewCount = mLookBookDetailsList.size();

		for (int i = 0; i < childViewCount; i++) {
			LookBookDetails details = mLookBookDetailsList.get(i);

			// Inflated without a parent, so the image view keeps the params from its place inside
			// the frame layout, which the casts below expect to be RelativeLayout params.
			ViewGroup viewGroup = (ViewGroup) View.inflate(mContext,
					R.layout.lookbook_frame, null);
			final PhotoViewWithTag lookBookImageView = (PhotoViewWithTag) viewGroup
					.findViewById(R.id.lookbookimageview);
			int mFlag = details.getFlag();
			lookBookImageView.setmFlag(mFlag);

			lookBookImageView.setTags(buildTags());

			RelativeLayout.LayoutParams lookBookImageViewParam = (LayoutParams) lookBookImageView
					.getLayoutParams();

			ProgressBar progressBar = (ProgressBar) viewGroup
					.findViewById(R.id.progress);
			View frameView = viewGroup
					.findViewById(R.id.lookbookimageview_frame);
			// This reads the image view's params again, so frameView receives the same params
			// object, with the width and height set below.
			RelativeLayout.LayoutParams frameViewParam = (LayoutParams) lookBookImageView
					.getLayoutParams();

			// For example, a 4 by 5 item with 55 by 54.17 px cells gives 220 by 270 px after
			// truncation.
			int width = (int) (details.getGridWidth() * mCellWidth);
			int height = (int) (details.getGridHeight() * mCellHeight);

			lookBookImageViewParam.height = height;
			lookBookImageViewParam.width = width;
			lookBookImageView.setLayoutParams(lookBookImageViewParam);

			frameView.setLayoutParams(frameViewParam);

			imageLoader.displayImage(details.getItemImg(), lookBookImageView,
					options);
			// Frame, wrapper and image share the item id as tag; the click code casts it back to
			// Long.
			frameView.setTag(details.getItemId());
			viewGroup.setTag(details.getItemId());
			lookBookImageView.setTag(details.getItemId());

			mFrameIemIsShowmap.put(details.getItemId(), false);
			viewGroup.setOnClickListener(new LookBookImageViewListener());
			addView(viewGroup);

		}
	}

	private ImageTag[] buildTags() {
		ImageTag[] mImagetTags = {
				new ImageTag(1, (float) 0.5, (float) 0.5)};

		return mImagetTags;
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	/**
	 * Skips the memory cache, keeps a disk cache and waits 100 ms before each load; the failure
	 * drawable stands in while loading, for empty URLs and on error.
	 */
	private void initOptions() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail)
				.resetViewBeforeLoading(true).cacheInMemory(false)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.delayBeforeLoading(100).imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new SimpleBitmapDisplayer()).build();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());

		int count = getChildCount();
	}

	/*
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// After RelativeLayout's own pass, every child is moved to its grid rectangle, so the list
		// must have at least as many entries as there are children. For example, gridX 2, gridY 3
		// and a 4 by 5 span with 55 by 54.17 px cells give left 110, top 162, right 330 and bottom
		// 432.
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			LookBookDetails lookBookDetails = mLookBookDetailsList.get(i);

			int left = (int) (lookBookDetails.getGridX() * mCellWidth);
			int top = (int) (lookBookDetails.getGridY() * mCellHeight);

			int right = (int) (left + lookBookDetails.getGridWidth()
					* mCellWidth);
			int bottom = (int) (top + lookBookDetails.getGridHeight()
					* mCellHeight);

			view.layout(left, top, right, bottom);
			invalidate();
		}
	}

	class LookBookImageViewListener implements OnClickListener {

		private static final int ANIM_DURATION = 200;

		@Override
		public void onClick(final View v) {
			// The zoom and highlight only happen when nothing is selected. currentIndex changes
			// only after both animations end, so a tap during them starts another zoom.
			if (currentIndex == -1) {
				zoomInOut(v);
			} else {
				currentIndex = -1;

				// The parent is this container, whose children are all inflated frames, so the
				// ViewGroup cast holds.
				ViewGroup vgp = (ViewGroup) v.getParent();
				int ChildCount = vgp.getChildCount();
				for (int i = 0; i < ChildCount; i++) {
					ViewGroup v1 = (ViewGroup) vgp.getChildAt(i);

					v1.setBackgroundResource(R.drawable.bg_transparent);
				}

				long id = (Long) v.getTag();
				EventBus.getDefault().post(new LookBookItemClickEvent(id, true));
			}

		}

		private void setOtherBackground(View v) {

			if (currentIndex == -1) {
				long id = (Long) v.getTag();
				// An id missing from the map makes the unboxing throw.
				boolean isShowFrame = mFrameIemIsShowmap.get(id);
				ViewGroup vgp = (ViewGroup) v.getParent();
				int ChildCount = vgp.getChildCount();
				for (int i = 0; i < ChildCount; i++) {
					ViewGroup v1 = (ViewGroup) vgp.getChildAt(i);
					// Tags are compared by reference, so the tapped view always matches itself;
					// other frames match only if they hold the very same Long object.
					if (v1.getTag() != v.getTag()) {
						v1.setBackgroundResource(R.drawable.bg_transparent);
					} else {
						String str = "" + v1.getTag();
						// Item ids beyond int range make parseInt throw NumberFormatException.
						currentIndex = Integer.parseInt(str);
						v1.setBackgroundResource(R.drawable.lookbook_frame);
						EventBus.getDefault().post(
								new LookBookItemClickEvent((Long) v1.getTag(),
										false));
						if (!isShowFrame) {
							isShowFrame = true;
						} else {
							isShowFrame = false;
						}

					}

				}

			}

		}

		/**
		 * Scales the view up to 1.2 times about its centre over 200 ms, then back to normal size,
		 * and only then runs setOtherBackground.
		 */
		private void zoomInOut(final View view) {
			ScaleAnimation scaleAnimationIn = new ScaleAnimation(1, 1.2f, 1,
					1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimationIn.setInterpolator(new AccelerateInterpolator());
			final AnimationSet animationSetIn = new AnimationSet(true);
			animationSetIn.addAnimation(scaleAnimationIn);
			animationSetIn.setDuration(ANIM_DURATION);

			ScaleAnimation scaleAnimationOut = new ScaleAnimation(1.2f, 1, 1.2f,
					1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimationIn.setInterpolator(new AccelerateInterpolator());
			final AnimationSet animationSetOut = new AnimationSet(true);
			animationSetOut.addAnimation(scaleAnimationOut);
			animationSetOut.setDuration(ANIM_DURATION);

			animationSetIn.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					view.startAnimation(animationSetOut);
				}
			});
			animationSetOut.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					setOtherBackground(view);
				}
			});

			view.startAnimation(animationSetIn);
		}
	}

	public List<LookBookDetails> getmLookBookDetailsList() {
		return mLookBookDetailsList;
	}

	/**
	 * Passing null clears the container and leaves it empty.
	 */
	public void setmLookBookDetailsList(
			List<LookBookDetails> mLookBookDetailsList) {
		this.mLookBookDetailsList = mLookBookDetailsList;

		init();
	}

}
