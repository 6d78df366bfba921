/*
 * Holds one item row as a plain bean of fourteen nullable fields, each exposed by a getter and
 * setter, with no logic of its own. SearchItemDao builds instances from cursor rows with the full
 * constructor or refills an existing one through the setters. It reads the values back through the
 * getters when binding an insert.
 */
package com.melrifen.newfashionme.model;

public class SearchItem {

    /**
     * Primary key of the SEARCH_ITEM row; stays null until set, and SearchItemDao fills it with
     * the database row id after an insert.
     */
    private Long itemId;
    private String itemName;
    private String itemImg;
    /**
     * flag, isSale and isFavorite are Integer rather than boolean or int, so a NULL column stays
     * null and is kept apart from 0.
     */
    private Integer flag;
    private Integer isSale;
    private Long itemCategoryId;
    private String semiImage;
    private Long userId;
    private String hangerImage;
    private Long wardrobeId;
    private Integer isFavorite;
    private String mathcingImage;
    /**
     * brief_introduction_no_html and brief_introduction are stored as separate values; nothing in
     * this class derives one from the other.
     */
    private String brief_introduction_no_html;
    private String brief_introduction;

    public SearchItem() {
    }

    /**
     * Sets only itemId; every other field stays null.
     */
    public SearchItem(Long itemId) {
        this.itemId = itemId;
    }

    /**
     * Parameter order matches the column order SearchItemDao reads, positions 0 to 13; swapping
     * two parameters of the same type, such as itemImg and semiImage, would still compile but put
     * values in the wrong fields.
     */
    public SearchItem(Long itemId, String itemName, String itemImg, Integer flag, Integer isSale, Long itemCategoryId, String semiImage, Long userId, String hangerImage, Long wardrobeId, Integer isFavorite, String mathcingImage, String brief_introduction_no_html, String brief_introduction) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemImg = itemImg;
        this.flag = flag;
        this.isSale = isSale;
        this.itemCategoryId = itemCategoryId;
        this.semiImage = semiImage;
        this.userId = userId;
        this.hangerImage = hangerImage;
        this.wardrobeId = wardrobeId;
        this.isFavorite = isFavorite;
        this.mathcingImage = mathcingImage;
        this.brief_introduction_no_html = brief_introduction_no_html;
        this.brief_introduction = brief_introduction;
    }

    public Long getItemId() {
        return itemId;
    }

    /**
     * Called by SearchItemDao after an insert to store the row id that SQLite assigned.
     */
    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getIsSale() {
        return isSale;
    }

    public void setIsSale(Integer isSale) {
        this.isSale = isSale;
    }

    public Long getItemCategoryId() {
        return itemCategoryId;
    }

    public void setItemCategoryId(Long itemCategoryId) {
        this.itemCategoryId = itemCategoryId;
    }

    public String getSemiImage() {
        return semiImage;
    }

    public void setSemiImage(String semiImage) {
        this.semiImage = semiImage;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getHangerImage() {
        return hangerImage;
    }

    public void setHangerImage(String hangerImage) {
        this.hangerImage = hangerImage;
    }

    public Long getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Long wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public Integer getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Integer isFavorite) {
        this.isFavorite = isFavorite;
    }

    public String getMathcingImage() {
        return mathcingImage;
    }

    public void setMathcingImage(String mathcingImage) {
        this.mathcingImage = mathcingImage;
    }

    public String getBrief_introduction_no_html() {
        return brief_introduction_no_html;
    }

    public void setBrief_introduction_no_html(String brief_introduction_no_html) {
        this.brief_introduction_no_html = brief_introduction_no_html;
    }

    public String getBrief_introduction() {
        return brief_introduction;
    }

    public void setBrief_introduction(String brief_introduction) {
        this.brief_introduction = brief_introduction;
    }

}
