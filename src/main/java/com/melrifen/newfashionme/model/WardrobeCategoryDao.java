/*
 * Moves WardrobeCategory objects between memory and an eight-column SQLite table through
 * greenDAO's AbstractDao. The table has no primary key and the key type is Void, so readKey,
 * getKey and updateKeyAfterInsert return null. Rows are told apart only by their column values,
 * and identical rows can be stored more than once. bindValues writes an entity's fields into a
 * compiled statement, and the two readEntity forms read a cursor row back. These methods, the
 * Properties ordinals and the CREATE TABLE list all share one column order, from
 * secondCategoryName at 0 to secondCategoryId at 7.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WARDROBE_CATEGORY".
*/
public class WardrobeCategoryDao extends AbstractDao<WardrobeCategory, Void> {

    public static final String TABLENAME = "WARDROBE_CATEGORY";

    /**
     * Properties of entity WardrobeCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 here means column 0 in CREATE TABLE, cursor offset + 0 and bind index 1; no
         * property carries the primary-key flag.
         */
        public final static Property SecondCategoryName = new Property(0, String.class, "secondCategoryName", false, "SECOND_CATEGORY_NAME");
        public final static Property FirstSelectedCategoryIcon = new Property(1, String.class, "firstSelectedCategoryIcon", false, "FIRST_SELECTED_CATEGORY_ICON");
        public final static Property FirstCategoryIcon = new Property(2, String.class, "firstCategoryIcon", false, "FIRST_CATEGORY_ICON");
        /**
         * The property name keeps the capital F of the entity field FirstCategoryName, while the
         * column name is FIRST_CATEGORY_NAME.
         */
        public final static Property FirstCategoryName = new Property(3, String.class, "FirstCategoryName", false, "FIRST_CATEGORY_NAME");
        public final static Property FirstCategoryId = new Property(4, Integer.class, "firstCategoryId", false, "FIRST_CATEGORY_ID");
        public final static Property SecondCategoryIcon = new Property(5, String.class, "secondCategoryIcon", false, "SECOND_CATEGORY_ICON");
        public final static Property SecondSelectedCategoryIcon = new Property(6, String.class, "secondSelectedCategoryIcon", false, "SECOND_SELECTED_CATEGORY_ICON");
        public final static Property SecondCategoryId = new Property(7, Integer.class, "secondCategoryId", false, "SECOND_CATEGORY_ID");
    };


    public WardrobeCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public WardrobeCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes repeated creation harmless; passing false lets SQLite fail if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is declared PRIMARY KEY or UNIQUE, so SQLite keeps only its implicit rowid and
        // accepts duplicate rows.
        db.execSQL("CREATE TABLE " + constraint + "'WARDROBE_CATEGORY' (" + //
                "'SECOND_CATEGORY_NAME' TEXT," + // 0: secondCategoryName
                "'FIRST_SELECTED_CATEGORY_ICON' TEXT," + // 1: firstSelectedCategoryIcon
                "'FIRST_CATEGORY_ICON' TEXT," + // 2: firstCategoryIcon
                "'FIRST_CATEGORY_NAME' TEXT," + // 3: FirstCategoryName
                "'FIRST_CATEGORY_ID' INTEGER," + // 4: firstCategoryId
                "'SECOND_CATEGORY_ICON' TEXT," + // 5: secondCategoryIcon
                "'SECOND_SELECTED_CATEGORY_ICON' TEXT," + // 6: secondSelectedCategoryIcon
                "'SECOND_CATEGORY_ID' INTEGER);"); // 7: secondCategoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the drop fails on a missing table; with true that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WARDROBE_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, WardrobeCategory entity) {
        // Resets bindings from an earlier use of the statement, so a null field, which is skipped
        // below, is written as NULL rather than as the previous entity's value.
        stmt.clearBindings();
 
        String secondCategoryName = entity.getSecondCategoryName();
        if (secondCategoryName != null) {
            // Bind indexes are the property ordinal plus one: secondCategoryName, ordinal 0, binds
            // at 1, and secondCategoryId, ordinal 7, binds at 8.
            stmt.bindString(1, secondCategoryName);
        }
 
        String firstSelectedCategoryIcon = entity.getFirstSelectedCategoryIcon();
        if (firstSelectedCategoryIcon != null) {
            stmt.bindString(2, firstSelectedCategoryIcon);
        }
 
        String firstCategoryIcon = entity.getFirstCategoryIcon();
        if (firstCategoryIcon != null) {
            stmt.bindString(3, firstCategoryIcon);
        }
 
        String FirstCategoryName = entity.getFirstCategoryName();
        if (FirstCategoryName != null) {
            stmt.bindString(4, FirstCategoryName);
        }
 
        Integer firstCategoryId = entity.getFirstCategoryId();
        if (firstCategoryId != null) {
            // The Integer is widened to long for binding; readEntity narrows it back with getInt.
            stmt.bindLong(5, firstCategoryId);
        }
 
        String secondCategoryIcon = entity.getSecondCategoryIcon();
        if (secondCategoryIcon != null) {
            stmt.bindString(6, secondCategoryIcon);
        }
 
        String secondSelectedCategoryIcon = entity.getSecondSelectedCategoryIcon();
        if (secondSelectedCategoryIcon != null) {
            stmt.bindString(7, secondSelectedCategoryIcon);
        }
 
        Integer secondCategoryId = entity.getSecondCategoryId();
        if (secondCategoryId != null) {
            stmt.bindLong(8, secondCategoryId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read, and every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public WardrobeCategory readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 7; in a cursor where this table's columns start at 3,
        // secondCategoryId comes from column 10. Values reach the constructor by position, so they
        // must match its parameter order.
        WardrobeCategory entity = new WardrobeCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // secondCategoryName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstSelectedCategoryIcon
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstCategoryIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // FirstCategoryName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // firstCategoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // secondCategoryIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // secondSelectedCategoryIcon
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // secondCategoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WardrobeCategory entity, int offset) {
        // Overwrites every field of the given object, setting null wherever the column is NULL.
        entity.setSecondCategoryName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstSelectedCategoryIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstCategoryIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFirstCategoryName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirstCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSecondCategoryIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSecondSelectedCategoryIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSecondCategoryId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(WardrobeCategory entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(WardrobeCategory entity) {
        // With no key, each entity reports null, whatever its field values.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
