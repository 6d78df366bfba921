/*
 * Stores and loads Brand objects in a five-column SQLite table through greenDAO's AbstractDao,
 * keyed by brandId in the first column. createTable and dropTable handle the table, bindValues
 * writes an entity into a statement, and readKey and the two readEntity methods read it back. The
 * ordinals in Properties fix the column order shared by the DDL, the binds (ordinal + 1) and the
 * reads (offset + ordinal).
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "BRAND".
*/
public class BrandDao extends AbstractDao<Brand, Long> {

    public static final String TABLENAME = "BRAND";

    /**
     * Properties of entity Brand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key at ordinal 0, so readKey reads offset + 0.
         */
        public final static Property BrandId = new Property(0, Long.class, "brandId", true, "BRAND_ID");
        public final static Property BrandName = new Property(1, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandIcon = new Property(2, String.class, "brandIcon", false, "BRAND_ICON");
        public final static Property FullCharacter = new Property(3, String.class, "fullCharacter", false, "FULL_CHARACTER");
        public final static Property Desc = new Property(4, String.class, "desc", false, "DESC");
    };


    /**
     * Session-less constructor; the next one also passes the DaoSession to AbstractDao.
     */
    public BrandDao(DaoConfig config) {
        super(config);
    }
    
    public BrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the statement reads "CREATE TABLE IF NOT EXISTS 'BRAND' (", and with false
        // "CREATE TABLE 'BRAND' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // BRAND_ID as INTEGER PRIMARY KEY aliases the SQLite row id, so a NULL brandId is replaced
        // by a generated value on insert.
        db.execSQL("CREATE TABLE " + constraint + "'BRAND' (" +
                "'BRAND_ID' INTEGER PRIMARY KEY ," + // 0: brandId
                "'BRAND_NAME' TEXT," + // 1: brandName
                "'BRAND_ICON' TEXT," + // 2: brandIcon
                "'FULL_CHARACTER' TEXT," + // 3: fullCharacter
                "'DESC' TEXT);"); // 4: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BRAND'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Brand entity) {
        // The statement is reused, and a null field is skipped rather than bound. Clearing first
        // makes a skipped field NULL instead of keeping the last entity's value.
        stmt.clearBindings();
 
        // Binds are 1-based: brandId goes to 1 through desc at 5. A null brandId is left NULL so
        // SQLite supplies the key.
        Long brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindLong(1, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(2, brandName);
        }
 
        String brandIcon = entity.getBrandIcon();
        if (brandIcon != null) {
            stmt.bindString(3, brandIcon);
        }
 
        String fullCharacter = entity.getFullCharacter();
        if (fullCharacter != null) {
            stmt.bindString(4, fullCharacter);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(5, desc);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the key column returns null instead of getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Brand readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinals 0 to 4, and NULL columns become null.
        Brand entity = new Brand(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // brandId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandIcon
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fullCharacter
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // desc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Brand entity, int offset) {
        // Overwrites all five fields in place, nulling those whose column is NULL.
        entity.setBrandId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrandName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFullCharacter(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Brand entity, long rowId) {
        // Stores SQLite's row id, which is the BRAND_ID value, into brandId after insert.
        entity.setBrandId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Brand entity) {
        // A null entity has a null key.
        if(entity != null) {
            return entity.getBrandId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets AbstractDao update and refresh Brand entities.
        return true;
    }
    
}
