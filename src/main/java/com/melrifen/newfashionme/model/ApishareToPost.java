/*
 * Holds one APISHARE_TO_POST row: a nullable postId, which ApishareToPostDao uses as the primary
 * key, an itemGroupId and a message string.
 */
package com.melrifen.newfashionme.model;

public class ApishareToPost {

    private Long itemGroupId;
    private Long postId;
    private String msgAfterPost;

    public ApishareToPost() {
    }

    /**
     * Sets only the key; itemGroupId and msgAfterPost stay null.
     */
    public ApishareToPost(Long postId) {
        this.postId = postId;
    }

    /**
     * The parameter order follows the table's column order, which the DAO relies on when it builds
     * an entity from a cursor row.
     */
    public ApishareToPost(Long itemGroupId, Long postId, String msgAfterPost) {
        this.itemGroupId = itemGroupId;
        this.postId = postId;
        this.msgAfterPost = msgAfterPost;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public Long getPostId() {
        return postId;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public String getMsgAfterPost() {
        return msgAfterPost;
    }

    public void setMsgAfterPost(String msgAfterPost) {
        this.msgAfterPost = msgAfterPost;
    }
}
