/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.ShareSDK (a social sign-in and share service that
 * no registry serves). It is not the real service: every platform answers as not available on
 * this device, unless a test has handed it a signed-in user with setSignedInUser.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> sPlatforms = new HashMap<String, Platform>();
    /** 测试交给替身的已登录用户，按平台名保存 */
    private static final Map<String, PlatformDb> sSignedInUsers = new HashMap<String, PlatformDb>();

    /**
     * 替身不连接任何服务，无需初始化。
     */
    public static void initSDK(Context context) {
    }

    /**
     * 同一平台名返回同一个 Platform 对象。
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /**
     * Test-only hook: makes the platform of that name answer as signed in with the given user
     * (null signs it out). Nothing in the app calls it.
     */
    public static synchronized void setSignedInUser(String platformName, PlatformDb user) {
        if (user == null) {
            sSignedInUsers.remove(platformName);
        } else {
            sSignedInUsers.put(platformName, user);
        }
    }

    static synchronized PlatformDb getSignedInUser(String platformName) {
        return sSignedInUsers.get(platformName);
    }
}
