/*
 * Binds the seven view fields of a ChatfriendsActivity to the views in its layout, and clears them
 * again. In bind, each id is looked up through the finder as a required view and then cast to the
 * field's declared type. The quoted text names the field in the finder's messages. unbind sets the
 * same seven fields to null, so it must run only after the activity is done with its views.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class ChatfriendsActivity$$ViewBinder<T extends ChatfriendsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local view. The lookup must succeed before the cast, and the id
   * given to castView is the same id used for the lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.index_view, "field 'indexview'");
    target.indexview = finder.castView(view, R.id.index_view, "field 'indexview'");
  }

  /**
   * Nulls each field that bind set, leaving no reference from the activity to its old view tree.
   */
  @Override public void unbind(T target) {
    target.btnClose = null;
    target.indicator = null;
    target.btnShare = null;
    target.tvTitle = null;
    target.listview = null;
    target.searchView = null;
    target.indexview = null;
  }
}
