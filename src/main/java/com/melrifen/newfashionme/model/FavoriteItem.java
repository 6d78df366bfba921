/*
 * Holds a single nullable itemId, which FavoriteItemDao uses as the only column and primary key of
 * FAVORITE_ITEM.
 */
package com.melrifen.newfashionme.model;

/**
 * A favourite item, known by its id.
 */
public class FavoriteItem {

    private Long itemId;

    public FavoriteItem() {
    }

    public FavoriteItem(Long itemId) {
        this.itemId = itemId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

}
