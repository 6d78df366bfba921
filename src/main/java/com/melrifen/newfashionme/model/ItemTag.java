/*
 * Plain holder for one tag's display data: six boxed fields with getters and setters and no logic,
 * so any field may be null until it is set.
 */
package com.melrifen.newfashionme.model;

public class ItemTag {

    /**
     * Integer here, while ItemGroupTagDao binds the parentId it reads as a String, so values moved
     * between the two need converting.
     */
    private Integer parentId;
    private String fontColor;
    private String tagName;
    private String BGIcon;
    private Integer tagId;
    private String tagBGColor;

    public ItemTag() {
    }

    /**
     * Parameters are positional and four of them are Strings, so a swap among fontColor, tagName,
     * BGIcon and tagBGColor still compiles.
     */
    public ItemTag(Integer parentId, String fontColor, String tagName, String BGIcon, Integer tagId, String tagBGColor) {
        this.parentId = parentId;
        this.fontColor = fontColor;
        this.tagName = tagName;
        this.BGIcon = BGIcon;
        this.tagId = tagId;
        this.tagBGColor = tagBGColor;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBGIcon() {
        return BGIcon;
    }

    public void setBGIcon(String BGIcon) {
        this.BGIcon = BGIcon;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagBGColor() {
        return tagBGColor;
    }

    public void setTagBGColor(String tagBGColor) {
        this.tagBGColor = tagBGColor;
    }

}
