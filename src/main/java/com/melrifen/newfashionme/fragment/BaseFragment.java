/*
 * Gives fragments an activity-style way to build their UI: a subclass calls setContentView from
 * onCreateView(Bundle), and the LayoutInflater/ViewGroup overload returns that stored view, or the
 * platform default when none was set. The inflater and container captured there are reused by
 * setContentView(int), and findViewById searches only the stored view. onDestroyView dismisses the
 * progress dialog and drops the stored view, inflater and container, so the next onCreateView must
 * build them again. The application context is cached on attach and refilled from the activity
 * when missing.
 */
package com.melrifen.newfashionme.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrifen.newfashionme.view.dialog.MyProgressDialog;

/**
 * Fragment基类：可以在 onCreateView(Bundle) 里用 setContentView/findViewById 构建界面，
 * 也可以像普通Fragment一样重写 onCreateView(LayoutInflater, ViewGroup, Bundle)。
 * 另提供 getApplicationContext 和进度对话框 showDialog/dismissDialog。
 */
public class BaseFragment extends Fragment {
    /**
     * Set by onCreateView and cleared by onDestroyView; when it is null, getLayoutInflaterCompat
     * builds one from the activity.
     */
    private LayoutInflater inflater;
    private View contentView;
    private ViewGroup container;
    /**
     * Cached in onAttach; getApplicationContext refills it from the activity if it is still null.
     */
    private Context applicationContext;
    private MyProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        applicationContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // The hook runs after inflater and container are stored, because setContentView(int)
        // inflates against them.
        onCreateView(savedInstanceState);
        // If the hook set no view, fall back to Fragment's default result.
        if (contentView == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return contentView;
    }

    /**
     * 在这里调用 setContentView 构建界面
     */
    protected void onCreateView(Bundle savedInstanceState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so a dialog shown for this view does not stay up after the view is gone.
        dismissDialog();
        contentView = null;
        container = null;
        inflater = null;
    }

    public Context getApplicationContext() {
        if (applicationContext == null && getActivity() != null) {
            applicationContext = getActivity().getApplicationContext();
        }
        return applicationContext;
    }

    protected LayoutInflater getLayoutInflaterCompat() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getActivity());
        }
        return inflater;
    }

    public void setContentView(int layoutResID) {
        // attachToRoot is false: the container only supplies layout params, and the returned view
        // is attached by the fragment machinery.
        setContentView(getLayoutInflaterCompat().inflate(layoutResID, container, false));
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * 显示进度对话框
     */
    public void showDialog() {
        // The dialog needs an activity as its context; with no activity this call does nothing.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭进度对话框（没有显示时什么也不做）
     */
    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
