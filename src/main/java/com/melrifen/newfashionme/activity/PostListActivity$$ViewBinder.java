/*
 * Finds the post list screen's five views in the source by resource id, casts each to its field
 * type and assigns it to the target activity; unbind sets those fields back to null. Every lookup
 * is required, so the layout must contain all five ids.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.PullToRefreshView;

public class PostListActivity$$ViewBinder<T extends PostListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.post_list_close, "field 'post_list_close'");
    target.post_list_close = finder.castView(view, R.id.post_list_close, "field 'post_list_close'");
    view = finder.findRequiredView(source, R.id.post_list_title, "field 'post_list_title'");
    target.post_list_title = finder.castView(view, R.id.post_list_title, "field 'post_list_title'");
    // The load_done_txt field is filled from the post_load_done id; the description names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.post_load_done, "field 'load_done_txt'");
    target.load_done_txt = finder.castView(view, R.id.post_load_done, "field 'load_done_txt'");
    view = finder.findRequiredView(source, R.id.post_list_refreshview, "field 'post_list_refreshview'");
    target.post_list_refreshview = finder.castView(view, R.id.post_list_refreshview, "field 'post_list_refreshview'");
    view = finder.findRequiredView(source, R.id.post_list_listview, "field 'post_list_listview'");
    target.post_list_listview = finder.castView(view, R.id.post_list_listview, "field 'post_list_listview'");
  }

  /**
   * Once these are null, PostListActivity's request callbacks check the refresh view for null
   * before using it.
   */
  @Override public void unbind(T target) {
    target.post_list_close = null;
    target.post_list_title = null;
    target.load_done_txt = null;
    target.post_list_refreshview = null;
    target.post_list_listview = null;
  }
}
