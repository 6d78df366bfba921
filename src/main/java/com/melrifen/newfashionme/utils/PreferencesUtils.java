/*
 * Reads and writes single strings in the private preferences file named PREFERENCE_NAME, fetching
 * the SharedPreferences from the given Context on each call.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 静态的 SharedPreferences 工具；写入null即删除该键，未写入的键读出为null
 */
public class PreferencesUtils {
    public static final String PREFERENCE_NAME = "fashionme_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // Writing null removes the key, so getString then returns its null default. commit writes
        // synchronously and returns whether the write succeeded.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }
}
