/*
 * Maps Layout objects to rows of the SQLite table LAYOUT for greenDAO's AbstractDao, which drives
 * the methods here. createTable and dropTable manage the schema, and bindValues fills insert and
 * update statements from an entity. readKey and the two readEntity methods turn cursor rows back
 * into entities, while updateKeyAfterInsert and getKey tie each entity to its LAYOUT_ID. All of
 * them rely on one fixed column order, LAYOUT_ID first and GRID_HEIGHT tenth, which the Properties
 * ordinals, the CREATE TABLE text, the bind indexes and the cursor offsets repeat. A null field is
 * stored as SQL NULL and read back as null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LAYOUT".
*/
public class LayoutDao extends AbstractDao<Layout, Long> {

    /**
     * The SQL strings in createTable and dropTable spell this table name out again instead of
     * using the constant, so a rename has to change them together.
     */
    public static final String TABLENAME = "LAYOUT";

    /**
     * Properties of entity Layout.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's zero-based position, which is the cursor offset used
         * in readEntity and one less than the bind index in bindValues. LayoutId is the only
         * property flagged as key.
         */
        public final static Property LayoutId = new Property(0, Long.class, "layoutId", true, "LAYOUT_ID");
        public final static Property RequestTime = new Property(1, String.class, "requestTime", false, "REQUEST_TIME");
        public final static Property Bgimg = new Property(2, String.class, "bgimg", false, "BGIMG");
        public final static Property Headimg = new Property(3, String.class, "headimg", false, "HEADIMG");
        public final static Property LayoutWidth = new Property(4, Integer.class, "layoutWidth", false, "LAYOUT_WIDTH");
        public final static Property LayoutHeight = new Property(5, Integer.class, "layoutHeight", false, "LAYOUT_HEIGHT");
        public final static Property GridX = new Property(6, Integer.class, "gridX", false, "GRID_X");
        public final static Property GridY = new Property(7, Integer.class, "gridY", false, "GRID_Y");
        public final static Property GridWidth = new Property(8, Integer.class, "gridWidth", false, "GRID_WIDTH");
        public final static Property GridHeight = new Property(9, Integer.class, "gridHeight", false, "GRID_HEIGHT");
    };


    public LayoutDao(DaoConfig config) {
        super(config);
    }
    
    public LayoutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched; with false, SQLite rejects
        // the statement and execSQL throws if LAYOUT already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LAYOUT_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias for the
        // rowid, so an insert with a null id gets a generated value that updateKeyAfterInsert can
        // copy back.
        db.execSQL("CREATE TABLE " + constraint + "'LAYOUT' (" +
                "'LAYOUT_ID' INTEGER PRIMARY KEY ," + // 0: layoutId
                "'REQUEST_TIME' TEXT," + // 1: requestTime
                "'BGIMG' TEXT," + // 2: bgimg
                "'HEADIMG' TEXT," + // 3: headimg
                "'LAYOUT_WIDTH' INTEGER," + // 4: layoutWidth
                "'LAYOUT_HEIGHT' INTEGER," + // 5: layoutHeight
                "'GRID_X' INTEGER," + // 6: gridX
                "'GRID_Y' INTEGER," + // 7: gridY
                "'GRID_WIDTH' INTEGER," + // 8: gridWidth
                "'GRID_HEIGHT' INTEGER);"); // 9: gridHeight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LAYOUT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Layout entity) {
        // Statements are reused between entities, so old bindings are cleared first; a field
        // skipped below because it is null then stays unbound, and SQLite treats an unbound
        // parameter as NULL.
        stmt.clearBindings();
 
        Long layoutId = entity.getLayoutId();
        if (layoutId != null) {
            // Bind indexes are one-based, so index 1 is column 0, LAYOUT_ID; a null id leaves the
            // key unbound and SQLite assigns one on insert.
            stmt.bindLong(1, layoutId);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(2, requestTime);
        }
 
        String bgimg = entity.getBgimg();
        if (bgimg != null) {
            stmt.bindString(3, bgimg);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(4, headimg);
        }
 
        Integer layoutWidth = entity.getLayoutWidth();
        if (layoutWidth != null) {
            // Integer values widen to long for bindLong; a width of 640 is bound as 640L at index
            // 5, the LAYOUT_WIDTH column.
            stmt.bindLong(5, layoutWidth);
        }
 
        Integer layoutHeight = entity.getLayoutHeight();
        if (layoutHeight != null) {
            stmt.bindLong(6, layoutHeight);
        }
 
        Integer gridX = entity.getGridX();
        if (gridX != null) {
            stmt.bindLong(7, gridX);
        }
 
        Integer gridY = entity.getGridY();
        if (gridY != null) {
            stmt.bindLong(8, gridY);
        }
 
        Integer gridWidth = entity.getGridWidth();
        if (gridWidth != null) {
            stmt.bindLong(9, gridWidth);
        }
 
        Integer gridHeight = entity.getGridHeight();
        if (gridHeight != null) {
            stmt.bindLong(10, gridHeight);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so the key is read from
        // column offset + 0; with offset 3 it comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Layout readEntity(Cursor cursor, int offset) {
        // Arguments follow the Layout constructor's parameter order, which must match the column
        // order. isNull is checked first so that a NULL INTEGER column becomes null instead of 0.
        Layout entity = new Layout(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // layoutId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // requestTime
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bgimg
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headimg
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // layoutWidth
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // layoutHeight
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // gridX
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // gridY
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // gridWidth
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // gridHeight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Layout entity, int offset) {
        // Overwrites every field of an existing entity from the row using the same offsets as the
        // constructor form; a NULL column sets the field to null instead of keeping its old value.
        entity.setLayoutId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRequestTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBgimg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadimg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLayoutWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLayoutHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setGridX(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGridY(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setGridWidth(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setGridHeight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Layout entity, long rowId) {
        // Because LAYOUT_ID aliases the rowid, the rowId reported by the insert is the key itself;
        // inserting an entity with a null id as row 7 leaves getLayoutId() returning 7.
        entity.setLayoutId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Layout entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getLayoutId();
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
