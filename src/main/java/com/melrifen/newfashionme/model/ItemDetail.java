/*
 * Holds one detailed item record as a greenDAO entity with lazy access to its related SimilarItem
 * list. It is used detached as a plain bean through the constructors, getters and setters, or
 * attached by __setDaoSession, after which getSimilarItemList can load the list and delete, update
 * and refresh act on the stored row through ItemDetailDao. The attachment state is the pair
 * daoSession and myDao, always set or cleared together; the relation list is a cache that stays
 * until resetSimilarItemList clears it. Calling any of the four DAO-backed methods before the
 * entity is ever attached throws DaoException.
 */
package com.melrifen.newfashionme.model;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * Item detail entity.
 */
public class ItemDetail {

    private String expireTime;
    private String hangerImage;
    /**
     * Flags and ids such as isSale are boxed Integer, so an unset value is null rather than 0 and
     * unboxing it throws NullPointerException.
     */
    private Integer isSale;
    private String des;
    private String itemSmallTag;
    /**
     * The long constructor below has no canMatch argument, so canMatch stays null until
     * setCanMatch is called.
     */
    private Integer canMatch;
    /**
     * The sale and expiry dates are held as text; nothing here parses them, so ordering them
     * compares strings.
     */
    private String offSaleDate;
    private String imagePath;
    /**
     * Both discount values are Strings, so any arithmetic on them needs parsing first.
     */
    private String afterDiscount;
    private String beforeDiscount;
    /**
     * A String here, while ItemDao reads Item's isFavorite as Integer; copying between the two
     * needs conversion.
     */
    private String isFavoriate;
    private String mainImage;
    private String itemSourceUrl;
    private Integer layoutCategoryId;
    /**
     * Passed as the key to the SimilarItem query in getSimilarItemList; if it is null that query
     * runs with a null id.
     */
    private Long id;
    private Integer wardrobeId;
    private String invitationCode;
    private String categoryName;
    private String semiImage;
    private String webSite;
    private String userLogo;
    /**
     * Integer here, while Item's userId is Long, so values beyond int range cannot be held.
     */
    private Integer userId;
    private String userName;
    private String itemPropertyNames;
    private Integer gender;
    private String itemTagNames;
    private String btnDisplay;
    private String onSaleDate;
    /**
     * orderId and semiId are Strings while the other ids are numeric, so they are compared with
     * equals, not ==.
     */
    private String orderId;
    private String matchingImage;
    private String itemName;
    private String semiId;
    private Integer categoryId;
    private Integer ownerType;
    private String beautyImage;
    private Integer isExistMacthingImage;
    private String itemPropertys;
    /**
     * Long, the same type as Item's primary key itemGroupId.
     */
    private Long itemGroupId;
    private Integer applyCutStatus;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ItemDetailDao myDao;

    /**
     * Cache for the relation; null means not loaded yet. Filled by getSimilarItemList, cleared by
     * resetSimilarItemList, and never written back to the database through this list.
     */
    private List<SimilarItem> similarItemList;

    /**
     * Leaves every field null, including id, and the entity detached.
     */
    public ItemDetail() {
    }

    /**
     * Sets only the id; the relation can still be loaded from it once the entity is attached.
     */
    public ItemDetail(Long id) {
        this.id = id;
    }

    /**
     * Takes every data field except canMatch and the relation list, otherwise in declaration
     * order; many arguments share a type, so a swapped pair still compiles.
     */
    public ItemDetail(String expireTime, String hangerImage, Integer isSale, String des, String itemSmallTag, String offSaleDate, String imagePath, String afterDiscount, String beforeDiscount, String isFavoriate, String mainImage, String itemSourceUrl, Integer layoutCategoryId, Long id, Integer wardrobeId, String invitationCode, String categoryName, String semiImage, String webSite, String userLogo, Integer userId, String userName, String itemPropertyNames, Integer gender, String itemTagNames, String btnDisplay, String onSaleDate, String orderId, String matchingImage, String itemName, String semiId, Integer categoryId, Integer ownerType, String beautyImage, Integer isExistMacthingImage, String itemPropertys, Long itemGroupId, Integer applyCutStatus) {
        this.expireTime = expireTime;
        this.hangerImage = hangerImage;
        this.isSale = isSale;
        this.des = des;
        this.itemSmallTag = itemSmallTag;
        this.offSaleDate = offSaleDate;
        this.imagePath = imagePath;
        this.afterDiscount = afterDiscount;
        this.beforeDiscount = beforeDiscount;
        this.isFavoriate = isFavoriate;
        this.mainImage = mainImage;
        this.itemSourceUrl = itemSourceUrl;
        this.layoutCategoryId = layoutCategoryId;
        this.id = id;
        this.wardrobeId = wardrobeId;
        this.invitationCode = invitationCode;
        this.categoryName = categoryName;
        this.semiImage = semiImage;
        this.webSite = webSite;
        this.userLogo = userLogo;
        this.userId = userId;
        this.userName = userName;
        this.itemPropertyNames = itemPropertyNames;
        this.gender = gender;
        this.itemTagNames = itemTagNames;
        this.btnDisplay = btnDisplay;
        this.onSaleDate = onSaleDate;
        this.orderId = orderId;
        this.matchingImage = matchingImage;
        this.itemName = itemName;
        this.semiId = semiId;
        this.categoryId = categoryId;
        this.ownerType = ownerType;
        this.beautyImage = beautyImage;
        this.isExistMacthingImage = isExistMacthingImage;
        this.itemPropertys = itemPropertys;
        this.itemGroupId = itemGroupId;
        this.applyCutStatus = applyCutStatus;
    }

    /** Attaches this entity to a DAO session (or detaches it when null). */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches: daoSession and myDao both become null, so later delete, update
        // and refresh throw DaoException. An already loaded similarItemList is kept either way.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getItemDetailDao() : null;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getHangerImage() {
        return hangerImage;
    }

    public void setHangerImage(String hangerImage) {
        this.hangerImage = hangerImage;
    }

    public Integer getIsSale() {
        return isSale;
    }

    public void setIsSale(Integer isSale) {
        this.isSale = isSale;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getItemSmallTag() {
        return itemSmallTag;
    }

    public void setItemSmallTag(String itemSmallTag) {
        this.itemSmallTag = itemSmallTag;
    }

    public Integer getCanMatch() {
        return canMatch;
    }

    public void setCanMatch(Integer canMatch) {
        this.canMatch = canMatch;
    }

    public String getOffSaleDate() {
        return offSaleDate;
    }

    public void setOffSaleDate(String offSaleDate) {
        this.offSaleDate = offSaleDate;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getAfterDiscount() {
        return afterDiscount;
    }

    public void setAfterDiscount(String afterDiscount) {
        this.afterDiscount = afterDiscount;
    }

    public String getBeforeDiscount() {
        return beforeDiscount;
    }

    public void setBeforeDiscount(String beforeDiscount) {
        this.beforeDiscount = beforeDiscount;
    }

    public String getIsFavoriate() {
        return isFavoriate;
    }

    public void setIsFavoriate(String isFavoriate) {
        this.isFavoriate = isFavoriate;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getItemSourceUrl() {
        return itemSourceUrl;
    }

    public void setItemSourceUrl(String itemSourceUrl) {
        this.itemSourceUrl = itemSourceUrl;
    }

    public Integer getLayoutCategoryId() {
        return layoutCategoryId;
    }

    public void setLayoutCategoryId(Integer layoutCategoryId) {
        this.layoutCategoryId = layoutCategoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getWardrobeId() {
        return wardrobeId;
    }

    public void setWardrobeId(Integer wardrobeId) {
        this.wardrobeId = wardrobeId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSemiImage() {
        return semiImage;
    }

    public void setSemiImage(String semiImage) {
        this.semiImage = semiImage;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getItemPropertyNames() {
        return itemPropertyNames;
    }

    public void setItemPropertyNames(String itemPropertyNames) {
        this.itemPropertyNames = itemPropertyNames;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getItemTagNames() {
        return itemTagNames;
    }

    public void setItemTagNames(String itemTagNames) {
        this.itemTagNames = itemTagNames;
    }

    public String getBtnDisplay() {
        return btnDisplay;
    }

    public void setBtnDisplay(String btnDisplay) {
        this.btnDisplay = btnDisplay;
    }

    public String getOnSaleDate() {
        return onSaleDate;
    }

    public void setOnSaleDate(String onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMatchingImage() {
        return matchingImage;
    }

    public void setMatchingImage(String matchingImage) {
        this.matchingImage = matchingImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getSemiId() {
        return semiId;
    }

    public void setSemiId(String semiId) {
        this.semiId = semiId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public Integer getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(Integer ownerType) {
        this.ownerType = ownerType;
    }

    public String getBeautyImage() {
        return beautyImage;
    }

    public void setBeautyImage(String beautyImage) {
        this.beautyImage = beautyImage;
    }

    public Integer getIsExistMacthingImage() {
        return isExistMacthingImage;
    }

    public void setIsExistMacthingImage(Integer isExistMacthingImage) {
        this.isExistMacthingImage = isExistMacthingImage;
    }

    public String getItemPropertys() {
        return itemPropertys;
    }

    public void setItemPropertys(String itemPropertys) {
        this.itemPropertys = itemPropertys;
    }

    public Long getItemGroupId() {
        return itemGroupId;
    }

    public void setItemGroupId(Long itemGroupId) {
        this.itemGroupId = itemGroupId;
    }

    public Integer getApplyCutStatus() {
        return applyCutStatus;
    }

    public void setApplyCutStatus(Integer applyCutStatus) {
        this.applyCutStatus = applyCutStatus;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SimilarItem> getSimilarItemList() {
        // Fast path: once loaded, the cached list is returned without locking or querying.
        if (similarItemList == null) {
            // Only a missing cache needs the session; a list loaded earlier is still returned
            // after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The target DAO is taken from the session at call time, not held in a field like
            // myDao.
            SimilarItemDao targetDao = daoSession.getSimilarItemDao();
            // Queries SimilarItem rows linked to this entity's id. The query runs outside the
            // lock, so two threads that both see null may each run it.
            List<SimilarItem> similarItemListNew = targetDao._queryItemDetail_SimilarItemList(id);
            synchronized (this) {
                // Re-checked under the lock so the first thread to finish keeps its list and a
                // later result is discarded; every caller then returns the same list instance.
                if(similarItemList == null) {
                    similarItemList = similarItemListNew;
                }
            }
        }
        return similarItemList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSimilarItemList() {
        // Synchronized on the same monitor as the store in getSimilarItemList, so a reset cannot
        // interleave with it; the next get queries again, provided the entity is attached.
        similarItemList = null;
    }

    /** Deletes this entity through its DAO. Entity must be attached to an entity context. */
    public void delete() {
        // myDao is non-null only after __setDaoSession was given a session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Updates this entity through its DAO. Entity must be attached to an entity context. */
    public void update() {
        // Same attachment check as delete; no write is attempted while detached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values to the stored row; changes made only to similarItemList
        // are not part of this.
        myDao.update(this);
    }

    /** Reloads this entity through its DAO. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the fields from the stored row, replacing unsaved changes made through the
        // setters.
        myDao.refresh(this);
    }

}
