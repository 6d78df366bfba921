/*
 * Event carrying an item id and a show-frame flag. There is no no-argument constructor, so both
 * values must be given and can only be changed afterwards through the setters.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 搭配详情上单品被点击的事件
 * 
 *
 */
public class LookBookItemClickEvent {
	private long itemid;
	// 是否显示图层
	private boolean isShowFrame;

	public LookBookItemClickEvent(long itemid, boolean isShowFrame) {
		this.itemid = itemid;
		this.isShowFrame = isShowFrame;
	}

	public boolean isShowFrame() {
		return isShowFrame;
	}

	public void setIsShowFrame(boolean isShowFrame) {
		this.isShowFrame = isShowFrame;
	}

	public long getItemid() {
		return itemid;
	}

	public void setItemid(long itemid) {
		this.itemid = itemid;
	}
}
