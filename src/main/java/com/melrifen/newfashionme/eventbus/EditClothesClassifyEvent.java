/*
 * Event describing a category change: a flag, the ItemCategory involved and an int type. The
 * three-argument constructor sets all three at once. The no-argument constructor leaves them
 * false, null and 0 until the setters fill them in.
 */
package com.melrifen.newfashionme.eventbus;

import com.melrifen.newfashionme.model.ItemCategory;

/**
 * 更改衣物分类
 *
 */
public class EditClothesClassifyEvent {
	private boolean isFirst;
	private ItemCategory itemCategory;
	private int type;
	
	public EditClothesClassifyEvent() {

	}
	
	public EditClothesClassifyEvent(boolean isFirst, ItemCategory itemCategory, int type) {
		this.isFirst = isFirst;
		this.itemCategory = itemCategory;
		this.type = type;
	}

	public boolean isFirst() {
		return isFirst;
	}

	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

	public ItemCategory getItemCategory() {
		return itemCategory;
	}

	public void setItemCategory(ItemCategory itemCategory) {
		this.itemCategory = itemCategory;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
