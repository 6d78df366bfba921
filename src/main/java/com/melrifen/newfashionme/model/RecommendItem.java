/*
 * Holds one recommended item's data as plain nullable fields, each with a getter and setter. It
 * can be built empty, with only itemId, or with every field. There is no logic, so nothing checks
 * or relates the values. Every field is a boxed Integer or a String, so null means a value was
 * never set, as distinct from zero or an empty string.
 */
package com.melrifen.newfashionme.model;

public class RecommendItem {

	/**
	 * Set by both the id-only and all-fields constructors. The no-argument constructor leaves this
	 * and every other field null.
	 */
	private Integer itemId;
	private String itemImg;
	private Integer flag;
	private Integer layoutCategoryId;
	private Integer isSale;
	private Integer itemGroupId;
	private Integer layoutId;
	private Integer userId;
	private String hangerImage;
	private Integer wardrobeId;
	private Integer isFavorite;
	private String mathcingImage;

	public RecommendItem() {
	}

	public RecommendItem(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * Arguments are assigned positionally in field declaration order. Many neighbouring parameters
	 * are all Integer, so swapping two of them at a call site still compiles and silently stores
	 * values in the wrong fields.
	 */
	public RecommendItem(Integer itemId, String itemImg, Integer flag,
			Integer layoutCategoryId, Integer isSale, Integer itemGroupId,
			Integer layoutId, Integer userId, String hangerImage,
			Integer wardrobeId, Integer isFavorite, String mathcingImage) {
		this.itemId = itemId;
		this.itemImg = itemImg;
		this.flag = flag;
		this.layoutCategoryId = layoutCategoryId;
		this.isSale = isSale;
		this.itemGroupId = itemGroupId;
		this.layoutId = layoutId;
		this.userId = userId;
		this.hangerImage = hangerImage;
		this.wardrobeId = wardrobeId;
		this.isFavorite = isFavorite;
		this.mathcingImage = mathcingImage;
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

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Integer getLayoutCategoryId() {
		return layoutCategoryId;
	}

	public void setLayoutCategoryId(Integer layoutCategoryId) {
		this.layoutCategoryId = layoutCategoryId;
	}

	public Integer getIsSale() {
		return isSale;
	}

	public void setIsSale(Integer isSale) {
		this.isSale = isSale;
	}

	public Integer getItemGroupId() {
		return itemGroupId;
	}

	public void setItemGroupId(Integer itemGroupId) {
		this.itemGroupId = itemGroupId;
	}

	public Integer getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(Integer layoutId) {
		this.layoutId = layoutId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getHangerImage() {
		return hangerImage;
	}

	public void setHangerImage(String hangerImage) {
		this.hangerImage = hangerImage;
	}

	public Integer getWardrobeId() {
		return wardrobeId;
	}

	public void setWardrobeId(Integer wardrobeId) {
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

}
