/*
 * Keeps a static registry of live activities, so the app can finish all of them at once and then
 * end its process.
 */
package com.melrifen.newfashionme.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：管理Activity
 */
public class ActivityUtils {
    private static List<Activity> mALiveActivity = new ArrayList<Activity>();

    /**
     * Duplicates are ignored, so an activity registered twice needs only one removal.
     */
    public static void addActivity(Activity activity) {
        if (!mALiveActivity.contains(activity)) {
            mALiveActivity.add(activity);
        }
    }

    /**
     * Returns true only if the activity was registered.
     */
    public static boolean destroyActivity(Activity activity) {
        return mALiveActivity == null ? false : mALiveActivity.remove(activity);
    }

    public static void finishAllALiveAcitity() {
        if (mALiveActivity == null || mALiveActivity.size() < 1) {
            return;
        }
        // 遍历副本，避免遍历时删除元素
        for (Activity activity : new ArrayList<Activity>(mALiveActivity)) {
            activity.finish();
            try {
                mALiveActivity.remove(activity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 退出应用
     */
    public static void exitApp(Context context) {
        // Every registered activity gets finish() and is unregistered before the process is
        // killed.
        ActivityUtils.finishAllALiveAcitity();

        // 退出程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
