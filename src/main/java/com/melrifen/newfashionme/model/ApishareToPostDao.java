/*
 * Maps ApishareToPost objects to the SQLite table APISHARE_TO_POST through greenDAO's AbstractDao,
 * keyed by postId. The middle column POST_ID is the primary key, so the key sits at ordinal 1,
 * bind index 2 and cursor offset 1, with the other two columns on either side. After an insert,
 * updateKeyAfterInsert writes the database's row id back into the entity, and getKey later reads
 * that value back from the entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table APISHARE_TO_POST.
 */
public class ApishareToPostDao extends AbstractDao<ApishareToPost, Long> {

    public static final String TABLENAME = "APISHARE_TO_POST";

    /**
     * Properties of entity ApishareToPost.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ItemGroupId = new Property(0, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
        /**
         * The true flag marks this property as the primary key, the only one of the three.
         */
        public final static Property PostId = new Property(1, Long.class, "postId", true, "POST_ID");
        public final static Property MsgAfterPost = new Property(2, String.class, "msgAfterPost", false, "MSG_AFTER_POST");
    };


    public ApishareToPostDao(DaoConfig config) {
        super(config);
    }
    
    public ApishareToPostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so inserting with a null postId
        // lets the database assign the value.
        db.execSQL("CREATE TABLE " + constraint + "'APISHARE_TO_POST' (" + //
                "'ITEM_GROUP_ID' INTEGER," + // 0: itemGroupId
                "'POST_ID' INTEGER PRIMARY KEY ," + // 1: postId
                "'MSG_AFTER_POST' TEXT);"); // 2: msgAfterPost
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'APISHARE_TO_POST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ApishareToPost entity) {
        // Clearing first makes a null field go in as SQL NULL instead of the value left from the
        // previous entity on this reused statement.
        stmt.clearBindings();
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(1, itemGroupId);
        }
 
        Long postId = entity.getPostId();
        if (postId != null) {
            stmt.bindLong(2, postId);
        }
 
        String msgAfterPost = entity.getMsgAfterPost();
        if (msgAfterPost != null) {
            stmt.bindString(3, msgAfterPost);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads from offset plus 1 because POST_ID is the second column; with offset 0 that is
        // column 1.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ApishareToPost readEntity(Cursor cursor, int offset) {
        ApishareToPost entity = new ApishareToPost( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemGroupId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // postId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // msgAfterPost
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ApishareToPost entity, int offset) {
        entity.setItemGroupId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPostId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMsgAfterPost(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ApishareToPost entity, long rowId) {
        // For example, an entity inserted with postId null that receives row id 42 now holds
        // postId 42, and 42 is also returned as the key.
        entity.setPostId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ApishareToPost entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getPostId();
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
