/*
 * Stores ItemGroupTag objects in the ITEM_GROUP_TAG SQLite table through greenDAO's AbstractDao,
 * keyed by the Integer tagId. One column order runs through the Properties ordinals, the CREATE
 * TABLE list, the 1-based bind positions in bindValues and the cursor offsets in readKey and both
 * readEntity overloads. Adding or moving a column means changing all of them together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_GROUP_TAG".
*/
public class ItemGroupTagDao extends AbstractDao<ItemGroupTag, Integer> {

    public static final String TABLENAME = "ITEM_GROUP_TAG";

    /**
     * Properties of entity ItemGroupTag.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's ordinal, which matches its position in the CREATE
         * TABLE statement; the boolean marks the primary key.
         */
        public final static Property ParentId = new Property(0, String.class, "parentId", false, "PARENT_ID");
        public final static Property TagId = new Property(1, Integer.class, "tagId", true, "TAG_ID");
        public final static Property TagName = new Property(2, String.class, "tagName", false, "TAG_NAME");
    };


    public ItemGroupTagDao(DaoConfig config) {
        super(config);
    }
    
    public ItemGroupTagDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_GROUP_TAG' (" + //
                "'PARENT_ID' TEXT," + // 0: parentId
                "'TAG_ID' INTEGER PRIMARY KEY ," + // 1: tagId
                "'TAG_NAME' TEXT);"); // 2: tagName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_GROUP_TAG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemGroupTag entity) {
        // The statement is reused from one insert to the next, so old bindings are cleared first;
        // a null field below then stays unbound and is written as NULL.
        stmt.clearBindings();
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(1, parentId);
        }
 
        Integer tagId = entity.getTagId();
        if (tagId != null) {
            // Bind positions are the ordinal plus one: tagId has ordinal 1, so it binds at
            // position 2.
            stmt.bindLong(2, tagId);
        }
 
        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(3, tagName);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key is the second column, so it is read at offset + 1; a NULL TAG_ID gives a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ItemGroupTag readEntity(Cursor cursor, int offset) {
        ItemGroupTag entity = new ItemGroupTag( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // parentId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // tagId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // tagName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemGroupTag entity, int offset) {
        // Refills an existing entity from the same offsets the constructing overload uses; NULL
        // columns set the matching fields back to null.
        entity.setParentId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTagId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTagName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(ItemGroupTag entity, long rowId) {
        // Returns the tagId the entity already holds; the rowId argument is not used.
        return entity.getTagId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(ItemGroupTag entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getTagId();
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
