/*
 * Holds one lazily created Gson shared by every caller.
 */
package com.melrifen.newfashionme.volley;

import com.google.gson.Gson;

/**
 * 全局共用的Gson实例
 */
public class MyGson {
    /**
     * volatile plus a second null check under the lock means racing first calls build only one
     * instance.
     */
    private static volatile Gson sGson;

    private MyGson() {
    }

    public static Gson getInstance() {
        if (sGson == null) {
            synchronized (MyGson.class) {
                if (sGson == null) {
                    sGson = new Gson();
                }
            }
        }
        return sGson;
    }
}
