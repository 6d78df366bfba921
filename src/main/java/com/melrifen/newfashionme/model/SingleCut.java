/*
 * Holds one cut record: two image strings, a user name, an item id, a TYPE value and the
 * cutApplyId key, each with a getter and setter. SingleCutDao builds it through the six-argument
 * constructor, in column order.
 */
package com.melrifen.newfashionme.model;

public class SingleCut {

    private String cutImage;
    private String userName;
    /**
     * Primary key used by SingleCutDao; it may be null until it is set.
     */
    private Integer cutApplyId;
    private Integer itemId;
    private Integer TYPE;
    private String mainImage;

    public SingleCut() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public SingleCut(Integer cutApplyId) {
        this.cutApplyId = cutApplyId;
    }

    /**
     * The argument order is the SINGLE_CUT column order that SingleCutDao.readEntity passes in.
     */
    public SingleCut(String cutImage, String userName, Integer cutApplyId, Integer itemId, Integer TYPE, String mainImage) {
        this.cutImage = cutImage;
        this.userName = userName;
        this.cutApplyId = cutApplyId;
        this.itemId = itemId;
        this.TYPE = TYPE;
        this.mainImage = mainImage;
    }

    public String getCutImage() {
        return cutImage;
    }

    public void setCutImage(String cutImage) {
        this.cutImage = cutImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCutApplyId() {
        return cutApplyId;
    }

    public void setCutApplyId(Integer cutApplyId) {
        this.cutApplyId = cutApplyId;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getTYPE() {
        return TYPE;
    }

    public void setTYPE(Integer TYPE) {
        this.TYPE = TYPE;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

}
