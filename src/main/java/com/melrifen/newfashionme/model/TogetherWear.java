/*
 * Holds one together-wear record: a description, a cover picture string, a creation date kept as a
 * string, and the Integer togetherwearId key, each with a getter and setter. TogetherWearDao reads
 * it through the four-argument constructor.
 */
package com.melrifen.newfashionme.model;

public class TogetherWear {

    private String des;
    private String coverPic;
    private String createDate;
    private Integer togetherwearId;

    public TogetherWear() {
    }

    /**
     * Sets only the key and leaves the other fields null.
     */
    public TogetherWear(Integer togetherwearId) {
        this.togetherwearId = togetherwearId;
    }

    /**
     * The argument order matches the TOGETHER_WEAR columns that TogetherWearDao.readEntity passes.
     */
    public TogetherWear(String des, String coverPic, String createDate, Integer togetherwearId) {
        this.des = des;
        this.coverPic = coverPic;
        this.createDate = createDate;
        this.togetherwearId = togetherwearId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getTogetherwearId() {
        return togetherwearId;
    }

    public void setTogetherwearId(Integer togetherwearId) {
        this.togetherwearId = togetherwearId;
    }

}
