/*
 * Wraps one private preferences file, separate from the one PreferencesUtils uses, with typed read
 * and write methods that all go through the SharedPreferences of the instance.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写封装。
 * 未写入的字符串读出为null，int/long读出为0，boolean读出为false（或给定的默认值）。
 */
public class SharedUtils {
    private static final String PREFS_NAME = "fashionme_shared";
    /**
     * Fetched once in the constructor; every read and write on this instance uses it.
     */
    private SharedPreferences mPreferences;

    public SharedUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String readString(String key) {
        return mPreferences.getString(key, null);
    }

    public int readInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public long readLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public boolean readBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean readBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void writeString(String key, String value) {
        // apply updates the in-memory values at once and saves to disk in the background, so a
        // read right after a write sees the new value, but the outcome of the save is not
        // reported. Passing a null string to putString removes the key.
        mPreferences.edit().putString(key, value).apply();
    }

    public void writeInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void writeLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void writeBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
