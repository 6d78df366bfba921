/*
 * Serializable event holding a CurrentItem list under accessor names that say "wardrobe". The list
 * is held by reference and stays null until the setter is called.
 */
package com.melrifen.newfashionme.eventbus;

import com.melrifen.newfashionme.model.CurrentItem;

import java.io.Serializable;
import java.util.List;

/**
 * wardrobe to matching room by event bus
 * 
 * 
 */
public class WardrobeToMatchRoomEvent implements Serializable {

	List<CurrentItem> currentItemList;

	public List<CurrentItem> getWardrobeItemList() {
		return currentItemList;
	}

	public void setWardrobeItemList(List<CurrentItem> currentItemList) {
		this.currentItemList = currentItemList;
	}

}
