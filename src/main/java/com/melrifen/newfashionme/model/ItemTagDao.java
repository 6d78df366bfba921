/*
 * Maps ItemTag objects to rows of the ITEM_TAG SQLite table for greenDAO's AbstractDao. Tags are
 * created or dropped with the static schema methods, written through bindValues with parameters 1
 * to 6, and read back by readEntity from cursor columns offset + 0 to offset + 5. The entity
 * declares no primary key, so the key type is Void. readKey, getKey and updateKeyAfterInsert all
 * return null and never look at a column or row id. Column order in Properties, createTable, the
 * bind indexes and the cursor offsets must stay in step.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_TAG".
*/
public class ItemTagDao extends AbstractDao<ItemTag, Void> {

    public static final String TABLENAME = "ITEM_TAG";

    /**
     * Properties of entity ItemTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * No Property here has the primary-key flag set, which matches the table having no PRIMARY
         * KEY column.
         */
        public final static Property ParentId = new Property(0, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property FontColor = new Property(1, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property TagName = new Property(2, String.class, "tagName", false, "TAG_NAME");
        public final static Property BGIcon = new Property(3, String.class, "BGIcon", false, "BGICON");
        public final static Property TagId = new Property(4, Integer.class, "tagId", false, "TAG_ID");
        public final static Property TagBGColor = new Property(5, String.class, "tagBGColor", false, "TAG_BGCOLOR");
    };


    public ItemTagDao(DaoConfig config) {
        super(config);
    }
    
    public ItemTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, running createTable on an existing table is a no-op.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TAG_ID is a plain INTEGER, not a key, so duplicate tag ids are accepted. Rows are told
        // apart only by SQLite's implicit rowid, which this DAO never reads.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_TAG' (" +
                "'PARENT_ID' INTEGER," + // 0: parentId
                "'FONT_COLOR' TEXT," + // 1: fontColor
                "'TAG_NAME' TEXT," + // 2: tagName
                "'BGICON' TEXT," + // 3: BGIcon
                "'TAG_ID' INTEGER," + // 4: tagId
                "'TAG_BGCOLOR' TEXT);"); // 5: tagBGColor
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is absent raises an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_TAG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemTag entity) {
        // Clears values left by the previous entity, since null fields below are skipped and would
        // otherwise keep stale bindings.
        stmt.clearBindings();
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            // Bind index is the ordinal plus one: parentId, at ordinal 0, goes to parameter 1.
            stmt.bindLong(1, parentId);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(2, fontColor);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }
 
        String BGIcon = entity.getBGIcon();
        if (BGIcon != null) {
            stmt.bindString(4, BGIcon);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            stmt.bindLong(5, tagId);
        }
 
        String tagBGColor = entity.getTagBGColor();
        if (tagBGColor != null) {
            stmt.bindString(6, tagBGColor);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because there is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ItemTag readEntity(Cursor cursor, int offset) {
        // Null-checks each column so SQL NULL stays null in the entity. Arguments follow ordinal
        // order 0 to 5, shifted by offset.
        ItemTag entity = new ItemTag(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // parentId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // fontColor
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tagName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // BGIcon
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // tagId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // tagBGColor
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemTag entity, int offset) {
        // Refreshes an existing entity in place, overwriting every field, including with null.
        entity.setParentId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setFontColor(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBGIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTagId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTagBGColor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ItemTag entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ItemTag entity) {
        // Returns null for any entity, so nothing about a tag can be found through its key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true even though the entity carries no key.
        return true;
    }
    
}
