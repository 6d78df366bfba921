/*
 * Holds one lookbook entry as a flat set of nullable values: item and group ids, user name and
 * logo, image paths, date strings, layout and category data, and grid position and size. Every
 * field is a wrapper type or String, so null means not set. Nothing in the class checks, converts
 * or links values, and each setter just replaces one field. Three constructors build it empty,
 * keyed by item id alone, or from all thirty-one values at once; after that, the getter and setter
 * pairs read and change single fields.
 */
package com.melrifen.newfashionme.model;

public class LookBookDetails {

    /**
     * Kept as Integer rather than boolean, so it holds whatever number is stored, or null when
     * unset; the same goes for isFavorite, flag and isExistMacthingImage.
     */
    private Integer isSale;
    private String des;
    /**
     * This and onSaleDate are plain strings, and no parsing or format check happens here, so any
     * ordering or comparison of dates has to parse them first.
     */
    private String offSaleDate;
    /**
     * gridWidth, gridHeight, gridX and gridY are kept apart from layoutWidth and layoutHeight; the
     * class never derives one set from the other.
     */
    private Integer gridWidth;
    private Integer layoutId;
    private Integer layoutCategoryId;
    private Integer wardrobeId;
    private String semiImage;
    private Integer layoutHeight;
    private String userLogo;
    private String itemImg;
    private Integer isFavorite;
    private Integer userId;
    private String userName;
    private String onSaleDate;
    private String coverImage;
    private String itemGroupTags;
    private Integer layoutCategoryOrder;
    private Integer itemGroupId;
    private String hangerImg;
    /**
     * Long here, while LookbookItem stores itemId as Integer, so moving an id between the two
     * types needs an explicit conversion.
     */
    private Long itemId;
    private Integer itemCategoryId;
    private Integer gridHeight;
    private Integer flag;
    private Integer layoutWidth;
    /**
     * mathcingImage and mathcingImg are two separate fields; setting one leaves the other
     * unchanged, so callers must fill whichever one they later read.
     */
    private String mathcingImage;
    private String mathcingImg;
    private Integer isExistMacthingImage;
    private Integer itemCount;
    private Integer gridX;
    private Integer gridY;

    /**
     * Leaves every field null; values are then filled through the setters.
     */
    public LookBookDetails() {
    }

    /**
     * Sets only itemId and leaves the other thirty fields null.
     */
    public LookBookDetails(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Assigns all thirty-one fields by position. Many neighbouring parameters share a type, so
     * swapped arguments of the same type compile without error. Note that layoutWidth comes after
     * flag rather than beside layoutHeight, and gridX and gridY close the list.
     */
    public LookBookDetails(Integer isSale, String des, String offSaleDate, Integer gridWidth, Integer layoutId, Integer layoutCategoryId, Integer wardrobeId, String semiImage, Integer layoutHeight, String userLogo, String itemImg, Integer isFavorite, Integer userId, String userName, String onSaleDate, String coverImage, String itemGroupTags, Integer layoutCategoryOrder, Integer itemGroupId, String hangerImg, Long itemId, Integer itemCategoryId, Integer gridHeight, Integer flag, Integer layoutWidth,String mathcingImage, String mathcingImg, Integer isExistMacthingImage, Integer itemCount, Integer gridX, Integer gridY) {
        this.isSale = isSale;
        this.des = des;
        this.offSaleDate = offSaleDate;
        this.gridWidth = gridWidth;
        this.layoutId = layoutId;
        this.layoutCategoryId = layoutCategoryId;
        this.wardrobeId = wardrobeId;
        this.semiImage = semiImage;
        this.layoutHeight = layoutHeight;
        this.userLogo = userLogo;
        this.itemImg = itemImg;
        this.isFavorite = isFavorite;
        this.userId = userId;
        this.userName = userName;
        this.onSaleDate = onSaleDate;
        this.coverImage = coverImage;
        this.itemGroupTags = itemGroupTags;
        this.layoutCategoryOrder = layoutCategoryOrder;
        this.itemGroupId = itemGroupId;
        this.hangerImg = hangerImg;
        this.itemId = itemId;
        this.itemCategoryId = itemCategoryId;
        this.gridHeight = gridHeight;
        this.flag = flag;
        this.layoutWidth=layoutWidth;
        this.mathcingImage=mathcingImage;
        this.mathcingImg=mathcingImg;
        this.isExistMacthingImage=isExistMacthingImage;
        this.itemCount=itemCount;
        this.gridX=gridX;
        this.gridY=gridY;

    }

    public Integer getIsSale() {
        return isSale;
    }

    public void setIsSale(Integer isSale) {
        this.isSale = isSale;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getOffSaleDate() {
        return offSaleDate;
    }

    public void setOffSaleDate(String offSaleDate) {
        this.offSaleDate = offSaleDate;
    }

    /**
     * Returns an Integer that may be null; unboxing it into an int without a check throws
     * NullPointerException.
     */
    public Integer getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(Integer gridWidth) {
        this.gridWidth = gridWidth;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(Integer layoutId) {
        this.layoutId = layoutId;
    }

    public Integer getLayoutCategoryId() {
        return layoutCategoryId;
    }

    public void setLayoutCategoryId(Integer layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public String getSemiImage() {
        return semiImage;
    }

    public void setSemiImage(String semiImage) {
        this.semiImage = semiImage;
    }

    public Integer getLayoutHeight() {
        return layoutHeight;
    }

    public void setLayoutHeight(Integer layoutHeight) {
        this.layoutHeight = layoutHeight;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    /**
     * Accepts any Integer, including null; no range or value check is applied.
     */
    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOnSaleDate() {
        return onSaleDate;
    }

    public void setOnSaleDate(String onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    /**
     * Returns itemGroupTags as one string; any splitting into separate tags happens outside this
     * class.
     */
    public String getItemGroupTags() {
        return itemGroupTags;
    }

    public void setItemGroupTags(String itemGroupTags) {
        this.itemGroupTags = itemGroupTags;
    }

    public Integer getLayoutCategoryOrder() {
        return layoutCategoryOrder;
    }

    public void setLayoutCategoryOrder(Integer layoutCategoryOrder) {
        this.layoutCategoryOrder = layoutCategoryOrder;
    }

    public Integer getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Integer itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public String getHangerImg() {
        return hangerImg;
    }

    public void setHangerImg(String hangerImg) {
        this.hangerImg = hangerImg;
    }

    /**
     * May return null when the object was built with the no-argument constructor and never given
     * an id.
     */
    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Integer itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public Integer getGridHeight() {
        return gridHeight;
    }

    public void setGridHeight(Integer gridHeight) {
        this.gridHeight = gridHeight;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getLayoutWidth() {
        return layoutWidth;
    }

    public void setLayoutWidth(Integer layoutWidth) {
        this.layoutWidth = layoutWidth;
    }

    public String getMathcingImage() {
        return mathcingImage;
    }

    public void setMathcingImage(String mathcingImage) {
        this.mathcingImage = mathcingImage;
    }

    public String getMathcingImg() {
        return mathcingImg;
    }

    public void setMathcingImg(String mathcingImg) {
        this.mathcingImg = mathcingImg;
    }

    public Integer getIsExistMacthingImage() {
        return isExistMacthingImage;
    }

    /**
     * Stores the value as given; it is not set automatically from whether mathcingImage or
     * mathcingImg is filled.
     */
    public void setIsExistMacthingImage(Integer isExistMacthingImage) {
        this.isExistMacthingImage = isExistMacthingImage;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public Integer getGridX() {
        return gridX;
    }

    public void setGridX(Integer gridX) {
        this.gridX = gridX;
    }

    /**
     * Like gridX, this is null when unset, so code that places an entry on the grid has to handle
     * a missing coordinate.
     */
    public Integer getGridY() {
        return gridY;
    }

    public void setGridY(Integer gridY) {
        this.gridY = gridY;
    }
}
