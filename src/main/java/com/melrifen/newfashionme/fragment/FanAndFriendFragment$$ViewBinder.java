/*
 * Binds the fragment's seven view fields to views looked up by id in the given source, and clears
 * them again on unbind. For each field, bind asks the finder for a required view and casts it to
 * the field's type; the quoted text names the field for error messages. unbind sets the same seven
 * fields back to null, so the fragment keeps no view references once its layout is gone.
 */
package com.melrifen.newfashionme.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class FanAndFriendFragment$$ViewBinder<T extends com.melrifen.newfashionme.fragment.FanAndFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_scrollview, "field 'my_scrollview'");
    target.my_scrollview = finder.castView(view, R.id.my_scrollview, "field 'my_scrollview'");
    // Field names and ids do not always match: this id fills fans_search_layout, and
    // fragment_listview below fills mListView.
    view = finder.findRequiredView(source, R.id.myfans_search_layout, "field 'fans_search_layout'");
    target.fans_search_layout = finder.castView(view, R.id.myfans_search_layout, "field 'fans_search_layout'");
    view = finder.findRequiredView(source, R.id.front_search_img, "field 'front_search_img'");
    target.front_search_img = finder.castView(view, R.id.front_search_img, "field 'front_search_img'");
    view = finder.findRequiredView(source, R.id.search_edittext, "field 'search_edittext'");
    target.search_edittext = finder.castView(view, R.id.search_edittext, "field 'search_edittext'");
    view = finder.findRequiredView(source, R.id.fragment_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.fragment_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fans_refreshview, "field 'fans_refreshview'");
    target.fans_refreshview = finder.castView(view, R.id.fans_refreshview, "field 'fans_refreshview'");
    view = finder.findRequiredView(source, R.id.nomore_data, "field 'nomore_data'");
    target.nomore_data = finder.castView(view, R.id.nomore_data, "field 'nomore_data'");
  }

  /**
   * Must clear exactly the fields bind set; the fragment calls it through ButterKnife.unbind in
   * onDestroy.
   */
  @Override public void unbind(T target) {
    target.my_scrollview = null;
    target.fans_search_layout = null;
    target.front_search_img = null;
    target.search_edittext = null;
    target.mListView = null;
    target.fans_refreshview = null;
    target.nomore_data = null;
  }
}
