/*
 * Plain holder for one recommended search keyword: a sort value, the keyword text and its id, each
 * nullable and set without checks.
 */
package com.melrifen.newfashionme.model;

/**
 * A recommended search keyword (getRecommendedKeyword).
 */
public class RecommendSearch {

    /**
     * Boxed Integer, so an absent sort stays null rather than 0; any ordering by it has to handle
     * null.
     */
    private Integer sort;
    private String keyword;
    private Integer recommendKeywordId;

    public RecommendSearch() {
    }

    public RecommendSearch(Integer sort, String keyword, Integer recommendKeywordId) {
        this.sort = sort;
        this.keyword = keyword;
        this.recommendKeywordId = recommendKeywordId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public Integer getRecommendKeywordId() {
        return recommendKeywordId;
    }

    public void setRecommendKeywordId(Integer recommendKeywordId) {
        this.recommendKeywordId = recommendKeywordId;
    }

}
