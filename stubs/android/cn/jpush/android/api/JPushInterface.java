/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (a push service whose SDK is not served
 * by any registry and needs a native library that cannot load here). It receives no pushes; it
 * keeps only whether push is stopped.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static volatile boolean sPushStopped;

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    /** 页面统计：进入页面 */
    public static void onResume(Context context) {
    }

    /** 页面统计：离开页面 */
    public static void onPause(Context context) {
    }

    public static void stopPush(Context context) {
        sPushStopped = true;
    }

    public static void resumePush(Context context) {
        sPushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return sPushStopped;
    }
}
