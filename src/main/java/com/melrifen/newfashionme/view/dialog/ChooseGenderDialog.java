/*
 * Shows a bottom-anchored, screen-wide dialog with two tappable rows. A tap reports row 0 or 1,
 * together with the constructor's type, to a ChooseCallBack and then closes the dialog. With type
 * 1 the rows are relabeled with camera and album icons and text, so the same dialog serves a
 * photo-source choice.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

public class ChooseGenderDialog extends Dialog implements View.OnClickListener{
	
	private LinearLayout ly_gender_man;
	private LinearLayout ly_gender_woman;
	private ImageView gender_man;
	private ImageView gender_woman;
	private TextView gender_man_text;
	private TextView gender_woman_text;
	
	private Context mContext;
	private ChooseCallBack mChooseCallBack;
	/**
	 * 1 switches the rows to camera/album; any other value keeps the layout's own content.
	 */
	private int type;

	public ChooseGenderDialog(Context context ,int type) {
		super(context, R.style.dialogStyle);
		mContext = context;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_pick_gender);
		
		ly_gender_man = (LinearLayout )findViewById(R.id.ly_gender_man);
		ly_gender_woman = (LinearLayout)findViewById(R.id.ly_gender_woman);
		gender_man = (ImageView)findViewById(R.id.gender_man);
		gender_woman = (ImageView)findViewById(R.id.gender_woman);
		gender_man_text = (TextView)findViewById(R.id.gender_man_text);
		gender_woman_text = (TextView)findViewById(R.id.gender_woman_text);
		
		// type 为 1 时用作拍照/相册选择
		if(type == 1){
			gender_man.setImageResource(R.drawable.icon_camera_grey);
			gender_woman.setImageResource(R.drawable.icon_album);
			gender_man_text.setText("拍照");
			gender_woman_text.setText("相册");
		}
		ly_gender_man.setOnClickListener(this);
		ly_gender_woman.setOnClickListener(this);
		
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		window.setAttributes(lp);
		// Applies window animations from the dialogStyle resource, the same style passed to the
		// constructor.
		window.setWindowAnimations(R.style.dialogStyle);
	}
	
	@Override
	public void onClick(View v) {
		// mChooseCallBack must be set via setCallBack before any row tap, since it is called
		// without a null check.
		switch (v.getId()) {
		case R.id.ly_gender_man:
			// First row reports 0 and second reports 1; the type is passed back so one callback
			// can serve both uses.
			mChooseCallBack.getPositionCallBack(0, type);
			ChooseGenderDialog.this.dismiss();
			break;
			
		case R.id.ly_gender_woman:
			mChooseCallBack.getPositionCallBack(1, type);
			ChooseGenderDialog.this.dismiss();
			break;

		default:
			break;
		}
	}
	
 
	
	public void setCallBack(ChooseCallBack callBack){
		mChooseCallBack = callBack;
	}
	
	public interface  ChooseCallBack{
		/**
		 * 
		 * @param postion 0为男 1为女
		 */
		public void getPositionCallBack(int postion,int type);
	}
	


}
