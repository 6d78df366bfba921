/*
 * Full-screen translucent dialog for editing the text and colors of a BubbleTextView, with a live
 * preview in tv_show_input. setBubbleTextView loads the current text and colors. The two pickers
 * and the clear button update fontColor and backGroundColor, and a TextWatcher caps the input at
 * MAX_COUNT while mirroring it to the preview. done() dismisses the dialog, which hides the
 * keyboard and fires both fragments' blur-delete listeners, then hands the text and colors to the
 * CompleteCallBack.
 */
package com.melrifen.newfashionme.view.stickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.MatchCoverFragment;
import com.melrifen.newfashionme.fragment.MatchRoomFragment;
import com.melrifen.newfashionme.view.colorpicker.LineColorPicker;
import com.melrifen.newfashionme.view.colorpicker.OnColorChangedListener;

public class BubbleInputDialog extends Dialog{
	private EditText et_bubble_input;
	/**
	 * Shared palette of 24 colors; initView parses it once per dialog and gives the same array to
	 * both the text picker and the background picker.
	 */
	public static final String[] colorStrs={"#ffffff","#cccccc","#808080","#404040",
		"#382e2c","#000000","#bd8145","#810100","#ca1b00","#fc2500","#fd5500",
		"#fd8000","#febe00","#a8ff00","#6cc010","#008b00","#80d5fe","#0097ff",
		"#0064c6","#001965","#401065","#761d8c","#ff308e","#ffbfd7"};


	/**
	 * dismiss() calls delete() on whichever of the static blurDeleteListener fields in
	 * MatchRoomFragment and MatchCoverFragment are non-null.
	 */
	public interface BlurDeleteListener {
		void delete();
	}

	private Context mContext;
	private BubbleTextView bubbleTextView;
	private TextView tv_show_input,tv_bubble_text;
	private ImageView iv_choose_text_color,iv_choose_background_color,clear_background,iv_bubble_img;
	private LineColorPicker text_color_picker,background_color_picker;
	private LinearLayout changeColorInputLy;
	/**
	 * Limit on input length as measured by calculateLength, which counts one per char; the
	 * TextWatcher enforces it.
	 */
	private static final int MAX_COUNT=20;
	private TextView tv_action_done;
	/**
	 * Placeholder text; a bubble still showing it opens with an empty editor instead of the
	 * placeholder.
	 */
	private final String defaultStr;
	private RelativeLayout rl_bubble_color,rootView,rl_bubble,bottom_rl;
	/**
	 * True while rl_bubble is shifted up for the keyboard, so repeated layout passes don't restart
	 * the upward animation; it is reset once the covered area drops to 20% of the screen or less.
	 */
	private boolean isTranslate;
	
	/**
	 * The view passed is the current bubbleTextView, which is null if the one-argument constructor
	 * was used and setBubbleTextView was never called.
	 */
	public interface CompleteCallBack{
		public void onComplete(View v,String str,int strColor,int backgroundColor);
	}

	private CompleteCallBack mCompleteCallBack;
	
	/**
	 * Colors reported by done(); both start at 0 until setBubbleTextView or a picker sets them,
	 * and a background of 0 means transparent.
	 */
	private int fontColor;
	private int backGroundColor;


	public BubbleInputDialog(Context context){
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		mContext=context;
		defaultStr=mContext.getString(R.string.double_click_input_text);
		initView();
	}
	
	public BubbleInputDialog(Context context,BubbleTextView textView){
		super(context,android.R.style.Theme_Translucent_NoTitleBar);
		mContext=context;
		defaultStr=mContext.getString(R.string.double_click_input_text);
		bubbleTextView=textView;
		initView();
	}
	
	/**
	 * Copies the bubble's text and colors into the editor, preview and swatches; the setText here
	 * also passes through the TextWatcher, which trims the text and mirrors it.
	 */
	public void setBubbleTextView(BubbleTextView bubbleTextView){
		this.bubbleTextView = bubbleTextView;
		if(defaultStr.equals(bubbleTextView.getmStr())){
			et_bubble_input.setText("");
			tv_show_input.setText("");
		}else{
			et_bubble_input.setText(bubbleTextView.getmStr());
			et_bubble_input.setSelection(bubbleTextView.getmStr().length());
			tv_show_input.setText(bubbleTextView.getmStr());
		}
		fontColor = bubbleTextView.getFontColor();
		backGroundColor=bubbleTextView.getBackgroundColor();
		tv_show_input.setTextColor(fontColor);
		iv_choose_text_color.setBackgroundColor(fontColor);
		tv_show_input.setBackgroundColor(backGroundColor);
		// A zero (transparent) background is drawn on its swatch as opaque white, while
		// backGroundColor itself stays 0.
		if(backGroundColor==0){
			iv_choose_background_color.setBackgroundColor(0xffffffff);
		}else{
			iv_choose_background_color.setBackgroundColor(backGroundColor);
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		tv_bubble_text.setText(mContext.getResources().getString(R.string.text_color));
		iv_bubble_img.setImageResource(R.drawable.icon_font_colour);
		rl_bubble_color.setVisibility(View.INVISIBLE);
		bottom_rl.setVisibility(View.VISIBLE);
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		      @Override
		      public void onGlobalLayout() {
		          Rect r = new Rect();
		          rootView.getWindowVisibleDisplayFrame(r);
		          int screenHeight = rootView.getRootView().getHeight();
		          // heightDifference is the part of the root view below the visible frame, that
		          // is, the part the keyboard covers. Example: with a screen of 2000, r.bottom
		          // 1200 is under 1600, so rl_bubble moves to -800 plus rl_bubble_color's height
		          // (say 300), ending at -500. With r.bottom 1900 it animates back to 0.
		          int heightDifference=screenHeight - (r.bottom);
		          // if more than 20% of the screen is covered, it's probably a keyboard...
		          if (r.bottom>screenHeight*0.8f){
		        	  ObjectAnimator transAnimation = ObjectAnimator.ofFloat(rl_bubble, "translationY",0,0);
			        	transAnimation.setDuration(100);
			        	transAnimation.start();
			        	isTranslate=false;
		          }else {
		        	  if(!isTranslate){
		        		  isTranslate=true;
			        	  ObjectAnimator transAnimation = ObjectAnimator.ofFloat(rl_bubble, "translationY",0,-heightDifference+rl_bubble_color.getHeight());
			        	  transAnimation.setDuration(100);
			        	  transAnimation.start();
		        	  }
		          }
		       }
		    });
	}
	

	@SuppressWarnings("deprecation")
	private void initView(){
		this.setContentView(R.layout.view_input_dialog);
		rootView=(RelativeLayout)findViewById(R.id.root_view);
		tv_action_done = (TextView) findViewById(R.id.tv_action_done);
		et_bubble_input = (EditText) findViewById(R.id.et_bubble_input);
		tv_show_input=(TextView)findViewById(R.id.tv_show_input);
		tv_bubble_text=(TextView)findViewById(R.id.tv_bubble_text);
		iv_choose_text_color = (ImageView) findViewById(R.id.iv_choose_text_color);
		iv_choose_background_color=(ImageView) findViewById(R.id.iv_choose_background_color);
		clear_background=(ImageView) findViewById(R.id.clear_background);
		iv_bubble_img=(ImageView) findViewById(R.id.iv_bubble_img);
		text_color_picker=(LineColorPicker) findViewById(R.id.text_color_picker);
		background_color_picker=(LineColorPicker) findViewById(R.id.background_color_picker);
		changeColorInputLy=(LinearLayout) findViewById(R.id.change_color_input);
		rl_bubble_color=(RelativeLayout) findViewById(R.id.rl_bubble_color);
		rl_bubble=(RelativeLayout) findViewById(R.id.rl_bubble);
		bottom_rl=(RelativeLayout) findViewById(R.id.bottom_rl);
		
		int[] colors=new int[colorStrs.length];
		for(int i=0;i<colorStrs.length;i++){
			colors[i]=Color.parseColor(colorStrs[i]);
		}
		
		text_color_picker.setColors(colors);
		background_color_picker.setColors(colors);
		
		text_color_picker.setOnColorChangedListener(new OnColorChangedListener() {
			
			@Override
			public void onColorChanged(int c) {
				fontColor = c;
				iv_choose_text_color.setBackgroundColor(c);
				tv_show_input.setTextColor(c);
			}
		});
		
		background_color_picker.setOnColorChangedListener(new OnColorChangedListener() {
			
			@Override
			public void onColorChanged(int c) {
				backGroundColor=c;
				iv_choose_background_color.setBackgroundColor(c);
				tv_show_input.setBackgroundColor(c);
			}
		});
		
		

		et_bubble_input.addTextChangedListener(new TextWatcher() {
			private int editEnd;
			private int editStart;
		
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}
		
			@Override
			public void afterTextChanged(Editable s) {
				// The selection is read before editing because truncation repeatedly deletes the
				// char just before the cursor, so overflow is cut where the user typed. Example:
				// 20 chars with the cursor at 10; typing 'x' gives 21 chars and cursor 11, so
				// (10,11) is deleted once.
				editStart = et_bubble_input.getSelectionStart();
				editEnd = et_bubble_input.getSelectionEnd();

				// erasing listening process
				et_bubble_input.removeTextChangedListener(this);

				// When the set content is greater than 20 words limit, the content will automatically intercept the large part beyond the limit
				if (!TextUtils.isEmpty(et_bubble_input.getText())) {
					while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
						s.delete(editStart - 1, editEnd);
						editStart--;
						editEnd--;
					}
				}
				// afterTextChanged is not re-entered here only because the listener was detached
				// above; setText also resets the cursor, so the adjusted editStart is restored
				// next.
				et_bubble_input.setText(s);
				et_bubble_input.setSelection(editStart);
		
				tv_show_input.setText(s.toString());
		
				// re-plus event listener
				et_bubble_input.addTextChangedListener(this);
			}
		});
		et_bubble_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME Done action is consumed; other actions return false so their
				// default handling continues.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// to hide the keyboard and clear focus 
					done();
					return true;
				}
				return false;
			}		
		
		});
		
		
		tv_action_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
		
		changeColorInputLy.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				changeColorToImput();
			}	
		});
		
		clear_background.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clearing uses 0, which is fully transparent; setBubbleTextView later shows that
				// value as white on the swatch.
				iv_choose_background_color.setBackgroundColor(0);
				backGroundColor=0;
				tv_show_input.setBackgroundColor(0);
			}	
		});
		
	}
	
	// method for calculating the length of the string
	private int calculateLength(String etstring) {
		// Each char counts as 1, so the result equals etstring.length(); a surrogate pair counts
		// as 2.
		char[] ch = etstring.toCharArray();
		int varlength = 0;
		for (int i = 0; i < ch.length; i++) {

				varlength++;

		}
		return varlength;
	}
	
	/**
	 * show the dialog and toggle the input method after a short delay
	 */
	@Override
	public void show() {
		// Handler() binds to the calling thread's Looper, so show() must run on a thread that has
		// one, normally the UI thread; the keyboard is toggled 500 ms after the window is shown.
		super.show();
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				InputMethodManager m = (InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 500);
	}
	
	/**
	 * close the dialog box, close the input method
	 */
	@Override
	public void dismiss() {
		// Runs on every close, including from done(), so the blur listeners fire before the
		// completion callback.
		super.dismiss();
		InputMethodManager m = (InputMethodManager) et_bubble_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(et_bubble_input.getWindowToken(), 0);
		if(MatchRoomFragment.blurDeleteListener!=null){
			MatchRoomFragment.blurDeleteListener.delete();
		}
		
		if(MatchCoverFragment.blurDeleteListener!=null){
			MatchCoverFragment.blurDeleteListener.delete();
		}
		
	}
	

	public void setCompleteCallBack(CompleteCallBack completeCallBack){
		this.mCompleteCallBack=completeCallBack;
	}
	
	private void done(){
		dismiss();
		// Empty or whitespace-only text skips the callback, but the dialog has already closed.
		if(mCompleteCallBack!=null&&
				!TextUtils.isEmpty(et_bubble_input.getText())&&!"".equals(et_bubble_input.getText().toString().trim())){
			String str = et_bubble_input.getText().toString();
			mCompleteCallBack.onComplete(bubbleTextView, str,fontColor,backGroundColor);
		}
	}
	
	private void changeColorToImput(){
		// The mode is read from the label text: text_color means keyboard mode and input_text
		// means color mode; any other label leaves everything unchanged.
		String text=tv_bubble_text.getText().toString();
		String textColor=mContext.getResources().getString(R.string.text_color);
		String inputText=mContext.getResources().getString(R.string.input_text);
		if(textColor.equals(text)){
			// Switching to colors: the label now offers a return to input, the color panel is
			// shown, the bottom bar is removed and the keyboard is hidden.
			tv_bubble_text.setText(inputText);
			iv_bubble_img.setImageResource(R.drawable.icon_keyboard_mini);
			rl_bubble_color.setVisibility(View.VISIBLE);
			bottom_rl.setVisibility(View.GONE);
			closeKeyboard(et_bubble_input);
		}else if(inputText.equals(text)){
			tv_bubble_text.setText(textColor);
			iv_bubble_img.setImageResource(R.drawable.icon_font_colour);
			openKeyboard();
			rl_bubble_color.setVisibility(View.INVISIBLE);
			bottom_rl.setVisibility(View.VISIBLE);
		}
	}
	
	public void openKeyboard() {
		// Focus is requested first because showSoftInput acts on a view that has focus.
		et_bubble_input.setFocusable(true);
		et_bubble_input.setFocusableInTouchMode(true);
		et_bubble_input.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_bubble_input, 0);
	}
	
	/**
	 * close the keyboard
	 * 
	 * @param view
	 */
	public void closeKeyboard(View view) {

		InputMethodManager mInputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Delegates unchanged, so the back key keeps Dialog's default of cancelling, which goes
		// through dismiss() and its listener calls.
		return super.onKeyDown(keyCode, event);
	}
}
