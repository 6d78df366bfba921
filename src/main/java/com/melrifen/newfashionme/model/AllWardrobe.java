/*
 * Holds one ALL_WARDROBE row as four nullable fields that AllWardrobeDao reads and writes.
 */
package com.melrifen.newfashionme.model;

public class AllWardrobe {

    private Integer isBelongItemGroup;
    private String wardrobeName;
    /**
     * Integer primary key of the table in AllWardrobeDao, unlike the Long keys used for items.
     */
    private Integer wardrobeId;
    private String wardrobeLogo;

    public AllWardrobe() {
    }

    /**
     * Sets only the key and leaves the other three fields null.
     */
    public AllWardrobe(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    /**
     * Argument order matches columns 0 to 3 as AllWardrobeDao.readEntity passes them, which puts
     * wardrobeId third.
     */
    public AllWardrobe(Integer isBelongItemGroup, String wardrobeName, Integer wardrobeId, String wardrobeLogo) {
        this.isBelongItemGroup = isBelongItemGroup;
        this.wardrobeName = wardrobeName;
        this.wardrobeId = wardrobeId;
        this.wardrobeLogo = wardrobeLogo;
    }

    public Integer getIsBelongItemGroup() {
        return isBelongItemGroup;
    }

    public void setIsBelongItemGroup(Integer isBelongItemGroup) {
        this.isBelongItemGroup = isBelongItemGroup;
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

    public String getWardrobeLogo() {
        return wardrobeLogo;
    }

    public void setWardrobeLogo(String wardrobeLogo) {
        this.wardrobeLogo = wardrobeLogo;
    }

}
