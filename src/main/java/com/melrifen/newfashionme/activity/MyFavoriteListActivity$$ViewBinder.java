/*
 * Looks up each of the five views the favorites screen uses in the given source by resource id,
 * casts it to its field type and stores it on the target activity; unbind clears the same five
 * fields. Every lookup is required, so bind must run after the layout holding all five ids is set.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.PullToRefreshView;

public class MyFavoriteListActivity$$ViewBinder<T extends MyFavoriteListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the target field, and the finder uses it
   * when that id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.favorite_list_close, "field 'favorite_list_close'");
    target.favorite_list_close = finder.castView(view, R.id.favorite_list_close, "field 'favorite_list_close'");
    view = finder.findRequiredView(source, R.id.favorite_list_title, "field 'favorite_list_title'");
    target.favorite_list_title = finder.castView(view, R.id.favorite_list_title, "field 'favorite_list_title'");
    view = finder.findRequiredView(source, R.id.load_done_txt, "field 'load_done_txt'");
    target.load_done_txt = finder.castView(view, R.id.load_done_txt, "field 'load_done_txt'");
    view = finder.findRequiredView(source, R.id.favorite_list_refreshview, "field 'favorite_list_refreshview'");
    target.favorite_list_refreshview = finder.castView(view, R.id.favorite_list_refreshview, "field 'favorite_list_refreshview'");
    view = finder.findRequiredView(source, R.id.favorite_list_listview, "field 'favorite_list_listview'");
    target.favorite_list_listview = finder.castView(view, R.id.favorite_list_listview, "field 'favorite_list_listview'");
  }

  /**
   * After this the activity holds no references to these views, so anything touching them
   * afterwards finds null.
   */
  @Override public void unbind(T target) {
    target.favorite_list_close = null;
    target.favorite_list_title = null;
    target.load_done_txt = null;
    target.favorite_list_refreshview = null;
    target.favorite_list_listview = null;
  }
}
