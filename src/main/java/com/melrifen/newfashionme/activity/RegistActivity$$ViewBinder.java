/*
 * Connects RegistActivity's view fields to the views in its layout, and sends clicks on three of
 * those views to the activity's single onClick method. bind looks up each required view by its
 * resource id in source, casts it to the field's type and assigns it to the target. For the
 * get-code text, the register button and the mUserLicense text, it also attaches a debouncing
 * click listener that forwards the clicked view to target.onClick. unbind sets the same fifteen
 * fields back to null, so the fields must not be used after it runs.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is the text of the error raised when
   * findRequiredView finds no view or castView meets the wrong type. A layout missing one of these
   * ids therefore fails at bind time rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_phone_num, "field 'mEtPhoneNum'");
    target.mEtPhoneNum = finder.castView(view, R.id.input_phone_num, "field 'mEtPhoneNum'");
    view = finder.findRequiredView(source, R.id.input_phone_num_error, "field 'mTvPhoneNumError'");
    target.mTvPhoneNumError = finder.castView(view, R.id.input_phone_num_error, "field 'mTvPhoneNumError'");
    view = finder.findRequiredView(source, R.id.input_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.input_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.input_code_error, "field 'mTvCodeError'");
    target.mTvCodeError = finder.castView(view, R.id.input_code_error, "field 'mTvCodeError'");
    view = finder.findRequiredView(source, R.id.input_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.input_get_code, "field 'mTvGetCode'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.set_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.set_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.set_password_error, "field 'mTvPasswordError'");
    target.mTvPasswordError = finder.castView(view, R.id.set_password_error, "field 'mTvPasswordError'");
    view = finder.findRequiredView(source, R.id.input_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.input_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.input_nickname_error, "field 'mTvNicknameError'");
    target.mTvNicknameError = finder.castView(view, R.id.input_nickname_error, "field 'mTvNicknameError'");
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'mBtnRegist' and method 'onClick'");
    target.mBtnRegist = finder.castView(view, R.id.tv_regist, "field 'mBtnRegist'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_layout, "field 'mLayoutNum'");
    target.mLayoutNum = finder.castView(view, R.id.phone_layout, "field 'mLayoutNum'");
    view = finder.findRequiredView(source, R.id.password_layout, "field 'mLayoutPassword'");
    target.mLayoutPassword = finder.castView(view, R.id.password_layout, "field 'mLayoutPassword'");
    view = finder.findRequiredView(source, R.id.nickname_layout, "field 'mLayoutNickName'");
    target.mLayoutNickName = finder.castView(view, R.id.nickname_layout, "field 'mLayoutNickName'");
    view = finder.findRequiredView(source, R.id.code_layout, "field 'mLayoutCode'");
    target.mLayoutCode = finder.castView(view, R.id.code_layout, "field 'mLayoutCode'");
    // The view with id tvd is stored in mUserLicense. Its click also goes to onClick, which tells
    // the three views apart by getId.
    view = finder.findRequiredView(source, R.id.tvd, "field 'mUserLicense' and method 'onClick'");
    target.mUserLicense = finder.castView(view, R.id.tvd, "field 'mUserLicense'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared here. The click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mEtPhoneNum = null;
    target.mTvPhoneNumError = null;
    target.mEtCode = null;
    target.mTvCodeError = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mTvPasswordError = null;
    target.mEtNickname = null;
    target.mTvNicknameError = null;
    target.mBtnRegist = null;
    target.mLayoutNum = null;
    target.mLayoutPassword = null;
    target.mLayoutNickName = null;
    target.mLayoutCode = null;
    target.mUserLicense = null;
  }
}
