/*
 * Base for the app's activities: it sets mContext to the activity itself and creates
 * myProgressDialog in onCreate, so subclasses can use both only after calling super.onCreate.
 */
package com.melrifen.newfashionme.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melrifen.newfashionme.view.dialog.MyProgressDialog;

/**
 * Activity基类：提供 mContext 和一个已创建的进度对话框
 */
public class BaseActivity extends FragmentActivity {
    protected Context mContext;
    /** 进度对话框（onCreate中创建；ShangYiXiaFragment 也会通过 Activity 使用它） */
    public MyProgressDialog myProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        myProgressDialog = new MyProgressDialog(this);
    }

    /**
     * 关闭进度对话框（没有显示时什么也不做）
     */
    public void dismissDialog() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that a dialog still showing does not
        // outlive its window.
        dismissDialog();
        super.onDestroy();
    }
}
