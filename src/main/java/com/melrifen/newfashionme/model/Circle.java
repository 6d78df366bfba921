package com.melrifen.newfashionme.model;

/**
 * A home-page circle (selectHomeCircles): a tab whose items come from srcUrl. type tells the kind
 * of items (1 item, 2 lookbook, 3-5 recommendations) and colNum the grid columns. id is a
 * primitive long, so two circles compare with ==.
 */
public class Circle {

    private long id;
    private String nameCn;
    private String nameEn;
    private String icon;
    private String srcUrl;
    private Integer type;
    private Integer colNum;

    public Circle() {
    }

    public Circle(long id) {
        this.id = id;
    }

    public Circle(long id, String nameCn, String nameEn, String icon, String srcUrl, Integer type, Integer colNum) {
        this.id = id;
        this.nameCn = nameCn;
        this.nameEn = nameEn;
        this.icon = icon;
        this.srcUrl = srcUrl;
        this.type = type;
        this.colNum = colNum;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSrcUrl() {
        return srcUrl;
    }

    public void setSrcUrl(String srcUrl) {
        this.srcUrl = srcUrl;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getColNum() {
        return colNum;
    }

    public void setColNum(Integer colNum) {
        this.colNum = colNum;
    }

}
