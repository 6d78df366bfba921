/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.friends.Wechat (the SDK is not served by any registry): only the platform
 * name that ShareSDK.getPlatform(name) is called with.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
