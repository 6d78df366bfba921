/*
 * Plain data holder for one clothes-problem entry: item and group ids, a main image string, an
 * apply count, and the posting user's logo and name. ClothesProblemDao stores it with itemId as
 * the primary key and fills it through the six-argument constructor or the setters.
 */
package com.melrifen.newfashionme.model;

public class ClothesProblem {
    private Integer itemGroupId;
    private Integer itemId;
    private String mainImage;
    private Integer applyNum;
    private String userLogo;
    private String userName;

    public ClothesProblem() {
    }
    /**
     * Sets only itemId and leaves every other field null, which ClothesProblemDao writes as NULL
     * columns.
     */
    public ClothesProblem(Integer itemId){
        this.itemId = itemId;
    }

    /**
     * Argument order matches the column order that ClothesProblemDao.readEntity passes, so
     * reordering these parameters would silently swap fields loaded from the database.
     */
    public ClothesProblem(Integer itemGroupId, Integer itemId, String mainImage, Integer applyNum, String userLogo, String userName) {
        this.itemGroupId = itemGroupId;
        this.itemId = itemId;
        this.mainImage = mainImage;
        this.applyNum = applyNum;
        this.userLogo = userLogo;
        this.userName = userName;
    }

    public Integer getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Integer itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public Integer getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(Integer applyNum) {
        this.applyNum = applyNum;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
