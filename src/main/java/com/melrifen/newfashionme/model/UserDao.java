/*
 * Maps User objects to the USER table for greenDAO, keyed by the long userId stored in USER_ID.
 * createTable and dropTable manage the schema. AbstractDao calls bindValues to fill insert
 * statements, readEntity and readKey to rebuild users from cursor rows, and updateKeyAfterInsert
 * to copy the row id back into the entity. Because userId is primitive, it is always bound and
 * never null, unlike the fourteen optional columns. Properties, the CREATE TABLE text, the bind
 * indexes, the cursor reads and the User constructor share one column order and must change
 * together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Must stay equal to the quoted table name that createTable and dropTable write out as a
     * literal.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * long.class with the primary-key flag set marks userId as a non-null key. Ordinal 0 is
         * cursor column offset+0 and bind index 1, and the same shift of one applies down to
         * OpenId at ordinal 14 and bind index 15.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "USER_ID");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property UserLogo = new Property(2, String.class, "userLogo", false, "USER_LOGO");
        public final static Property Des = new Property(3, String.class, "des", false, "DES");
        public final static Property TelPhone = new Property(4, String.class, "telPhone", false, "TEL_PHONE");
        public final static Property Gender = new Property(5, Integer.class, "gender", false, "GENDER");
        public final static Property BirthDay = new Property(6, String.class, "birthDay", false, "BIRTH_DAY");
        public final static Property WardrobeId = new Property(7, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property RelationShip = new Property(8, Integer.class, "relationShip", false, "RELATION_SHIP");
        public final static Property LevelIcon = new Property(9, String.class, "levelIcon", false, "LEVEL_ICON");
        public final static Property LevelUserNameColor = new Property(10, String.class, "levelUserNameColor", false, "LEVEL_USER_NAME_COLOR");
        public final static Property FansCount = new Property(11, Integer.class, "fansCount", false, "FANS_COUNT");
        public final static Property FollowCount = new Property(12, Integer.class, "followCount", false, "FOLLOW_COUNT");
        public final static Property FriendCount = new Property(13, Integer.class, "friendCount", false, "FRIEND_COUNT");
        public final static Property OpenId = new Property(14, String.class, "openId", false, "OPEN_ID");
    };


    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating the table
        // twice raises an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY NOT NULL, the SQLite rowid alias, so a plain INSERT of a
        // userId already present fails and each userId is stored at most once.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" +
                "'USER_ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "'USER_NAME' TEXT," + // 1: userName
                "'USER_LOGO' TEXT," + // 2: userLogo
                "'DES' TEXT," + // 3: des
                "'TEL_PHONE' TEXT," + // 4: telPhone
                "'GENDER' INTEGER," + // 5: gender
                "'BIRTH_DAY' TEXT," + // 6: birthDay
                "'WARDROBE_ID' INTEGER," + // 7: wardrobeId
                "'RELATION_SHIP' INTEGER," + // 8: relationShip
                "'LEVEL_ICON' TEXT," + // 9: levelIcon
                "'LEVEL_USER_NAME_COLOR' TEXT," + // 10: levelUserNameColor
                "'FANS_COUNT' INTEGER," + // 11: fansCount
                "'FOLLOW_COUNT' INTEGER," + // 12: followCount
                "'FRIEND_COUNT' INTEGER," + // 13: friendCount
                "'OPEN_ID' TEXT);"); // 14: openId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS 'USER'; dropping the table deletes
        // every stored user.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clears all fifteen parameters to NULL first, so optional fields skipped below do not
        // carry values from an earlier bind on the reused statement.
        stmt.clearBindings();
 
        // Bound unconditionally because the primitive cannot be null, so a User whose id was never
        // set is written with USER_ID 0.
        stmt.bindLong(1, entity.getUserId());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(3, userLogo);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(4, des);
        }
 
        String telPhone = entity.getTelPhone();
        if (telPhone != null) {
            stmt.bindString(5, telPhone);
        }
 
        // Integer values are unboxed and widened to long for bindLong; a null leaves its column
        // NULL.
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(6, gender);
        }
 
        String birthDay = entity.getBirthDay();
        if (birthDay != null) {
            stmt.bindString(7, birthDay);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(8, wardrobeId);
        }
 
        Integer relationShip = entity.getRelationShip();
        if (relationShip != null) {
            stmt.bindLong(9, relationShip);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(10, levelIcon);
        }
 
        String levelUserNameColor = entity.getLevelUserNameColor();
        if (levelUserNameColor != null) {
            stmt.bindString(11, levelUserNameColor);
        }
 
        Integer fansCount = entity.getFansCount();
        if (fansCount != null) {
            stmt.bindLong(12, fansCount);
        }
 
        Integer followCount = entity.getFollowCount();
        if (followCount != null) {
            stmt.bindLong(13, followCount);
        }
 
        Integer friendCount = entity.getFriendCount();
        if (friendCount != null) {
            stmt.bindLong(14, friendCount);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(15, openId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed because USER_ID is NOT NULL; the long is boxed into the Long
        // key.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Column 0 is read directly with getLong, while every other column checks isNull first so
        // that NULL becomes a null field instead of a default value.
        User entity = new User(
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLogo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // des
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // telPhone
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // gender
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthDay
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // wardrobeId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // relationShip
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // levelIcon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // levelUserNameColor
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // fansCount
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // followCount
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // friendCount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // openId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Refreshes an existing User in place by overwriting every field, so a NULL column clears
        // its field rather than keeping the old value.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTelPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGender(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setBirthDay(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWardrobeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRelationShip(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLevelIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLevelUserNameColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFansCount(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setFollowCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setFriendCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setOpenId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Because USER_ID aliases the rowid, rowId equals the bound userId. For example, inserting
        // a User with userId 42 gives rowId 42, which is stored back on the entity and returned as
        // its key.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key. Otherwise the primitive id is boxed, so an id that was
        // never set comes back as 0, not null.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao it may write into User objects, which both updateKeyAfterInsert and
        // the in-place readEntity do.
        return true;
    }
    
}
