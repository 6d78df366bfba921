/*
 * Holds one stored lookbook item as eight nullable values. It is the entity that LookbookItemDao
 * writes to and reads from the LOOKBOOK_ITEM table, one column per field.
 */
package com.melrifen.newfashionme.model;

public class LookbookItem extends ItemGroup {
    private Integer isSale;
    /**
     * Integer here, whereas LookBookDetails holds itemId as a Long.
     */
    private Integer itemId;
    private String itemImg;
    private Integer layoutCategoryId;
    private String mathcingImage;
    private String hangerImage;
    private Integer wardrobeId;
    private Integer flag;

    public LookbookItem() {
    }

    /**
     * Argument order must match the column order LookbookItemDao.readEntity uses, from isSale at
     * column 0 to flag at column 7. Neither constructor names a superclass constructor, so
     * ItemGroup's no-argument constructor runs first.
     */
    public LookbookItem(Integer isSale, Integer itemId, String itemImg, Integer layoutCategoryId, String mathcingImage, String hangerImage, Integer wardrobeId, Integer flag) {
        this.isSale = isSale;
        this.itemId = itemId;
        this.itemImg = itemImg;
        this.layoutCategoryId = layoutCategoryId;
        this.mathcingImage = mathcingImage;
        this.hangerImage = hangerImage;
        this.wardrobeId = wardrobeId;
        this.flag = flag;
    }

    public Integer getIsSale() {
        return isSale;
    }

    public void setIsSale(Integer isSale) {
        this.isSale = isSale;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public Integer getLayoutCategoryId() {
        return layoutCategoryId;
    }

    public void setLayoutCategoryId(Integer layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

    public String getMathcingImage() {
        return mathcingImage;
    }

    public void setMathcingImage(String mathcingImage) {
        this.mathcingImage = mathcingImage;
    }

    public String getHangerImage() {
        return hangerImage;
    }

    public void setHangerImage(String hangerImage) {
        this.hangerImage = hangerImage;
    }

    /**
     * Overrides the ItemGroup accessor to read this class's own wardrobeId field, so calls through
     * an ItemGroup reference, as well as the DAO's bindValues, see the value stored here.
     */
    @Override
    public Integer getWardrobeId() {
        return wardrobeId;
    }

    @Override
    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
