/*
 * Fills the three package-private view fields of FansAndFriendsActivity from the layout, and
 * clears them again when unbinding. bind looks up each id in source and casts the view to the
 * field's declared type. unbind nulls the same fields so the activity stops holding those views.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.Indicator;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

public class FansAndFriendsActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.FansAndFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found in source, findRequiredView fails with an error that quotes the field
    // text, so all three ids must be in the layout.
    view = finder.findRequiredView(source, R.id.myfans_back, "field 'back'");
    target.back = finder.castView(view, R.id.myfans_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.myfans_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.myfans_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.myfans_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.myfans_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
