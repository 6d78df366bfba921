/*
 * Displays the about page opened from settings; the layout supplies all of the content, and the
 * only handled click is the back view, which finishes the activity and returns to the caller.
 */
package com.melrifen.newfashionme.activity;

import android.os.Bundle;
import android.view.View;

import com.melrifen.newfashionme.R;

/**
 * 关于我们页（从设置页打开），只有标题和返回。
 */
public class AboutMeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        findViewById(R.id.about_me_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_me_back:
                finish();
                break;
        }
    }
}
