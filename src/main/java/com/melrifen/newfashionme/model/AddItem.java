/*
 * Holds one ADD_ITEM row as boxed fields with a getter and setter each, so any field can be null
 * to match a NULL column; AddItemDao builds it through the full constructor and writes it through
 * the getters.
 */
package com.melrifen.newfashionme.model;

public class AddItem {

    /**
     * Fields are boxed rather than primitive, so a NULL column can be kept as null instead of
     * turning into 0.
     */
    private Integer allRow;
    private String des;
    private Integer sort;
    private Long itemGroupId;
    private String brief_introduction;
    private String layoutId;
    /**
     * Primary key of the ADD_ITEM table; it is null before the first insert, after which
     * AddItemDao stores the SQLite row id here.
     */
    private Long itemId;
    private Long pictureId;
    /**
     * Kept as a string and stored in a TEXT column; no date parsing is done here.
     */
    private String createdDate;
    private Integer itemGroupType;
    private String coverImage;
    private Long categoryId;

    public AddItem() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public AddItem(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Argument order follows the column order 0 to 11 that AddItemDao.readEntity passes in;
     * reordering the parameters would silently swap values of the same type, such as itemGroupId
     * and itemId.
     */
    public AddItem(Integer allRow, String des, Integer sort, Long itemGroupId, String brief_introduction, String layoutId, Long itemId, Long pictureId, String createdDate, Integer itemGroupType, String coverImage, Long categoryId) {
        this.allRow = allRow;
        this.des = des;
        this.sort = sort;
        this.itemGroupId = itemGroupId;
        this.brief_introduction = brief_introduction;
        this.layoutId = layoutId;
        this.itemId = itemId;
        this.pictureId = pictureId;
        this.createdDate = createdDate;
        this.itemGroupType = itemGroupType;
        this.coverImage = coverImage;
        this.categoryId = categoryId;
    }

    public Integer getAllRow() {
        return allRow;
    }

    public void setAllRow(Integer allRow) {
        this.allRow = allRow;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public String getBrief_introduction() {
        return brief_introduction;
    }

    public void setBrief_introduction(String brief_introduction) {
        this.brief_introduction = brief_introduction;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getPictureId() {
        return pictureId;
    }

    public void setPictureId(Long pictureId) {
        this.pictureId = pictureId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getItemGroupType() {
        return itemGroupType;
    }

    public void setItemGroupType(Integer itemGroupType) {
        this.itemGroupType = itemGroupType;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

}
