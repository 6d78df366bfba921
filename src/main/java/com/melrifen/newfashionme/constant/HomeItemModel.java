/*
 * Plain data holder for one home-feed entry, with a getter and a setter for each field and no
 * logic. Nothing here checks that the fields set match itemType, so fields that a type does not
 * use keep their defaults: null for strings and 0 for numbers.
 */
package com.melrifen.newfashionme.constant;

/**
 * 首页圈子里的一项，由 IndexFragment.parseData 按圈子类型填写：
 * 1 单品（itemId、itemGroupId、名称、简介），2 搭配（描述、点赞、作者），3-5 推荐（名称、链接）。
 * 没填的数字为 0。
 */
public class HomeItemModel {

    /**
     * Stored as a plain int; nothing limits it to 1 to 5, and any other value simply leaves every
     * type-specific field at its default.
     */
    private int itemType;
    private long id;
    private long itemId;
    private long itemGroupId;
    private String userName;
    private String content;
    private String coverImage;
    private String des;
    /**
     * A long, so large counts do not overflow an int.
     */
    private long likeCount;
    /**
     * Stored as an int flag instead of a boolean; whatever number the caller sets is kept
     * unchecked.
     */
    private int isLike;
    private String createdBy;
    private String recommendName;
    /**
     * Kept as a raw string, not parsed or validated here.
     */
    private String urlStr;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

}
