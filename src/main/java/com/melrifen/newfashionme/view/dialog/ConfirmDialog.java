/*
 * Shows a confirm box built from the dialog_confirm layout with a title, a message and two text
 * buttons. Texts are kept in fields and pushed to the views by applyTexts, both from each setter
 * and again in onStart, so values set before the views exist still appear. Button taps go to
 * DialogOnclickListener; only when no listener is set does a tap close the box by itself.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

/**
 * 带标题、内容和确定/取消两个按钮的确认框。文字可在 show 之前或之后设置，
 * 没有设置的沿用布局里的默认文字。按钮只回调监听器，是否关闭由调用方决定。
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	/**
	 * Null until onCreate runs; applyTexts checks tvTitle to tell whether the views exist yet.
	 */
	private TextView tvTitle;
	private TextView tvContent;
	private TextView btnOk;
	private TextView btnCancel;

	/**
	 * A null text means the layout's default text for that view is kept.
	 */
	private String title;
	private String content;
	private String okText;
	private String cancelText;

	private DialogOnclickListener dialogOnclickListener;

	public ConfirmDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_confirm);
		// A transparent window background lets the layout's own background show in place of the
		// default dialog background.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tvTitle = (TextView) findViewById(R.id.confirm_title);
		tvContent = (TextView) findViewById(R.id.confirm_content);
		btnOk = (TextView) findViewById(R.id.confirm_ok);
		btnCancel = (TextView) findViewById(R.id.confirm_cancel);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Texts set before onCreate were only stored, so they are applied here each time the box
		// starts showing.
		applyTexts();
	}

	private void applyTexts() {
		if (tvTitle == null) {
			return;
		}
		if (title != null) {
			tvTitle.setText(title);
		}
		if (content != null) {
			tvContent.setText(content);
		}
		if (okText != null) {
			btnOk.setText(okText);
		}
		if (cancelText != null) {
			btnCancel.setText(cancelText);
		}
	}

	public void setTitle(String title) {
		this.title = title;
		applyTexts();
	}

	public void setContent(String content) {
		this.content = content;
		applyTexts();
	}

	public void setOkText(String okText) {
		this.okText = okText;
		applyTexts();
	}

	public void setCancelText(String cancelText) {
		this.cancelText = cancelText;
		applyTexts();
	}

	public void setDialogOnclickListener(DialogOnclickListener listener) {
		this.dialogOnclickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (dialogOnclickListener == null) {
			dismiss();
			return;
		}
		if (v == btnOk) {
			dialogOnclickListener.onOkClick();
		} else if (v == btnCancel) {
			dialogOnclickListener.onQuitClick();
		}
	}

	public interface DialogOnclickListener {
		void onOkClick();

		void onQuitClick();
	}
}
