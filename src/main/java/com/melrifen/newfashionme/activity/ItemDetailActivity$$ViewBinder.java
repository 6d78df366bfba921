/*
 * Connects ItemDetailActivity's layout to its fields and its single click handler. bind looks up
 * each view by id in the source, stores four of them in the activity's fields, and sends clicks
 * from five views to onClick, which tells them apart by view id. unbind clears the same four
 * fields but leaves the click listeners on the views.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

public class ItemDetailActivity$$ViewBinder<T extends ItemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is
    // absent, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.lay_cacel, "field 'mLayCacel' and method 'onClick'");
    target.mLayCacel = finder.castView(view, R.id.lay_cacel, "field 'mLayCacel'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_lay, "field 'titleLay'");
    target.titleLay = finder.castView(view, R.id.title_lay, "field 'titleLay'");
    view = finder.findRequiredView(source, R.id.in_title_bar2, "field 'titleLay2'");
    target.titleLay2 = finder.castView(view, R.id.in_title_bar2, "field 'titleLay2'");
    view = finder.findRequiredView(source, R.id.checkbox_favorite, "field 'checkboxFavorite' and method 'onClick'");
    target.checkboxFavorite = finder.castView(view, R.id.checkbox_favorite, "field 'checkboxFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, edit and delete buttons only get a listener; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit_cloth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete_cloth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views it no longer uses once unbound.
    target.mLayCacel = null;
    target.titleLay = null;
    target.titleLay2 = null;
    target.checkboxFavorite = null;
  }
}
