/*
 * Fills a RelativeLayout with small star ImageViews at random positions and makes each one fade in
 * and out without end. The constructor decodes one star bitmap, which is used only for its size.
 * onMeasure records the measured size, derives the star cap MSTAR_NUM from it and calls init,
 * which adds ImageViews that each carry a Star tag holding their bounds. onLayout then places each
 * child at those bounds and starts its animation. MSTAR_NUM is static, so a measure pass in one
 * instance changes the cap that every other instance sees.
 */
package com.melrifen.newfashionme.view.flashstar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.utils.Trace;

import java.util.Random;

public class StarLayout extends RelativeLayout {
    private static final String TAG = "StarLayout";
    /**
     * The cap on how many star children the layout holds; every onMeasure overwrites it before
     * init reads it.
     */
    private static int MSTAR_NUM = 10;
    /**
     * This is also the number of distinct left values and distinct top values drawn per init, and
     * the upper bound on stars tried per pass, so each axis must offer at least 20 positions.
     */
    private static int MSTAR_NUM_RANGE = 20;  // 动态生成的星星数范围
    private int mWidth;
    private int mHeight;
    private static final int MEDGE = 30;  //动态生成的星星距离边界最小值，防出界
    private Bitmap mStarBitmap;
    private Context mContext;
    private ViewGroup mViewGroup;


    public StarLayout(Context context) {
        this(context, null);
    }

    public StarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mStarBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.star_mini_a);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Trace.d(TAG, "onDraw");

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Trace.d(TAG, "onMeasure");
        mViewGroup = this;

        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // Example: a 1080 by 1920 view gives (1080 + 1920) / 100 = 30 stars at most.
        MSTAR_NUM = (mWidth + mHeight) / 100;
        Trace.d(TAG, "initmStarBitmap.getHeight() = " + mStarBitmap.getHeight() + " " +
                ",mStarBitmap.getWidth()=" + mStarBitmap.getWidth() + "" +
                " ,mWidth= " + mWidth +
                ", mHeight= " + mHeight);



        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());

        // init runs on every measure pass; repeated passes add views only until the child count
        // reaches MSTAR_NUM.
        init();
    }


    private void init() {
        // Each axis allows positions from MEDGE up to the size minus the bitmap size minus MEDGE,
        // so a width of 500 with a 20-pixel bitmap gives lefts 30 to 450. Lefts are distinct and
        // tops are distinct, but two stars may still overlap.
        int[] leftArray = randomArray(MEDGE, mWidth - mStarBitmap.getWidth() - MEDGE, MSTAR_NUM_RANGE);

        int[] topArray = randomArray(MEDGE, mHeight - mStarBitmap.getHeight() - MEDGE, MSTAR_NUM_RANGE);
        // randomArray returns null when an axis has fewer than MSTAR_NUM_RANGE positions, as on a
        // small or unmeasured view, and then no stars are added.
        if (leftArray == null || topArray == null) {
            return;
        }

        // Only the length of this array is used: it sets how many views this pass tries to add, as
        // chosen by getHideMstarNum.
        int[] hideStar = randomArray(0, MSTAR_NUM, getHideMstarNum());


        // The i < MSTAR_NUM_RANGE bound keeps indexes inside leftArray and topArray.
        for (int i = 0; i < hideStar.length && i < MSTAR_NUM_RANGE; i++) {
            ImageView imageView = new ImageView(mContext);
            // Even indexes get star_mini_a and odd ones get star_mini_b.
            if (i % 2 == 0) {
                imageView.setBackgroundResource(R.drawable.star_mini_a);
            } else {
                imageView.setBackgroundResource(R.drawable.star_mini_b);
            }
            // Bounds use the size of the star_mini_a bitmap, so star_mini_b views are laid out at
            // that same size.
            Star star = new Star();
            star.setLeft(leftArray[i]);
            star.setTop(topArray[i]);
            star.setRight(leftArray[i] + mStarBitmap.getWidth());
            star.setBottom(topArray[i] + mStarBitmap.getHeight());

            // The cap is checked for each view, so once the layout holds MSTAR_NUM children, later
            // iterations create views but add none.
            if (getChildCount() < MSTAR_NUM) {
                imageView.setTag(star);
                addView(imageView);
            }
        }

        Trace.d(TAG, "init childcount = " + getChildCount());
    }


    /**
     * Returns MSTAR_NUM / 2 when that is below 3. With MSTAR_NUM 30,
     * max is 15 and nextInt(15) % 13 + 3 gives 3 to 15.
     */
    private int getHideMstarNum() {
        int max = MSTAR_NUM / 2;
        int min = 3;
        if (max < min) {
            return max;
        }
        Random random = new Random();

        int result = random.nextInt(max) % (max - min + 1) + min;
        return result;
    }


    /**
     * 生成min到max随机n个不相同的数
     */
    public static int[] randomArray(int min, int max, int n) {
        int len = max - min + 1;
        // Returns null when the range is reversed or too small to hold n distinct values.
        if (max < min || n > len) {
            return null;
        }
        // initialize the original array
        int[] source = new int[len];

        for (int i = min; i < min + len; i++) {
            source[i - min] = i;
        }

        int[] result = new int[n];
        Random rd = new Random();
        int index = 0;
        // Example: min 2, max 5, n 2 gives source [2,3,4,5]; index 1 yields 3 and leaves [2,5,4]
        // live, so the next pick is one of 2, 5 or 4 and no value repeats.
        for (int i = 0; i < result.length; i++) {
            // A remainder of len lies between -len and len, exclusive, so its absolute value is 0
            // to len - 1.
            index = Math.abs(rd.nextInt() % len);// rand.nextInt()可能为负值

            // output the index element of the original array to result array
            result[i] = source[index];
            // move source[len-1] into the used slot and shrink the range
            source[index] = source[--len];
        }

        return result;
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // RelativeLayout places the children first; the loop below then overrides each child with
        // its Star bounds.
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        Trace.d(TAG, "onLayout,,,,childCount =," +
                childCount + "getHideMstarNum()" + getHideMstarNum());

        for (int i = 0; i < childCount; ++i) {
            View childView = getChildAt(i);
            Star star;
            // Every child is expected to carry the Star tag that init sets.
            star = (Star) childView.getTag();
            /**
             * 这里left、top、right、bottom都是相对与父控件的坐标；
             */
            childView.layout(star.getLeft(), star.getTop(), star.getRight(), star.getBottom());

            // This runs on each layout pass, so every relayout restarts each child's fade from
            // transparent.
            startFlick(childView);
        }

    }

    private void startFlick(View view) {

        if (null == view) {
            return;
        }
        // With REVERSE repeat, a child goes from transparent to opaque in 500 ms and back in
        // another 500 ms, a one-second cycle.
        int duration = 500;
        // Animation管闪烁类
        Animation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(duration);
        // 加速
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        // 无限闪烁
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animaion) {
            }

            @Override
            public void onAnimationRepeat(Animation animaion) {
            }

            @Override
            public void onAnimationEnd(Animation animaion) {
            }
        });
        view.startAnimation(alphaAnimation);
    }

    private void stopFlick(View view) {
        if (null != view) {
            view.clearAnimation();
        }
    }


}
