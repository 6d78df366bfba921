/*
 * Holds the detail of one together-wear entry: its togetherWearId, a userId, a main image string,
 * and the recommended item ids and group id kept as Strings rather than numbers, each with a
 * getter and setter. It holds no logic of its own.
 */
package com.melrifen.newfashionme.model;

public class TogetherWearDetail {

    /**
     * Kept as a single String; any split into separate ids happens outside this class.
     */
    private String recommendItemIds;
    private Integer togetherWearId;
    private Integer userId;
    private String recommendItemGroupId;
    private String mainImage;

    public TogetherWearDetail() {
    }

    /**
     * Sets only togetherWearId and leaves the other four fields null.
     */
    public TogetherWearDetail(Integer togetherWearId) {
        this.togetherWearId = togetherWearId;
    }

    /**
     * Assigns all five fields in the order given; none are checked, so nulls pass through.
     */
    public TogetherWearDetail(String recommendItemIds, Integer togetherWearId, Integer userId, String recommendItemGroupId, String mainImage) {
        this.recommendItemIds = recommendItemIds;
        this.togetherWearId = togetherWearId;
        this.userId = userId;
        this.recommendItemGroupId = recommendItemGroupId;
        this.mainImage = mainImage;
    }

    public String getRecommendItemIds() {
        return recommendItemIds;
    }

    public void setRecommendItemIds(String recommendItemIds) {
        this.recommendItemIds = recommendItemIds;
    }

    public Integer getTogetherWearId() {
        return togetherWearId;
    }

    public void setTogetherWearId(Integer togetherWearId) {
        this.togetherWearId = togetherWearId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRecommendItemGroupId() {
        return recommendItemGroupId;
    }

    public void setRecommendItemGroupId(String recommendItemGroupId) {
        this.recommendItemGroupId = recommendItemGroupId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

}
