/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments (the SDK is not served by any registry): only the platform
 * name that ShareSDK.getPlatform(name) is called with.
 */
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
