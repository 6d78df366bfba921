/*
 * Binds the address screen's eight view fields to their layout views by id, and clears them again.
 * bind runs once the layout is set: it looks up each id in source and casts the view to the
 * field's declared type. unbind nulls the same eight fields so that the activity no longer
 * references its views.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class AddAddressActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view, then casts it. A missing id fails with an error naming the
   * field, and a view of the wrong type fails at the cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_cancel, "field 'address_cancel'");
    target.address_cancel = finder.castView(view, R.id.address_cancel, "field 'address_cancel'");
    view = finder.findRequiredView(source, R.id.address_title, "field 'address_title'");
    target.address_title = finder.castView(view, R.id.address_title, "field 'address_title'");
    view = finder.findRequiredView(source, R.id.address_save, "field 'address_save'");
    target.address_save = finder.castView(view, R.id.address_save, "field 'address_save'");
    view = finder.findRequiredView(source, R.id.address_edit_name, "field 'address_edit_name'");
    target.address_edit_name = finder.castView(view, R.id.address_edit_name, "field 'address_edit_name'");
    view = finder.findRequiredView(source, R.id.address_edit_phone, "field 'address_edit_phone'");
    target.address_edit_phone = finder.castView(view, R.id.address_edit_phone, "field 'address_edit_phone'");
    view = finder.findRequiredView(source, R.id.address_edit_detail, "field 'address_edit_detail'");
    target.address_edit_detail = finder.castView(view, R.id.address_edit_detail, "field 'address_edit_detail'");
    view = finder.findRequiredView(source, R.id.address_text, "field 'address_text'");
    target.address_text = finder.castView(view, R.id.address_text, "field 'address_text'");
    view = finder.findRequiredView(source, R.id.address_ly_wheel, "field 'address_ly_wheel'");
    target.address_ly_wheel = finder.castView(view, R.id.address_ly_wheel, "field 'address_ly_wheel'");
  }

  /**
   * Must mirror bind: every field assigned there is reset here.
   */
  @Override public void unbind(T target) {
    target.address_cancel = null;
    target.address_title = null;
    target.address_save = null;
    target.address_edit_name = null;
    target.address_edit_phone = null;
    target.address_edit_detail = null;
    target.address_text = null;
    target.address_ly_wheel = null;
  }
}
