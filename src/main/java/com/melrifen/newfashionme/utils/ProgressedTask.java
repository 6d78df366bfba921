/*
 * Adds a progress dialog to AsyncTask: the dialog is created with the task, shown in onPreExecute
 * and dismissed in onPostExecute, both on the UI thread. The chainable setters configure it from
 * string resource ids.
 */
package com.melrifen.newfashionme.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 类描述：封装AsyncTask，实现在开始的时候显示 Progressbar，
 * 任务结束后消失。任务中不能操作UI。如果要操作UI请使用 onPostExecute。
 */
public abstract class ProgressedTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
    ProgressDialog dialog;
    Context context;

    public ProgressedTask(Context context) {
        dialog = new ProgressDialog(context);
        this.context = context;
    }

    public ProgressedTask<Params, Progress, Result> setIndeterminate(
            boolean indeterminate) {
        dialog.setIndeterminate(indeterminate);
        return this;
    }

    public ProgressedTask<Params, Progress, Result> setTitle(int sid) {
        dialog.setTitle(context.getString(sid));
        return this;
    }

    public ProgressedTask<Params, Progress, Result> setMessage(int sid) {
        dialog.setMessage(context.getString(sid));
        return this;
    }

    /**
     * Subclasses that override onPreExecute or onPostExecute must call super; otherwise the dialog
     * is not shown or not dismissed.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);

        dialog.dismiss();
    }
}
