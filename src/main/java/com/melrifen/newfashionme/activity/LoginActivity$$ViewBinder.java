/*
 * Binds LoginActivity's view fields and click handling. bind looks up each required view in the
 * source by id and casts it into the matching field of the target; for the five clickable views it
 * also attaches a listener that forwards to target.onClick. unbind clears all eight fields but
 * leaves the listeners attached to the views. bind must run before the activity reads any of these
 * fields, and a missing or wrongly typed view makes the finder fail with the description string
 * naming the field.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The single view variable is reused for every lookup. The quoted descriptions are only used to
   * build the failure message when a view is absent or cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_error_tips, "field 'mTvErrorTips'");
    target.mTvErrorTips = finder.castView(view, R.id.tv_error_tips, "field 'mTvErrorTips'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a control
    // results in one onClick call on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'mTvRegist' and method 'onClick'");
    target.mTvRegist = finder.castView(view, R.id.tv_regist, "field 'mTvRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = finder.castView(view, R.id.iv_wechat, "field 'mIvWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = finder.castView(view, R.id.iv_qq, "field 'mIvQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same eight fields that bind filled. The listeners set in bind still hold a reference
   * to target after this.
   */
  @Override public void unbind(T target) {
    target.mTvErrorTips = null;
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mTvForgetPassword = null;
    target.mTvLogin = null;
    target.mTvRegist = null;
    target.mIvWechat = null;
    target.mIvQq = null;
  }
}
