/*
 * Binds the four view fields of a ChooseUserLogoActivity to views in its layout and clears them on
 * unbind. Each id is found as a required view and then cast to the field's type, and the quoted
 * name labels the field in the finder's messages.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class ChooseUserLogoActivity$$ViewBinder<T extends ChooseUserLogoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.choose_logo_cancel, "field 'choose_logo_cancel'");
    target.choose_logo_cancel = finder.castView(view, R.id.choose_logo_cancel, "field 'choose_logo_cancel'");
    view = finder.findRequiredView(source, R.id.choose_logo_title, "field 'choose_logo_title'");
    target.choose_logo_title = finder.castView(view, R.id.choose_logo_title, "field 'choose_logo_title'");
    view = finder.findRequiredView(source, R.id.choose_logo_save, "field 'choose_logo_save'");
    target.choose_logo_save = finder.castView(view, R.id.choose_logo_save, "field 'choose_logo_save'");
    view = finder.findRequiredView(source, R.id.choose_logo_img, "field 'choose_logo_img'");
    target.choose_logo_img = finder.castView(view, R.id.choose_logo_img, "field 'choose_logo_img'");
  }

  /**
   * Clears exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.choose_logo_cancel = null;
    target.choose_logo_title = null;
    target.choose_logo_save = null;
    target.choose_logo_img = null;
  }
}
