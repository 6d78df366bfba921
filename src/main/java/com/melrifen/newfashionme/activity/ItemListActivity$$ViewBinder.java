/*
 * Connects the eight view fields of ItemListActivity to the views with matching resource ids, and
 * later clears them. bind looks up each id in source with findRequiredView and casts the view to
 * the field's type with castView. unbind sets the same fields back to null. ItemListActivity
 * triggers both through ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.PullToRefreshView;

/**
 * The type parameter is T, so the same binder serves ItemListActivity and any subclass of it.
 */
public class  ItemListActivity$$ViewBinder<T extends ItemListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are looked up in; here the activity passes itself. Each id must
   * be present, and the quoted string names the field in the error raised when it is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.itemlist_title, "field 'title'");
    target.title = finder.castView(view, R.id.itemlist_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.itemlist_back, "field 'back'");
    target.back = finder.castView(view, R.id.itemlist_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.item_list_refreshview, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.item_list_refreshview, "field 'refreshView'");
    view = finder.findRequiredView(source, R.id.item_list_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.item_list_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.search_itemlist_container, "field 'search_itemlist_container'");
    target.search_itemlist_container = finder.castView(view, R.id.search_itemlist_container, "field 'search_itemlist_container'");
    view = finder.findRequiredView(source, R.id.search_itemlist_layout, "field 'search_itemlist_layout'");
    target.search_itemlist_layout = finder.castView(view, R.id.search_itemlist_layout, "field 'search_itemlist_layout'");
    view = finder.findRequiredView(source, R.id.search_itemlist_btn, "field 'search_itemlist_btn'");
    target.search_itemlist_btn = finder.castView(view, R.id.search_itemlist_btn, "field 'search_itemlist_btn'");
    view = finder.findRequiredView(source, R.id.search_itemlist_edit, "field 'search_itemlist_edit'");
    target.search_itemlist_edit = finder.castView(view, R.id.search_itemlist_edit, "field 'search_itemlist_edit'");
  }

  /**
   * Nulls the same eight fields that bind set, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.back = null;
    target.refreshView = null;
    target.mGridView = null;
    target.search_itemlist_container = null;
    target.search_itemlist_layout = null;
    target.search_itemlist_btn = null;
    target.search_itemlist_edit = null;
  }
}
