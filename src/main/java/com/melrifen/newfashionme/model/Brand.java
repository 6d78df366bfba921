/*
 * Holds a brand's nullable Long id, name, icon, fullCharacter and desc strings. The five-argument
 * constructor follows BrandDao's column order.
 */
package com.melrifen.newfashionme.model;

/**
 * A clothes brand (getBrandList). It is also posted on EventBus after a brand sync, with desc
 * "update" or "null".
 */
public class Brand {

    private Long brandId;
    private String brandName;
    private String brandIcon;
    private String fullCharacter;
    private String desc;

    /**
     * All fields stay null until the setters fill them.
     */
    public Brand() {
    }

    /**
     * Sets only brandId and leaves the four String fields null.
     */
    public Brand(Long brandId) {
        this.brandId = brandId;
    }

    /**
     * The parameter order brandId, brandName, brandIcon, fullCharacter, desc is the order
     * BrandDao.readEntity supplies. Swapping two of the String parameters would compile but
     * misplace data.
     */
    public Brand(Long brandId, String brandName, String brandIcon, String fullCharacter, String desc) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.brandIcon = brandIcon;
        this.fullCharacter = fullCharacter;
        this.desc = desc;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }

    public String getFullCharacter() {
        return fullCharacter;
    }

    public void setFullCharacter(String fullCharacter) {
        this.fullCharacter = fullCharacter;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
