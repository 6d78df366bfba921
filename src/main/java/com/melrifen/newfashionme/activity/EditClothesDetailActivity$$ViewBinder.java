/*
 * Looks up the two LinearLayout views of EditClothesDetailActivity by id in the given source and
 * stores them in its fields, then clears those fields again on unbind.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class EditClothesDetailActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.EditClothesDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field text if an id is missing, so both views must
   * exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.root_view = finder.castView(view, R.id.root_view, "field 'root_view'");
    view = finder.findRequiredView(source, R.id.cloth_container, "field 'container'");
    target.container = finder.castView(view, R.id.cloth_container, "field 'container'");
  }

  /**
   * Dropping both references stops the activity from holding the views.
   */
  @Override public void unbind(T target) {
    target.root_view = null;
    target.container = null;
  }
}
