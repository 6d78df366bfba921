/*
 * Holds one comment as shown in a thread: ids for the comment and its author, the author's name
 * and logo, the creation date and text as strings, the author's level icon, name colour, name and
 * two size values, and details of the user being replied to. Only a default constructor, an
 * id-only constructor and a full constructor exist. Every other change goes through plain getters
 * and setters, which do no validation.
 */
package com.melrifen.newfashionme.model;

/**
 * 评论实体类
 *
 */
public class Comment {
    /**
     * Boxed Long so a comment not yet given an id can hold null; the single-argument constructor
     * sets only this field.
     */
    private Long commentId;
    private Long userId;
    private String userName;
    private String userLogo;
    /**
     * Kept as the String it was given; no parsing or date format is applied here.
     */
    private String createDate;
    private String content;
    /**
     * Unlike userId, this id is a String, so comparing the two needs a conversion.
     */
    private String replyUserId;// 被回复人id
    private String levelIcon;
    private String levelUserNameColor;
    private String levelName;
    private String replyUserLogo; // 被回复人头像
    private String replyUserName; // 被回复人名称
    /**
     * levelHeight and levelwight are boxed Integers and stay null unless they are passed to the
     * full constructor or set through their setters.
     */
    private Integer levelHeight;
    private Integer levelwight;

    public Comment() {
    }

    public Comment(Long commentId) {
        this.commentId = commentId;
    }

    /**
     * Takes all fourteen fields in declaration order. Arguments of the same type, such as the many
     * Strings, are not checked, so swapping two of them compiles but stores the values in the
     * wrong fields.
     */
    public Comment(Long commentId, Long userId, String userName, String userLogo, String createDate, String content, String replyUserId, String levelIcon, String levelUserNameColor, String levelName, String replyUserLogo, String replyUserName, Integer levelHeight, Integer levelwight) {
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.userLogo = userLogo;
        this.createDate = createDate;
        this.content = content;
        this.replyUserId = replyUserId;
        this.levelIcon = levelIcon;
        this.levelUserNameColor = levelUserNameColor;
        this.levelName = levelName;
        this.replyUserLogo = replyUserLogo;
        this.replyUserName = replyUserName;
        this.levelHeight = levelHeight;
        this.levelwight = levelwight;
    }

    public Long getCommentId() {
        return commentId;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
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

    public String getReplyUserLogo() {
        return replyUserLogo;
    }

    public void setReplyUserLogo(String replyUserLogo) {
        this.replyUserLogo = replyUserLogo;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public Integer getLevelHeight() {
        return levelHeight;
    }

    public void setLevelHeight(Integer levelHeight) {
        this.levelHeight = levelHeight;
    }

    public Integer getLevelwight() {
        return levelwight;
    }

    public void setLevelwight(Integer levelwight) {
        this.levelwight = levelwight;
    }
}
