/*
 * Maps City objects to and from the SQLite table CITY through greenDAO's AbstractDao. createTable
 * and dropTable run the DDL, bindValues copies an entity's five fields into a prepared statement,
 * and the two readEntity methods copy a cursor row back out. The Properties ordinals, the CREATE
 * TABLE column order, the 1-based bind indexes and the cursor offsets all follow one sequence, so
 * adding or moving a column means changing all of them together. The table has no primary key, so
 * the key type is Void and every key hook returns null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CITY".
*/
public class CityDao extends AbstractDao<City, Void> {

    public static final String TABLENAME = "CITY";

    /**
     * Properties of entity City.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which equals the cursor offset
         * used in readEntity and is one less than the bind index; for example, RegionNameEN is
         * ordinal 2, read at offset + 2 and bound at index 3.
         */
        public final static Property RegionCode = new Property(0, String.class, "regionCode", false, "REGION_CODE");
        public final static Property ParentId = new Property(1, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property RegionNameEN = new Property(2, String.class, "regionNameEN", false, "REGION_NAME_EN");
        public final static Property RegionName = new Property(3, String.class, "regionName", false, "REGION_NAME");
        public final static Property RegionId = new Property(4, Integer.class, "regionId", false, "REGION_ID");
    };


    public CityDao(DaoConfig config) {
        super(config);
    }
    
    public CityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'CITY' (...), so
        // a call when the table already exists does not fail; with false such a call makes SQLite
        // raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CITY' (" +
                "'REGION_CODE' TEXT," + // 0: regionCode
                "'PARENT_ID' INTEGER," + // 1: parentId
                "'REGION_NAME_EN' TEXT," + // 2: regionNameEN
                "'REGION_NAME' TEXT," + // 3: regionName
                "'REGION_ID' INTEGER);"); // 4: regionId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, City entity) {
        // Clearing first resets every parameter to NULL, so a field skipped below because it is
        // null is stored as NULL rather than keeping a value bound for an earlier entity on the
        // same statement.
        stmt.clearBindings();
 
        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(1, regionCode);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            // The Integer is unboxed and widened to long here; the null check above is what keeps
            // a missing parentId from throwing on unboxing.
            stmt.bindLong(2, parentId);
        }
 
        String regionNameEN = entity.getRegionNameEN();
        if (regionNameEN != null) {
            stmt.bindString(3, regionNameEN);
        }
 
        String regionName = entity.getRegionName();
        if (regionName != null) {
            stmt.bindString(4, regionName);
        }
 
        Integer regionId = entity.getRegionId();
        if (regionId != null) {
            stmt.bindLong(5, regionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // CITY declares no primary key column, so there is no key to read and every row yields
        // null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public City readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getInt returns 0 for a NULL cell, and
        // the ternary keeps an absent number as null instead of 0.
        City entity = new City(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // regionCode
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // parentId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionNameEN
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // regionName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // regionId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, City entity, int offset) {
        entity.setRegionCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParentId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setRegionNameEN(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRegionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRegionId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(City entity, long rowId) {
        // rowId is not used because City has no key field to write it into.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(City entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
