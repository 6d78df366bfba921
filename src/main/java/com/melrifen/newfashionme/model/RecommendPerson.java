/*
 * Carries one recommended user's details as nullable fields with getters and setters, and has no
 * logic of its own. RecommendPersonDao stores it in the RECOMMEND_PERSON table with
 * recommendedUserId as the row key. Its readEntity passes the seven columns straight into the
 * all-fields constructor, relying on that constructor's parameter order.
 */
package com.melrifen.newfashionme.model;

public class RecommendPerson {

    private Integer wardrobeId;
    private String userLogo;
    /**
     * Primary key of the stored row. RecommendPersonDao.getKey returns it, and the single-argument
     * constructor sets only this field.
     */
    private Integer recommendedUserId;
    private String userName;
    private Integer isFollowed;
    private Integer followedCount;
    private Integer userTag;

    public RecommendPerson() {
    }

    public RecommendPerson(Integer recommendedUserId) {
        this.recommendedUserId = recommendedUserId;
    }

    /**
     * Parameter order matches RecommendPersonDao's columns 0–6, with recommendedUserId third.
     * Reordering parameters here would misplace every value read from the database.
     */
    public RecommendPerson(Integer wardrobeId, String userLogo, Integer recommendedUserId, String userName, Integer isFollowed, Integer followedCount, Integer userTag) {
        this.wardrobeId = wardrobeId;
        this.userLogo = userLogo;
        this.recommendedUserId = recommendedUserId;
        this.userName = userName;
        this.isFollowed = isFollowed;
        this.followedCount = followedCount;
        this.userTag = userTag;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public Integer getRecommendedUserId() {
        return recommendedUserId;
    }

    public void setRecommendedUserId(Integer recommendedUserId) {
        this.recommendedUserId = recommendedUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(Integer isFollowed) {
        this.isFollowed = isFollowed;
    }

    public Integer getFollowedCount() {
        return followedCount;
    }

    public void setFollowedCount(Integer followedCount) {
        this.followedCount = followedCount;
    }

    public Integer getUserTag() {
        return userTag;
    }

    public void setUserTag(Integer userTag) {
        this.userTag = userTag;
    }

}
