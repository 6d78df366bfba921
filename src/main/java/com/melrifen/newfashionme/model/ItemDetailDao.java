/*
 * Maps ItemDetail entities to and from the 38-column ITEM_DETAIL SQLite table for greenDAO's
 * AbstractDao. bindValues fills insert and update statements, readKey and the readEntity overloads
 * build or refresh entities from cursor rows, updateKeyAfterInsert copies SQLite's row id into the
 * entity, and getKey reads it back. The only primary key is ID at ordinal 13, so every key read
 * and write uses that position. This DAO also stores its DaoSession and hands it to each entity in
 * attachEntity. Properties, the CREATE TABLE columns, the bind positions and the cursor offsets
 * share one column order and must change together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_DETAIL".
*/
public class ItemDetailDao extends AbstractDao<ItemDetail, Long> {

    public static final String TABLENAME = "ITEM_DETAIL";

    /**
     * Properties of entity ItemDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 37 match the table's column order and the cursor offsets used below. Id,
         * at 13, is the only property whose primary-key flag is true.
         */
        public final static Property ExpireTime = new Property(0, String.class, "expireTime", false, "EXPIRE_TIME");
        public final static Property HangerImage = new Property(1, String.class, "hangerImage", false, "HANGER_IMAGE");
        /**
         * isSale is an Integer in an INTEGER column, while isFavoriate at ordinal 9 is a String in
         * a TEXT column, so the two are bound and read with different methods (bindLong/getInt
         * versus bindString/getString).
         */
        public final static Property IsSale = new Property(2, Integer.class, "isSale", false, "IS_SALE");
        public final static Property Des = new Property(3, String.class, "des", false, "DES");
        public final static Property ItemSmallTag = new Property(4, String.class, "itemSmallTag", false, "ITEM_SMALL_TAG");
        /**
         * expireTime, offSaleDate and onSaleDate are Strings in TEXT columns, so SQL comparisons
         * and ordering on them are by text; they follow date order only if every value uses the
         * same fixed-width format.
         */
        public final static Property OffSaleDate = new Property(5, String.class, "offSaleDate", false, "OFF_SALE_DATE");
        public final static Property ImagePath = new Property(6, String.class, "imagePath", false, "IMAGE_PATH");
        /**
         * Both discount values are Strings bound with bindString into TEXT columns, so ordering by
         * them in a query compares text: "10" sorts before "9".
         */
        public final static Property AfterDiscount = new Property(7, String.class, "afterDiscount", false, "AFTER_DISCOUNT");
        public final static Property BeforeDiscount = new Property(8, String.class, "beforeDiscount", false, "BEFORE_DISCOUNT");
        public final static Property IsFavoriate = new Property(9, String.class, "isFavoriate", false, "IS_FAVORIATE");
        public final static Property MainImage = new Property(10, String.class, "mainImage", false, "MAIN_IMAGE");
        public final static Property ItemSourceUrl = new Property(11, String.class, "itemSourceUrl", false, "ITEM_SOURCE_URL");
        public final static Property LayoutCategoryId = new Property(12, Integer.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        /**
         * The Long type matches the INTEGER PRIMARY KEY column and the DAO's Long key type.
         */
        public final static Property Id = new Property(13, Long.class, "id", true, "ID");
        public final static Property WardrobeId = new Property(14, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property InvitationCode = new Property(15, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property CategoryName = new Property(16, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property SemiImage = new Property(17, String.class, "semiImage", false, "SEMI_IMAGE");
        public final static Property WebSite = new Property(18, String.class, "webSite", false, "WEB_SITE");
        public final static Property UserLogo = new Property(19, String.class, "userLogo", false, "USER_LOGO");
        public final static Property UserId = new Property(20, Integer.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(21, String.class, "userName", false, "USER_NAME");
        public final static Property ItemPropertyNames = new Property(22, String.class, "itemPropertyNames", false, "ITEM_PROPERTY_NAMES");
        public final static Property Gender = new Property(23, Integer.class, "gender", false, "GENDER");
        public final static Property ItemTagNames = new Property(24, String.class, "itemTagNames", false, "ITEM_TAG_NAMES");
        public final static Property BtnDisplay = new Property(25, String.class, "btnDisplay", false, "BTN_DISPLAY");
        public final static Property OnSaleDate = new Property(26, String.class, "onSaleDate", false, "ON_SALE_DATE");
        public final static Property OrderId = new Property(27, String.class, "orderId", false, "ORDER_ID");
        public final static Property MatchingImage = new Property(28, String.class, "matchingImage", false, "MATCHING_IMAGE");
        public final static Property ItemName = new Property(29, String.class, "itemName", false, "ITEM_NAME");
        public final static Property SemiId = new Property(30, String.class, "semiId", false, "SEMI_ID");
        public final static Property CategoryId = new Property(31, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property OwnerType = new Property(32, Integer.class, "ownerType", false, "OWNER_TYPE");
        public final static Property BeautyImage = new Property(33, String.class, "beautyImage", false, "BEAUTY_IMAGE");
        public final static Property IsExistMacthingImage = new Property(34, Integer.class, "isExistMacthingImage", false, "IS_EXIST_MACTHING_IMAGE");
        public final static Property ItemPropertys = new Property(35, String.class, "itemPropertys", false, "ITEM_PROPERTYS");
        /**
         * itemGroupId is the only non-key column read with getLong; every other numeric column
         * here, including userId and categoryId, is an Integer read with getInt.
         */
        public final static Property ItemGroupId = new Property(36, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
        public final static Property ApplyCutStatus = new Property(37, Integer.class, "applyCutStatus", false, "APPLY_CUT_STATUS");
    };

    /**
     * Set only by the two-argument constructor. With the one-argument constructor it stays null,
     * and attachEntity then passes null to every entity.
     */
    private DaoSession daoSession;


    /**
     * Creates the DAO without a session, so daoSession stays null.
     */
    public ItemDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class and also keeps it in a field so attachEntity can hand
     * it to entities.
     */
    public ItemDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true makes the statement CREATE TABLE IF NOT EXISTS, which does nothing when
        // the table exists; with false, SQLite rejects it for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is declared INTEGER PRIMARY KEY and so is SQLite's rowid alias: inserting with ID
        // NULL makes SQLite choose the id, which updateKeyAfterInsert then copies into the entity.
        // Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_DETAIL' (" +
                "'EXPIRE_TIME' TEXT," + // 0: expireTime
                "'HANGER_IMAGE' TEXT," + // 1: hangerImage
                "'IS_SALE' INTEGER," + // 2: isSale
                "'DES' TEXT," + // 3: des
                "'ITEM_SMALL_TAG' TEXT," + // 4: itemSmallTag
                "'OFF_SALE_DATE' TEXT," + // 5: offSaleDate
                "'IMAGE_PATH' TEXT," + // 6: imagePath
                "'AFTER_DISCOUNT' TEXT," + // 7: afterDiscount
                "'BEFORE_DISCOUNT' TEXT," + // 8: beforeDiscount
                "'IS_FAVORIATE' TEXT," + // 9: isFavoriate
                "'MAIN_IMAGE' TEXT," + // 10: mainImage
                "'ITEM_SOURCE_URL' TEXT," + // 11: itemSourceUrl
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 12: layoutCategoryId
                "'ID' INTEGER PRIMARY KEY ," + // 13: id
                "'WARDROBE_ID' INTEGER," + // 14: wardrobeId
                "'INVITATION_CODE' TEXT," + // 15: invitationCode
                "'CATEGORY_NAME' TEXT," + // 16: categoryName
                "'SEMI_IMAGE' TEXT," + // 17: semiImage
                "'WEB_SITE' TEXT," + // 18: webSite
                "'USER_LOGO' TEXT," + // 19: userLogo
                "'USER_ID' INTEGER," + // 20: userId
                "'USER_NAME' TEXT," + // 21: userName
                "'ITEM_PROPERTY_NAMES' TEXT," + // 22: itemPropertyNames
                "'GENDER' INTEGER," + // 23: gender
                "'ITEM_TAG_NAMES' TEXT," + // 24: itemTagNames
                "'BTN_DISPLAY' TEXT," + // 25: btnDisplay
                "'ON_SALE_DATE' TEXT," + // 26: onSaleDate
                "'ORDER_ID' TEXT," + // 27: orderId
                "'MATCHING_IMAGE' TEXT," + // 28: matchingImage
                "'ITEM_NAME' TEXT," + // 29: itemName
                "'SEMI_ID' TEXT," + // 30: semiId
                "'CATEGORY_ID' INTEGER," + // 31: categoryId
                "'OWNER_TYPE' INTEGER," + // 32: ownerType
                "'BEAUTY_IMAGE' TEXT," + // 33: beautyImage
                "'IS_EXIST_MACTHING_IMAGE' INTEGER," + // 34: isExistMacthingImage
                "'ITEM_PROPERTYS' TEXT," + // 35: itemPropertys
                "'ITEM_GROUP_ID' INTEGER," + // 36: itemGroupId
                "'APPLY_CUT_STATUS' INTEGER);"); // 37: applyCutStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, a missing table is ignored; with false, SQLite rejects the drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemDetail entity) {
        // Sets all 38 positions to NULL first because the compiled statement may be reused, and
        // each null field below is skipped rather than bound. Without this, a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        String expireTime = entity.getExpireTime();
        if (expireTime != null) {
            // Positions are one-based, so the field at ordinal n binds at n + 1: expireTime (0) at
            // 1, id (13) at 14 and applyCutStatus (37) at 38.
            stmt.bindString(1, expireTime);
        }
 
        String hangerImage = entity.getHangerImage();
        if (hangerImage != null) {
            stmt.bindString(2, hangerImage);
        }
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            // Integer fields are widened to long for bindLong and read back with getInt in
            // readEntity.
            stmt.bindLong(3, isSale);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(4, des);
        }
 
        String itemSmallTag = entity.getItemSmallTag();
        if (itemSmallTag != null) {
            stmt.bindString(5, itemSmallTag);
        }
 
        String offSaleDate = entity.getOffSaleDate();
        if (offSaleDate != null) {
            stmt.bindString(6, offSaleDate);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(7, imagePath);
        }
 
        String afterDiscount = entity.getAfterDiscount();
        if (afterDiscount != null) {
            stmt.bindString(8, afterDiscount);
        }
 
        String beforeDiscount = entity.getBeforeDiscount();
        if (beforeDiscount != null) {
            stmt.bindString(9, beforeDiscount);
        }
 
        String isFavoriate = entity.getIsFavoriate();
        if (isFavoriate != null) {
            stmt.bindString(10, isFavoriate);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(11, mainImage);
        }
 
        String itemSourceUrl = entity.getItemSourceUrl();
        if (itemSourceUrl != null) {
            stmt.bindString(12, itemSourceUrl);
        }
 
        Integer layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(13, layoutCategoryId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves position 14 NULL, letting SQLite assign the key on insert.
            stmt.bindLong(14, id);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(15, wardrobeId);
        }
 
        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(16, invitationCode);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(17, categoryName);
        }
 
        String semiImage = entity.getSemiImage();
        if (semiImage != null) {
            stmt.bindString(18, semiImage);
        }
 
        String webSite = entity.getWebSite();
        if (webSite != null) {
            stmt.bindString(19, webSite);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(20, userLogo);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(21, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(22, userName);
        }
 
        String itemPropertyNames = entity.getItemPropertyNames();
        if (itemPropertyNames != null) {
            stmt.bindString(23, itemPropertyNames);
        }
 
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(24, gender);
        }
 
        String itemTagNames = entity.getItemTagNames();
        if (itemTagNames != null) {
            stmt.bindString(25, itemTagNames);
        }
 
        String btnDisplay = entity.getBtnDisplay();
        if (btnDisplay != null) {
            stmt.bindString(26, btnDisplay);
        }
 
        String onSaleDate = entity.getOnSaleDate();
        if (onSaleDate != null) {
            stmt.bindString(27, onSaleDate);
        }
 
        String orderId = entity.getOrderId();
        if (orderId != null) {
            stmt.bindString(28, orderId);
        }
 
        String matchingImage = entity.getMatchingImage();
        if (matchingImage != null) {
            stmt.bindString(29, matchingImage);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(30, itemName);
        }
 
        String semiId = entity.getSemiId();
        if (semiId != null) {
            stmt.bindString(31, semiId);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(32, categoryId);
        }
 
        Integer ownerType = entity.getOwnerType();
        if (ownerType != null) {
            stmt.bindLong(33, ownerType);
        }
 
        String beautyImage = entity.getBeautyImage();
        if (beautyImage != null) {
            stmt.bindString(34, beautyImage);
        }
 
        Integer isExistMacthingImage = entity.getIsExistMacthingImage();
        if (isExistMacthingImage != null) {
            stmt.bindLong(35, isExistMacthingImage);
        }
 
        String itemPropertys = entity.getItemPropertys();
        if (itemPropertys != null) {
            stmt.bindString(36, itemPropertys);
        }
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(37, itemGroupId);
        }
 
        Integer applyCutStatus = entity.getApplyCutStatus();
        if (applyCutStatus != null) {
            // This is the last binding, at position 38. A column appended to the table would bind
            // at 39 and be read at offset + 38, and the CREATE TABLE list, Properties and both
            // readEntity overloads would need the same addition.
            stmt.bindLong(38, applyCutStatus);
        }
    }

    /**
     * Called by the base class when it attaches an entity. It runs the base attach step first,
     * then stores this DAO's session in the entity through __setDaoSession; that session is null
     * if the DAO was built with the one-argument constructor.
     */
    @Override
    protected void attachEntity(ItemDetail entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at ordinal 13. With offset 0 it is cursor column 13; if this entity's columns
        // follow another 38-column block in a join, offset 38 makes it column 51. A NULL value
        // yields null.
        return cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13);
    }    

    /** @inheritdoc */
    @Override
    public ItemDetail readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 38 cursor columns starting at offset, with constructor
        // arguments in column order. A NULL column becomes null, and the getter used (getString,
        // getInt or getLong) follows each property's Java type.
        ItemDetail entity = new ItemDetail(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // expireTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // hangerImage
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isSale
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // des
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemSmallTag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // offSaleDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imagePath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // afterDiscount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // beforeDiscount
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // isFavoriate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // mainImage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // itemSourceUrl
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // layoutCategoryId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // id
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // wardrobeId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // invitationCode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // categoryName
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // semiImage
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // webSite
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // userLogo
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // userId
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // userName
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // itemPropertyNames
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // gender
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // itemTagNames
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // btnDisplay
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // onSaleDate
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // orderId
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // matchingImage
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // itemName
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // semiId
            cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // categoryId
            cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // ownerType
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // beautyImage
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // isExistMacthingImage
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // itemPropertys
            cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36), // itemGroupId
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37) // applyCutStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemDetail entity, int offset) {
        // Refreshes an existing entity in place, overwriting all 38 fields including id at offset
        // + 13. A NULL column sets its field to null rather than leaving the old value.
        entity.setExpireTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setHangerImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsSale(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemSmallTag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOffSaleDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImagePath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAfterDiscount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBeforeDiscount(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsFavoriate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMainImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemSourceUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLayoutCategoryId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Setting id from the row replaces any id already on the entity, so refreshing from a
        // cursor positioned on another row changes which row the entity refers to.
        entity.setId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setWardrobeId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setInvitationCode(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCategoryName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSemiImage(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWebSite(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUserLogo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserId(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setUserName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setItemPropertyNames(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGender(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setItemTagNames(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setBtnDisplay(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOnSaleDate(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOrderId(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMatchingImage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setItemName(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setSemiId(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCategoryId(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setOwnerType(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setBeautyImage(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setIsExistMacthingImage(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setItemPropertys(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setItemGroupId(cursor.isNull(offset + 36) ? null : cursor.getLong(offset + 36));
        entity.setApplyCutStatus(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemDetail entity, long rowId) {
        // Receives the row id SQLite returned for the insert. Since ID is the rowid alias, that id
        // is the key, so it is written into the entity and returned as the key. For example,
        // inserting an entity with a null id that receives rowId 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemDetail entity) {
        // Returns null for a null entity, and also for an entity whose id has been neither set nor
        // assigned by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
