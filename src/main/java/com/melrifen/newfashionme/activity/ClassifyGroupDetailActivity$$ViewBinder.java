/*
 * Connects the views in ClassifyGroupDetailActivity's layout to its bound fields, and releases
 * them again. bind looks up each of seven resource ids in the source, casts the view it finds to
 * the field's type and stores it on the target. unbind sets the same seven fields back to null.
 * bind must run before the activity touches these fields, and nothing should use them after
 * unbind.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.MyGridView;
import com.melrifen.newfashionme.view.MyListView;
import com.melrifen.newfashionme.view.PullToRefreshView;

public class ClassifyGroupDetailActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.ClassifyGroupDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each id is looked up with findRequiredView, so a layout that lacks any of these ids makes bind
   * fail with a message naming the field. castView fails the same way when the found view's class
   * does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.classify_group_back, "field 'back'");
    target.back = finder.castView(view, R.id.classify_group_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.classify_group_title, "field 'title'");
    target.title = finder.castView(view, R.id.classify_group_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recommend_rl, "field 'recommendRl'");
    target.recommendRl = finder.castView(view, R.id.recommend_rl, "field 'recommendRl'");
    view = finder.findRequiredView(source, R.id.classify_group_listview, "field 'classify_group_listview'");
    target.classify_group_listview = finder.castView(view, R.id.classify_group_listview, "field 'classify_group_listview'");
    view = finder.findRequiredView(source, R.id.classify_group_gridview, "field 'classify_group_gridview'");
    target.classify_group_gridview = finder.castView(view, R.id.classify_group_gridview, "field 'classify_group_gridview'");
    view = finder.findRequiredView(source, R.id.classify_group_scrollview, "field 'classify_group_scrollview'");
    target.classify_group_scrollview = finder.castView(view, R.id.classify_group_scrollview, "field 'classify_group_scrollview'");
    view = finder.findRequiredView(source, R.id.pullrefresh_view, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.pullrefresh_view, "field 'pullToRefreshView'");
  }

  /**
   * Only the references set in bind are cleared; the view objects themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
    target.recommendRl = null;
    target.classify_group_listview = null;
    target.classify_group_gridview = null;
    target.classify_group_scrollview = null;
    target.pullToRefreshView = null;
  }
}
