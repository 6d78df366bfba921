/*
 * Maps UserForFriendsCircle entities to rows of a twelve-column SQLite table through greenDAO's
 * AbstractDao. One column order is shared by four places: the Properties ordinals, the column
 * order in createTable, the statement indexes in bindValues (ordinal + 1) and the cursor positions
 * in both readEntity methods (offset + ordinal). Reordering or adding a column means changing all
 * four together. The table has no primary key, so the key type is Void and every key method here
 * returns null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER_FOR_FRIENDS_CIRCLE".
*/
public class UserForFriendsCircleDao extends AbstractDao<UserForFriendsCircle, Void> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_FOR_FRIENDS_CIRCLE";

    /**
     * Properties of entity UserForFriendsCircle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name. The
         * flag is false for all twelve properties, which is why there is no key column. The
         * ordinal is also the column's cursor position relative to offset.
         */
        public final static Property WardrobeId = new Property(0, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property UserLogo = new Property(1, String.class, "userLogo", false, "USER_LOGO");
        public final static Property LevelUserNameColor = new Property(2, String.class, "levelUserNameColor", false, "LEVEL_USER_NAME_COLOR");
        public final static Property LevelIcon = new Property(3, String.class, "levelIcon", false, "LEVEL_ICON");
        public final static Property RecommendedUserId = new Property(4, Integer.class, "recommendedUserId", false, "RECOMMENDED_USER_ID");
        public final static Property LevelHeight = new Property(5, Integer.class, "levelHeight", false, "LEVEL_HEIGHT");
        public final static Property LevelName = new Property(6, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property UserName = new Property(7, String.class, "userName", false, "USER_NAME");
        public final static Property IsFollowed = new Property(8, Integer.class, "isFollowed", false, "IS_FOLLOWED");
        public final static Property Levelwight = new Property(9, Integer.class, "levelwight", false, "LEVELWIGHT");
        /**
         * Only this property is a Long, so it is read with getLong and the others of numeric type
         * with getInt.
         */
        public final static Property FollowedCount = new Property(10, Long.class, "followedCount", false, "FOLLOWED_COUNT");
        public final static Property UserTag = new Property(11, String.class, "userTag", false, "USER_TAG");
    };


    public UserForFriendsCircleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session-taking constructor is the one a DaoSession uses when it creates its DAOs.
     */
    public UserForFriendsCircleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement becomes a no-op on an existing table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is nullable with no constraints, matching the nullable boxed fields of the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'USER_FOR_FRIENDS_CIRCLE' (" +
                "'WARDROBE_ID' INTEGER," + // 0: wardrobeId
                "'USER_LOGO' TEXT," + // 1: userLogo
                "'LEVEL_USER_NAME_COLOR' TEXT," + // 2: levelUserNameColor
                "'LEVEL_ICON' TEXT," + // 3: levelIcon
                "'RECOMMENDED_USER_ID' INTEGER," + // 4: recommendedUserId
                "'LEVEL_HEIGHT' INTEGER," + // 5: levelHeight
                "'LEVEL_NAME' TEXT," + // 6: levelName
                "'USER_NAME' TEXT," + // 7: userName
                "'IS_FOLLOWED' INTEGER," + // 8: isFollowed
                "'LEVELWIGHT' INTEGER," + // 9: levelwight
                "'FOLLOWED_COUNT' INTEGER," + // 10: followedCount
                "'USER_TAG' TEXT);"); // 11: userTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists, dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_FOR_FRIENDS_CIRCLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserForFriendsCircle entity) {
        // The statement is reused between entities, and a null field skips its bind below.
        // Clearing first makes each skipped parameter NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            // Bind indexes are 1-based, one more than the ordinal: wardrobeId, ordinal 0, binds at
            // 1. The Integer is unboxed and widened to long.
            stmt.bindLong(1, wardrobeId);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(2, userLogo);
        }
 
        String levelUserNameColor = entity.getLevelUserNameColor();
        if (levelUserNameColor != null) {
            stmt.bindString(3, levelUserNameColor);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(4, levelIcon);
        }
 
        Integer recommendedUserId = entity.getRecommendedUserId();
        if (recommendedUserId != null) {
            stmt.bindLong(5, recommendedUserId);
        }
 
        Integer levelHeight = entity.getLevelHeight();
        if (levelHeight != null) {
            stmt.bindLong(6, levelHeight);
        }
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(7, levelName);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(8, userName);
        }
 
        Integer isFollowed = entity.getIsFollowed();
        if (isFollowed != null) {
            stmt.bindLong(9, isFollowed);
        }
 
        Integer levelwight = entity.getLevelwight();
        if (levelwight != null) {
            stmt.bindLong(10, levelwight);
        }
 
        Long followedCount = entity.getFollowedCount();
        if (followedCount != null) {
            stmt.bindLong(11, followedCount);
        }
 
        String userTag = entity.getUserTag();
        if (userTag != null) {
            // The last index, 12, equals the column count.
            stmt.bindString(12, userTag);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public UserForFriendsCircle readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column; it is nonzero when other
        // columns come first. With offset 3, userName is read from index 10. The isNull checks
        // keep SQL NULL as Java null, since getInt and getString alone would not.
        UserForFriendsCircle entity = new UserForFriendsCircle(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // wardrobeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userLogo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // levelUserNameColor
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // levelIcon
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // recommendedUserId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // levelHeight
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // levelName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userName
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isFollowed
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // levelwight
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // followedCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // userTag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserForFriendsCircle entity, int offset) {
        // Same column mapping as the constructor call above, but it overwrites the fields of an
        // existing entity in place.
        entity.setWardrobeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUserLogo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevelUserNameColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevelIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRecommendedUserId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLevelHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLevelName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsFollowed(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLevelwight(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFollowedCount(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUserTag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(UserForFriendsCircle entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(UserForFriendsCircle entity) {
        // Without a key column no entity can be identified by key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows readEntity to refresh an existing instance.
        return true;
    }
    
}
