/*
 * Logs debug and error messages to android.util.Log only when AppConstant.ISDEBUG is true, using
 * DEFAULT_TAG in place of a null tag.
 */
package com.melrifen.newfashionme.utils;

import android.util.Log;

import com.melrifen.newfashionme.constant.AppConstant;

/**
 * 日志工具：AppConstant.ISDEBUG 为true时输出日志
 */
public class Trace {
    private static final String DEFAULT_TAG = "FashionMe";

    public static void d(String tag, String msg) {
        if (AppConstant.ISDEBUG) {
            // String.valueOf passes a null message on as the text "null" rather than as a null
            // reference.
            Log.d(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (AppConstant.ISDEBUG) {
            Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    /**
     * 只有内容的错误日志（内容可能为null，例如VolleyError.getMessage()）
     */
    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }
}
