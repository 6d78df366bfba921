/*
 * Plain value holder for one property of an item, with id, value, type, step, item id and category
 * id fields that are read and written only through getters and setters. The class has no checks,
 * so every field may be null.
 */
package com.melrifen.newfashionme.model;

/**
 * A property value of an item.
 */
public class ItemProperty {

    private Integer itemPropertyId;
    /**
     * Kept as a String, so callers must parse it before doing any arithmetic.
     */
    private String propertyValueNum;
    private Integer type;
    private String step;
    private String itemId;
    private Integer itemCategoryId;

    public ItemProperty() {
    }

    /**
     * Sets only the id and leaves the other five fields null.
     */
    public ItemProperty(Integer itemPropertyId) {
        this.itemPropertyId = itemPropertyId;
    }

    /**
     * Arguments are assigned in declaration order, and each one is stored as given, null included.
     */
    public ItemProperty(Integer itemPropertyId, String propertyValueNum, Integer type, String step, String itemId, Integer itemCategoryId) {
        this.itemPropertyId = itemPropertyId;
        this.propertyValueNum = propertyValueNum;
        this.type = type;
        this.step = step;
        this.itemId = itemId;
        this.itemCategoryId = itemCategoryId;
    }

    public Integer getItemPropertyId() {
        return itemPropertyId;
    }

    public void setItemPropertyId(Integer itemPropertyId) {
        this.itemPropertyId = itemPropertyId;
    }

    public String getPropertyValueNum() {
        return propertyValueNum;
    }

    public void setPropertyValueNum(String propertyValueNum) {
        this.propertyValueNum = propertyValueNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Integer getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Integer itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

}
