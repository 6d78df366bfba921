/*
 * Shows a text and an icon in the dialog_my_alert layout over a transparent window. setContent and
 * setIcon only store their values, which onStart copies into the views, so they must be set before
 * the dialog starts. The constructor flags choose a fixed root background colour and a timed
 * dismissal after each show.
 */
package com.melrifen.newfashionme.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

public class MyAlertDialog extends Dialog {

	private TextView tv;
	private ImageView iv;
	/**
	 * Empty content and a zero resourceId leave the layout's own text and icon in place.
	 */
	private String content = "";
	private int resourceId = 0;
	private boolean isAutoDismiss;
	/**
	 * Read only in onCreate, so it can only take effect through the constructor.
	 */
	private boolean isSetBackGround;
	private RelativeLayout rootView;
	public MyAlertDialog(Context context) {
		super(context, R.style.dialogTransparent);
	}
	
	public MyAlertDialog(Context context, boolean isAutoDismiss) {
		super(context, R.style.dialogTransparent);
		this.isAutoDismiss = isAutoDismiss;
	}
	
	public MyAlertDialog(Context context, boolean isAutoDismiss, boolean isSetBackGround) {
		super(context, R.style.dialogTransparent);
		this.isAutoDismiss = isAutoDismiss; 
		this.isSetBackGround = isSetBackGround;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my_alert);
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
		tv = (TextView) findViewById(R.id.dialog_txt);
		iv = (ImageView) findViewById(R.id.dialog_icon);
		rootView = (RelativeLayout) findViewById(R.id.dialog_rootview);
		if(isSetBackGround) rootView.setBackgroundColor(Color.parseColor("#222222"));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		if(!"".equals(content)) {
			tv.setText(content);
		}
		if(resourceId != 0) {
			iv.setImageResource(resourceId);
		}
	}
	
	public void setContent(String content) {
		this.content = content;
	}
	
	public void setIcon(int resourceId) {
		this.resourceId = resourceId;
	}
	
	/**
	 * Created along with the dialog, so it posts to the Looper of the thread that built the
	 * dialog. Any message it handles dismisses the dialog.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyAlertDialog.this.dismiss();
		}
	};
	
	@Override
	public void show() {
		super.show();
		// Each show queues a dismissal 1500 ms later, replacing one still pending from an earlier show.
		if(isAutoDismiss) {
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 1500);
		}
	}

}
