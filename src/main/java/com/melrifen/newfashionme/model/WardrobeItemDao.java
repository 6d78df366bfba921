/*
 * Persists WardrobeItem objects in a two-column table keyed by ITEM_ID with a Long key. An item
 * inserted with a null id leaves parameter 1 unbound, so SQLite picks the id. updateKeyAfterInsert
 * then copies that row id back into the item, and getKey and readKey expose it afterwards. The
 * Properties ordinals, the createTable column order, the bind indexes and the cursor positions
 * must stay in the same order.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WARDROBE_ITEM".
*/
public class WardrobeItemDao extends AbstractDao<WardrobeItem, Long> {

    public static final String TABLENAME = "WARDROBE_ITEM";

    /**
     * Properties of entity WardrobeItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key. Ordinal 0 is cursor position offset + 0 and
         * statement index 1.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "ITEM_ID");
        public final static Property MainImage = new Property(1, String.class, "mainImage", false, "MAIN_IMAGE");
    };


    public WardrobeItemDao(DaoConfig config) {
        super(config);
    }
    
    public WardrobeItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WARDROBE_ITEM' (" +
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 0: itemId
                "'MAIN_IMAGE' TEXT);"); // 1: mainImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WARDROBE_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WardrobeItem entity) {
        // Clearing makes a null itemId bind as NULL rather than as the previous item's id.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(2, mainImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WardrobeItem readEntity(Cursor cursor, int offset) {
        WardrobeItem entity = new WardrobeItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mainImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WardrobeItem entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMainImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(WardrobeItem entity, long rowId) {
        // The rowId from the insert becomes the item's id. Inserting an id-less item into an empty
        // table gives rowId 1, so itemId becomes 1.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WardrobeItem entity) {
        // A null entity yields a null key instead of throwing.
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
