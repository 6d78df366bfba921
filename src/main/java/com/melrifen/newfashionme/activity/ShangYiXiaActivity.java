/*
 * Shows a picture passed in by the launching intent, scaled to fit its image view, above a
 * three-tab pager with a colour indicator. onCreate binds the views and joins the indicator to the
 * pager through MyAdapter, which builds tab labels and page fragments. It then calls
 * loadImageData, which decodes the intent's content URI through getThumbnail and
 * getPowerOfTwoForSampleRatio. Each page fragment gets its tab index plus the image URI and path
 * as arguments. fragmentList is filled by the adapter as pages are requested, and the page-change
 * listener reads it to reset the page being left.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.ShangYiXiaFragment;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;
import com.melrifen.newfashionme.view.pagerindicator.indicator.IndicatorViewPager;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ColorBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.slidebar.ScrollBar;
import com.melrifen.newfashionme.view.pagerindicator.indicator.transition.OnTransitionTextListener;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShangYiXiaActivity extends BaseActivity {

    private static final String TAG = "ShangYiXiaActivity";
    @Bind(R.id.shangyixia_back)
    ImageView back;
    @Bind(R.id.shangyixia_title)
    TextView title;
    @Bind(R.id.shangyixia_img)
    ImageView image;
    @Bind(R.id.shangyixia_indicator)
    Indicator mIndicator;
    @Bind(R.id.shangyixia_viewpager)
    SViewPager mViewPager;
    @Bind(R.id.shangyixia_layout)
    LinearLayout shangyixia_layout;
    /**
     * Tab labels indexed by position in getViewForTab, so the length must cover getCount's 3.
     */
    private String[] tabNameArray = {"女装", "男装", "美妆"};
    private IndicatorViewPager indicatorViewPager;
    private MyAdapter indicatorAdapter;
    private LayoutInflater inflate;

    /**
     * Filled by MyAdapter.getFragmentForPage and read by index in the page-change listener.
     */
    private List<ShangYiXiaFragment> fragmentList;
    private String cropImagePath;
    private Uri cropImageUri;

    /**
     * Holds the scaled bitmap that is also shown in image; stays null if loading fails.
     */
    public Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_yi_xia);
        ButterKnife.bind(this);

        inflate = LayoutInflater.from(getApplicationContext());

        fragmentList = new ArrayList<>();

        // A red ColorBar floating at the bottom of the indicator marks the selected tab.
        ColorBar colorBar = new ColorBar(getApplicationContext(), Color.RED,
                5);
        colorBar.setGravity(ScrollBar.Gravity.BOTTOM_FLOAT);
        mIndicator.setScrollBar(colorBar);

        int selectColor = Color.RED;
        int unSelectColor = Color.BLACK;
        // Selected tab text is red, the others black.
        mIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));

        ((FixedIndicatorView) mIndicator).setMartain(
                (int) getResources().getDimension(R.dimen.x30));

        mViewPager.setCanScroll(false);

        indicatorViewPager = new IndicatorViewPager(mIndicator, mViewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // When the page changes, the fragment being left is told to reset its view.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                fragmentList.get(preItem).setResetView();
            }
        });

        // Must run after the pager is set up; it may finish the activity if the picture cannot be
        // decoded.
        loadImageData();

        setLinstener();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields so they do not outlive the activity.
        ButterKnife.unbind(this);
    }

    private void loadImageData() {
        Intent intent = getIntent();
        // The path is only handed on to the fragments; the picture itself is read from the
        // intent's data URI.
        cropImagePath = intent.getStringExtra("path");
        if (intent != null) {
            cropImageUri = intent.getData();
            if (cropImageUri != null) {
                try {
                    // Both sizes default to 0 when the extras are absent.
                    int width = intent.getIntExtra("width", 0);
                    int height = intent.getIntExtra("height", 0);
                    // The larger requested side is the target size, e.g. width 1080 and height
                    // 1440 give 1440.
                    int minWH = Math.max(width, height);
                    Bitmap bitmap = getThumbnail(cropImageUri, minWH);
                    // Without the picture no colour can be taken from it, so the screen closes.
                    if (bitmap == null) {
                        Toast.makeText(this, "加载图片失败", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    ViewGroup.LayoutParams params = image.getLayoutParams();
                    int w = params.width;
                    int h = params.height;

                    Matrix matrix = new Matrix();
                    float scaleWidth = 1,scaleHeight = 1;

                    // Integer division picks a whole shrink factor that is never below 1, so the
                    // image is never enlarged. For example, width 1080 over a view width of 540
                    // gives 2, a scale of 0.5. A width smaller than the view, or a negative layout
                    // width such as MATCH_PARENT, gives a quotient under 1 and so a factor of 1.
                    scaleWidth = (width / w) < 1 ? 1 : (width / w);
                    scaleHeight = (height / h) < 1 ? 1 : (height / h);

                    matrix.postScale(1 / scaleWidth, 1 / scaleHeight);//缩放

                    //调用createBitmap()方法 生成经过缩放后的图片
                    Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                    image.setImageBitmap(newbm);

                    mBitmap = newbm;
                } catch (IOException e) {
                    // On a read error the stack trace is printed and the screen stays open with no
                    // picture.
                    e.printStackTrace();
                }
            }
        }
    }

    //    根据原始的uri，生成指定大小的bitmap
    private Bitmap getThumbnail(Uri uri, int size) throws FileNotFoundException, IOException {
        // Decodes in two passes: the first reads only the bounds, and the second decodes with a
        // sample size. The stream is opened twice because the first decode consumes it.
        InputStream input = this.getContentResolver().openInputStream(uri);

        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        // BitmapFactory leaves the out sizes at -1 when the data cannot be decoded; returning null
        // makes loadImageData close the screen.
        if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1)) {
            return null;
        }

        int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth;

        // Integer division, so 4000 over 1440 gives 2, not 2.78; an image no larger than size
        // keeps a ratio of 1.
        double ratio = (originalSize > size) ? (originalSize / size) : 1.0;

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;//optional
        input = this.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    /**
     * Rounds the ratio down to a power of two for inSampleSize, e.g. 3.0 gives 2 and 5.0 gives 4.
     * A ratio below 1 floors to 0, and highestOneBit(0) is 0, so it is mapped to 1.
     */
    private int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0) return 1;
        else return k;
    }

    private void setLinstener() {
        // The back arrow just closes the screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Supplies three tab views and three page fragments to the indicator pager.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused; a new one is inflated only when none is given, and
            // the layout's root must be a TextView for the cast below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.shangyixia_indicator_view, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setTextColor(Color.BLACK);
            textView.setText(tabNameArray[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            ShangYiXiaFragment lazyFragment;

            // A fragment already stored at this index is reused; otherwise a new one is appended
            // at the end of fragmentList.
            if (((fragmentList.size() >= (position + 1)) && fragmentList.get(position) != null)) {
                lazyFragment = fragmentList.get(position);
            } else {
                lazyFragment = new ShangYiXiaFragment();
                fragmentList.add(lazyFragment);
            }

            // Arguments are set again on every request, including for a reused fragment. TYPE
            // carries the tab index, 0 to 2.
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", position);
            bundle.putString("CROPIMAGEURI", cropImageUri.toString());
            bundle.putString("CROPIMAGEPATH", cropImagePath);
            lazyFragment.setArguments(bundle);
            return lazyFragment;
        }
    }
}
