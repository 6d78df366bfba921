/*
 * Plays a short splash animation and then opens the next screen. A Timer posts a message every 300
 * ms after a 200 ms delay, and the Handler, on the main thread, shows the next of four frames and
 * counts each call.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;

import java.util.Timer;
import java.util.TimerTask;

/*加载Splash*/
public class WelcomeActivity extends BaseActivity {

	private ImageView welcomeImg;
	Timer timer;
	private int[] imageResId = {
			R.drawable.start_1,R.drawable.start_2,R.drawable.start_3,R.drawable.start_4};
	private int currentImageId = 0;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The ninth message (count 8, after two full cycles, about 2.6 s) cancels the timer
			// and opens TabMainActivity when isShowGuide is 1, otherwise GuideActivity.
			if( currentImageId == 8){
				timer.cancel();
				Intent intent;
				if (FashionApplication.sharedUtils.readInt("isShowGuide") == 1) {
					intent = new Intent(WelcomeActivity.this,
							com.melrifen.newfashionme.activity.TabMainActivity.class);
				} else {
					intent = new Intent(WelcomeActivity.this,
							GuideActivity.class);
				}
				startActivity(intent);
				WelcomeActivity.this.finish();
			}
			welcomeImg.setImageResource(imageResId[currentImageId % imageResId.length]);
			currentImageId ++ ;
		}

	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		welcomeImg = (ImageView) findViewById(R.id.welcome_img);

		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
			}
		},200,300);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// Drops any queued messages so none reaches the handler after the activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	
}
