/*
 * Maps Color objects to the SQLite table COLOR through greenDAO's AbstractDao, keyed by the Long
 * colorSort held in the last column. createTable and dropTable run the DDL, bindValues writes the
 * seven fields in column order, the readEntity pair and readKey read a cursor row from an offset,
 * and updateKeyAfterInsert writes the rowid of a fresh insert back into the entity. Property
 * ordinals, CREATE TABLE column order, bind indexes and cursor offsets follow the same sequence,
 * so all four must change together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COLOR".
*/
public class ColorDao extends AbstractDao<Color, Long> {

    public static final String TABLENAME = "COLOR";

    /**
     * Properties of entity Color.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ParentColorAlias = new Property(0, String.class, "parentColorAlias", false, "PARENT_COLOR_ALIAS");
        public final static Property ColorName = new Property(1, String.class, "colorName", false, "COLOR_NAME");
        public final static Property ColorAlias = new Property(2, String.class, "colorAlias", false, "COLOR_ALIAS");
        public final static Property ParentColorName = new Property(3, String.class, "parentColorName", false, "PARENT_COLOR_NAME");
        public final static Property Rgb = new Property(4, String.class, "rgb", false, "RGB");
        public final static Property ParentRgb = new Property(5, String.class, "parentRgb", false, "PARENT_RGB");
        /**
         * ColorSort is the only property marked as primary key (true); at ordinal 6 it is read at
         * offset + 6 and bound at index 7.
         */
        public final static Property ColorSort = new Property(6, Long.class, "colorSort", true, "COLOR_SORT");
    };


    public ColorDao(DaoConfig config) {
        super(config);
    }
    
    public ColorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COLOR_SORT is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid; a Color inserted
        // with a null colorSort gets the next rowid, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "'COLOR' (" +
                "'PARENT_COLOR_ALIAS' TEXT," + // 0: parentColorAlias
                "'COLOR_NAME' TEXT," + // 1: colorName
                "'COLOR_ALIAS' TEXT," + // 2: colorAlias
                "'PARENT_COLOR_NAME' TEXT," + // 3: parentColorName
                "'RGB' TEXT," + // 4: rgb
                "'PARENT_RGB' TEXT," + // 5: parentRgb
                "'COLOR_SORT' INTEGER PRIMARY KEY );"); // 6: colorSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLOR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Color entity) {
        // Resetting every parameter to NULL first keeps a null field from inheriting a value bound
        // for an earlier entity on the same statement.
        stmt.clearBindings();
 
        String parentColorAlias = entity.getParentColorAlias();
        if (parentColorAlias != null) {
            stmt.bindString(1, parentColorAlias);
        }
 
        String colorName = entity.getColorName();
        if (colorName != null) {
            stmt.bindString(2, colorName);
        }
 
        String colorAlias = entity.getColorAlias();
        if (colorAlias != null) {
            stmt.bindString(3, colorAlias);
        }
 
        String parentColorName = entity.getParentColorName();
        if (parentColorName != null) {
            stmt.bindString(4, parentColorName);
        }
 
        String rgb = entity.getRgb();
        if (rgb != null) {
            stmt.bindString(5, rgb);
        }
 
        String parentRgb = entity.getParentRgb();
        if (parentRgb != null) {
            stmt.bindString(6, parentRgb);
        }
 
        // colorSort is bound last, at index 7; when it is null the parameter stays NULL, which
        // lets SQLite assign the key.
        Long colorSort = entity.getColorSort();
        if (colorSort != null) {
            stmt.bindLong(7, colorSort);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the seventh column, index 6 for a row read at offset 0; a NULL cell gives
        // null instead of 0.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public Color readEntity(Cursor cursor, int offset) {
        // The row is passed positionally to the seven-argument Color constructor, so offset + 0
        // through offset + 6 must match that parameter order.
        Color entity = new Color(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // parentColorAlias
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // colorName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // colorAlias
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // parentColorName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // rgb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // parentRgb
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // colorSort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Color entity, int offset) {
        // Uses the same offsets as the constructor path, but overwrites an existing instance field
        // by field.
        entity.setParentColorAlias(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setColorName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentColorName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRgb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParentRgb(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColorSort(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Color entity, long rowId) {
        // Because COLOR_SORT aliases the rowid, the rowId from the insert equals the row's
        // COLOR_SORT; for example, inserting into an empty table with a null colorSort yields
        // rowId 1, which is set on the entity and returned as its key.
        entity.setColorSort(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Color entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getColorSort();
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
