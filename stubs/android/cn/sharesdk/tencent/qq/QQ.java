/*
 * Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (the SDK is not served by any registry): only the platform
 * name that ShareSDK.getPlatform(name) is called with.
 */
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
