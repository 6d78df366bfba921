/*
 * Maps ItemGroup objects to rows of the ITEM_GROUP SQLite table for greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the schema, bindValues copies an entity's
 * fifteen fields into an insert or update statement, and readEntity and readKey rebuild values
 * from a query cursor. Four things must agree on one column order: the Properties ordinals, the
 * column order in createTable, the bind indexes (ordinal plus one) and the cursor offsets.
 * Changing one of them alone would put values into the wrong columns. The key is ITEM_GROUP_ID at
 * position 5, and updateKeyAfterInsert writes the row id that SQLite assigns back into the entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_GROUP".
*/
public class ItemGroupDao extends AbstractDao<ItemGroup, Long> {

    /**
     * Table name as used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "ITEM_GROUP";

    /**
     * Properties of entity ItemGroup.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each first argument is the column's position, matching createTable and the cursor
         * offsets. The fourth argument marks the primary key and is true only for ItemGroupId.
         */
        public final static Property W = new Property(0, Integer.class, "w", false, "W");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property UserLogo = new Property(2, String.class, "userLogo", false, "USER_LOGO");
        public final static Property IsFavorite = new Property(3, Integer.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        /**
         * The key sits at position 5, not 0, which is why readKey reads offset + 5.
         */
        public final static Property ItemGroupId = new Property(5, Long.class, "itemGroupId", true, "ITEM_GROUP_ID");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        public final static Property CreatedDate = new Property(7, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property PictureId = new Property(8, Long.class, "pictureId", false, "PICTURE_ID");
        public final static Property ItemGroupType = new Property(9, Integer.class, "itemGroupType", false, "ITEM_GROUP_TYPE");
        public final static Property H = new Property(10, Integer.class, "h", false, "H");
        public final static Property CoverImage = new Property(11, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property OwnerType = new Property(12, Integer.class, "ownerType", false, "OWNER_TYPE");
        public final static Property WardrobeId = new Property(13, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property SrcUrl = new Property(14, String.class, "srcUrl", false, "SRC_URL");
    };


    /**
     * Builds the DAO without a session.
     */
    public ItemGroupDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public ItemGroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on an existing table is a no-op instead of an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_GROUP_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid. An
        // insert that leaves it NULL therefore gets a new id, and updateKeyAfterInsert copies that
        // id back.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_GROUP' (" +
                "'W' INTEGER," + // 0: w
                "'DES' TEXT," + // 1: des
                "'USER_LOGO' TEXT," + // 2: userLogo
                "'IS_FAVORITE' INTEGER," + // 3: isFavorite
                "'USER_ID' INTEGER," + // 4: userId
                "'ITEM_GROUP_ID' INTEGER PRIMARY KEY ," + // 5: itemGroupId
                "'USER_NAME' TEXT," + // 6: userName
                "'CREATED_DATE' TEXT," + // 7: createdDate
                "'PICTURE_ID' INTEGER," + // 8: pictureId
                "'ITEM_GROUP_TYPE' INTEGER," + // 9: itemGroupType
                "'H' INTEGER," + // 10: h
                "'COVER_IMAGE' TEXT," + // 11: coverImage
                "'OWNER_TYPE' INTEGER," + // 12: ownerType
                "'WARDROBE_ID' INTEGER," + // 13: wardrobeId
                "'SRC_URL' TEXT);"); // 14: srcUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table throws an SQLException from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_GROUP'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemGroup entity) {
        // The statement is reused across entities, and null fields below are simply not bound.
        // Without clearing, a null field would keep the previous entity's value. After clearing,
        // unbound parameters are written as NULL.
        stmt.clearBindings();
 
        Integer w = entity.getW();
        if (w != null) {
            // SQLite parameters are 1-based, so each index is the property ordinal plus one: w, at
            // ordinal 0, binds at 1.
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
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            // A null itemGroupId leaves parameter 6 as NULL, so on insert SQLite picks the key.
            stmt.bindLong(6, itemGroupId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(8, createdDate);
        }
 
        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(9, pictureId);
        }
 
        Integer itemGroupType = entity.getItemGroupType();
        if (itemGroupType != null) {
            stmt.bindLong(10, itemGroupType);
        }
 
        Integer h = entity.getH();
        if (h != null) {
            stmt.bindLong(11, h);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(12, coverImage);
        }
 
        Integer ownerType = entity.getOwnerType();
        if (ownerType != null) {
            stmt.bindLong(13, ownerType);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(14, wardrobeId);
        }
 
        String srcUrl = entity.getSrcUrl();
        if (srcUrl != null) {
            stmt.bindString(15, srcUrl);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column. The offset shifts every column when this entity's
        // columns do not start at cursor column 0. For example, with offset 3 the key is read from
        // column 8.
        return cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public ItemGroup readEntity(Cursor cursor, int offset) {
        // Each column is null-checked first so that SQL NULL stays a null field instead of being
        // turned into a number by getInt or getLong. The arguments follow the ordinal order 0 to
        // 14.
        ItemGroup entity = new ItemGroup(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // w
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLogo
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isFavorite
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // itemGroupId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdDate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // pictureId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // itemGroupType
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // h
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // coverImage
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // ownerType
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // wardrobeId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // srcUrl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemGroup entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same offsets as the
        // constructor path, including resetting fields to null.
        entity.setW(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFavorite(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setItemGroupId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatedDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPictureId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setItemGroupType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setH(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCoverImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOwnerType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setWardrobeId(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSrcUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemGroup entity, long rowId) {
        // Stores the new row id as the key. Since ITEM_GROUP_ID is the rowid, the two values are
        // the same.
        entity.setItemGroupId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemGroup entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getItemGroupId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets AbstractDao write changes back for this table.
        return true;
    }
    
}
