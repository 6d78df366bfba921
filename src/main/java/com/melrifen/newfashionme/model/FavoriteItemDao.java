/*
 * Maps FavoriteItem to the single-column FAVORITE_ITEM table for greenDAO's AbstractDao. The one
 * column, ITEM_ID, is both the key and the whole row. Binding, reading and key write-back follow
 * the same pattern as the multi-column DAOs, just with one slot.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITE_ITEM".
*/
public class FavoriteItemDao extends AbstractDao<FavoriteItem, Long> {

    public static final String TABLENAME = "FAVORITE_ITEM";

    /**
     * Properties of entity FavoriteItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0, primary key, column ITEM_ID; it is the only property, so cursor reads use
         * offset + 0 and binds use index 1.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "ITEM_ID");
    };


    public FavoriteItemDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The table has no column other than its INTEGER PRIMARY KEY, so inserting a null id just
        // creates a new rowid.
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE_ITEM' (" +
                "'ITEM_ID' INTEGER PRIMARY KEY );"); // 0: itemId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FavoriteItem entity) {
        // Clearing keeps a null itemId bound as NULL, so SQLite assigns the key instead of reusing
        // the previous value.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FavoriteItem readEntity(Cursor cursor, int offset) {
        // A NULL ITEM_ID becomes a null itemId instead of a primitive default.
        FavoriteItem entity = new FavoriteItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // itemId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FavoriteItem entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(FavoriteItem entity, long rowId) {
        // The generated rowid becomes the entity's itemId, so the object matches its stored row
        // after insert.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FavoriteItem entity) {
        // A null entity gives a null key.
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
