/*
 * Shows a full-width dialog at the bottom of the screen holding the weixin_friend and
 * weixin_friend_circle views. A click on either is forwarded to the matching method of an optional
 * OnChooseWeixinOrCircleListener.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.melrifen.newfashionme.R;

public class ChooseWeixinDialog extends Dialog implements View.OnClickListener {

	private static final String TAG = "ChooseWeixinDialog";
	private Context mContext;
	public ChooseWeixinDialog(Context context) {
		super(context, R.style.dialogStyle);
		this.mContext = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_editself);
		setCanceledOnTouchOutside(true);
		// The window width is set to the screen width in pixels; the height is not changed here.
		int dialogWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lParams = window.getAttributes();
		lParams.width = dialogWidth;
		window.setAttributes(lParams);
		window.setWindowAnimations(R.style.dialogStyle);
		
		findViewById(R.id.weixin_friend).setOnClickListener(this);
		findViewById(R.id.weixin_friend_circle).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click does not dismiss the dialog, and with no listener set it does nothing.
		switch (v.getId()) {
		case R.id.weixin_friend:
			if(onChooseWeixinOrCircleListener != null) 
				onChooseWeixinOrCircleListener.onChooseWeixin();
			break;
		case R.id.weixin_friend_circle:
			if(onChooseWeixinOrCircleListener != null) 
				onChooseWeixinOrCircleListener.onChooseWeixinCircle();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Read at click time, so it can be set before or after the dialog is shown.
	 */
	private OnChooseWeixinOrCircleListener onChooseWeixinOrCircleListener;
	public interface OnChooseWeixinOrCircleListener {
		void onChooseWeixin();
		void onChooseWeixinCircle();
	}

	public void setOnChooseWeixinOrCircleListener(
			OnChooseWeixinOrCircleListener onChooseWeixinOrCircleListener) {
		this.onChooseWeixinOrCircleListener = onChooseWeixinOrCircleListener;
	}
	
	
}
