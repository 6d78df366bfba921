/*
 * Plain holder for a tag on an item group: parent id, tag id and tag name, with getters and
 * setters and no persistence code of its own.
 */
package com.melrifen.newfashionme.model;

/**
 * A tag of an item group.
 */
public class ItemGroupTag {

    private String parentId;
    private Integer tagId;
    private String tagName;

    public ItemGroupTag() {
    }

    /**
     * Only tagId is set; parentId and tagName stay null until their setters are called.
     */
    public ItemGroupTag(Integer tagId) {
        this.tagId = tagId;
    }

    public ItemGroupTag(String parentId, Integer tagId, String tagName) {
        this.parentId = parentId;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

}
