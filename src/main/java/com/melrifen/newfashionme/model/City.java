/*
 * Holds one region record in five nullable wrapper fields: a string code, an integer id, an
 * integer parent id, and two name strings, one of them marked EN. Nothing is checked or derived,
 * and each getter or setter reads or replaces one field. The no-argument constructor leaves every
 * field null.
 */
package com.melrifen.newfashionme.model;

/**
 * A region of China (getRegionOfCN, res/raw/region): province, city or county.
 */
public class City {

    private String regionCode;
    private Integer parentId;
    private String regionNameEN;
    private String regionName;
    private Integer regionId;

    public City() {
    }

    /**
     * Takes the five values in field-declaration order, with the id last rather than first, and
     * stores each one unchecked, so any of them may be null.
     */
    public City(String regionCode, Integer parentId, String regionNameEN, String regionName, Integer regionId) {
        this.regionCode = regionCode;
        this.parentId = parentId;
        this.regionNameEN = regionNameEN;
        this.regionName = regionName;
        this.regionId = regionId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getRegionNameEN() {
        return regionNameEN;
    }

    public void setRegionNameEN(String regionNameEN) {
        this.regionNameEN = regionNameEN;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public void setRegionId(Integer regionId) {
        this.regionId = regionId;
    }

}
