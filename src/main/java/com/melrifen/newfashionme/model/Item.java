/*
 * Holds one list entry's values as nullable wrapper fields with plain getters and setters, and
 * does no checks or conversions: each setter stores its argument as given and each getter returns
 * it. An instance can be built empty, with only itemGroupId, or with all fifteen values at once.
 */
package com.melrifen.newfashionme.model;

/**
 * A lookbook as a list item.
 */
public class Item {

    /**
     * Every field is a wrapper type, so null means the value was never set; unboxing a null
     * Integer or Long into a primitive throws NullPointerException.
     */
    private Integer w;
    private String des;
    private String userLogo;
    private Integer isFavorite;
    private Long userId;
    private Long itemGroupId;
    private String userName;
    private Long layoutId;
    private String createdDate;
    private Long pictureId;
    private Integer itemGroupType;
    private Integer h;
    private String coverImage;
    private Integer ownerType;
    private Integer wardrobeId;

    /**
     * Leaves all fields null, to be filled through the setters.
     */
    public Item() {
    }

    /**
     * Sets only itemGroupId; the other fourteen fields stay null.
     */
    public Item(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    /**
     * Arguments are positional, and several share a type (String, Integer, Long). Swapping two
     * arguments of the same type still compiles but stores the values in the wrong fields, and the
     * order follows no grouping, e.g. w is first and h is twelfth.
     */
    public Item(Integer w, String des, String userLogo, Integer isFavorite, Long userId, Long itemGroupId, String userName, Long layoutId, String createdDate, Long pictureId, Integer itemGroupType, Integer h, String coverImage, Integer ownerType, Integer wardrobeId) {
        this.w = w;
        this.des = des;
        this.userLogo = userLogo;
        this.isFavorite = isFavorite;
        this.userId = userId;
        this.itemGroupId = itemGroupId;
        this.userName = userName;
        this.layoutId = layoutId;
        this.createdDate = createdDate;
        this.pictureId = pictureId;
        this.itemGroupType = itemGroupType;
        this.h = h;
        this.coverImage = coverImage;
        this.ownerType = ownerType;
        this.wardrobeId = wardrobeId;
    }

    public Integer getW() {
        return w;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    /**
     * isFavorite is an Integer rather than a boolean, so callers compare numbers and must handle
     * null.
     */
    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Long layoutId) {
        this.layoutId = layoutId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Long getPictureId() {
        return pictureId;
    }

    public void setPictureId(Long pictureId) {
        this.pictureId = pictureId;
    }

    public Integer getItemGroupType() {
        return itemGroupType;
    }

    public void setItemGroupType(Integer itemGroupType) {
        this.itemGroupType = itemGroupType;
    }

    public Integer getH() {
        return h;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

}
