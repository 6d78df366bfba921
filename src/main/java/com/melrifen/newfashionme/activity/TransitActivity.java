/*
 * Starts TakePhotoActivity for a result on first creation and treats any return from it, whatever
 * its result code, as the end of the flow. backToTab then reopens TabMainActivity on the saved
 * tab, but only when From is "TabMainActivity", and finishes in every case.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;

import com.melrifen.newfashionme.R;

/**
 * 中转页：主页选中“尚一下”时打开（已登录）。它马上打开拍照页进入尚一下流程，流程结束（拍照页及其后续页面关闭）后
 * 回到主页上原来的那个 Tab（preItem，尚友圈还带上它里面的 sonCurrentItem），所以“尚一下”这一页本身不会停留。
 */
public class TransitActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 1;

    /** 打开本页之前主页所在的 Tab */
    private int preItem;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit);
        Intent intent = getIntent();
        preItem = intent.getIntExtra("preItem", 0);
        from = intent.getStringExtra("From");
        // 被系统重建时拍照页已经打开过了
        if (savedInstanceState == null) {
            // No From extra is passed, so TakePhotoActivity takes its CropperActivity branch.
            startActivityForResult(new Intent(this, TakePhotoActivity.class), REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The result code and data are ignored; cancelling and finishing both lead back to the
            // tab.
            backToTab();
        }
    }

    /**
     * 回到主页原来的 Tab
     */
    private void backToTab() {
        if ("TabMainActivity".equals(from)) {
            Intent intent = new Intent(this, TabMainActivity.class);
            // 复用已有的主页（走 onNewIntent），不再新建一个
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("currentItem", preItem);
            if (getIntent().hasExtra("sonCurrentItem")) {
                // sonCurrentItem is forwarded only when the caller supplied it.
                intent.putExtra("sonCurrentItem", getIntent().getIntExtra("sonCurrentItem", 1));
            }
            startActivity(intent);
        }
        // Runs for every From value, so this screen never stays on the stack.
        finish();
    }
}
