/*
 * Maps TogetherWear objects to the TOGETHER_WEAR SQLite table through greenDAO's AbstractDao, with
 * the Integer togetherwearId as key in the fourth column. bindValues writes the four nullable
 * fields by position 1 to 4, and readKey and readEntity read them back from a cursor offset, in
 * the order given by the Properties ordinals. updateKeyAfterInsert leaves the key as the entity
 * already holds it and does not copy the rowid in.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class TogetherWearDao extends AbstractDao<TogetherWear, Integer> {

    public static final String TABLENAME = "TOGETHER_WEAR";

    /**
     * Properties of entity TogetherWear.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Des = new Property(0, String.class, "des", false, "DES");
        public final static Property CoverPic = new Property(1, String.class, "coverPic", false, "COVER_PIC");
        public final static Property CreateDate = new Property(2, String.class, "createDate", false, "CREATE_DATE");
        /**
         * The primary key; its ordinal 3 is the offset readKey and readEntity use.
         */
        public final static Property TogetherwearId = new Property(3, Integer.class, "togetherwearId", true, "TOGETHERWEAR_ID");
    }


    public TogetherWearDao(DaoConfig config) {
        super(config);
    }
    
    public TogetherWearDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TOGETHERWEAR_ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid; the date is
        // stored as TEXT, matching the String field.
        db.execSQL("CREATE TABLE " + constraint + "'TOGETHER_WEAR' (" +
                "'DES' TEXT," + // 0: des
                "'COVER_PIC' TEXT," + // 1: coverPic
                "'CREATE_DATE' TEXT," + // 2: createDate
                "'TOGETHERWEAR_ID' INTEGER PRIMARY KEY );"); // 3: togetherwearId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOGETHER_WEAR'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TogetherWear entity) {
        // The statement is reused and null fields are skipped, so clearing makes each skipped slot
        // NULL instead of a stale value.
        stmt.clearBindings();
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(1, des);
        }
 
        String coverPic = entity.getCoverPic();
        if (coverPic != null) {
            stmt.bindString(2, coverPic);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(3, createDate);
        }
 
        Integer togetherwearId = entity.getTogetherwearId();
        if (togetherwearId != null) {
            // The Integer is widened to long for binding; when it is null, nothing is bound and
            // SQLite assigns the rowid.
            stmt.bindLong(4, togetherwearId);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads as int, matching the Integer key type; NULL gives a null key.
        return cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3);
    }    

    /** @inheritdoc */
    @Override
    public TogetherWear readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that NULL maps to null.
        TogetherWear entity = new TogetherWear(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // des
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coverPic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createDate
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // togetherwearId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TogetherWear entity, int offset) {
        // Fills an existing entity in place with the same offsets.
        entity.setDes(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCoverPic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTogetherwearId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(TogetherWear entity, long rowId) {
        // rowId is ignored; the returned key is the entity's current togetherwearId, which stays
        // null if it was null before the insert.
        return entity.getTogetherwearId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(TogetherWear entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getTogetherwearId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update() be used on TogetherWear.
        return true;
    }
    
}
