/*
 * Wires the views of the web page screen into the fields of a WebViewActivity: bind looks up each
 * required view by id in the source and casts it to the field's type, and unbind sets the same
 * five fields back to null.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebContent'");
    target.mWebContent = finder.castView(view, R.id.web_view, "field 'mWebContent'");
    view = finder.findRequiredView(source, R.id.web_close, "field 'mClose'");
    target.mClose = finder.castView(view, R.id.web_close, "field 'mClose'");
    view = finder.findRequiredView(source, R.id.web_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.web_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview_title_lay, "field 'webviewTitleLay'");
    target.webviewTitleLay = finder.castView(view, R.id.webview_title_lay, "field 'webviewTitleLay'");
    view = finder.findRequiredView(source, R.id.webview_line, "field 'webviewLine'");
    // The divider field is a plain View, so the found view is stored without a cast.
    target.webviewLine = view;
  }

  @Override public void unbind(T target) {
    target.mWebContent = null;
    target.mClose = null;
    target.mTitle = null;
    target.webviewTitleLay = null;
    target.webviewLine = null;
  }
}
