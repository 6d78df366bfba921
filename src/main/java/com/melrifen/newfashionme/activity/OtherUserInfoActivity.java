/*
 * Opens MyFragment for another user, passing the id from the OTHERID extra and a data type from
 * the optional DataType extra, which defaults to 2.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.MyFragment;

public class OtherUserInfoActivity extends BaseActivity {
	private RelativeLayout mRelativeLayout;
	private int dataType = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_user_info);

		Intent intent = getIntent();
		long userId = intent.getLongExtra("OTHERID", 0);
		if (intent.hasExtra("DataType")) {
			dataType = intent.getIntExtra("DataType", 2);
		}

		MyFragment myFragment = new MyFragment();

		Bundle bundle = new Bundle();
		// The data type is stored under DATATYPE rather than the incoming DataType key, and a
		// missing OTHERID is passed on as 0.
		bundle.putInt("DATATYPE", dataType);
		bundle.putLong("OTHERID", userId);
		myFragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.otheruser_layout, myFragment).commit();
	}

}
