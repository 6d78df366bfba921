/*
 * Holds one material as a plain bean: a name, an Integer id and a first-character string. All
 * three are nullable and can be set after construction. The one-argument constructor fills only
 * the id and leaves the name and first character null.
 */
package com.melrifen.newfashionme.model;

/**
 * A clothes material (getMaterialListByItemCategoryId).
 */
public class Material {

    private String materialName;
    private Integer materialId;
    /**
     * Kept as a String rather than a char, so it can be null or longer than one character; nothing
     * here checks its length.
     */
    private String firstCharacter;

    public Material() {
    }

    public Material(Integer materialId) {
        this.materialId = materialId;
    }

    public Material(String materialName, Integer materialId, String firstCharacter) {
        this.materialName = materialName;
        this.materialId = materialId;
        this.firstCharacter = firstCharacter;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public String getFirstCharacter() {
        return firstCharacter;
    }

    public void setFirstCharacter(String firstCharacter) {
        this.firstCharacter = firstCharacter;
    }

}
