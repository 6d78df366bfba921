/*
 * Holds twelve nullable values describing one user. They are filled either by the all-arguments
 * constructor or field by field through setters, and read back through getters, with no checks,
 * defaults or logic in between.
 */
package com.melrifen.newfashionme.model;

public class UserForFriendsCircle {

	private Integer wardrobeId;
	private String userLogo;

	private String levelUserNameColor;
	private String levelIcon;
	private Integer recommendedUserId;
	private Integer levelHeight;

	private String levelName;
	private String userName;
	/**
	 * An Integer rather than a boolean, so it can be null as well as any number; the values it
	 * takes are set by callers.
	 */
	private Integer isFollowed;
	/**
	 * Named levelwight as it stands; its getter and setter keep the same spelling.
	 */
	private Integer levelwight;

	/**
	 * The only Long field, while the other ids and numbers are Integer.
	 */
	private Long followedCount;
	private String userTag;
	
	/**
	 * Leaves every field null until a setter runs.
	 */
	public UserForFriendsCircle() {
	}
	/**
	 * Parameters follow the field declaration order. Neighbours of the same type, such as
	 * recommendedUserId and levelHeight, levelName and userName, or isFollowed and levelwight, can
	 * be swapped by a caller without a compile error.
	 */
	public UserForFriendsCircle(Integer wardrobeId, String userLogo, String levelUserNameColor, String levelIcon,
			Integer recommendedUserId, Integer levelHeight, String levelName, String userName, Integer isFollowed,
			Integer levelwight, Long followedCount, String userTag) {
		super();
		this.wardrobeId = wardrobeId;
		this.userLogo = userLogo;
		this.levelUserNameColor = levelUserNameColor;
		this.levelIcon = levelIcon;
		this.recommendedUserId = recommendedUserId;
		this.levelHeight = levelHeight;
		this.levelName = levelName;
		this.userName = userName;
		this.isFollowed = isFollowed;
		this.levelwight = levelwight;
		this.followedCount = followedCount;
		this.userTag = userTag;
	}
	public Integer getWardrobeId() {
		return wardrobeId;
	}
	public void setWardrobeId(Integer wardrobeId) {
		this.wardrobeId = wardrobeId;
	}
	public String getUserLogo() {
		return userLogo;
	}
	public void setUserLogo(String userLogo) {
		this.userLogo = userLogo;
	}
	public String getLevelUserNameColor() {
		return levelUserNameColor;
	}
	public void setLevelUserNameColor(String levelUserNameColor) {
		this.levelUserNameColor = levelUserNameColor;
	}
	public String getLevelIcon() {
		return levelIcon;
	}
	public void setLevelIcon(String levelIcon) {
		this.levelIcon = levelIcon;
	}
	public Integer getRecommendedUserId() {
		return recommendedUserId;
	}
	public void setRecommendedUserId(Integer recommendedUserId) {
		this.recommendedUserId = recommendedUserId;
	}
	public Integer getLevelHeight() {
		return levelHeight;
	}
	public void setLevelHeight(Integer levelHeight) {
		this.levelHeight = levelHeight;
	}
	public String getLevelName() {
		return levelName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Integer getIsFollowed() {
		return isFollowed;
	}
	public void setIsFollowed(Integer isFollowed) {
		this.isFollowed = isFollowed;
	}
	public Integer getLevelwight() {
		return levelwight;
	}
	public void setLevelwight(Integer levelwight) {
		this.levelwight = levelwight;
	}
	public Long getFollowedCount() {
		return followedCount;
	}
	public void setFollowedCount(Long followedCount) {
		this.followedCount = followedCount;
	}
	public String getUserTag() {
		return userTag;
	}
	public void setUserTag(String userTag) {
		this.userTag = userTag;
	}
	

	
}
