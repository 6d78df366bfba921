/*
 * Data holder for one color: its name, alias and RGB string, the same three values for a parent
 * color, and colorSort, which ColorDao uses as the primary key. Instances come from the
 * seven-argument constructor when rows are read, or are filled through the setters.
 */
package com.melrifen.newfashionme.model;

/**
 * 颜色model类
 *
 */
public class Color {
    private  String parentColorAlias;
    private  String colorName;
    private String colorAlias;
    private  String parentColorName;
    private  String rgb;
    private  String parentRgb;
    /**
     * Boxed Long so an unsaved color can have no key; ColorDao sets it to the insert rowid.
     */
    private Long colorSort;

    public Color() {
    }

    /**
     * Builds a color that carries only its key, with every other field null.
     */
    public Color(Long colorSort){
        this.colorSort = colorSort;
    }
    /**
     * Parameter order follows the COLOR column order that ColorDao.readEntity passes, with
     * colorSort last.
     */
    public Color(String parentColorAlias, String colorName, String colorAlias, String parentColorName, String rgb,
                 String parentRgb, Long colorSort) {
        this.parentColorAlias = parentColorAlias;
        this.colorName = colorName;
        this.colorAlias = colorAlias;
        this.parentColorName = parentColorName;
        this.rgb = rgb;
        this.parentRgb = parentRgb;
        this.colorSort = colorSort;
    }
    public String getParentColorAlias() {
        return parentColorAlias;
    }

    public void setParentColorAlias(String parentColorAlias) {
        this.parentColorAlias = parentColorAlias;
    }

    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public String getColorAlias() {
        return colorAlias;
    }

    public void setColorAlias(String colorAlias) {
        this.colorAlias = colorAlias;
    }

    public String getParentColorName() {
        return parentColorName;
    }

    public void setParentColorName(String parentColorName) {
        this.parentColorName = parentColorName;
    }

    public String getRgb() {
        return rgb;
    }

    public void setRgb(String rgb) {
        this.rgb = rgb;
    }

    public String getParentRgb() {
        return parentRgb;
    }

    public void setParentRgb(String parentRgb) {
        this.parentRgb = parentRgb;
    }

    public Long getColorSort() {
        return colorSort;
    }

    public void setColorSort(Long colorSort) {
        this.colorSort = colorSort;
    }
}
