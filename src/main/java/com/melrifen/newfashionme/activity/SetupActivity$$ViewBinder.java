/*
 * Connects each SetupActivity view field to the view with the matching layout id, and clears those
 * fields again. bind finds every required view in source and casts it to its field's declared
 * type, including the custom ToggleButton behind toggleButton. unbind sets the same eight fields
 * back to null, and SetupActivity triggers it through ButterKnife.unbind in onDestroy.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class SetupActivity$$ViewBinder<T extends SetupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout has no view with this id, findRequiredView throws and names the field in
    // quotes. The layout therefore has to contain every id listed here.
    view = finder.findRequiredView(source, R.id.setup_back, "field 'setup_back'");
    target.setup_back = finder.castView(view, R.id.setup_back, "field 'setup_back'");
    view = finder.findRequiredView(source, R.id.setup_userinfo, "field 'setup_userinfo'");
    target.setup_userinfo = finder.castView(view, R.id.setup_userinfo, "field 'setup_userinfo'");
    view = finder.findRequiredView(source, R.id.setup_clear_cache, "field 'setup_clear_cache'");
    target.setup_clear_cache = finder.castView(view, R.id.setup_clear_cache, "field 'setup_clear_cache'");
    view = finder.findRequiredView(source, R.id.setup_toggle_button, "field 'toggleButton'");
    target.toggleButton = finder.castView(view, R.id.setup_toggle_button, "field 'toggleButton'");
    view = finder.findRequiredView(source, R.id.setup_cache_size, "field 'setup_cache_size'");
    target.setup_cache_size = finder.castView(view, R.id.setup_cache_size, "field 'setup_cache_size'");
    view = finder.findRequiredView(source, R.id.setup_about, "field 'setup_about'");
    target.setup_about = finder.castView(view, R.id.setup_about, "field 'setup_about'");
    view = finder.findRequiredView(source, R.id.setup_opinion, "field 'setup_opinion'");
    target.setup_opinion = finder.castView(view, R.id.setup_opinion, "field 'setup_opinion'");
    view = finder.findRequiredView(source, R.id.setup_quit_login, "field 'setup_quit_login'");
    target.setup_quit_login = finder.castView(view, R.id.setup_quit_login, "field 'setup_quit_login'");
  }

  /**
   * Drops the view references, so the destroyed activity no longer holds its views through these
   * fields.
   */
  @Override public void unbind(T target) {
    target.setup_back = null;
    target.setup_userinfo = null;
    target.setup_clear_cache = null;
    target.toggleButton = null;
    target.setup_cache_size = null;
    target.setup_about = null;
    target.setup_opinion = null;
    target.setup_quit_login = null;
  }
}
