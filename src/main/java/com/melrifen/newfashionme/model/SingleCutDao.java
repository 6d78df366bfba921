/*
 * Maps SingleCut objects to the SINGLE_CUT SQLite table through greenDAO's AbstractDao, with the
 * Integer cutApplyId as key. bindValues writes the six fields by position 1 to 6, and readKey and
 * readEntity read them back from a cursor offset. The Properties ordinals 0 to 5 must stay in the
 * CREATE TABLE column order for both directions to line up. All columns are nullable, so each
 * field is bound only when it is non-null and read back as null when its column is NULL.
 * updateKeyAfterInsert does not take the SQLite rowid; the key stays whatever cutApplyId the
 * entity already holds.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SingleCutDao extends AbstractDao<SingleCut, Integer> {

    public static final String TABLENAME = "SINGLE_CUT";

    /**
     * Properties of entity SingleCut.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run in column order; the statement index used in bindValues is ordinal + 1.
         */
        public final static Property CutImage = new Property(0, String.class, "cutImage", false, "CUT_IMAGE");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        /**
         * Flagged as the primary key; ordinal 2 is the offset readKey adds.
         */
        public final static Property CutApplyId = new Property(2, Integer.class, "cutApplyId", true, "CUT_APPLY_ID");
        public final static Property ItemId = new Property(3, Integer.class, "itemId", false, "ITEM_ID");
        /**
         * The property name is the upper-case TYPE, the same as the entity field and its getTYPE
         * accessor.
         */
        public final static Property TYPE = new Property(4, Integer.class, "TYPE", false, "TYPE");
        public final static Property MainImage = new Property(5, String.class, "mainImage", false, "MAIN_IMAGE");
    }


    public SingleCutDao(DaoConfig config) {
        super(config);
    }
    
    public SingleCutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CUT_APPLY_ID is INTEGER PRIMARY KEY, so SQLite uses it as the rowid; no column here is
        // NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SINGLE_CUT' (" +
                "'CUT_IMAGE' TEXT," + // 0: cutImage
                "'USER_NAME' TEXT," + // 1: userName
                "'CUT_APPLY_ID' INTEGER PRIMARY KEY UNIQUE ," + // 2: cutApplyId
                "'ITEM_ID' INTEGER," + // 3: itemId
                "'TYPE' INTEGER," + // 4: TYPE
                "'MAIN_IMAGE' TEXT);"); // 5: mainImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SINGLE_CUT'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SingleCut entity) {
        // The statement is reused and null fields are skipped, so clearing makes a skipped slot
        // bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String cutImage = entity.getCutImage();
        if (cutImage != null) {
            stmt.bindString(1, cutImage);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }
 
        Integer cutApplyId = entity.getCutApplyId();
        if (cutApplyId != null) {
            // The Integer is unboxed and widened to long, since SQLiteStatement binds integers
            // only as long.
            stmt.bindLong(3, cutApplyId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(4, itemId);
        }
 
        Integer TYPE = entity.getTYPE();
        if (TYPE != null) {
            stmt.bindLong(5, TYPE);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(6, mainImage);
        }
    }

    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // CUT_APPLY_ID is the third column, so it sits at offset + 2; a NULL value gives a null
        // key.
        return cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public SingleCut readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that NULL stays null in the entity rather
        // than turning into a number or an empty value.
        SingleCut entity = new SingleCut(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cutImage
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // cutApplyId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // itemId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // TYPE
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // mainImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SingleCut entity, int offset) {
        // Fills an existing entity in place with the same offsets as the constructor form.
        entity.setCutImage(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCutApplyId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setTYPE(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMainImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(SingleCut entity, long rowId) {
        // rowId is not written into the entity; whatever cutApplyId the entity already holds,
        // including null, is returned as the key.
        return entity.getCutApplyId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(SingleCut entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getCutApplyId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets update() be used on SingleCut.
        return true;
    }
    
}
