/*
 * Event with a public itemId, which the no-argument constructor leaves at 0.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 用于判断是否需要刷新灵感搭搭页的事件
 *
 *
 */
public class RefreshLookbookEvent {
	public long itemId ;
	public RefreshLookbookEvent() {
		
	}
	
	public RefreshLookbookEvent(long itemid) {
		this.itemId = itemid ;
	}
}
