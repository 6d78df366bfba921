/*
 * Maps Login objects to the LOGIN table through greenDAO. The table has just the two text columns
 * ACCESS_TOKEN and OPEN_ID and no primary key. For that reason the DAO's key type is Void, and
 * readKey, getKey and updateKeyAfterInsert all return null. Rows are written by bindValues and
 * read back by the two readEntity methods in column order, token first.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN".
*/
public class LoginDao extends AbstractDao<Login, Void> {

    public static final String TABLENAME = "LOGIN";

    /**
     * Properties of entity Login.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Neither property carries the primary-key flag, which is why the key type is Void.
         */
        public final static Property Access_token = new Property(0, String.class, "access_token", false, "ACCESS_TOKEN");
        public final static Property OpenId = new Property(1, String.class, "openId", false, "OPEN_ID");
    };


    public LoginDao(DaoConfig config) {
        super(config);
    }
    
    public LoginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Neither column is keyed or unique, so the schema itself allows several rows, duplicates
        // included.
        db.execSQL("CREATE TABLE " + constraint + "'LOGIN' (" +
                "'ACCESS_TOKEN' TEXT," + // 0: access_token
                "'OPEN_ID' TEXT);"); // 1: openId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOGIN'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Login entity) {
        // A null token or open id is skipped and, since bindings were cleared, stored as NULL.
        stmt.clearBindings();
 
        String access_token = entity.getAccess_token();
        if (access_token != null) {
            stmt.bindString(1, access_token);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(2, openId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so the result is null whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Login readEntity(Cursor cursor, int offset) {
        // Column offset + 0 is the token and offset + 1 the open id, matching the constructor's
        // parameter order.
        Login entity = new Login(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // access_token
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // openId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Login entity, int offset) {
        entity.setAccess_token(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Login entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Login entity) {
        // Null even for a non-null entity, since no field serves as a key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
