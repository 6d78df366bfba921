package com.melrifen.newfashionme.activity;

import android.os.Bundle;
import android.view.View;

import com.melrifen.newfashionme.R;

/**
 * 意见反馈页（从设置页打开），只有标题和返回。
 */
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        findViewById(R.id.suggest_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.suggest_back:
                finish();
                break;
        }
    }
}
