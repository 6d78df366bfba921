/*
 * Event with no fields, whose posting alone is the signal.
 */
package com.melrifen.newfashionme.eventbus;

/**
 * finish搭配页面的事件
 *
 */
public class FinishWearActivityEvent {
	
	public FinishWearActivityEvent() {
		
	}
}
