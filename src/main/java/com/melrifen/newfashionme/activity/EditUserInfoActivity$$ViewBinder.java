/*
 * Connects the edit-profile screen's widget fields to views in its inflated layout, and later
 * releases them. bind looks up each of the eighteen ids under source through the Finder, casts the
 * view to the type of the matching field on target and stores it there; unbind sets the same
 * eighteen fields back to null. bind must run before the screen touches any of these fields, and
 * after unbind they may not be used.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

/**
 * The fields assigned below are package-private on the activity, so this binder has to stay in the
 * same package to reach them directly.
 */
public class EditUserInfoActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.EditUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView throws if the id cannot be found under source,
   * and the quoted text only names the field in that message. If a layout lacks one id, binding
   * stops at that point and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each value is consumed by the cast on the
    // next line.
    View view;
    view = finder.findRequiredView(source, R.id.edit_quit, "field 'edit_quit'");
    // castView casts to the declared field type, so a layout widget of another kind fails here;
    // for example, a plain TextView under edit_nickname would not fit the EditText field.
    target.edit_quit = finder.castView(view, R.id.edit_quit, "field 'edit_quit'");
    view = finder.findRequiredView(source, R.id.edit_save, "field 'edit_save'");
    target.edit_save = finder.castView(view, R.id.edit_save, "field 'edit_save'");
    view = finder.findRequiredView(source, R.id.edit_change_logo, "field 'edit_change_logo'");
    target.edit_change_logo = finder.castView(view, R.id.edit_change_logo, "field 'edit_change_logo'");
    view = finder.findRequiredView(source, R.id.edit_userlogo, "field 'edit_userlogo'");
    target.edit_userlogo = finder.castView(view, R.id.edit_userlogo, "field 'edit_userlogo'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'edit_nickname'");
    target.edit_nickname = finder.castView(view, R.id.edit_nickname, "field 'edit_nickname'");
    view = finder.findRequiredView(source, R.id.edit_des, "field 'edit_des'");
    target.edit_des = finder.castView(view, R.id.edit_des, "field 'edit_des'");
    view = finder.findRequiredView(source, R.id.edit_account_txt, "field 'edit_account_txt'");
    target.edit_account_txt = finder.castView(view, R.id.edit_account_txt, "field 'edit_account_txt'");
    view = finder.findRequiredView(source, R.id.edit_gender, "field 'edit_gender'");
    target.edit_gender = finder.castView(view, R.id.edit_gender, "field 'edit_gender'");
    view = finder.findRequiredView(source, R.id.edit_gender_txt, "field 'edit_gender_txt'");
    target.edit_gender_txt = finder.castView(view, R.id.edit_gender_txt, "field 'edit_gender_txt'");
    view = finder.findRequiredView(source, R.id.edit_birthday, "field 'edit_birthday'");
    target.edit_birthday = finder.castView(view, R.id.edit_birthday, "field 'edit_birthday'");
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.edit_birthday_txt, "field 'edit_birthday_txt'");
    target.edit_birthday_txt = finder.castView(view, R.id.edit_birthday_txt, "field 'edit_birthday_txt'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'address_name'");
    target.address_name = finder.castView(view, R.id.address_name, "field 'address_name'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.address_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.address_city, "field 'address_city'");
    target.address_city = finder.castView(view, R.id.address_city, "field 'address_city'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'address_detail'");
    target.address_detail = finder.castView(view, R.id.address_detail, "field 'address_detail'");
    view = finder.findRequiredView(source, R.id.add_address, "field 'add_address'");
    target.add_address = finder.castView(view, R.id.add_address, "field 'add_address'");
    // ly_sliding_delete is bound like the rest, but no click listener is attached here; the
    // activity adds one only when it shows an address.
    view = finder.findRequiredView(source, R.id.ly_sliding_delete, "field 'ly_sliding_delete'");
    target.ly_sliding_delete = finder.castView(view, R.id.ly_sliding_delete, "field 'ly_sliding_delete'");
  }

  /**
   * Drops every reference set in bind so the views are no longer reachable from target; the views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.edit_quit = null;
    target.edit_save = null;
    target.edit_change_logo = null;
    target.edit_userlogo = null;
    target.edit_nickname = null;
    target.edit_des = null;
    target.edit_account_txt = null;
    target.edit_gender = null;
    target.edit_gender_txt = null;
    target.edit_birthday = null;
    target.edit_address = null;
    target.edit_birthday_txt = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_city = null;
    target.address_detail = null;
    target.add_address = null;
    target.ly_sliding_delete = null;
  }
}
