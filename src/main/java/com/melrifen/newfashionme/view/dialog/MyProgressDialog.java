/*
 * Shows a loading box from the dialog_my_progress layout with an optional message line. setMessage
 * stores the text and applies it at once if the view exists, and onStart applies it again for text
 * set before the first show.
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
 * 转圈加提示文字的等待框。文字可在 show 之前或之后设置；myShow / mydismiss 在已显示 / 未显示时什么也不做。
 */
public class MyProgressDialog extends Dialog {

	private TextView tvMessage;
	private String message;

	public MyProgressDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my_progress);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		tvMessage = (TextView) findViewById(R.id.progress_message);
	}

	@Override
	protected void onStart() {
		super.onStart();
		applyMessage();
	}

	private void applyMessage() {
		if (tvMessage == null) {
			return;
		}
		// A null or empty message removes the text line (GONE) instead of showing it blank.
		if (message == null || message.length() == 0) {
			tvMessage.setVisibility(View.GONE);
		} else {
			tvMessage.setVisibility(View.VISIBLE);
			tvMessage.setText(message);
		}
	}

	public void setMessage(String message) {
		this.message = message;
		applyMessage();
	}

	/**
	 * 是否可以用返回键或点外面关闭
	 */
	public void setMyCancelable(boolean cancelable) {
		// Both are set from the same flag, so the back key and outside taps behave alike.
		setCancelable(cancelable);
		setCanceledOnTouchOutside(cancelable);
	}

	public void myShow() {
		if (!isShowing()) {
			show();
		}
	}

	public void mydismiss() {
		if (isShowing()) {
			dismiss();
		}
	}
}
