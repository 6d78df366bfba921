/*
 * Plain holder for one property definition: seven boxed fields with getters and setters.
 * ItemPropertiesDao stores and loads it, and each field maps to the table column at the same
 * position.
 */
package com.melrifen.newfashionme.model;

public class ItemProperties {

    private String propertyName;
    /**
     * Integer, not Boolean, so null, zero or any other number can appear.
     */
    private Integer isPrimary;
    /**
     * valueEnum and valueStep are kept as Strings; nothing here parses them.
     */
    private String valueEnum;
    private Integer propertyType;
    private Long propertyId;
    private String valueStep;
    private Integer valueType;

    public ItemProperties() {
    }

    /**
     * The parameter order is the ITEM_PROPERTIES column order, which ItemPropertiesDao.readEntity
     * relies on when it passes cursor values positionally. Reordering these parameters without
     * changing that call would put values into the wrong fields or stop the code from compiling.
     */
    public ItemProperties(String propertyName, Integer isPrimary, String valueEnum, Integer propertyType, Long propertyId, String valueStep, Integer valueType) {
        this.propertyName = propertyName;
        this.isPrimary = isPrimary;
        this.valueEnum = valueEnum;
        this.propertyType = propertyType;
        this.propertyId = propertyId;
        this.valueStep = valueStep;
        this.valueType = valueType;
    }
    
    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public Integer getIsPrimary() {
        return isPrimary;
    }

    public void setIsPrimary(Integer isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getValueEnum() {
        return valueEnum;
    }

    public void setValueEnum(String valueEnum) {
        this.valueEnum = valueEnum;
    }

    public Integer getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(Integer propertyType) {
        this.propertyType = propertyType;
    }

    public Long getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Long propertyId) {
        this.propertyId = propertyId;
    }

    public String getValueStep() {
        return valueStep;
    }

    public void setValueStep(String valueStep) {
        this.valueStep = valueStep;
    }

    public Integer getValueType() {
        return valueType;
    }

    public void setValueType(Integer valueType) {
        this.valueType = valueType;
    }

}
