/*
 * Carries the data of one post as a plain mutable bean. Post() leaves every field null and
 * Post(Long) sets only postId, while the full constructor fills all twenty-nine fields in
 * declaration order. Each getter and setter reads or writes one field with no check or conversion.
 * Nothing here persists the object or keeps related fields in step, so likeCount and isLike, or
 * createTime and createDate, change only when a caller sets each of them.
 */
package com.melrifen.newfashionme.model;

public class Post {

    private String createTime;// 创建时间
    private String des;// 帖子的文字描述
    private Integer relationShip;// 当前用户和发帖人的关系
    /**
     * Every value field is boxed and starts null. Example: new Post(7L).getLikeCount() returns
     * null, and int n = post.getLikeCount() then throws NullPointerException.
     */
    private Integer likeCount;// 帖子的喜欢数
    private Long ownerId;
    private Long itemGroupId;
    private Integer commentCount;// 帖子的评论数
    private Integer limitStatus;
    private Long postId;// 帖子ID
    /**
     * h and w are independent Integers with no check for null, zero or negative values, so a
     * caller computing w / h must guard against both.
     */
    private Integer h;// 图片高
    private String tryonUserLogo;// 试穿者头像
    private Integer w;// 图片宽
    private Integer rescueNum;
    private String thumbnail;// 图片地址
    private String source;
    private String userLogo;// 发布者头像
    /**
     * An Integer flag, not a Boolean. Setting it leaves likeCount untouched, so the two agree only
     * if the caller updates both.
     */
    private Integer isLike;// 是否喜欢
    /**
     * Held as a String while ownerId is a Long, so comparing the two needs an explicit conversion.
     */
    private String tryonUserId;
    private String userName;// 发布者昵称
    /**
     * Stored apart from createTime; neither is parsed, checked or derived from the other in this
     * class.
     */
    private String createDate;// 创建时间
    private String tryonUserName;
    /**
     * Colour values stay raw Strings. With no parsing or format check here, a malformed value
     * shows up only where it is used.
     */
    private String levelUserNameColor;
    private String levelName;
    private String textColor;
    private Long rewardCount;
    /**
     * Kept exactly as given, with no escaping or parsing here.
     */
    private String htmlBottomText;
    private String levelIcon;
    /**
     * levelHeight and levelwight are set separately from levelIcon, so either may be null while
     * the icon is set.
     */
    private Integer levelHeight;
    private Integer levelwight;

    public Post() {
    }

    /**
     * Only postId is filled; counts such as likeCount and commentCount stay null rather than zero.
     */
    public Post(Long postId) {
        this.postId = postId;
    }

    /**
     * Arguments bind positionally in declaration order. Runs of same-typed neighbours, such as
     * userName, createDate and tryonUserName, mean a swapped pair still compiles and stores values
     * in the wrong fields.
     */
    public Post(String createTime, String des, Integer relationShip,
                Integer likeCount, Long ownerId, Long itemGroupId,
                Integer commentCount, Integer limitStatus, Long postId, Integer h,
                String tryonUserLogo, Integer w, Integer rescueNum, String thumbnail,
                String source, String userLogo, Integer isLike, String tryonUserId,
                String userName, String createDate, String tryonUserName,
                String levelUserNameColor, String levelName, String textColor,
                Long rewardCount, String htmlBottomText, String levelIcon, Integer levelHeight, Integer levelwight) {
        this.createTime = createTime;
        this.des = des;
        this.relationShip = relationShip;
        this.likeCount = likeCount;
        this.ownerId = ownerId;
        this.itemGroupId = itemGroupId;
        this.commentCount = commentCount;
        this.limitStatus = limitStatus;
        this.postId = postId;
        this.h = h;
        this.tryonUserLogo = tryonUserLogo;
        this.w = w;
        this.rescueNum = rescueNum;
        this.thumbnail = thumbnail;
        this.source = source;
        this.userLogo = userLogo;
        this.isLike = isLike;
        this.tryonUserId = tryonUserId;
        this.userName = userName;
        this.createDate = createDate;
        this.tryonUserName = tryonUserName;
        this.levelUserNameColor = levelUserNameColor;
        this.levelName = levelName;
        this.textColor = textColor;
        this.rewardCount = rewardCount;
        this.htmlBottomText = htmlBottomText;
        this.levelIcon = levelIcon;
        this.levelHeight = levelHeight;
        this.levelwight = levelwight;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(Integer relationShip) {
        this.relationShip = relationShip;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public Integer getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(Integer limitStatus) {
        this.limitStatus = limitStatus;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public Integer getH() {
        return h;
    }

    public void setH(Integer h) {
        this.h = h;
    }

    public String getTryonUserLogo() {
        return tryonUserLogo;
    }

    public void setTryonUserLogo(String tryonUserLogo) {
        this.tryonUserLogo = tryonUserLogo;
    }

    public Integer getW() {
        return w;
    }

    public void setW(Integer w) {
        this.w = w;
    }

    public Integer getRescueNum() {
        return rescueNum;
    }

    public void setRescueNum(Integer rescueNum) {
        this.rescueNum = rescueNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public Integer getIsLike() {
        return isLike;
    }

    public void setIsLike(Integer isLike) {
        this.isLike = isLike;
    }

    public String getTryonUserId() {
        return tryonUserId;
    }

    public void setTryonUserId(String tryonUserId) {
        this.tryonUserId = tryonUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTryonUserName() {
        return tryonUserName;
    }

    public void setTryonUserName(String tryonUserName) {
        this.tryonUserName = tryonUserName;
    }

    public String getLevelUserNameColor() {
        return levelUserNameColor;
    }

    public void setLevelUserNameColor(String levelUserNameColor) {
        this.levelUserNameColor = levelUserNameColor;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * A Long, while likeCount and commentCount are Integers, so arithmetic mixing them widens to
     * long.
     */
    public Long getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(Long rewardCount) {
        this.rewardCount = rewardCount;
    }

    public String getHtmlBottomText() {
        return htmlBottomText;
    }

    public void setHtmlBottomText(String htmlBottomText) {
        this.htmlBottomText = htmlBottomText;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public Integer getLevelHeight() {
        return levelHeight;
    }

    public void setLevelHeight(Integer levelHeight) {
        this.levelHeight = levelHeight;
    }

    /**
     * The accessors keep the levelwight spelling, so under JavaBeans naming the property is
     * levelwight.
     */
    public Integer getLevelwight() {
        return levelwight;
    }

    public void setLevelwight(Integer levelwight) {
        this.levelwight = levelwight;
    }
}
