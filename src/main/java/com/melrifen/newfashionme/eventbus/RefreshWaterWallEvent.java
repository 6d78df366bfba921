/*
 * Event with no fields, whose arrival alone is the signal.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 刷新瀑布流搭配的事件
 * 
 *
 */
public class RefreshWaterWallEvent {

	public RefreshWaterWallEvent() {

	}
}
