/*
 * Binds four views of FriendSearchResultActivity by id: the back row, the title bar, the title
 * text and the pull list. bind finds each id in source and casts it to the field's declared type.
 * unbind sets the same four fields back to null, so the activity drops its view references.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.PullListView;

public class FriendSearchResultActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.FriendSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not in source, findRequiredView raises an error quoting the field text, so
    // every id here is mandatory.
    view = finder.findRequiredView(source, R.id.lay_back, "field 'layBack'");
    target.layBack = finder.castView(view, R.id.lay_back, "field 'layBack'");
    view = finder.findRequiredView(source, R.id.title_lay, "field 'titleLay'");
    target.titleLay = finder.castView(view, R.id.title_lay, "field 'titleLay'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.layBack = null;
    target.titleLay = null;
    target.tvTitle = null;
    target.listview = null;
  }
}
