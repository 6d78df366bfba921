/*
 * Event carrying a newly added AddItem plus flags for what follows. Building it with an AddItem
 * has a side effect: it writes an ItemDetail built from that item into the local database through
 * the shared DAO session. The no-argument constructor skips that write and leaves addItem null.
 * searchItem and isSearch are set only through setters, and isCanMatch starts true.
 */
package com.melrifen.newfashionme.eventbus;

import com.melrifen.newfashionme.model.AddItem;
import com.melrifen.newfashionme.model.ItemDetail;
import com.melrifen.newfashionme.model.ItemDetailDao;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.DaoHelper;

/**
 * 衣橱添加完单品之后要做的事情
 * 
 * 
 */
public class WardrobeAddItemEvent {
	private boolean isToMathcRoom;
	private AddItem addItem;

	// 在第一步中选择item
	private boolean isSearch;
	private SearchItem searchItem;

	// 这一步获取了addItem，保存到本地
	private void createAndSaveItemDetail() {
		// 添加item相关属性信息
		ItemDetail itemDetail = new ItemDetail();
		// The id and group come from addItem, so a null addItem throws here before anything is
		// saved.
		itemDetail.setId(addItem.getItemId());
		itemDetail.setItemGroupId(addItem.getItemGroupId());
		itemDetail.setMatchingImage(addItem.getCoverImage());
		// The cover image serves as both the matching image and the main image.
		itemDetail.setMainImage(addItem.getCoverImage());
		// 保存到数据库中
		ItemDetailDao itemDetailDao = DaoHelper.getDaoSession()
				.getItemDetailDao();
		// insertOrReplace replaces an existing row with the same key instead of adding a second
		// one.
		itemDetailDao.insertOrReplace(itemDetail);
	}

	public WardrobeAddItemEvent() {

	}

	public WardrobeAddItemEvent(AddItem addItem, boolean isToMathcRoom) {
		// addItem must be assigned before the save runs because createAndSaveItemDetail reads this
		// field.
		this.addItem = addItem;
		this.isToMathcRoom = isToMathcRoom;
		// 保存到数据库
		createAndSaveItemDetail();
	}

	// 是否能进入match room
	private boolean isCanMatch = true;

	public boolean isCanMatch() {
		return isCanMatch;
	}

	public void setIsCanMatch(boolean isCanMatch) {
		this.isCanMatch = isCanMatch;
	}

	public boolean isToMathcRoom() {
		return isToMathcRoom;
	}

	public void setIsToMathcRoom(boolean isToMathcRoom) {
		this.isToMathcRoom = isToMathcRoom;
	}

	public AddItem getAddItem() {
		return addItem;
	}

	public void setAddItem(AddItem addItem) {
		this.addItem = addItem;
	}

	public SearchItem getSearchItem() {
		return searchItem;
	}

	public void setSearchItem(SearchItem searchItem) {
		this.searchItem = searchItem;
	}

	public boolean isSearch() {
		return isSearch;
	}

	public void setIsSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}
}
