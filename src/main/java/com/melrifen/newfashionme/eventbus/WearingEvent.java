/*
 * Event with a public int type, where TYPE_DELETE is 1, and a message that stays null unless the
 * two-argument constructor sets it.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * 搭配的事件
 * 
 *
 */
public class WearingEvent {

	public static final int TYPE_DELETE = 1;

	public int type;
	public String message;

	public WearingEvent() {

	}

	public WearingEvent(int type) {
		this.type = type;

	}

	public WearingEvent(int type, String message) {
		this.type = type;
		this.message = message;
	}
}
