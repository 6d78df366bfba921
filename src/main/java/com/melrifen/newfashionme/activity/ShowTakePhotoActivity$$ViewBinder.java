/*
 * Looks up the photo image view and the reset and done text views of ShowTakePhotoActivity by id
 * and stores them in its @Bind fields. unbind clears the same three fields to null. The labels
 * name the field in ButterKnife's error if a view is missing or of the wrong type.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class ShowTakePhotoActivity$$ViewBinder<T extends ShowTakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.show_photo_image, "field 'show_photo_image'");
    target.show_photo_image = finder.castView(view, R.id.show_photo_image, "field 'show_photo_image'");
    view = finder.findRequiredView(source, R.id.show_reset, "field 'show_reset'");
    target.show_reset = finder.castView(view, R.id.show_reset, "field 'show_reset'");
    view = finder.findRequiredView(source, R.id.show_done, "field 'show_done'");
    target.show_done = finder.castView(view, R.id.show_done, "field 'show_done'");
  }

  /**
   * Runs from ButterKnife.unbind in the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.show_photo_image = null;
    target.show_reset = null;
    target.show_done = null;
  }
}
