/*
 * Wires the chat screen's layout views into the ChatContentActivity fields marked with @Bind, and
 * releases them again. bind looks up each id in the source, which is the activity itself when it
 * calls ButterKnife.bind(this), casts the view to the field's declared type and stores it. unbind
 * sets the same fifteen fields back to null. Both methods must stay in step with the @Bind fields,
 * or a field is never filled or never released.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.pagerindicator.indicator.FixedIndicatorView;

public class ChatContentActivity$$ViewBinder<T extends com.melrifen.newfashionme.activity.ChatContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, findRequiredView fails with the
   * quoted field description instead of leaving the field null, so the activity can use any of
   * these fields once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The line field is declared as a plain View, so it needs no castView. Every other field goes
    // through castView, so a widget of the wrong type fails with a message naming the field.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.iv_speak, "field 'ivSpeak'");
    target.ivSpeak = finder.castView(view, R.id.iv_speak, "field 'ivSpeak'");
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    view = finder.findRequiredView(source, R.id.chat_bottom, "field 'chatBottom'");
    target.chatBottom = finder.castView(view, R.id.chat_bottom, "field 'chatBottom'");
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'");
    target.layBottom = finder.castView(view, R.id.lay_bottom, "field 'layBottom'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.lay_content, "field 'layContent'");
    target.layContent = finder.castView(view, R.id.lay_content, "field 'layContent'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.lay_title, "field 'layTitle'");
    target.layTitle = finder.castView(view, R.id.lay_title, "field 'layTitle'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view, "field 'rootView'");
  }

  /**
   * Nulls exactly the fields that bind filled, so the activity stops holding the view tree after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.line = null;
    target.ivSpeak = null;
    target.etMsg = null;
    target.ivMore = null;
    target.btnSend = null;
    target.chatBottom = null;
    target.layBottom = null;
    target.listview = null;
    target.layContent = null;
    target.btnClose = null;
    target.tvTitle = null;
    target.indicator = null;
    target.btnShare = null;
    target.layTitle = null;
    target.rootView = null;
  }
}
