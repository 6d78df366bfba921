/*
 * Runs doInBackground on a new plain thread with an optional progress dialog, in the style of
 * AsyncTask. execute stores the params, calls onPreExecute on the calling thread and starts the
 * worker. The worker posts its result to mHandler, whose handleMessage calls onPostExecute on the
 * thread that constructed the object. The chainable setters configure the dialog and whether it
 * appears, and take effect only if set before execute.
 */
package com.melrifen.newfashionme.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * 类描述：封装带有ProgeressDialog的任务线程 子线程里面不能做UI操作，如果要操作，请用onPostExecute
 */
public abstract class ProgressedThread<Params, Progress, Result> {
    private ProgressDialog dialog;
    Params[] mParams;
    private Context context;
    private boolean isShowProgress = true;
    /**
     * Bound to the constructing thread's Looper, so the object must be built on a thread that has
     * one, usually the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Result result = (Result) msg.obj;
            onPostExecute(result);
        }

    };

    public ProgressedThread(Context context) {
        dialog = new ProgressDialog(context);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ProgressedThread<Params, Progress, Result> setIndeterminate(
            boolean indeterminate) {
        dialog.setIndeterminate(indeterminate);
        return this;
    }

    public ProgressedThread<Params, Progress, Result> setTitle(int sid) {
        dialog.setTitle(context.getString(sid));
        return this;
    }

    public ProgressedThread<Params, Progress, Result> setMessage(int sid) {
        dialog.setMessage(context.getString(sid));
        return this;
    }

    /**
     * Read in onPreExecute, so it must be set before execute to decide whether the dialog appears.
     */
    public ProgressedThread<Params, Progress, Result> setShowProgress(
            boolean isShow) {
        this.isShowProgress = isShow;
        return this;
    }

    public ProgressedThread<Params, Progress, Result> setCanceledOnTouchOutside(
            Boolean isOutside) {
        dialog.setCancelable(isOutside);
        dialog.setCanceledOnTouchOutside(isOutside);
        return this;
    }

    protected void onPreExecute() {
        if (isShowProgress)
            dialog.show();
    }

    /**
     * 执行完成时调用 如果要取消加载框，调用 ProgressedThread#setShowProgress(false) 此方法不弹出异常
     *
     * @param result
     */
    protected void onPostExecute(Result result) {
        // Skips dismissal when the dialog was never shown; overriding subclasses must call super
        // to close it.
        if (isShowProgress && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Proress Dialog 是否打开 ？关闭
     *
     * @return
     */
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    /**
     * 执行
     *
     * @param params
     */
    public void execute(Params... params) {
        mParams = params;

        onPreExecute();
        new Thread(new Runnable() {

            @Override
            public void run() {
                // If doInBackground throws, no message is posted and onPostExecute is not called.
                Result result = doInBackground(mParams);
                Message message = new Message();
                message.obj = result;

                mHandler.sendMessage(message);
            }
        }).start();
    }

    protected abstract Result doInBackground(Params... params);
}
