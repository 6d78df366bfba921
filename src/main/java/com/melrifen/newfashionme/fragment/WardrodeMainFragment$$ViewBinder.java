/*
 * Binds four WardrodeMainFragment fields to views looked up by id in the given source, and clears
 * them in unbind.
 */
package com.melrifen.newfashionme.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;

public class WardrodeMainFragment$$ViewBinder<T extends WardrodeMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the source, and castView fails if the found
    // view does not match the field's type.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mlist, "field 'mlist'");
    target.mlist = finder.castView(view, R.id.mlist, "field 'mlist'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the destroyed view tree.
    target.etSearch = null;
    target.indicator = null;
    target.viewPager = null;
    target.mlist = null;
  }
}
