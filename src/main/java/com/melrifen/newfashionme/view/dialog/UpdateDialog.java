/*
 * Shows a new-version prompt from the dialog_update layout: a title, release notes that scroll
 * inside their text view, and two buttons. Title and notes are held in fields and applied by
 * applyTexts from each setter and again in onStart, so they may be set before or after show.
 * Button taps go to UpdateDialogOnclickListener; with no listener set, a tap just closes the
 * dialog.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

/**
 * 新版本提示框：标题、更新说明（过长时可滚动）以及“立即更新”“以后再说”两个按钮。
 * 按钮只回调监听器，是否关闭由调用方决定。
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

	private TextView tvTitle;
	private TextView tvContent;
	private TextView btnOk;
	private TextView btnCancel;

	/**
	 * Null keeps the layout's default text.
	 */
	private String title;
	private String content;

	private UpdateDialogOnclickListener dialogOnclickListener;

	public UpdateDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_update);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tvTitle = (TextView) findViewById(R.id.update_title);
		tvContent = (TextView) findViewById(R.id.update_content);
		// 说明较长时在文字框内滚动
		tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
		btnOk = (TextView) findViewById(R.id.update_ok);
		btnCancel = (TextView) findViewById(R.id.update_cancel);
		btnOk.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		applyTexts();
	}

	private void applyTexts() {
		// Views are not found until onCreate; setters called earlier only store the value, and
		// onStart applies it.
		if (tvTitle == null) {
			return;
		}
		if (title != null) {
			tvTitle.setText(title);
		}
		if (content != null) {
			tvContent.setText(content);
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

	public void setDialogOnclickListener(UpdateDialogOnclickListener listener) {
		this.dialogOnclickListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (dialogOnclickListener == null) {
			dismiss();
			return;
		}
		// Views are compared by identity, so a click from any other view does nothing.
		if (v == btnOk) {
			dialogOnclickListener.onOkClick();
		} else if (v == btnCancel) {
			dialogOnclickListener.onQuitClick();
		}
	}

	public interface UpdateDialogOnclickListener {
		void onOkClick();

		void onQuitClick();
	}
}
