/*
 * Provides a dialog that forwards clicks to one replaceable listener. Static helpers build either
 * a click-enabled content dialog or a loading dialog, and switch the loading dialog to a success
 * or error panel. buildPhotoDialog registers the dialog itself as the click handler on the given
 * view ids, so clicks reach onClick and then whatever listener setOnclickListener stored.
 * timerDismiss schedules a dismissal on a Handler and then calls an optional callback; showError
 * relies on it to close after 1.5 seconds.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

public class XDialog extends Dialog implements View.OnClickListener {

	/**
	 * Null until setOnclickListener is called; clicks that arrive before then are dropped.
	 */
	private View.OnClickListener clickListener = null;

	public XDialog(Context context, int styleid) {
		super(context, styleid);
		clickListener = null;
	}

	public final void setOnclickListener(View.OnClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void onClick(View arg0) {
		if (clickListener != null) {
			clickListener.onClick(arg0);
		}
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this must run on a thread that has one,
	 * such as the main thread. After tim milliseconds the dialog is dismissed, and then the
	 * callback runs if one was given.
	 */
	public void timerDismiss(long tim, final TimerDismissCallBack callBack) {
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					XDialog.this.dismiss();
					if (callBack != null) {
						callBack.onCallback();
					}
				}
				super.handleMessage(msg);
			}
		}.sendEmptyMessageDelayed(0, tim);
	}

	public void timerDismiss() {
		// Default delay of 1500 ms with no callback, while the callback overload below waits 3000
		// ms.
		timerDismiss(1500, null);
	}

	public void timerDismiss(TimerDismissCallBack callBack) {
		timerDismiss(3000, callBack);
	}

	/**
	 * Null viewids, or ids not found in the layout, are skipped.
	 */
	public static XDialog buildPhotoDialog(Context context, int contentLayout, int[] viewids) {
		XDialog dialog = new XDialog(context, R.style.Dialog_Loading);
		dialog.setContentView(contentLayout);
		if(viewids != null){
			for (int i = 0; i < viewids.length; i++) {
				View cv = dialog.findViewById(viewids[i]);
				if(cv != null){
					cv.setOnClickListener(dialog);
				}
			}
		}
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		return dialog;
	}
	
	/**
	 * Outside taps do not close it; the back key still cancels, since cancelability is left at the
	 * default.
	 */
	public static XDialog buildSucDialog(Context context) {
		XDialog dialog = new XDialog(context, R.style.Dialog_Loading);
		dialog.setContentView(R.layout.common_loading);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Shows the dialog without a timer, unlike showError, so the caller has to dismiss it.
	 */
	public static void showSuc(XDialog dialog, String string) {
		if (dialog != null) {
			View v = dialog.findViewById(R.id.ll_loading);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
			TextView tv = (TextView) dialog.findViewById(R.id.tv_suc);
			if (tv != null) {
				tv.setText(string);
			}
			v = dialog.findViewById(R.id.ll_loading);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
			v = dialog.findViewById(R.id.ll_suc);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
		dialog.show();
	}

	public interface TimerDismissCallBack {

		public void onCallback();

	}

	/**
	 * Does not call show, so the error panel is seen only if the dialog is already showing; it
	 * closes after 1500 ms.
	 */
	public static void showError(XDialog dialog, String string) {
		if (dialog != null) {
			View v = dialog.findViewById(R.id.ll_loading);
			if (v != null) {
				v.setVisibility(View.GONE);
			}
			TextView tv = (TextView) dialog.findViewById(R.id.tv_error);
			if (tv != null) {
				tv.setText(string);
			}
			v = dialog.findViewById(R.id.ll_error);
			if (v != null) {
				v.setVisibility(View.VISIBLE);
			}
		}
		dialog.timerDismiss();
	}

}
