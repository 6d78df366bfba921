/*
 * Maps RecommendPerson objects to the RECOMMEND_PERSON table for greenDAO, with recommendedUserId
 * as an Integer primary key. bindValues writes the seven fields as insert parameters, and
 * readEntity and readKey read them back from a cursor. getKey and updateKeyAfterInsert report the
 * key to greenDAO. Column order is fixed across Properties ordinals 0–6, the createTable list,
 * bind indexes 1–7 and cursor offsets 0–6, with the key at position 2. Reordering a field means
 * editing all of these.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_PERSON".
*/
public class RecommendPersonDao extends AbstractDao<RecommendPerson, Integer> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "RECOMMEND_PERSON";

    /**
     * Properties of entity RecommendPerson.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property WardrobeId = new Property(0, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property UserLogo = new Property(1, String.class, "userLogo", false, "USER_LOGO");
        /**
         * The true flag marks this property as the primary key. Its ordinal 2 is why readKey reads
         * offset + 2.
         */
        public final static Property RecommendedUserId = new Property(2, Integer.class, "recommendedUserId", true, "RECOMMENDED_USER_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property IsFollowed = new Property(4, Integer.class, "isFollowed", false, "IS_FOLLOWED");
        public final static Property FollowedCount = new Property(5, Integer.class, "followedCount", false, "FOLLOWED_COUNT");
        public final static Property UserTag = new Property(6, Integer.class, "userTag", false, "USER_TAG");
    };


    public RecommendPersonDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendPersonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RECOMMENDED_USER_ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid. A second
        // row with the same id is rejected as a key conflict, and a NULL id lets SQLite assign
        // one.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_PERSON' (" + //
                "'WARDROBE_ID' INTEGER," + // 0: wardrobeId
                "'USER_LOGO' TEXT," + // 1: userLogo
                "'RECOMMENDED_USER_ID' INTEGER PRIMARY KEY ," + // 2: recommendedUserId
                "'USER_NAME' TEXT," + // 3: userName
                "'IS_FOLLOWED' INTEGER," + // 4: isFollowed
                "'FOLLOWED_COUNT' INTEGER," + // 5: followedCount
                "'USER_TAG' INTEGER);"); // 6: userTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_PERSON'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendPerson entity) {
        // An unbound parameter is NULL after clearing, so a null field, the key included, never
        // carries over a value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(1, wardrobeId);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(2, userLogo);
        }
 
        Integer recommendedUserId = entity.getRecommendedUserId();
        if (recommendedUserId != null) {
            // The key binds at index 3 because its ordinal is 2 and parameters count from 1.
            stmt.bindLong(3, recommendedUserId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }
 
        Integer isFollowed = entity.getIsFollowed();
        if (isFollowed != null) {
            stmt.bindLong(5, isFollowed);
        }
 
        Integer followedCount = entity.getFollowedCount();
        if (followedCount != null) {
            stmt.bindLong(6, followedCount);
        }
 
        Integer userTag = entity.getUserTag();
        if (userTag != null) {
            stmt.bindLong(7, userTag);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads only the key column, two past offset. A NULL there yields a null key instead of
        // the value getInt would give.
        return cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public RecommendPerson readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter so NULL columns become null. Values go to the
        // constructor in column order 0–6, starting from offset so the row can sit inside a wider
        // cursor.
        RecommendPerson entity = new RecommendPerson( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // wardrobeId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userLogo
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // recommendedUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isFollowed
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // followedCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // userTag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendPerson entity, int offset) {
        // Overwrites every field, the key included, so the object mirrors the row afterwards.
        entity.setWardrobeId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setUserLogo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecommendedUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsFollowed(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFollowedCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setUserTag(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(RecommendPerson entity, long rowId) {
        // Returns the id the entity already holds; the rowId argument is not used.
        return entity.getRecommendedUserId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(RecommendPerson entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getRecommendedUserId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because the three-argument readEntity updates the object through setters.
        return true;
    }
    
}
