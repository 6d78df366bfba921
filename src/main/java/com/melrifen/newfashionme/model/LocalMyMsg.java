/*
 * A plain Serializable holder with no logic: LocalMyMsgDao uses openId as the row key and writes
 * loaclMyMsgs whole into one column, so the list is replaced as a unit on each save.
 */
package com.melrifen.newfashionme.model;

import java.io.Serializable;
import java.util.LinkedList;

/**
 * 与一个人的聊天记录：按对方的 openId 存一行，整段消息列表存在一列里（见 LocalMyMsgDao）。
 */
public class LocalMyMsg implements Serializable {

    private String openId;
    /**
     * May be null, because the first two constructors leave it unset and a NULL column reads back
     * as null.
     */
    private LinkedList<MyMsg> loaclMyMsgs;

    public LocalMyMsg() {
    }

    public LocalMyMsg(String openId) {
        this.openId = openId;
    }

    public LocalMyMsg(String openId, LinkedList<MyMsg> loaclMyMsgs) {
        this.openId = openId;
        this.loaclMyMsgs = loaclMyMsgs;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public LinkedList<MyMsg> getLoaclMyMsgs() {
        return loaclMyMsgs;
    }

    public void setloaclMyMsgs(LinkedList<MyMsg> loaclMyMsgs) {
        this.loaclMyMsgs = loaclMyMsgs;
    }

}
