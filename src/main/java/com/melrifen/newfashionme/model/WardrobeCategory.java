/*
 * Holds two levels of category, first and second, each with a name, an integer id, an icon and a
 * selected-state icon, all nullable. WardrobeCategoryDao writes the eight values to columns
 * through the getters and rebuilds instances through the eight-argument constructor or the
 * setters, so the DAO depends on the names and order of the getters, setters and constructor.
 */
package com.melrifen.newfashionme.model;

public class WardrobeCategory {

    private String secondCategoryName;
    private String firstSelectedCategoryIcon;
    private String firstCategoryIcon;
    /**
     * Spelled with a capital F as FirstCategoryName; the DAO's property name uses the same
     * spelling, while the getter and setter are getFirstCategoryName and setFirstCategoryName.
     */
    private String FirstCategoryName;
    /**
     * An Integer, so a missing id stays null rather than 0; the DAO binds it with bindLong and
     * reads it with getInt.
     */
    private Integer firstCategoryId;
    private String secondCategoryIcon;
    private String secondSelectedCategoryIcon;
    private Integer secondCategoryId;

    /**
     * Every field starts null until set.
     */
    public WardrobeCategory() {
    }

    /**
     * WardrobeCategoryDao passes cursor columns 0 to 7 in exactly this order. Runs of same-typed
     * parameters, such as the first four Strings, still compile if a caller swaps them.
     */
    public WardrobeCategory(String secondCategoryName, String firstSelectedCategoryIcon, String firstCategoryIcon, String FirstCategoryName, Integer firstCategoryId, String secondCategoryIcon, String secondSelectedCategoryIcon, Integer secondCategoryId) {
        this.secondCategoryName = secondCategoryName;
        this.firstSelectedCategoryIcon = firstSelectedCategoryIcon;
        this.firstCategoryIcon = firstCategoryIcon;
        this.FirstCategoryName = FirstCategoryName;
        this.firstCategoryId = firstCategoryId;
        this.secondCategoryIcon = secondCategoryIcon;
        this.secondSelectedCategoryIcon = secondSelectedCategoryIcon;
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getFirstSelectedCategoryIcon() {
        return firstSelectedCategoryIcon;
    }

    public void setFirstSelectedCategoryIcon(String firstSelectedCategoryIcon) {
        this.firstSelectedCategoryIcon = firstSelectedCategoryIcon;
    }

    public String getFirstCategoryIcon() {
        return firstCategoryIcon;
    }

    public void setFirstCategoryIcon(String firstCategoryIcon) {
        this.firstCategoryIcon = firstCategoryIcon;
    }

    public String getFirstCategoryName() {
        return FirstCategoryName;
    }

    public void setFirstCategoryName(String FirstCategoryName) {
        this.FirstCategoryName = FirstCategoryName;
    }

    public Integer getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(Integer firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    public String getSecondCategoryIcon() {
        return secondCategoryIcon;
    }

    public void setSecondCategoryIcon(String secondCategoryIcon) {
        this.secondCategoryIcon = secondCategoryIcon;
    }

    public String getSecondSelectedCategoryIcon() {
        return secondSelectedCategoryIcon;
    }

    public void setSecondSelectedCategoryIcon(String secondSelectedCategoryIcon) {
        this.secondSelectedCategoryIcon = secondSelectedCategoryIcon;
    }

    public Integer getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(Integer secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

}
