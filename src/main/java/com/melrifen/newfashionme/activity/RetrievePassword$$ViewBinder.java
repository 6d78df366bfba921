/*
 * Connects RetrievePassword's widget fields to the views in its layout, and detaches them again.
 * bind looks up each required id in the source through the Finder, casts the view to the field's
 * type and stores it on the target. The confirm button and the get-code link also get click
 * listeners that forward to the target's onClick, which switches on the view id. unbind clears the
 * same fifteen fields, so it must change whenever bind does.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

public class RetrievePassword$$ViewBinder<T extends RetrievePassword> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if an id is missing from the source the Finder fails at once with
   * the quoted description. A layout without any one of these ids therefore never reaches the
   * activity's listener setup. The single view variable is reused, so each listener below attaches
   * to the view fetched just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retrieve_layout, "field 'mLayoutRetrieve'");
    target.mLayoutRetrieve = finder.castView(view, R.id.retrieve_layout, "field 'mLayoutRetrieve'");
    view = finder.findRequiredView(source, R.id.input_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.input_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.input_phone_num_error, "field 'mTvPhoneNumError'");
    target.mTvPhoneNumError = finder.castView(view, R.id.input_phone_num_error, "field 'mTvPhoneNumError'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.input_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.input_code_error, "field 'mTvCodeError'");
    target.mTvCodeError = finder.castView(view, R.id.input_code_error, "field 'mTvCodeError'");
    view = finder.findRequiredView(source, R.id.set_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.set_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.set_password_error, "field 'mTvPasswordError'");
    target.mTvPasswordError = finder.castView(view, R.id.set_password_error, "field 'mTvPasswordError'");
    view = finder.findRequiredView(source, R.id.password_confirm, "field 'mEtPasswordConfirm'");
    target.mEtPasswordConfirm = finder.castView(view, R.id.password_confirm, "field 'mEtPasswordConfirm'");
    view = finder.findRequiredView(source, R.id.password_confirm_error, "field 'mTvPasswordConfirmError'");
    target.mTvPasswordConfirmError = finder.castView(view, R.id.password_confirm_error, "field 'mTvPasswordConfirmError'");
    // The description names both the field and onClick because this one view serves both uses.
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.tv_regist, "field 'mBtnOk'");
    // The debouncing wrapper drops a repeat tap that arrives before the previous one has been
    // handled. This keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.phone_layout, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mLayoutPassword'");
    target.mLayoutPassword = finder.castView(view, R.id.password_layout, "field 'mLayoutPassword'");
    view = finder.findRequiredView(source, R.id.password_confirm_layout, "field 'mLayoutPasseordConfirm'");
    target.mLayoutPasseordConfirm = finder.castView(view, R.id.password_confirm_layout, "field 'mLayoutPasseordConfirm'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'mLayoutCode'");
    target.mLayoutCode = finder.castView(view, R.id.code_layout, "field 'mLayoutCode'");
    view = finder.findRequiredView(source, R.id.input_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.input_get_code, "field 'mTvGetCode'");
    // Gives the get-code link the same forwarding. onClick tells it apart from the confirm button
    // by its id, input_get_code.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClick(view);
        }
      });
  }

  /**
   * Sets every field that bind assigned to null, so the activity no longer holds its views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLayoutRetrieve = null;
    target.mEtPhoneNum = null;
    target.mTvPhoneNumError = null;
    target.mEtCode = null;
    target.mTvCodeError = null;
    target.mEtPassword = null;
    target.mTvPasswordError = null;
    target.mEtPasswordConfirm = null;
    target.mTvPasswordConfirmError = null;
    target.mBtnOk = null;
    target.mLayoutNum = null;
    target.mLayoutPassword = null;
    target.mLayoutPasseordConfirm = null;
    target.mLayoutCode = null;
    target.mTvGetCode = null;
  }
}
