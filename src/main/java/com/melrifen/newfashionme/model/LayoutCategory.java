/*
 * Holds only the id of a layout category, which may be null until it is set.
 */
package com.melrifen.newfashionme.model;

/**
 * A category of template layouts.
 */
public class LayoutCategory {

    private Long layoutCategoryId;

    public LayoutCategory() {
    }

    public LayoutCategory(Long layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

    public Long getLayoutCategoryId() {
        return layoutCategoryId;
    }

    public void setLayoutCategoryId(Long layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

}
