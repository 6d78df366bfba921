/*
 * Plain holder for a user's profile: a primitive long userId plus fourteen boxed or String fields,
 * each of which may be null. Constructors and setters store values as given, with no checks.
 * UserDao reads and writes every field through these accessors.
 */
package com.melrifen.newfashionme.model;

/**
 * A user as getUserInfo and the fan/follow/friend lists send it. The USER table holds the
 * logged-in user only. userId is a primitive long, so two users compare with ==.
 */
public class User {

    /**
     * Primitive, so it can never be null and is 0 after the no-argument constructor. UserDao binds
     * it on every insert, so a User saved without setting it goes in with key 0.
     */
    private long userId;
    private String userName;
    private String userLogo;
    private String des;
    private String telPhone;
    /**
     * Boxed Integer, so an unset gender stays null and distinct from 0.
     */
    private Integer gender;
    /**
     * Kept as a String; no date format is parsed or checked here.
     */
    private String birthDay;
    private Integer wardrobeId;
    private Integer relationShip;
    private String levelIcon;
    private String levelUserNameColor;
    /**
     * The counts are boxed, so a missing count stays null and distinct from zero.
     */
    private Integer fansCount;
    private Integer followCount;
    private Integer friendCount;
    private String openId;

    public User() {
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public User(long userId) {
        this.userId = userId;
    }

    /**
     * The parameter order is the column order UserDao.readEntity uses, USER_ID first and OPEN_ID
     * last. Swapping two parameters of the same type, such as the adjacent Integer counts, would
     * still compile and silently exchange their values.
     */
    public User(long userId, String userName, String userLogo, String des, String telPhone, Integer gender, String birthDay, Integer wardrobeId, Integer relationShip, String levelIcon, String levelUserNameColor, Integer fansCount, Integer followCount, Integer friendCount, String openId) {
        this.userId = userId;
        this.userName = userName;
        this.userLogo = userLogo;
        this.des = des;
        this.telPhone = telPhone;
        this.gender = gender;
        this.birthDay = birthDay;
        this.wardrobeId = wardrobeId;
        this.relationShip = relationShip;
        this.levelIcon = levelIcon;
        this.levelUserNameColor = levelUserNameColor;
        this.fansCount = fansCount;
        this.followCount = followCount;
        this.friendCount = friendCount;
        this.openId = openId;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Also called by UserDao after an insert, with the SQLite row id.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public Integer getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(Integer relationShip) {
        this.relationShip = relationShip;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelUserNameColor() {
        return levelUserNameColor;
    }

    public void setLevelUserNameColor(String levelUserNameColor) {
        this.levelUserNameColor = levelUserNameColor;
    }

    public Integer getFansCount() {
        return fansCount;
    }

    public void setFansCount(Integer fansCount) {
        this.fansCount = fansCount;
    }

    public Integer getFollowCount() {
        return followCount;
    }

    public void setFollowCount(Integer followCount) {
        this.followCount = followCount;
    }

    public Integer getFriendCount() {
        return friendCount;
    }

    public void setFriendCount(Integer friendCount) {
        this.friendCount = friendCount;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

}
