/*
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (the SDK is not served by any registry): only the platform
 * name that ShareSDK.getPlatform(name) is called with.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
