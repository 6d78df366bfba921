/*
 * Maps TogetherWearDetail objects to rows of a five-column SQLite table and back through
 * greenDAO's AbstractDao, keyed by the integer TOGETHER_WEAR_ID. bindValues writes an entity into
 * a compiled statement, and readKey and both readEntity forms read a cursor row. All of them share
 * one column order, with recommendItemIds first and the key second, so the Properties ordinals,
 * the CREATE TABLE list, the 1-based bind indexes and the cursor offsets must change together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOGETHER_WEAR_DETAIL".
*/
public class TogetherWearDetailDao extends AbstractDao<TogetherWearDetail, Integer> {

    public static final String TABLENAME = "TOGETHER_WEAR_DETAIL";

    /**
     * Properties of entity TogetherWearDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property RecommendItemIds = new Property(0, String.class, "recommendItemIds", false, "RECOMMEND_ITEM_IDS");
        /**
         * The only property flagged as primary key; it sits at position 1, which is why readKey
         * reads offset + 1.
         */
        public final static Property TogetherWearId = new Property(1, Integer.class, "togetherWearId", true, "TOGETHER_WEAR_ID");
        public final static Property UserId = new Property(2, Integer.class, "userId", false, "USER_ID");
        public final static Property RecommendItemGroupId = new Property(3, String.class, "recommendItemGroupId", false, "RECOMMEND_ITEM_GROUP_ID");
        public final static Property MainImage = new Property(4, String.class, "mainImage", false, "MAIN_IMAGE");
    };


    public TogetherWearDetailDao(DaoConfig config) {
        super(config);
    }
    
    public TogetherWearDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call succeed on an existing table; passing false lets SQLite
        // reject a second CREATE for the same table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes TOGETHER_WEAR_ID SQLite's rowid alias, so SQLite chooses the
        // id for a row inserted with that column unbound.
        db.execSQL("CREATE TABLE " + constraint + "'TOGETHER_WEAR_DETAIL' (" + //
                "'RECOMMEND_ITEM_IDS' TEXT," + // 0: recommendItemIds
                "'TOGETHER_WEAR_ID' INTEGER PRIMARY KEY ," + // 1: togetherWearId
                "'USER_ID' INTEGER," + // 2: userId
                "'RECOMMEND_ITEM_GROUP_ID' TEXT," + // 3: recommendItemGroupId
                "'MAIN_IMAGE' TEXT);"); // 4: mainImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOGETHER_WEAR_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TogetherWearDetail entity) {
        // Resets values left from an earlier use of the reused statement; null fields below are
        // skipped, so without this they would keep the previous entity's values instead of
        // becoming NULL.
        stmt.clearBindings();
 
        String recommendItemIds = entity.getRecommendItemIds();
        if (recommendItemIds != null) {
            // The bind index is the property ordinal plus one: ordinal 0 binds at 1 and ordinal 4
            // binds at 5.
            stmt.bindString(1, recommendItemIds);
        }
 
        Integer togetherWearId = entity.getTogetherWearId();
        if (togetherWearId != null) {
            stmt.bindLong(2, togetherWearId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String recommendItemGroupId = entity.getRecommendItemGroupId();
        if (recommendItemGroupId != null) {
            stmt.bindString(4, recommendItemGroupId);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(5, mainImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // At offset 0 the key is column 1; if this table's columns start at 5 in a wider cursor,
        // the key is column 6. A NULL column yields null, not 0.
        return cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public TogetherWearDetail readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position in column order 0 to 4, so they line up only while the
        // entity constructor takes its parameters in that same order.
        TogetherWearDetail entity = new TogetherWearDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // recommendItemIds
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // togetherWearId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recommendItemGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // mainImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TogetherWearDetail entity, int offset) {
        // Refills an existing object in place; a NULL column sets the matching field to null.
        entity.setRecommendItemIds(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTogetherWearId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecommendItemGroupId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMainImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(TogetherWearDetail entity, long rowId) {
        // The entity's own togetherWearId is returned as the key; rowId is not read.
        return entity.getTogetherWearId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(TogetherWearDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getTogetherWearId();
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
