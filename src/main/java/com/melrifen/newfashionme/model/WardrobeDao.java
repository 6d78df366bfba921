/*
 * Stores Wardrobe objects in a four-column SQLite table and reads them back through greenDAO's
 * AbstractDao. The key type is Void and the table declares no primary key, so readKey and getKey
 * give null and rows are told apart only by their values. bindValues and both readEntity forms
 * share the column order wardrobeName, wardrobeId, Logo, coverImage, and the Properties ordinals
 * and the CREATE TABLE list follow the same order.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WARDROBE".
*/
public class WardrobeDao extends AbstractDao<Wardrobe, Void> {

    public static final String TABLENAME = "WARDROBE";

    /**
     * Properties of entity Wardrobe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property WardrobeName = new Property(0, String.class, "wardrobeName", false, "WARDROBE_NAME");
        /**
         * wardrobeId is an ordinary INTEGER column, not flagged as primary key, so the table
         * accepts duplicate ids.
         */
        public final static Property WardrobeId = new Property(1, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property Logo = new Property(2, String.class, "Logo", false, "LOGO");
        public final static Property CoverImage = new Property(3, String.class, "coverImage", false, "COVER_IMAGE");
    };


    public WardrobeDao(DaoConfig config) {
        super(config);
    }
    
    public WardrobeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true the call succeeds when the table already exists; with false SQLite reports an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'WARDROBE' (" + //
                "'WARDROBE_NAME' TEXT," + // 0: wardrobeName
                "'WARDROBE_ID' INTEGER," + // 1: wardrobeId
                "'LOGO' TEXT," + // 2: Logo
                "'COVER_IMAGE' TEXT);"); // 3: coverImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WARDROBE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Wardrobe entity) {
        // Clears earlier bindings so skipped null fields are stored as NULL rather than as a
        // previous Wardrobe's values.
        stmt.clearBindings();
 
        String wardrobeName = entity.getWardrobeName();
        if (wardrobeName != null) {
            stmt.bindString(1, wardrobeName);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            // Property ordinal 1 maps to bind index 2, since SQLite bind indexes start at 1.
            stmt.bindLong(2, wardrobeId);
        }
 
        String Logo = entity.getLogo();
        if (Logo != null) {
            stmt.bindString(3, Logo);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(4, coverImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so each row gives null.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Wardrobe readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are 0 to 3; with offset 4, as when another table's four
        // columns come first, wardrobeId is read from column 5.
        Wardrobe entity = new Wardrobe( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // wardrobeName
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // wardrobeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Logo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // coverImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Wardrobe entity, int offset) {
        // Refills an existing Wardrobe; a NULL column sets the field to null rather than leaving
        // its old value.
        entity.setWardrobeName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setWardrobeId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoverImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Wardrobe entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Wardrobe entity) {
        // Always null, since the entity carries no key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
