/*
 * Maps LayoutCategory objects to the single-column LAYOUT_CATEGORY SQLite table for greenDAO's
 * AbstractDao. The id column is both the only data and the primary key, so readKey and readEntity
 * read the same cursor column. bindValues writes it as parameter 1, and a null id lets SQLite
 * assign one on insert, which updateKeyAfterInsert copies back. The Properties ordinal, the CREATE
 * TABLE column, the bind index and the cursor offset must stay aligned.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LAYOUT_CATEGORY".
*/
public class LayoutCategoryDao extends AbstractDao<LayoutCategory, Long> {

    public static final String TABLENAME = "LAYOUT_CATEGORY";

    /**
     * Properties of entity LayoutCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only column, and the true flag marks it as the primary key.
         */
        public final static Property LayoutCategoryId = new Property(0, Long.class, "layoutCategoryId", true, "LAYOUT_CATEGORY_ID");
    };


    public LayoutCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public LayoutCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because LAYOUT_CATEGORY_ID is INTEGER PRIMARY KEY, it is SQLite's rowid, so inserting
        // NULL assigns the next id.
        db.execSQL("CREATE TABLE " + constraint + "'LAYOUT_CATEGORY' (" +
                "'LAYOUT_CATEGORY_ID' INTEGER PRIMARY KEY );"); // 0: layoutCategoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LAYOUT_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LayoutCategory entity) {
        // Clearing first means a null id is sent as NULL, not as the id of the previously bound
        // entity.
        stmt.clearBindings();
 
        Long layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(1, layoutCategoryId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key and the whole entity share column offset + 0. For example, offset 2 reads column
        // 2 for both.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LayoutCategory readEntity(Cursor cursor, int offset) {
        LayoutCategory entity = new LayoutCategory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // layoutCategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LayoutCategory entity, int offset) {
        entity.setLayoutCategoryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LayoutCategory entity, long rowId) {
        // Copies the assigned rowid into the entity so that it then carries its key.
        entity.setLayoutCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LayoutCategory entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getLayoutCategoryId();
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
