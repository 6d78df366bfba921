/*
 * Plain data holder for one chat partner: a nullable Long userId plus name, openId and logo
 * strings. Besides the empty constructor, it offers one that sets all four fields in declaration
 * order, and the setters change fields one by one.
 */
package com.melrifen.newfashionme.model;

/**
 * A friend one can chat with (getFriendListForChat).
 */
public class FriendForChat {

    private Long userId;
    private String userName;
    private String openId;
    private String userLogo;

    public FriendForChat() {
    }

    /**
     * The arguments follow field order: userId, userName, openId, userLogo.
     */
    public FriendForChat(Long userId, String userName, String openId, String userLogo) {
        this.userId = userId;
        this.userName = userName;
        this.openId = openId;
        this.userLogo = userLogo;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

}
