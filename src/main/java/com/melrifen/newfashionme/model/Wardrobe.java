/*
 * Holds a wardrobe's name, integer id, logo and cover image as nullable values. WardrobeDao stores
 * each field in its own column and rebuilds instances through the four-argument constructor.
 */
package com.melrifen.newfashionme.model;

public class Wardrobe {
   
    private String wardrobeName;
    private Integer wardrobeId;
    private String Logo;
    private String coverImage;

    public Wardrobe() {
    }

    /**
     * WardrobeDao passes cursor columns 0 to 3 by position, so this parameter order must stay
     * name, id, logo, cover image.
     */
    public Wardrobe(String wardrobeName, Integer wardrobeId, String Logo, String coverImage) {
        this.wardrobeName = wardrobeName;
        this.wardrobeId = wardrobeId;
        this.Logo = Logo;
        this.coverImage = coverImage;
    }

    public String getWardrobeName() {
        return wardrobeName;
    }

    public void setWardrobeName(String wardrobeName) {
        this.wardrobeName = wardrobeName;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

}
