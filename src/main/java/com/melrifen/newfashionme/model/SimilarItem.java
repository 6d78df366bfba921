/*
 * Holds a similar item's picture data as a plain bean of seven fields with a getter and setter
 * each. Unlike the boxed fields, id is a primitive long, so it is 0 unless set and can never be
 * null.
 */
package com.melrifen.newfashionme.model;

public class SimilarItem {

    private Integer isSale;
    private String pictureUrl;
    private String hangleImageUrl;
    private String matchimgImageUrl;
    private Long itemId;
    private Integer pictureId;
    /**
     * Primitive, so an instance built with either shorter constructor has id 0.
     */
    private long id;

    public SimilarItem() {
    }

    /**
     * Sets only itemId; the other boxed fields stay null and id stays 0.
     */
    public SimilarItem(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Parameters follow field declaration order; isSale and pictureId are Integer, so null is
     * allowed there but not for id.
     */
    public SimilarItem(Integer isSale, String pictureUrl, String hangleImageUrl, String matchimgImageUrl, Long itemId, Integer pictureId, long id) {
        this.isSale = isSale;
        this.pictureUrl = pictureUrl;
        this.hangleImageUrl = hangleImageUrl;
        this.matchimgImageUrl = matchimgImageUrl;
        this.itemId = itemId;
        this.pictureId = pictureId;
        this.id = id;
    }

    public Integer getIsSale() {
        return isSale;
    }

    public void setIsSale(Integer isSale) {
        this.isSale = isSale;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getHangleImageUrl() {
        return hangleImageUrl;
    }

    public void setHangleImageUrl(String hangleImageUrl) {
        this.hangleImageUrl = hangleImageUrl;
    }

    public String getMatchimgImageUrl() {
        return matchimgImageUrl;
    }

    public void setMatchimgImageUrl(String matchimgImageUrl) {
        this.matchimgImageUrl = matchimgImageUrl;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getPictureId() {
        return pictureId;
    }

    public void setPictureId(Integer pictureId) {
        this.pictureId = pictureId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
