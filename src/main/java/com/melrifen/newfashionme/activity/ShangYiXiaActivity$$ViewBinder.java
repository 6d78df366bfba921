/*
 * Looks up each of the six views that ShangYiXiaActivity marks with @Bind and stores it, cast to
 * the field's declared type, in the activity's package-visible field. unbind sets those same six
 * fields back to null. The quoted labels name the field in the error ButterKnife raises when a
 * required view is missing or cannot be cast.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

public class ShangYiXiaActivity$$ViewBinder<T extends ShangYiXiaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found in source by its resource id, then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shangyixia_back, "field 'back'");
    target.back = finder.castView(view, R.id.shangyixia_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.shangyixia_title, "field 'title'");
    target.title = finder.castView(view, R.id.shangyixia_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.shangyixia_img, "field 'image'");
    target.image = finder.castView(view, R.id.shangyixia_img, "field 'image'");
    // The view is stored under the Indicator interface; the activity later casts it to
    // FixedIndicatorView.
    view = finder.findRequiredView(source, R.id.shangyixia_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.shangyixia_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.shangyixia_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.shangyixia_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.shangyixia_layout, "field 'shangyixia_layout'");
    target.shangyixia_layout = finder.castView(view, R.id.shangyixia_layout, "field 'shangyixia_layout'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.image = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.shangyixia_layout = null;
  }
}
