/*
 * Wires each view field of a SearchActivity to the view with the matching layout id, and clears
 * those references again. bind looks up each required view in source and casts it to the field's
 * declared type, one id per field. unbind sets the same seven fields back to null, so the activity
 * stops referring to its views.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted field name goes
    // into that error. castView then converts the view to the declared type of materialSearchView.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'materialSearchView'");
    target.materialSearchView = finder.castView(view, R.id.search_edit, "field 'materialSearchView'");
    view = finder.findRequiredView(source, R.id.search_cancel, "field 'search_cancel'");
    target.search_cancel = finder.castView(view, R.id.search_cancel, "field 'search_cancel'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'search_clear'");
    target.search_clear = finder.castView(view, R.id.search_clear, "field 'search_clear'");
    view = finder.findRequiredView(source, R.id.search_empty, "field 'search_empty'");
    target.search_empty = finder.castView(view, R.id.search_empty, "field 'search_empty'");
    view = finder.findRequiredView(source, R.id.search_history, "field 'search_history'");
    target.search_history = finder.castView(view, R.id.search_history, "field 'search_history'");
    view = finder.findRequiredView(source, R.id.search_recommend, "field 'search_recommend'");
    target.search_recommend = finder.castView(view, R.id.search_recommend, "field 'search_recommend'");
    view = finder.findRequiredView(source, R.id.search_bottom_ly, "field 'searchBottomLy'");
    target.searchBottomLy = finder.castView(view, R.id.search_bottom_ly, "field 'searchBottomLy'");
  }

  /**
   * Sets each field that bind assigned back to null, in the same order.
   */
  @Override public void unbind(T target) {
    target.materialSearchView = null;
    target.search_cancel = null;
    target.search_clear = null;
    target.search_empty = null;
    target.search_history = null;
    target.search_recommend = null;
    target.searchBottomLy = null;
  }
}
