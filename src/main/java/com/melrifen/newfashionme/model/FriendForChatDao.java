/*
 * Maps FriendForChat entities to and from the FRIEND_FOR_CHAT SQLite table for greenDAO's
 * AbstractDao. The base class calls bindValues when it writes a row and the readEntity overloads
 * when it turns cursor rows into objects. Properties, the CREATE TABLE statement, the bind
 * positions and the cursor offsets all share one four-column order, so a column change must be
 * made in all four places together. The table declares no primary key, so the key type is Void and
 * every key method returns null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FRIEND_FOR_CHAT".
*/
public class FriendForChatDao extends AbstractDao<FriendForChat, Void> {

    public static final String TABLENAME = "FRIEND_FOR_CHAT";

    /**
     * Properties of entity FriendForChat.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property pairs an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the column's position in the table and in the cursor read
         * order, and none of the four is flagged as primary key.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property OpenId = new Property(2, String.class, "openId", false, "OPEN_ID");
        public final static Property UserLogo = new Property(3, String.class, "userLogo", false, "USER_LOGO");
    };


    public FriendForChatDao(DaoConfig config) {
        super(config);
    }
    
    public FriendForChatDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, SQLite rejects it if the table is already
        // there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FRIEND_FOR_CHAT' (" +
                "'USER_ID' INTEGER," + // 0: userId
                "'USER_NAME' TEXT," + // 1: userName
                "'OPEN_ID' TEXT," + // 2: openId
                "'USER_LOGO' TEXT);"); // 3: userLogo
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FRIEND_FOR_CHAT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, FriendForChat entity) {
        // Clears earlier bindings first because a compiled statement can be reused across entities
        // and null fields below are skipped rather than bound; clearing makes those slots NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            // Bind positions are one-based, so the field at ordinal n binds at n + 1: userId (0)
            // at 1 and userLogo (3) at 4.
            stmt.bindLong(1, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(3, openId);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(4, userLogo);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so nothing is read from the row.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public FriendForChat readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor. With offset 0, userId
        // is column 0; if a query puts three other columns first, offset 3 makes userLogo column
        // 6. Each field becomes null when its column is NULL.
        FriendForChat entity = new FriendForChat(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // openId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userLogo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FriendForChat entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOpenId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(FriendForChat entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(FriendForChat entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
