/*
 * Plain holder for one slide-bar category: a name, two separate Long ids (id and categoryId) and
 * an Integer state, each nullable.
 */
package com.melrifen.newfashionme.model;

/**
 * A category of the sliding category bar.
 */
public class SlideCategory {

    private String categoryName;
    /**
     * Kept apart from categoryId below; the class never derives one from the other.
     */
    private Long id;
    private Integer state;
    private Long categoryId;

    public SlideCategory() {
    }

    /**
     * Sets categoryId only; id, categoryName and state stay null.
     */
    public SlideCategory(Long categoryId) {
        this.categoryId = categoryId;
    }

    public SlideCategory(String categoryName, Long id, Integer state, Long categoryId) {
        this.categoryName = categoryName;
        this.id = id;
        this.state = state;
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

}
