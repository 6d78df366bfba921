/*
 * Plain holder for a wardrobe item's nullable id and main image string, with constructors for
 * neither, only the id, or both.
 */
package com.melrifen.newfashionme.model;

/**
 * A piece of clothing in the user's wardrobe (wardrobeItems).
 */
public class WardrobeItem {

    /**
     * Stays null until set. WardrobeItemDao writes the new row id here after an insert.
     */
    private Long itemId;
    private String mainImage;

    public WardrobeItem() {
    }

    public WardrobeItem(Long itemId) {
        this.itemId = itemId;
    }

    public WardrobeItem(Long itemId, String mainImage) {
        this.itemId = itemId;
        this.mainImage = mainImage;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

}
