/*
 * Shows a swipeable series of full-screen text pages built in code, one per entry of guideTexts,
 * each with the background at the same index of guideColors. Pressing the start view stores
 * isShowGuide = 1 through FashionApplication.sharedUtils, opens TabMainActivity and finishes, so
 * the back button does not return to the guide.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;

/**
 * 第一次运行时的引导页：左右滑动看几页介绍，点“立即体验”后记下 isShowGuide=1（WelcomeActivity 以后就直接进主页），
 * 再进入 TabMainActivity。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    private String[] guideTexts = {
            "发现\n\n每天发现最新的时尚搭配",
            "尚一下\n\n拍下你的衣服，放进自己的衣橱",
            "尚友圈\n\n看看朋友们都在穿什么"};
    /**
     * Opaque ARGB colours indexed in parallel with guideTexts. This array needs at least as many
     * entries, because getCount uses only the length of guideTexts.
     */
    private int[] guideColors = {0xFFD0021B, 0xFF4A4A4A, 0xFF9B9B9B};

    private ViewPager guideViewPager;
    private TextView guideStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        guideViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        guideStart = (TextView) findViewById(R.id.guide_start);
        guideViewPager.setAdapter(new GuidePagerAdapter());
        guideStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_start:
                // 引导只显示一次
                FashionApplication.sharedUtils.writeInt("isShowGuide", 1);
                startActivity(new Intent(GuideActivity.this, TabMainActivity.class));
                finish();
                break;
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideTexts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a plain TextView that is also returned as the page key;
            // isViewFromObject compares it by identity, and destroyItem removes it.
            TextView textView = new TextView(GuideActivity.this);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackgroundColor(guideColors[position]);
            textView.setText(guideTexts[position]);
            container.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return textView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
