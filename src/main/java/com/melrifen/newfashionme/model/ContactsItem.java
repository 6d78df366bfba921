/*
 * Holds one contact record in seven nullable wrapper fields: a user id, a name, a phone string, a
 * logo string, a follower count, and two Integer fields, relationShip and isNew, whose values are
 * not interpreted here. Nothing is validated or derived. The no-argument constructor leaves every
 * field null, and each setter replaces one field.
 */
package com.melrifen.newfashionme.model;

/**
 * A phone contact and how the user relates to him.
 */
public class ContactsItem {

    private Integer relationShip;
    private String userLogo;
    private Integer isNew;
    /**
     * The id is a Long, unlike the Integer relationShip and isNew fields, so ids beyond the int
     * range fit.
     */
    private Long userId;
    private String userName;
    private String userPhone;
    private Long followedCount;

    public ContactsItem() {
    }

    /**
     * Takes the seven values in field-declaration order, relationShip first and followedCount
     * last, and stores each one unchecked.
     */
    public ContactsItem(Integer relationShip, String userLogo, Integer isNew, Long userId, String userName, String userPhone, Long followedCount) {
        this.relationShip = relationShip;
        this.userLogo = userLogo;
        this.isNew = isNew;
        this.userId = userId;
        this.userName = userName;
        this.userPhone = userPhone;
        this.followedCount = followedCount;
    }

    public Integer getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(Integer relationShip) {
        this.relationShip = relationShip;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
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

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public Long getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(Long followedCount) {
        this.followedCount = followedCount;
    }

}
