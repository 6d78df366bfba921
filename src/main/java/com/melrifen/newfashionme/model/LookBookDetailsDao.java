/*
 * Maps LookBookDetails objects to the 31-column LOOK_BOOK_DETAILS table through greenDAO's
 * AbstractDao. Every method shares one column order in which the key, ITEM_ID, sits at position 20
 * instead of first. The Properties ordinals, the CREATE TABLE text, the one-based bind indexes in
 * bindValues (ordinal plus one, so ITEM_ID binds at 21) and the cursor offsets in readKey and both
 * readEntity methods all repeat that order. Fields are boxed types, so any of them may be null,
 * and a null is stored as SQL NULL and read back as null, never as 0 or an empty string.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOOK_BOOK_DETAILS".
*/
public class LookBookDetailsDao extends AbstractDao<LookBookDetails, Long> {

    /**
     * The CREATE and DROP statements write this name out again, so both must change along with the
     * constant.
     */
    public static final String TABLENAME = "LOOK_BOOK_DETAILS";

    /**
     * Properties of entity LookBookDetails.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0. Each ordinal is the column's position in createTable and in the cursor row,
         * and one less than its bind index. Only ItemId, at ordinal 20, has the primary-key flag
         * set.
         */
        public final static Property IsSale = new Property(0, Integer.class, "isSale", false, "IS_SALE");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property OffSaleDate = new Property(2, String.class, "offSaleDate", false, "OFF_SALE_DATE");
        public final static Property GridWidth = new Property(3, Integer.class, "gridWidth", false, "GRID_WIDTH");
        /**
         * An ordinary Integer column with no key flag, unlike the Long primary key of the same
         * column name in the LAYOUT table; values outside the int range cannot be held here.
         */
        public final static Property LayoutId = new Property(4, Integer.class, "layoutId", false, "LAYOUT_ID");
        public final static Property LayoutCategoryId = new Property(5, Integer.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        public final static Property WardrobeId = new Property(6, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property SemiImage = new Property(7, String.class, "semiImage", false, "SEMI_IMAGE");
        public final static Property LayoutHeight = new Property(8, Integer.class, "layoutHeight", false, "LAYOUT_HEIGHT");
        public final static Property UserLogo = new Property(9, String.class, "userLogo", false, "USER_LOGO");
        public final static Property ItemImg = new Property(10, String.class, "itemImg", false, "ITEM_IMG");
        public final static Property IsFavorite = new Property(11, Integer.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property UserId = new Property(12, Integer.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(13, String.class, "userName", false, "USER_NAME");
        public final static Property OnSaleDate = new Property(14, String.class, "onSaleDate", false, "ON_SALE_DATE");
        public final static Property CoverImage = new Property(15, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property ItemGroupTags = new Property(16, String.class, "itemGroupTags", false, "ITEM_GROUP_TAGS");
        public final static Property LayoutCategoryOrder = new Property(17, Integer.class, "layoutCategoryOrder", false, "LAYOUT_CATEGORY_ORDER");
        public final static Property ItemGroupId = new Property(18, Integer.class, "itemGroupId", false, "ITEM_GROUP_ID");
        public final static Property HangerImg = new Property(19, String.class, "hangerImg", false, "HANGER_IMG");
        /**
         * The key sits in the middle of the list, so readKey reads offset + 20 and bindValues
         * binds it at index 21.
         */
        public final static Property ItemId = new Property(20, Long.class, "itemId", true, "ITEM_ID");
        public final static Property ItemCategoryId = new Property(21, Integer.class, "itemCategoryId", false, "ITEM_CATEGORY_ID");
        public final static Property GridHeight = new Property(22, Integer.class, "gridHeight", false, "GRID_HEIGHT");
        public final static Property Flag = new Property(23, Integer.class, "flag", false, "FLAG");
        public final static Property LayoutWidth = new Property(24, Integer.class, "layoutWidth", false, "LAYOUT_WIDTH");
        /**
         * MathcingImage and MathcingImg are two separate columns, ordinals 25 and 26, each bound
         * and read at its own position.
         */
        public final static Property MathcingImage = new Property(25, String.class, "mathcingImage", false, "MATHCING_IMAGE");
        public final static Property MathcingImg = new Property(26, String.class, "mathcingImg", false, "MATHCING_IMG");
        public final static Property IsExistMacthingImage = new Property(27, Integer.class, "isExistMacthingImage", false, "IS_EXIST_MACTHING_IMAGE");
        public final static Property ItemCount = new Property(28, Integer.class, "itemCount", false, "ITEM_COUNT");
        public final static Property GridX = new Property(29, Integer.class, "gridX", false, "GRID_X");
        public final static Property GridY = new Property(30, Integer.class, "gridY", false, "GRID_Y");
    };


    public LookBookDetailsDao(DaoConfig config) {
        super(config);
    }
    
    public LookBookDetailsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With IF NOT EXISTS a second call does nothing; without it, calling createTable(db,
        // false) on a database that already has the table makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is INTEGER PRIMARY KEY, an alias for SQLite's rowid, so an insert without an
        // item id gets one assigned. Columns are listed in ordinal order, so a new column has to
        // go in at the same position here, in Properties, in bindValues and in both readEntity
        // methods.
        db.execSQL("CREATE TABLE " + constraint + "'LOOK_BOOK_DETAILS' (" +
                "'IS_SALE' INTEGER," + // 0: isSale
                "'DES' TEXT," + // 1: des
                "'OFF_SALE_DATE' TEXT," + // 2: offSaleDate
                "'GRID_WIDTH' INTEGER," + // 3: gridWidth
                "'LAYOUT_ID' INTEGER," + // 4: layoutId
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 5: layoutCategoryId
                "'WARDROBE_ID' INTEGER," + // 6: wardrobeId
                "'SEMI_IMAGE' TEXT," + // 7: semiImage
                "'LAYOUT_HEIGHT' INTEGER," + // 8: layoutHeight
                "'USER_LOGO' TEXT," + // 9: userLogo
                "'ITEM_IMG' TEXT," + // 10: itemImg
                "'IS_FAVORITE' INTEGER," + // 11: isFavorite
                "'USER_ID' INTEGER," + // 12: userId
                "'USER_NAME' TEXT," + // 13: userName
                "'ON_SALE_DATE' TEXT," + // 14: onSaleDate
                "'COVER_IMAGE' TEXT," + // 15: coverImage
                "'ITEM_GROUP_TAGS' TEXT," + // 16: itemGroupTags
                "'LAYOUT_CATEGORY_ORDER' INTEGER," + // 17: layoutCategoryOrder
                "'ITEM_GROUP_ID' INTEGER," + // 18: itemGroupId
                "'HANGER_IMG' TEXT," + // 19: hangerImg
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 20: itemId
                "'ITEM_CATEGORY_ID' INTEGER," + // 21: itemCategoryId
                "'GRID_HEIGHT' INTEGER," + // 22: gridHeight
                "'FLAG' INTEGER," + // 23: flag
                "'LAYOUT_WIDTH' INTEGER," + // 24: layoutWidth
                "'MATHCING_IMAGE' TEXT," + // 25: mathcingImage
                "'MATHCING_IMG' TEXT," + // 26: mathcingImg
                "'IS_EXIST_MACTHING_IMAGE' INTEGER," + // 27: isExistMacthingImage
                "'ITEM_COUNT' INTEGER," + // 28: itemCount
                "'GRID_X' INTEGER," + // 29: gridX
                "'GRID_Y' INTEGER);"); // 30: gridY
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOOK_BOOK_DETAILS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LookBookDetails entity) {
        // The statement is reused, so clearing it ensures that a field skipped below for being
        // null is stored as NULL, not as the previous entity's value at that index.
        stmt.clearBindings();
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            // Bind index 1 holds ordinal 0, and every index below is its ordinal plus one. Integer
            // values widen through bindLong, so an isSale of 1 is stored as 1L.
            stmt.bindLong(1, isSale);
        }
 
        // TEXT values are stored exactly as given. The sale dates are plain strings, so this DAO
        // does no date parsing or ordering on them, and an empty string is stored as a value
        // rather than NULL.
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(2, des);
        }
 
        String offSaleDate = entity.getOffSaleDate();
        if (offSaleDate != null) {
            stmt.bindString(3, offSaleDate);
        }
 
        Integer gridWidth = entity.getGridWidth();
        if (gridWidth != null) {
            stmt.bindLong(4, gridWidth);
        }
 
        Integer layoutId = entity.getLayoutId();
        if (layoutId != null) {
            // layoutId, ordinal 4, binds at index 5; the layout and grid numbers are independent
            // columns, and nothing here checks them against each other or against a LAYOUT row.
            stmt.bindLong(5, layoutId);
        }
 
        Integer layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(6, layoutCategoryId);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(7, wardrobeId);
        }
 
        String semiImage = entity.getSemiImage();
        if (semiImage != null) {
            stmt.bindString(8, semiImage);
        }
 
        Integer layoutHeight = entity.getLayoutHeight();
        if (layoutHeight != null) {
            stmt.bindLong(9, layoutHeight);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(10, userLogo);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(11, itemImg);
        }
 
        Integer isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            // A null isFavorite stays distinct from 0 across a round trip: it is stored as NULL
            // and readEntity maps NULL back to null through isNull.
            stmt.bindLong(12, isFavorite);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(13, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(14, userName);
        }
 
        String onSaleDate = entity.getOnSaleDate();
        if (onSaleDate != null) {
            stmt.bindString(15, onSaleDate);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(16, coverImage);
        }
 
        String itemGroupTags = entity.getItemGroupTags();
        if (itemGroupTags != null) {
            // itemGroupTags is one TEXT column, so the tags are stored and returned as a single
            // string, unchanged by this DAO.
            stmt.bindString(17, itemGroupTags);
        }
 
        Integer layoutCategoryOrder = entity.getLayoutCategoryOrder();
        if (layoutCategoryOrder != null) {
            stmt.bindLong(18, layoutCategoryOrder);
        }
 
        Integer itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(19, itemGroupId);
        }
 
        String hangerImg = entity.getHangerImg();
        if (hangerImg != null) {
            stmt.bindString(20, hangerImg);
        }
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // The key is bound like any other column, at index 21. When itemId is null it stays
            // NULL, and SQLite assigns a rowid on insert.
            stmt.bindLong(21, itemId);
        }
 
        Integer itemCategoryId = entity.getItemCategoryId();
        if (itemCategoryId != null) {
            stmt.bindLong(22, itemCategoryId);
        }
 
        Integer gridHeight = entity.getGridHeight();
        if (gridHeight != null) {
            stmt.bindLong(23, gridHeight);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(24, flag);
        }
 
        Integer layoutWidth = entity.getLayoutWidth();
        if (layoutWidth != null) {
            stmt.bindLong(25, layoutWidth);
        }
 
        String mathcingImage = entity.getMathcingImage();
        if (mathcingImage != null) {
            stmt.bindString(26, mathcingImage);
        }
 
        String mathcingImg = entity.getMathcingImg();
        if (mathcingImg != null) {
            stmt.bindString(27, mathcingImg);
        }
 
        Integer isExistMacthingImage = entity.getIsExistMacthingImage();
        if (isExistMacthingImage != null) {
            // Stored as a plain integer; nothing in this DAO limits it to 0 or 1.
            stmt.bindLong(28, isExistMacthingImage);
        }
 
        Integer itemCount = entity.getItemCount();
        if (itemCount != null) {
            stmt.bindLong(29, itemCount);
        }
 
        Integer gridX = entity.getGridX();
        if (gridX != null) {
            stmt.bindLong(30, gridX);
        }
 
        Integer gridY = entity.getGridY();
        if (gridY != null) {
            // gridY at index 31 fills the last placeholder, one for each of the table's 31
            // columns.
            stmt.bindLong(31, gridY);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from the middle of the entity's columns: with offset 0 it is column 20,
        // and with offset 31 it is column 51.
        return cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20);
    }    

    /** @inheritdoc */
    @Override
    public LookBookDetails readEntity(Cursor cursor, int offset) {
        // Arguments run in ordinal order from 0 to 30, so the itemId argument is the 21st. The
        // LookBookDetails constructor must list its parameters in that same order, or values land
        // in the wrong fields without any error.
        LookBookDetails entity = new LookBookDetails(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // isSale
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // offSaleDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // gridWidth
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // layoutId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // layoutCategoryId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // wardrobeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // semiImage
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // layoutHeight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userLogo
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // itemImg
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // isFavorite
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // onSaleDate
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // coverImage
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // itemGroupTags
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // layoutCategoryOrder
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // itemGroupId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // hangerImg
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // itemId
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // itemCategoryId
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // gridHeight
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // flag
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // layoutWidth
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // mathcingImage
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // mathcingImg
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // isExistMacthingImage
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // itemCount
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // gridX
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30) // gridY
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LookBookDetails entity, int offset) {
        // Refreshes an existing entity field by field using the same offsets as the constructor
        // form. Every field is overwritten, and a NULL column sets the field to null instead of
        // keeping its old value.
        entity.setIsSale(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOffSaleDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGridWidth(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLayoutId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLayoutCategoryId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setWardrobeId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSemiImage(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLayoutHeight(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setUserLogo(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemImg(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFavorite(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setUserName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOnSaleDate(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCoverImage(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setItemGroupTags(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLayoutCategoryOrder(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setItemGroupId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setHangerImg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // The key is overwritten too, from column offset + 20, so the entity takes the item id of
        // the row it was read from.
        entity.setItemId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setItemCategoryId(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setGridHeight(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setFlag(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setLayoutWidth(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setMathcingImage(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setMathcingImg(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setIsExistMacthingImage(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setItemCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setGridX(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setGridY(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LookBookDetails entity, long rowId) {
        // Since ITEM_ID aliases the rowid, the rowId from the insert is the item id. Inserting
        // with a null itemId into a table whose largest id is 41 normally yields 42, which is then
        // written back into the entity.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LookBookDetails entity) {
        // Returns null both for a null entity and for an entity whose itemId has not been set or
        // assigned by an insert yet.
        if(entity != null) {
            return entity.getItemId();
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
