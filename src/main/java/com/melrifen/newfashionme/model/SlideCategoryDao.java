/*
 * Maps SlideCategory objects to the SLIDE_CATEGORY SQLite table through greenDAO's AbstractDao,
 * with the Long categoryId in the last column as key. bindValues writes four nullable fields by
 * position 1 to 4, and readKey and readEntity read them back from a cursor offset, in the order
 * given by the Properties ordinals. After an insert, updateKeyAfterInsert stores the SQLite rowid
 * in categoryId.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SlideCategoryDao extends AbstractDao<SlideCategory, Long> {

    public static final String TABLENAME = "SLIDE_CATEGORY";

    /**
     * Properties of entity SlideCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CategoryName = new Property(0, String.class, "categoryName", false, "CATEGORY_NAME");
        /**
         * Here Id is a plain nullable column and not the key.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property State = new Property(2, Integer.class, "state", false, "STATE");
        /**
         * The primary key; it is the fourth column, so readKey reads offset + 3.
         */
        public final static Property CategoryId = new Property(3, Long.class, "categoryId", true, "CATEGORY_ID");
    }


    public SlideCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public SlideCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CATEGORY_ID is INTEGER PRIMARY KEY and so serves as the rowid; inserting a null
        // categoryId lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "'SLIDE_CATEGORY' (" +
                "'CATEGORY_NAME' TEXT," + // 0: categoryName
                "'ID' INTEGER," + // 1: id
                "'STATE' INTEGER," + // 2: state
                "'CATEGORY_ID' INTEGER PRIMARY KEY );"); // 3: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SLIDE_CATEGORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SlideCategory entity) {
        // Null fields below are skipped, so clearing keeps values from a previously bound entity
        // out of the reused statement.
        stmt.clearBindings();
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(1, categoryName);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(3, state);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            // Left unbound when null, which lets SQLite choose the rowid for a new row.
            stmt.bindLong(4, categoryId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 this reads column 3; NULL gives a null key.
        return cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public SlideCategory readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that NULL maps to null rather than to a
        // number.
        SlideCategory entity = new SlideCategory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryName
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // state
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // categoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SlideCategory entity, int offset) {
        // Fills an existing entity in place with the same offsets.
        entity.setCategoryName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setState(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SlideCategory entity, long rowId) {
        // Since CATEGORY_ID is the rowid, the inserted rowid becomes the entity's key; for
        // example, an insert given rowid 12 leaves categoryId at 12.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SlideCategory entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getCategoryId();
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
