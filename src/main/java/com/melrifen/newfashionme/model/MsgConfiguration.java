/*
 * Plain bean for one configured message keyed by a Long msgId, with text fields for title,
 * content, font colour and request time and an Integer display flag. MsgConfigurationDao maps it
 * onto the MSG_CONFIGURATION table column for column. It uses msgId as the primary key and the
 * six-argument constructor to build instances from a cursor.
 */
package com.melrifen.newfashionme.model;

/**
 * A text the server configures by msgId (msgConfiguration): title, content, its colour and
 * whether it is shown.
 */
public class MsgConfiguration {

    private Long msgId;
    private String title;
    private String content;
    private String fontColor;
    /**
     * Kept as an Integer, not a boolean, and stored in an INTEGER column; nothing here limits it
     * to 0 or 1, and null means unset.
     */
    private Integer isDisplay;
    private String requestTime;

    public MsgConfiguration() {
    }

    public MsgConfiguration(Long msgId) {
        this.msgId = msgId;
    }

    public MsgConfiguration(Long msgId, String title, String content, String fontColor, Integer isDisplay, String requestTime) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.fontColor = fontColor;
        this.isDisplay = isDisplay;
        this.requestTime = requestTime;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public Integer getIsDisplay() {
        return isDisplay;
    }

    public void setIsDisplay(Integer isDisplay) {
        this.isDisplay = isDisplay;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

}
