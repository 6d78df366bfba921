/*
 * Holds one BRAND_ITEM row as twelve nullable fields, with itemGroupId serving as the primary key
 * in BrandItemDao. The DAO creates instances through the twelve-argument constructor when reading
 * a cursor row and reads them back through the getters when binding values, so the constructor's
 * parameter order follows the table's column order, with itemGroupId in third place.
 */
package com.melrifen.newfashionme.model;

public class BrandItem {

    private String des;
    private Integer sort;
    /**
     * The primary key; it may be null before an insert, after which BrandItemDao sets it to the
     * row id the database assigned.
     */
    private Long itemGroupId;
    private String layoutId;
    private Long itemId;
    private Long pictureId;
    /**
     * Boxed types here and in sort and itemGroupType let a NULL column stay null instead of
     * becoming zero.
     */
    private Integer allRow;
    private String createdDate;
    private Integer itemGroupType;
    private String coverImage;
    /**
     * Stored in its own column beside brief_introduction; the two are written and read
     * independently, and nothing here derives one from the other.
     */
    private String brief_introduction_no_html;
    private String brief_introduction;

    public BrandItem() {
    }

    /**
     * Sets only the key; every other field stays null, which the DAO stores as SQL NULL.
     */
    public BrandItem(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    /**
     * BrandItemDao's readEntity passes values to this constructor by position, so reordering these
     * parameters means reordering that call too.
     */
    public BrandItem(String des, Integer sort, Long itemGroupId, String layoutId, Long itemId, Long pictureId, Integer allRow, String createdDate, Integer itemGroupType, String coverImage, String brief_introduction_no_html, String brief_introduction) {
        this.des = des;
        this.sort = sort;
        this.itemGroupId = itemGroupId;
        this.layoutId = layoutId;
        this.itemId = itemId;
        this.pictureId = pictureId;
        this.allRow = allRow;
        this.createdDate = createdDate;
        this.itemGroupType = itemGroupType;
        this.coverImage = coverImage;
        this.brief_introduction_no_html = brief_introduction_no_html;
        this.brief_introduction = brief_introduction;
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

    public Integer getAllRow() {
        return allRow;
    }

    public void setAllRow(Integer allRow) {
        this.allRow = allRow;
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

    public String getBrief_introduction_no_html() {
        return brief_introduction_no_html;
    }

    public void setBrief_introduction_no_html(String brief_introduction_no_html) {
        this.brief_introduction_no_html = brief_introduction_no_html;
    }

    public String getBrief_introduction() {
        return brief_introduction;
    }

    public void setBrief_introduction(String brief_introduction) {
        this.brief_introduction = brief_introduction;
    }
}
