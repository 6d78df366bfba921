/*
 * Connects the views of the comment screen's layout to the seven matching fields of a
 * CommentActivity and later releases them. bind looks each view up by resource id through the
 * supplied finder and casts it to the field's declared type. unbind sets the same seven fields
 * back to null, so the two methods must stay in step whenever a bound field is added or removed.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.SwipeListView;

public class CommentActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. findRequiredView is ButterKnife's required
    // variant, so a missing id fails with the quoted field description instead of leaving the
    // field null.
    View view;
    view = finder.findRequiredView(source, R.id.comment_close, "field 'comment_close'");
    target.comment_close = finder.castView(view, R.id.comment_close, "field 'comment_close'");
    view = finder.findRequiredView(source, R.id.comment_rootview, "field 'comment_rootview'");
    target.comment_rootview = finder.castView(view, R.id.comment_rootview, "field 'comment_rootview'");
    view = finder.findRequiredView(source, R.id.comment_title, "field 'comment_title'");
    target.comment_title = finder.castView(view, R.id.comment_title, "field 'comment_title'");
    view = finder.findRequiredView(source, R.id.comment_swipelistview, "field 'comment_swipelistview'");
    target.comment_swipelistview = finder.castView(view, R.id.comment_swipelistview, "field 'comment_swipelistview'");
    view = finder.findRequiredView(source, R.id.comment_input_layout, "field 'comment_input_layout'");
    target.comment_input_layout = finder.castView(view, R.id.comment_input_layout, "field 'comment_input_layout'");
    view = finder.findRequiredView(source, R.id.comment_edit, "field 'comment_edit'");
    target.comment_edit = finder.castView(view, R.id.comment_edit, "field 'comment_edit'");
    view = finder.findRequiredView(source, R.id.comment_send, "field 'comment_send'");
    target.comment_send = finder.castView(view, R.id.comment_send, "field 'comment_send'");
  }

  /**
   * Reached through ButterKnife.unbind, which CommentActivity calls in onDestroy; after it the
   * bound view fields must not be used.
   */
  @Override
  public void unbind(T target) {
    target.comment_close = null;
    target.comment_rootview = null;
    target.comment_title = null;
    target.comment_swipelistview = null;
    target.comment_input_layout = null;
    target.comment_edit = null;
    target.comment_send = null;
  }
}
