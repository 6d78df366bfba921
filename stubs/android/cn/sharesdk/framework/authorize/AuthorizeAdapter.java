/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.authorize.AuthorizeAdapter (the SDK is not served
 * by any registry): the customizer of the SDK's authorization page. The stand-in shows no such
 * page, so there is no logo to hide.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {

    /** 授权页面创建时调用 */
    public void onCreate() {
    }

    public void hideShareSDKLogo() {
    }
}
