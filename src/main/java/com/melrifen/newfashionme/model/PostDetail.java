/*
 * Holds the detailed view of a single post as a plain mutable bean. PostDetail() leaves all fields
 * null, PostDetail(Long) sets only postId, and the full constructor fills all twenty-eight fields
 * in declaration order. Each field has one getter and setter that neither validates nor converts.
 * It overlaps Post but types shared data differently: likeCount and commentCount are Long here and
 * Integer in Post. The logo field is uesrLogo here and userLogo there. Copying between the two
 * classes therefore needs per-field conversion, not a direct mapping.
 */
package com.melrifen.newfashionme.model;

public class PostDetail {

    private String des;// 帖子描述
    private Integer postType;// 帖子类型
    private String postSource;
    /**
     * Long, unlike Post's Integer likeCount. Converting needs a null check first, then for example
     * Long.valueOf(post.getLikeCount()), which widens the int.
     */
    private Long likeCount;// 赞数量
    private Long ownerId;// 原创作者ID
    private Integer reviewStatus;// 审核状态
    private Long itemGroupId;// 因素组ID
    private Long commentCount;// 评论数
    private Integer limitStatus;
    private Long postId;// 帖子ID
    private String url;
    /**
     * An Integer here, while MyMsg stores its sourceId as a String.
     */
    private Integer sourceId;
    /**
     * Stays an Integer although likeCount and commentCount are Long, so mixed totals widen to
     * long.
     */
    private Integer shareCount;// 分享数
    private String thumbnail;// 图片地址
    private Long userId;
    /**
     * isReport, isLiked, isFollowed and isFavorited are Integer flags, not Booleans, and none is
     * validated. Each is null until set, so a test like getIsLiked() == 1 throws
     * NullPointerException on an unset flag.
     */
    private Integer isReport;// 是否举报
    private String userName;
    private Integer isLiked;
    /**
     * The accessors follow this spelling, so the bean property is uesrLogo rather than userLogo.
     */
    private String uesrLogo;
    private Integer isFollowed;// 是否有关注此人
    /**
     * Kept apart from userName; nothing here fills one from the other.
     */
    private String fromUserName;
    private String createDate;// 创建时间
    private Integer isFavorited;// 是否收藏
    private String levelUserNameColor;// 等级上显示字体的颜色
    private String levelName;// 等级名称
    private String levelIcon;// 等级图标
    private Integer levelHeight;// 等级图标的高
    private Integer levelwight;// 等级图标的宽

    public PostDetail() {

    }

    /**
     * Only postId is set; counts stay null rather than zero.
     */
    public PostDetail(Long postId) {
        this.postId = postId;
    }

    /**
     * Arguments bind positionally in declaration order. Neighbours that share a type, such as
     * likeCount, ownerId and itemGroupId, or isLiked and isFollowed, can be swapped without a
     * compile error.
     */
    public PostDetail(String des, Integer postType, String postSource,
                      Long likeCount, Long ownerId, Integer reviewStatus,
                      Long itemGroupId, Long commentCount, Integer limitStatus,
                      Long postId, String url, Integer sourceId, Integer shareCount,
                      String thumbnail, Long userId, Integer isReport, String userName,
                      Integer isLiked, String uesrLogo, Integer isFollowed,
                      String fromUserName, String createDate, Integer isFavorited,
                      String levelUserNameColor, String levelName, String levelIcon,
                      Integer levelHeight, Integer levelwight) {
        this.des = des;
        this.postType = postType;
        this.postSource = postSource;
        this.likeCount = likeCount;
        this.ownerId = ownerId;
        this.reviewStatus = reviewStatus;
        this.itemGroupId = itemGroupId;
        this.commentCount = commentCount;
        this.limitStatus = limitStatus;
        this.postId = postId;
        this.url = url;
        this.sourceId = sourceId;
        this.shareCount = shareCount;
        this.thumbnail = thumbnail;
        this.userId = userId;
        this.isReport = isReport;
        this.userName = userName;
        this.isLiked = isLiked;
        this.uesrLogo = uesrLogo;
        this.isFollowed = isFollowed;
        this.fromUserName = fromUserName;
        this.createDate = createDate;
        this.isFavorited = isFavorited;
        this.levelUserNameColor = levelUserNameColor;
        this.levelName = levelName;
        this.levelIcon = levelIcon;
        this.levelHeight = levelHeight;
        this.levelwight = levelwight;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getPostType() {
        return postType;
    }

    public void setPostType(Integer postType) {
        this.postType = postType;
    }

    public String getPostSource() {
        return postSource;
    }

    public void setPostSource(String postSource) {
        this.postSource = postSource;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public Integer getReviewStatus() {
        return reviewStatus;
    }

    public void setReviewStatus(Integer reviewStatus) {
        this.reviewStatus = reviewStatus;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getIsReport() {
        return isReport;
    }

    public void setIsReport(Integer isReport) {
        this.isReport = isReport;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public String getUesrLogo() {
        return uesrLogo;
    }

    public void setUesrLogo(String uesrLogo) {
        this.uesrLogo = uesrLogo;
    }

    public Integer getIsFollowed() {
        return isFollowed;
    }

    public void setIsFollowed(Integer isFollowed) {
        this.isFollowed = isFollowed;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Integer getIsFavorited() {
        return isFavorited;
    }

    public void setIsFavorited(Integer isFavorited) {
        this.isFavorited = isFavorited;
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
     * As in Post, the accessors keep the levelwight spelling, so the bean property carries that
     * name.
     */
    public Integer getLevelwight() {
        return levelwight;
    }

    public void setLevelwight(Integer levelwight) {
        this.levelwight = levelwight;
    }
}
