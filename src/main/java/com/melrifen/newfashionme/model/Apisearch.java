/*
 * Holds one row of the APISEARCH table as six nullable fields: three image strings, a description
 * string and two Integer ids. ApisearchDao builds instances through the six-argument constructor
 * when reading rows and calls the getters when binding statement values, so the constructor's
 * parameter order must match the column order that DAO uses.
 */
package com.melrifen.newfashionme.model;

public class Apisearch {
    private String hangerImage;
    private String matchingImage;
    private String des;
    /**
     * Boxed Integer rather than int, so a NULL column comes back as null instead of being forced
     * to zero.
     */
    private Integer categoryId;
    private Integer itemId;
    private String mainImage;

    public Apisearch() {
    }

    public Apisearch(String hangerImage, String matchingImage, String des, Integer categoryId, Integer itemId, String mainImage) {
        this.hangerImage = hangerImage;
        this.matchingImage = matchingImage;
        this.des = des;
        this.categoryId = categoryId;
        this.itemId = itemId;
        this.mainImage = mainImage;
    }

    public String getHangerImage() {
        return hangerImage;
    }

    public void setHangerImage(String hangerImage) {
        this.hangerImage = hangerImage;
    }

    public String getMatchingImage() {
        return matchingImage;
    }

    public void setMatchingImage(String matchingImage) {
        this.matchingImage = matchingImage;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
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
}
