/*
 * Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatClientNotExistException (the SDK is not
 * served by any registry): the error a Wechat platform answers with when the WeChat client is not
 * on the device. The app's listeners match it by its simple class name.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {

    public WechatClientNotExistException() {
        super("WeChat client is not available on this device");
    }
}
