/*
 * Maps Item objects to rows of the ITEM table for greenDAO: createTable and dropTable manage the
 * table, bindValues writes an entity's fields into an insert or update statement, and readKey and
 * the two readEntity methods turn a cursor row back into an Item. The Properties ordinals, the
 * column order in createTable, the 1-based bind indices (ordinal plus one) and the cursor
 * positions (offset plus ordinal) all describe the same fifteen-column layout, so adding, removing
 * or reordering a column means changing all four together. ITEM_GROUP_ID is the primary key, and
 * updateKeyAfterInsert copies the generated row id back into the entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "ITEM".
*/
public class ItemDao extends AbstractDao<Item, Long> {

    /**
     * Table name used by the base class; createTable and dropTable spell it out again in their
     * SQL, so a rename has to change all three places.
     */
    public static final String TABLENAME = "ITEM";

    /**
     * Properties of entity Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the column's position in the table and in every row read back.
         */
        public final static Property W = new Property(0, Integer.class, "w", false, "W");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property UserLogo = new Property(2, String.class, "userLogo", false, "USER_LOGO");
        public final static Property IsFavorite = new Property(3, Integer.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        /**
         * The only property flagged as primary key; its ordinal 5 is the cursor position readKey
         * reads and bind index 6 in bindValues.
         */
        public final static Property ItemGroupId = new Property(5, Long.class, "itemGroupId", true, "ITEM_GROUP_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property LayoutId = new Property(7, Long.class, "layoutId", false, "LAYOUT_ID");
        public final static Property CreatedDate = new Property(8, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property PictureId = new Property(9, Long.class, "pictureId", false, "PICTURE_ID");
        public final static Property ItemGroupType = new Property(10, Integer.class, "itemGroupType", false, "ITEM_GROUP_TYPE");
        public final static Property H = new Property(11, Integer.class, "h", false, "H");
        public final static Property CoverImage = new Property(12, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property OwnerType = new Property(13, Integer.class, "ownerType", false, "OWNER_TYPE");
        public final static Property WardrobeId = new Property(14, Integer.class, "wardrobeId", false, "WARDROBE_ID");
    };


    public ItemDao(DaoConfig config) {
        super(config);
    }
    
    public ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw; with
        // true the statement does nothing in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_GROUP_ID is INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row id,
        // so inserting a row with that column NULL gets a fresh id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM' (" + //
                "'W' INTEGER," + // 0: w
                "'DES' TEXT," + // 1: des
                "'USER_LOGO' TEXT," + // 2: userLogo
                "'IS_FAVORITE' INTEGER," + // 3: isFavorite
                "'USER_ID' INTEGER," + // 4: userId
                "'ITEM_GROUP_ID' INTEGER PRIMARY KEY ," + // 5: itemGroupId
                "'USER_NAME' TEXT," + // 6: userName
                "'LAYOUT_ID' INTEGER," + // 7: layoutId
                "'CREATED_DATE' TEXT," + // 8: createdDate
                "'PICTURE_ID' INTEGER," + // 9: pictureId
                "'ITEM_GROUP_TYPE' INTEGER," + // 10: itemGroupType
                "'H' INTEGER," + // 11: h
                "'COVER_IMAGE' TEXT," + // 12: coverImage
                "'OWNER_TYPE' INTEGER," + // 13: ownerType
                "'WARDROBE_ID' INTEGER);"); // 14: wardrobeId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Item entity) {
        // The statement is reused across entities; without clearing, a field that is null in this
        // entity would keep the value bound for the previous one instead of becoming NULL, since
        // null fields below are simply not bound.
        stmt.clearBindings();
 
        Integer w = entity.getW();
        if (w != null) {
            // Bind indices are 1-based, one more than the property ordinal: w has ordinal 0 and
            // binds at 1. Integer values are unboxed and widened to long for bindLong.
            stmt.bindLong(1, w);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(2, des);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(3, userLogo);
        }
 
        Integer isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(4, isFavorite);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        // When itemGroupId is null the key column stays unbound and so NULL, letting SQLite assign
        // a row id, say 43, which updateKeyAfterInsert then stores; a non-null id such as 42 is
        // bound at index 6 and used as the row's key.
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(6, itemGroupId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        Long layoutId = entity.getLayoutId();
        if (layoutId != null) {
            stmt.bindLong(8, layoutId);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(10, pictureId);
        }
 
        Integer itemGroupType = entity.getItemGroupType();
        if (itemGroupType != null) {
            stmt.bindLong(11, itemGroupType);
        }
 
        Integer h = entity.getH();
        if (h != null) {
            stmt.bindLong(12, h);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(13, coverImage);
        }
 
        Integer ownerType = entity.getOwnerType();
        if (ownerType != null) {
            stmt.bindLong(14, ownerType);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(15, wardrobeId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at ordinal 5, so with offset 0 it is column 5 and with offset 3 (this
        // entity's columns starting later in a joined cursor) column 8; a NULL key gives null
        // instead of the 0 getLong would return.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    @Override
    public Item readEntity(Cursor cursor, int offset) {
        // Builds a new Item from the columns starting at offset; the arguments follow ordinals 0
        // to 14, and each column is checked with isNull first so SQL NULL becomes a null field
        // rather than 0.
        Item entity = new Item( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // w
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLogo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isFavorite
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // itemGroupId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // layoutId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdDate
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // pictureId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // itemGroupType
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // h
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // coverImage
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // ownerType
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // wardrobeId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Item entity, int offset) {
        // Overwrites every field of an existing Item, including the key itemGroupId, from the row
        // at offset; a NULL column sets that field to null, discarding whatever the entity held.
        entity.setW(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setItemGroupId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLayoutId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPictureId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setItemGroupType(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setH(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCoverImage(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setOwnerType(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setWardrobeId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Item entity, long rowId) {
        // Writes the row id produced by the insert into the primary-key field, so the same object
        // can afterwards be updated or deleted by key; the returned value is that same id.
        entity.setItemGroupId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Item entity) {
        // Returns null both for a null entity and for one not yet inserted, whose itemGroupId is
        // still null.
        if(entity != null) {
            return entity.getItemGroupId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
