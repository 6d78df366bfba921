/*
 * Maps Material objects to the MATERIAL SQLite table through greenDAO, with materialId, the second
 * column, as the Integer primary key. Writes go through bindValues and reads through the
 * readEntity methods, both using the column order name, id, first character. readKey and getKey
 * hand the id to greenDAO, which uses it to identify rows.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MATERIAL.
 */
public class MaterialDao extends AbstractDao<Material, Integer> {

    public static final String TABLENAME = "MATERIAL";

    /**
     * Properties of entity Material.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property MaterialName = new Property(0, String.class, "materialName", false, "MATERIAL_NAME");
        /**
         * The true argument marks materialId as the primary key, matching the PRIMARY KEY column
         * in createTable.
         */
        public final static Property MaterialId = new Property(1, Integer.class, "materialId", true, "MATERIAL_ID");
        public final static Property FirstCharacter = new Property(2, String.class, "firstCharacter", false, "FIRST_CHARACTER");
    }

    public MaterialDao(DaoConfig config) {
        super(config);
    }
    
    public MaterialDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MATERIAL_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias for the
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "'MATERIAL' (" + //
                "'MATERIAL_NAME' TEXT," + // 0: materialName
                "'MATERIAL_ID' INTEGER PRIMARY KEY UNIQUE ," + // 1: materialId
                "'FIRST_CHARACTER' TEXT);"); // 2: firstCharacter
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MATERIAL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Material entity) {
        stmt.clearBindings();
 
        String materialName = entity.getMaterialName();
        if (materialName != null) {
            // Index 1 here is column 0; each bind index is the property ordinal plus one.
            stmt.bindString(1, materialName);
        }
 
        Integer materialId = entity.getMaterialId();
        if (materialId != null) {
            // Bound only when set. Otherwise it stays NULL, and SQLite picks a rowid for it, as it
            // does for any INTEGER PRIMARY KEY.
            stmt.bindLong(2, materialId);
        }
 
        String firstCharacter = entity.getFirstCharacter();
        if (firstCharacter != null) {
            stmt.bindString(3, firstCharacter);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads offset+1, not offset, because the key is the second column; with offset 0 it reads
        // column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }    

    @Override
    public Material readEntity(Cursor cursor, int offset) {
        Material entity = new Material( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // materialName
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // materialId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // firstCharacter
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Material entity, int offset) {
        entity.setMaterialName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMaterialId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFirstCharacter(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected Integer updateKeyAfterInsert(Material entity, long rowId) {
        // Returns the id the entity already holds; rowId is not used and the entity is not
        // changed.
        return entity.getMaterialId();
    }
    
    @Override
    public Integer getKey(Material entity) {
        // A null entity gives a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getMaterialId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
