/*
 * Maps Apisearch objects to the SQLite table APISEARCH through greenDAO's AbstractDao, with Void
 * as the key type because the table has no primary key. createTable and dropTable manage the
 * schema, bindValues copies an entity into a statement, and the two readEntity methods build or
 * refill an entity from a cursor row. The CREATE TABLE text, the Properties ordinals, the bind
 * indexes and the cursor offsets all share one column order, so a column that is added or moved
 * must be changed in all of them together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table APISEARCH.
 */
public class ApisearchDao extends AbstractDao<Apisearch, Void> {

    public static final String TABLENAME = "APISEARCH";

    /**
     * Properties of entity Apisearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 here means bind index 1 and cursor offset 0; the false flag marks the property
         * as not the primary key, and none of the six properties is flagged true.
         */
        public final static Property HangerImage = new Property(0, String.class, "hangerImage", false, "HANGER_IMAGE");
        public final static Property MatchingImage = new Property(1, String.class, "matchingImage", false, "MATCHING_IMAGE");
        public final static Property Des = new Property(2, String.class, "des", false, "DES");
        public final static Property CategoryId = new Property(3, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ItemId = new Property(4, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property MainImage = new Property(5, String.class, "mainImage", false, "MAIN_IMAGE");
    };


    public ApisearchDao(DaoConfig config) {
        super(config);
    }
    
    public ApisearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'APISEARCH' (...),
        // so a repeat call on an existing table is skipped instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'APISEARCH' (" + //
                "'HANGER_IMAGE' TEXT," + // 0: hangerImage
                "'MATCHING_IMAGE' TEXT," + // 1: matchingImage
                "'DES' TEXT," + // 2: des
                "'CATEGORY_ID' INTEGER," + // 3: categoryId
                "'ITEM_ID' INTEGER," + // 4: itemId
                "'MAIN_IMAGE' TEXT);"); // 5: mainImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APISEARCH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Apisearch entity) {
        // The statement is reused across entities, so its bindings are cleared first; a null field
        // is then simply left unbound and is stored as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        String hangerImage = entity.getHangerImage();
        if (hangerImage != null) {
            // SQLite parameters start at 1, so each bind index is the property ordinal plus one.
            stmt.bindString(1, hangerImage);
        }
 
        String matchingImage = entity.getMatchingImage();
        if (matchingImage != null) {
            stmt.bindString(2, matchingImage);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(3, des);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(6, mainImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so every row yields a null key.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Apisearch readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so with offset 0 hangerImage comes from column 0
        // and mainImage from column 5, while offset 3 would read columns 3 to 8. Each isNull check
        // keeps SQL NULL as Java null, so the Integer fields never default to 0.
        Apisearch entity = new Apisearch( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // hangerImage
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // matchingImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // des
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // itemId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mainImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Apisearch entity, int offset) {
        entity.setHangerImage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMatchingImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDes(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMainImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Apisearch entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Apisearch entity) {
        // Returns null for every entity, even a non-null one, because no field acts as the key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
