/*
 * Maps Me objects to the one-column SQLite table ME for greenDAO's AbstractDao, which calls these
 * overrides when it inserts, loads and updates. USER_ID is both the only column and an INTEGER
 * PRIMARY KEY, so SQLite uses it as the row id. Binding a null userId on insert lets SQLite assign
 * the id, and updateKeyAfterInsert then writes it back into the entity. Reads start at the offset
 * the caller passes, so the single column sits at offset + 0.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ME".
*/
public class MeDao extends AbstractDao<Me, Long> {

    public static final String TABLENAME = "ME";

    /**
     * Properties of entity Me.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
    };


    public MeDao(DaoConfig config) {
        super(config);
    }
    
    public MeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'ME' (...), so
        // calling it when the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ME' (" +
                "'USER_ID' INTEGER PRIMARY KEY );"); // 0: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ME'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Me entity) {
        // Clearing first matters because the statement is reused: a null userId must leave
        // parameter 1 unbound (NULL) rather than keep the previous entity's value.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Me readEntity(Cursor cursor, int offset) {
        Me entity = new Me(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0) // userId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Me entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Me entity, long rowId) {
        // rowId is the new row's id; since USER_ID is the primary key it equals the stored userId,
        // e.g. inserting Me(null) into an empty table stores and returns 1.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Me entity) {
        if(entity != null) {
            return entity.getUserId();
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
