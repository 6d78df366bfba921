/*
 * Plain mutable holder for fourteen item fields, each with a getter and setter and no other logic;
 * implementing java.io.Serializable lets an instance be written and read back through Java
 * serialization.
 */
package com.melrifen.newfashionme.model;

public class CurrentItem implements java.io.Serializable {
	private String categoryName;
	private String des;
	private String semiImage;
	private String brief_introduction;
	private Integer categoryId;
	private String itemImg;
	private String name;
	private String mathcingImg;
	/**
	 * Boxed Integer, like every numeric field here, so it can be null; assigning it to an int
	 * unboxes it and throws NullPointerException when it is unset.
	 */
	private Integer isExistMacthingImage;
	private String hangerImg;
	private Long itemId;
	
	private Integer layoutCategoryId;
	private Integer canMatch;
	private String brief_introduction_no_html;

	/**
	 * Leaves every field null.
	 */
	public CurrentItem() {
	}

	/**
	 * Sets only itemId; every other field stays null until its setter runs.
	 */
	public CurrentItem(Long itemId) {
		this.itemId = itemId;
	}

	/**
	 * Arguments are positional and follow the field declaration order; nine of the fourteen are
	 * String, so swapping two of them still compiles and silently stores values in the wrong
	 * fields.
	 */
	public CurrentItem(String categoryName, String des, String semiImage,
			String brief_introduction, Integer categoryId, String itemImg,
			String name, String mathcingImg, Integer isExistMacthingImage,
			String hangerImg, Long itemId,Integer layoutCategoryId, Integer canMatch,
			String brief_introduction_no_html) {
		this.categoryName = categoryName;
		this.des = des;
		this.semiImage = semiImage;
		this.brief_introduction = brief_introduction;
		this.categoryId = categoryId;
		this.itemImg = itemImg;
		this.name = name;
		this.mathcingImg = mathcingImg;
		this.isExistMacthingImage = isExistMacthingImage;
		this.hangerImg = hangerImg;
		this.itemId = itemId;
		this.layoutCategoryId = layoutCategoryId;
		this.canMatch = canMatch;
		this.brief_introduction_no_html = brief_introduction_no_html;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getSemiImage() {
		return semiImage;
	}

	public void setSemiImage(String semiImage) {
		this.semiImage = semiImage;
	}

	public String getBrief_introduction() {
		return brief_introduction;
	}

	public void setBrief_introduction(String brief_introduction) {
		this.brief_introduction = brief_introduction;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getItemImg() {
		return itemImg;
	}

	public void setItemImg(String itemImg) {
		this.itemImg = itemImg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public Integer getLayoutCategoryId() {
		return layoutCategoryId;
	}

	public void setLayoutCategoryId(Integer layoutCategoryId) {
		this.layoutCategoryId = layoutCategoryId;
	}

	public Integer getCanMatch() {
		return canMatch;
	}

	public void setCanMatch(Integer canMatch) {
		this.canMatch = canMatch;
	}

	public String getBrief_introduction_no_html() {
		return brief_introduction_no_html;
	}

	/**
	 * Setters store their argument as given, with no check or conversion; setting this value does
	 * not change brief_introduction, so the two can disagree.
	 */
	public void setBrief_introduction_no_html(String brief_introduction_no_html) {
		this.brief_introduction_no_html = brief_introduction_no_html;
	}

	
}
