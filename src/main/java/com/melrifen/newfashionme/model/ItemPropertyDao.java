/*
 * Maps ItemProperty objects to the ITEM_PROPERTY SQLite table through greenDAO's AbstractDao,
 * keyed by the Integer itemPropertyId in the first column. The Properties ordinals, the CREATE
 * TABLE list, the 1-based positions in bindValues and the cursor offsets in readKey and both
 * readEntity overloads all follow one six-column order. A column change therefore has to be made
 * in each of them.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_PROPERTY".
*/
public class ItemPropertyDao extends AbstractDao<ItemProperty, Integer> {

    public static final String TABLENAME = "ITEM_PROPERTY";

    /**
     * Properties of entity ItemProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and flagged true, so here the key column comes first, unlike ItemGroupTagDao,
         * where it is second.
         */
        public final static Property ItemPropertyId = new Property(0, Integer.class, "itemPropertyId", true, "ITEM_PROPERTY_ID");
        public final static Property PropertyValueNum = new Property(1, String.class, "propertyValueNum", false, "PROPERTY_VALUE_NUM");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Step = new Property(3, String.class, "step", false, "STEP");
        /**
         * ITEM_ID is stored as TEXT while ITEM_CATEGORY_ID is INTEGER, so queries on ITEM_ID
         * compare strings.
         */
        public final static Property ItemId = new Property(4, String.class, "itemId", false, "ITEM_ID");
        public final static Property ItemCategoryId = new Property(5, Integer.class, "itemCategoryId", false, "ITEM_CATEGORY_ID");
    };


    public ItemPropertyDao(DaoConfig config) {
        super(config);
    }
    
    public ItemPropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_PROPERTY' (" + //
                "'ITEM_PROPERTY_ID' INTEGER PRIMARY KEY ," + // 0: itemPropertyId
                "'PROPERTY_VALUE_NUM' TEXT," + // 1: propertyValueNum
                "'TYPE' INTEGER," + // 2: type
                "'STEP' TEXT," + // 3: step
                "'ITEM_ID' TEXT," + // 4: itemId
                "'ITEM_CATEGORY_ID' INTEGER);"); // 5: itemCategoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_PROPERTY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemProperty entity) {
        // Clears the previous row's bindings first, so each null field below is written as NULL
        // rather than the old value.
        stmt.clearBindings();
 
        Integer itemPropertyId = entity.getItemPropertyId();
        if (itemPropertyId != null) {
            // Positions are the ordinal plus one, so the key at ordinal 0 binds at 1 and
            // itemCategoryId at ordinal 5 binds at 6.
            stmt.bindLong(1, itemPropertyId);
        }
 
        String propertyValueNum = entity.getPropertyValueNum();
        if (propertyValueNum != null) {
            stmt.bindString(2, propertyValueNum);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String step = entity.getStep();
        if (step != null) {
            stmt.bindString(4, step);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(5, itemId);
        }
 
        Integer itemCategoryId = entity.getItemCategoryId();
        if (itemCategoryId != null) {
            stmt.bindLong(6, itemCategoryId);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is in the first column, so it is read at offset + 0; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemProperty readEntity(Cursor cursor, int offset) {
        // Arguments go positionally to the six-argument constructor, so its parameter order must
        // match these offsets.
        ItemProperty entity = new ItemProperty( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // itemPropertyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // propertyValueNum
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // itemCategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemProperty entity, int offset) {
        // Refills an existing entity from the same offsets; NULL columns set fields back to null.
        entity.setItemPropertyId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPropertyValueNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemCategoryId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(ItemProperty entity, long rowId) {
        // Returns the id the entity already holds; the rowId argument is not used.
        return entity.getItemPropertyId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(ItemProperty entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getItemPropertyId();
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
