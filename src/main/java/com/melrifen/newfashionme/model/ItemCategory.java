/*
 * Holds one category record as a plain mutable bean: fields are filled through the all-argument
 * constructor or one by one through setters, and read back through getters with no checks,
 * conversion or defaults, so any field may be null. Besides its own id and names, each record
 * carries its parent's and root node's names and ids, so a caller can place the category without
 * looking the other records up. The class is Serializable but declares no serialVersionUID, so
 * Java derives one from the class shape, and adding or removing a field makes earlier serialized
 * instances unreadable.
 */
package com.melrifen.newfashionme.model;

import java.io.Serializable;

/**
 * Item Category.
 */
public class ItemCategory implements Serializable{

    private String icon;
    /**
     * Boxed Long, so it is null until set; a caller sorting by it has to handle null before
     * unboxing.
     */
    private Long sort;
    /**
     * Stored as text exactly as given; nothing here parses it.
     */
    private String requestTime;
    private Integer status;
    /**
     * Long, while parentId and rootNodeId below are Integer, so matching a child to this record
     * needs an explicit conversion such as parentId.longValue() == categoryId; Long.equals on an
     * Integer is always false.
     */
    private Long categoryId;
    private String hangImag;
    private String categoryIcon;
    private String code;
    private String rootEnName;
    private String selectedIcon;
    private String categoryName;
    private Integer parentCategoryGender;
    private Integer parentId;
    private String rootNodeName;
    private String enName;
    private String parentEnName;
    private Integer rootNodeId;
    private String parentName;

    /**
     * Leaves every field null; the setters fill it afterwards.
     */
    public ItemCategory() {
    }

    /**
     * Sets only the id, leaving the other seventeen fields null.
     */
    public ItemCategory(Long categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many arguments
     * share the type String or Integer, so swapping two of them still compiles and silently stores
     * a value in the wrong field.
     */
    public ItemCategory(String icon, Long sort, String requestTime, Integer status, Long categoryId, String hangImag, String categoryIcon, String code, String rootEnName, String selectedIcon, String categoryName, Integer parentCategoryGender, Integer parentId, String rootNodeName, String enName, String parentEnName, Integer rootNodeId, String parentName) {
        this.icon = icon;
        this.sort = sort;
        this.requestTime = requestTime;
        this.status = status;
        this.categoryId = categoryId;
        this.hangImag = hangImag;
        this.categoryIcon = categoryIcon;
        this.code = code;
        this.rootEnName = rootEnName;
        this.selectedIcon = selectedIcon;
        this.categoryName = categoryName;
        this.parentCategoryGender = parentCategoryGender;
        this.parentId = parentId;
        this.rootNodeName = rootNodeName;
        this.enName = enName;
        this.parentEnName = parentEnName;
        this.rootNodeId = rootNodeId;
        this.parentName = parentName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getSort() {
        return sort;
    }

    public void setSort(Long sort) {
        this.sort = sort;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getHangImag() {
        return hangImag;
    }

    public void setHangImag(String hangImag) {
        this.hangImag = hangImag;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRootEnName() {
        return rootEnName;
    }

    public void setRootEnName(String rootEnName) {
        this.rootEnName = rootEnName;
    }

    public String getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(String selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getParentCategoryGender() {
        return parentCategoryGender;
    }

    public void setParentCategoryGender(Integer parentCategoryGender) {
        this.parentCategoryGender = parentCategoryGender;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getRootNodeName() {
        return rootNodeName;
    }

    public void setRootNodeName(String rootNodeName) {
        this.rootNodeName = rootNodeName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getParentEnName() {
        return parentEnName;
    }

    public void setParentEnName(String parentEnName) {
        this.parentEnName = parentEnName;
    }

    public Integer getRootNodeId() {
        return rootNodeId;
    }

    public void setRootNodeId(Integer rootNodeId) {
        this.rootNodeId = rootNodeId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
