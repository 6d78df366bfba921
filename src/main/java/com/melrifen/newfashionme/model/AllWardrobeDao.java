/*
 * Maps AllWardrobe objects to the four-column ALL_WARDROBE table through greenDAO's AbstractDao,
 * with WARDROBE_ID at position 2 as an Integer primary key. As in the other DAOs, column position
 * links the Properties ordinals, the createTable order, the 1-based bind indexes and the cursor
 * offsets, so all of them must change together. Unlike AddItemDao, the key hook that runs after
 * insert does not copy the database row id back into the entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ALL_WARDROBE".
*/
public class AllWardrobeDao extends AbstractDao<AllWardrobe, Integer> {

    public static final String TABLENAME = "ALL_WARDROBE";

    /**
     * Properties of entity AllWardrobe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property IsBelongItemGroup = new Property(0, Integer.class, "isBelongItemGroup", false, "IS_BELONG_ITEM_GROUP");
        public final static Property WardrobeName = new Property(1, String.class, "wardrobeName", false, "WARDROBE_NAME");
        /**
         * Marked as the primary key; its ordinal 2 is the offset that readKey uses.
         */
        public final static Property WardrobeId = new Property(2, Integer.class, "wardrobeId", true, "WARDROBE_ID");
        public final static Property WardrobeLogo = new Property(3, String.class, "wardrobeLogo", false, "WARDROBE_LOGO");
    };


    public AllWardrobeDao(DaoConfig config) {
        super(config);
    }
    
    public AllWardrobeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // WARDROBE_ID INTEGER PRIMARY KEY makes the column an alias for the SQLite rowid, so a row
        // inserted with it NULL still receives an id from the database.
        db.execSQL("CREATE TABLE " + constraint + "'ALL_WARDROBE' (" +
                "'IS_BELONG_ITEM_GROUP' INTEGER," + // 0: isBelongItemGroup
                "'WARDROBE_NAME' TEXT," + // 1: wardrobeName
                "'WARDROBE_ID' INTEGER PRIMARY KEY ," + // 2: wardrobeId
                "'WARDROBE_LOGO' TEXT);"); // 3: wardrobeLogo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ALL_WARDROBE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AllWardrobe entity) {
        // Resets bindings so a null field does not inherit a value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer isBelongItemGroup = entity.getIsBelongItemGroup();
        if (isBelongItemGroup != null) {
            stmt.bindLong(1, isBelongItemGroup);
        }
 
        String wardrobeName = entity.getWardrobeName();
        if (wardrobeName != null) {
            stmt.bindString(2, wardrobeName);
        }
 
        // The Integer is widened to long for bindLong; column 2 binds to parameter 3.
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(3, wardrobeId);
        }
 
        String wardrobeLogo = entity.getWardrobeLogo();
        if (wardrobeLogo != null) {
            stmt.bindString(4, wardrobeLogo);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads the key at offset+2 as an int; a NULL column gives null.
        return cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public AllWardrobe readEntity(Cursor cursor, int offset) {
        // Columns are read in constructor order, and each NULL column gives a null field.
        AllWardrobe entity = new AllWardrobe(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // isBelongItemGroup
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wardrobeName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // wardrobeId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // wardrobeLogo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AllWardrobe entity, int offset) {
        entity.setIsBelongItemGroup(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setWardrobeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWardrobeId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setWardrobeLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(AllWardrobe entity, long rowId) {
        // Returns the id already on the entity and does not use rowId, so an entity inserted with
        // a null wardrobeId still returns null here even though the database stored a row id.
        return entity.getWardrobeId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(AllWardrobe entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getWardrobeId();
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
