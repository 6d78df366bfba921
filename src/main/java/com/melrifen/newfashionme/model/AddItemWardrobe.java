/*
 * Plain holder for twelve item fields, each boxed so it can be null, with a no-argument
 * constructor, a key-only constructor, a full constructor, and a getter and setter per field; none
 * of them check or persist any value.
 */
package com.melrifen.newfashionme.model;

public class AddItemWardrobe {

    private String categoryName;
    private String itemName;
    private String semiImage;
    /**
     * The ids here (categoryId, itemId, layoutCategoryId and itemGroupId) are boxed Longs, so an
     * absent id stays null rather than 0.
     */
    private Long categoryId;
    private String itemImg;
    private String itemDes;
    private String mathcingImg;
    /**
     * An Integer rather than a boolean, so it can hold null or any int value; nothing here
     * restricts it.
     */
    private Integer isExistMacthingImage;
    private String hangerImg;
    private Long itemId;
    private Long layoutCategoryId;
    private Long itemGroupId;

    public AddItemWardrobe() {
    }

    /**
     * Sets only itemId; every other field starts null.
     */
    public AddItemWardrobe(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Parameters are positional and several share a type, such as the String image fields and the
     * Long ids, so a caller passing them out of order still compiles but stores values in the
     * wrong fields.
     */
    public AddItemWardrobe(String categoryName, String itemName, String semiImage, Long categoryId, String itemImg, String itemDes, String mathcingImg, Integer isExistMacthingImage, String hangerImg, Long itemId, Long layoutCategoryId, Long itemGroupId) {
        this.categoryName = categoryName;
        this.itemName = itemName;
        this.semiImage = semiImage;
        this.categoryId = categoryId;
        this.itemImg = itemImg;
        this.itemDes = itemDes;
        this.mathcingImg = mathcingImg;
        this.isExistMacthingImage = isExistMacthingImage;
        this.hangerImg = hangerImg;
        this.itemId = itemId;
        this.layoutCategoryId = layoutCategoryId;
        this.itemGroupId = itemGroupId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSemiImage() {
        return semiImage;
    }

    public void setSemiImage(String semiImage) {
        this.semiImage = semiImage;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public String getItemDes() {
        return itemDes;
    }

    public void setItemDes(String itemDes) {
        this.itemDes = itemDes;
    }

    public String getMathcingImg() {
        return mathcingImg;
    }

    /**
     * Stores the reference as given with no check, like every setter in this class.
     */
    public void setMathcingImg(String mathcingImg) {
        this.mathcingImg = mathcingImg;
    }

    public Integer getIsExistMacthingImage() {
        return isExistMacthingImage;
    }

    public void setIsExistMacthingImage(Integer isExistMacthingImage) {
        this.isExistMacthingImage = isExistMacthingImage;
    }

    public String getHangerImg() {
        return hangerImg;
    }

    public void setHangerImg(String hangerImg) {
        this.hangerImg = hangerImg;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getLayoutCategoryId() {
        return layoutCategoryId;
    }

    public void setLayoutCategoryId(Long layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

}
