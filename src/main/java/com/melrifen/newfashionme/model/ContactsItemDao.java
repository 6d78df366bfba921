/*
 * Maps ContactsItem objects to rows of the CONTACTS_ITEM SQLite table through greenDAO's
 * AbstractDao, which calls bindValues to fill insert statements and readEntity to build objects
 * from query cursors. One column order ties these together: the Property ordinals 0 to 6, the
 * column list in createTable, the bind indexes and the cursor positions must stay aligned, so
 * adding or moving a column means changing all of them. No property is flagged as a primary key,
 * so the key type is Void and each key method returns null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CONTACTS_ITEM".
*/
public class ContactsItemDao extends AbstractDao<ContactsItem, Void> {

    /**
     * The SQL strings below spell the table name out again rather than using this constant, so a
     * rename must change both.
     */
    public static final String TABLENAME = "CONTACTS_ITEM";

    /**
     * Properties of entity ContactsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; the
         * ordinal is the column's position in createTable and in readEntity.
         */
        public final static Property RelationShip = new Property(0, Integer.class, "relationShip", false, "RELATION_SHIP");
        public final static Property UserLogo = new Property(1, String.class, "userLogo", false, "USER_LOGO");
        public final static Property IsNew = new Property(2, Integer.class, "isNew", false, "IS_NEW");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property UserPhone = new Property(5, String.class, "userPhone", false, "USER_PHONE");
        public final static Property FollowedCount = new Property(6, Long.class, "followedCount", false, "FOLLOWED_COUNT");
    }


    public ContactsItemDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a repeat call leaves an existing table untouched; with false,
        // SQLite raises an error if CONTACTS_ITEM already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column has PRIMARY KEY, NOT NULL or UNIQUE, so every column accepts NULL and
        // identical rows can be stored.
        db.execSQL("CREATE TABLE " + constraint + "'CONTACTS_ITEM' (" + //
                "'RELATION_SHIP' INTEGER," + // 0: relationShip
                "'USER_LOGO' TEXT," + // 1: userLogo
                "'IS_NEW' INTEGER," + // 2: isNew
                "'USER_ID' INTEGER," + // 3: userId
                "'USER_NAME' TEXT," + // 4: userName
                "'USER_PHONE' TEXT," + // 5: userPhone
                "'FOLLOWED_COUNT' INTEGER);"); // 6: followedCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CONTACTS_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ContactsItem entity) {
        // One statement can be bound for many entities in turn; clearing first makes a skipped
        // null field bind SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are one-based, so ordinal 0 binds at index 1 and ordinal 6 at index 7;
        // Integer values widen to long for bindLong.
        Integer relationShip = entity.getRelationShip();
        if (relationShip != null) {
            stmt.bindLong(1, relationShip);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(2, userLogo);
        }
 
        Integer isNew = entity.getIsNew();
        if (isNew != null) {
            stmt.bindLong(3, isNew);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }
 
        String userPhone = entity.getUserPhone();
        if (userPhone != null) {
            stmt.bindString(6, userPhone);
        }
 
        // Null fields are skipped, so they are stored as NULL; an entity with only userName set
        // writes a row with six NULL columns.
        Long followedCount = entity.getFollowedCount();
        if (followedCount != null) {
            stmt.bindLong(7, followedCount);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // The table has no key column, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ContactsItem readEntity(Cursor cursor, int offset) {
        // offset is the position of this table's first column in the cursor; if these columns
        // start at column 3, userName is read from column 7. The isNull checks keep SQL NULL as
        // Java null rather than relying on what getInt or getString return for NULL.
        ContactsItem entity = new ContactsItem( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // relationShip
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userLogo
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isNew
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userPhone
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // followedCount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactsItem entity, int offset) {
        // Overwrites every field of the given object in place, including setting fields to null
        // for NULL columns, so no earlier value survives.
        entity.setRelationShip(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUserLogo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsNew(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserPhone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFollowedCount(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ContactsItem entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ContactsItem entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
