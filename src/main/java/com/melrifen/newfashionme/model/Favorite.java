/*
 * Plain data holder for one row of the FAVORITE table, with a Long key, a cover image string, an
 * Integer isFavorited flag, an Integer type and a Long sourceId. FavoriteDao builds it through the
 * five-argument constructor when reading rows and writes it back through the getters. Every field
 * is a boxed type, so each can be null, matching the nullable SQL columns.
 */
package com.melrifen.newfashionme.model;

/**
 * An entry of the user's favourite list (getFavoriteList). type tells what sourceId points at.
 */
public class Favorite {

    /**
     * Primary key; left null before insert, then FavoriteDao.updateKeyAfterInsert sets it to the
     * SQLite row id.
     */
    private Long favoritId;
    private String coverImage;
    /**
     * Stored as an Integer, not a boolean, because it maps straight to an INTEGER column.
     */
    private Integer isFavorited;
    private Integer type;
    private Long sourceId;

    public Favorite() {
    }

    public Favorite(Long favoritId) {
        this.favoritId = favoritId;
    }

    /**
     * Argument order matches the column order 0 to 4 that FavoriteDao.readEntity passes in.
     */
    public Favorite(Long favoritId, String coverImage, Integer isFavorited, Integer type, Long sourceId) {
        this.favoritId = favoritId;
        this.coverImage = coverImage;
        this.isFavorited = isFavorited;
        this.type = type;
        this.sourceId = sourceId;
    }

    public Long getFavoritId() {
        return favoritId;
    }

    public void setFavoritId(Long favoritId) {
        this.favoritId = favoritId;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Integer getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(Integer isFavorited) {
        this.isFavorited = isFavorited;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getSourceId() {
        return sourceId;
    }

    public void setSourceId(Long sourceId) {
        this.sourceId = sourceId;
    }

}
