/*
 * Carries a category or brand selection, both as an event-bus message and as a Serializable Bundle
 * argument, so every field has a serializable type. categoryId is a boxed Long and may be null.
 * The list is always kept as an ArrayList copy.
 */
package com.melrifen.newfashionme.eventbus;

import com.melrifen.newfashionme.model.ItemCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选中分类或品牌后打开小分类页面的事件；也放在Bundle里（"Data"）传给 MiniClassifyDetailFragment
 */
public class MiniClassifyEvent implements Serializable {
    /**
     * A fixed serial version keeps instances written to a saved Bundle readable after the class
     * changes compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String title;
    private boolean isFromBrand;
    private String brandId;
    private Long categoryId;
    private ArrayList<ItemCategory> dataList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFromBrand() {
        return isFromBrand;
    }

    public void setIsFromBrand(boolean isFromBrand) {
        this.isFromBrand = isFromBrand;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList<ItemCategory> getDataList() {
        // Returns the stored copy itself, so changes made through it alter this event.
        return dataList;
    }

    public void setDataList(List<ItemCategory> dataList) {
        // Copies into a new ArrayList, so later edits to the caller's list do not show here and
        // the field stays serializable; null stays null.
        this.dataList = dataList == null ? null : new ArrayList<ItemCategory>(dataList);
    }
}
