/*
 * Stand-in for com.android.volley.ApplicationController of the Volley fork the app was written
 * against (no registry serves that fork). It is a small Application on top of Google's volley
 * 1.2.1 that holds one request queue for the process.
 */
package com.android.volley;

import android.app.Application;
import android.text.TextUtils;

/**
 * 进程内唯一的 Application，持有全局的 Volley 请求队列。
 */
public class ApplicationController extends Application {

    /** 未给出 tag 时请求使用的默认 tag */
    private static final String TAG = "VolleyPatterns";

    private static ApplicationController sInstance;

    private TrackingRequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static synchronized ApplicationController getInstance() {
        return sInstance;
    }

    /**
     * 第一次调用时创建并启动请求队列。
     */
    public synchronized TrackingRequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = TrackingRequestQueue.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * tag 为空时使用默认 TAG。
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * 取消所有带该 tag 的未完成请求。
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
