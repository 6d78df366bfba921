/*
 * Connects the views of a WearMainFragment layout to the fragment's fields, sends clicks on the
 * close and share buttons to its onClick, and clears those fields again on unbind.
 * ButterKnife.bind(this, view) in the fragment finds this binder by its class name, so bind runs
 * only after the layout has been inflated.
 */
package com.melrifen.newfashionme.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;
import com.melrifen.newfashionme.view.pagerindicator.viewpager.SViewPager;

public class WearMainFragment$$ViewBinder<T extends WearMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is missing from the source
    // view, so every id looked up here must exist in fragment_wear_main.
    view = (View) finder.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onClick'");
    target.btnClose = (Button) finder.castView(view, R.id.btn_close, "field 'btnClose'");
    // DebouncingOnClickListener merges rapid repeated taps into one doClick, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (FixedIndicatorView) finder.castView(view, R.id.indicator, "field 'indicator'");
    view = (View) finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = (Button) finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = (SViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.matchroom_title_ly, "field 'matchroomTitleLy'");
    target.matchroomTitleLy = (LinearLayout) finder.castView(view, R.id.matchroom_title_ly, "field 'matchroomTitleLy'");
    view = (View) finder.findRequiredView(source, R.id.matchroom_title, "field 'matchroomTitle'");
    target.matchroomTitle = (TextView) finder.castView(view, R.id.matchroom_title, "field 'matchroomTitle'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.btnClose = null;
    target.indicator = null;
    target.btnShare = null;
    target.viewPager = null;
    target.matchroomTitleLy = null;
    target.matchroomTitle = null;
  }
}
