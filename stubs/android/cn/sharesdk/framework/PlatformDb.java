/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (the SDK is not served by any
 * registry): the signed-in user of a platform.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private final String mUserId;
    private final String mUserName;
    private final String mUserIcon;
    private final String mUserGender;

    /**
     * @param userGender "m" 或 "f"
     */
    public PlatformDb(String userId, String userName, String userIcon, String userGender) {
        mUserId = userId;
        mUserName = userName;
        mUserIcon = userIcon;
        mUserGender = userGender;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    public String getUserGender() {
        return mUserGender;
    }
}
