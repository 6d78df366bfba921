/*
 * Maps ClothesProblem objects to the SQLite table CLOTHES_PROBLEM through greenDAO's AbstractDao,
 * keyed by the Integer itemId. createTable and dropTable run the DDL, bindValues writes the six
 * fields in column order, readEntity and readKey read a cursor row starting at a given offset, and
 * getKey and updateKeyAfterInsert hand the key to the base class. The column sequence
 * ITEM_GROUP_ID, ITEM_ID, MAIN_IMAGE, APPLY_NUM, USER_LOGO, USER_NAME is shared by every method,
 * so offsets and bind indexes must shift together whenever it changes.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CLOTHES_PROBLEM".
*/
public class ClothesProblemDao extends AbstractDao<ClothesProblem, Integer> {

    public static final String TABLENAME = "CLOTHES_PROBLEM";

    /**
     * Properties of entity ClothesProblem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property ItemGroupId = new Property(0, Integer.class, "itemGroupId", false, "ITEM_GROUP_ID");
        /**
         * The true argument marks ItemId as the primary key; it sits at ordinal 1, which is why
         * readKey reads offset + 1 and bindValues uses index 2.
         */
        public final static Property ItemId = new Property(1, Integer.class, "itemId", true, "ITEM_ID");
        public final static Property MainImage = new Property(2, String.class, "mainImage", false, "MAIN_IMAGE");
        public final static Property ApplyNum = new Property(3, Integer.class, "applyNum", false, "APPLY_NUM");
        public final static Property UserLogo = new Property(4, String.class, "userLogo", false, "USER_LOGO");
        public final static Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
    };


    public ClothesProblemDao(DaoConfig config) {
        super(config);
    }
    
    public ClothesProblemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so a row inserted with a NULL ITEM_ID gets a value assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'CLOTHES_PROBLEM' (" +
                "'ITEM_GROUP_ID' INTEGER," + // 0: itemGroupId
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 1: itemId
                "'MAIN_IMAGE' TEXT," + // 2: mainImage
                "'APPLY_NUM' INTEGER," + // 3: applyNum
                "'USER_LOGO' TEXT," + // 4: userLogo
                "'USER_NAME' TEXT);"); // 5: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CLOTHES_PROBLEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ClothesProblem entity) {
        // Resetting all parameters to NULL first means a null field below stays NULL instead of
        // reusing a value bound for a previous entity.
        stmt.clearBindings();
 
        Integer itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(1, itemGroupId);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            // When itemId is null, parameter 2 stays NULL after clearBindings, and SQLite chooses
            // the key on insert.
            stmt.bindLong(2, itemId);
        }
 
        String mainImage = entity.getMainImage();
        if (mainImage != null) {
            stmt.bindString(3, mainImage);
        }
 
        Integer applyNum = entity.getApplyNum();
        if (applyNum != null) {
            stmt.bindLong(4, applyNum);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(5, userLogo);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(6, userName);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // Reads only the key column; for a row loaded at offset 0 this is column 1, ITEM_ID, and a
        // NULL cell gives null rather than 0.
        return cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public ClothesProblem readEntity(Cursor cursor, int offset) {
        ClothesProblem entity = new ClothesProblem(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // itemGroupId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mainImage
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // applyNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userLogo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // userName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ClothesProblem entity, int offset) {
        entity.setItemGroupId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setMainImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setApplyNum(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setUserLogo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(ClothesProblem entity, long rowId) {
        // rowId is not read; the returned key is whatever itemId the entity already holds, so an
        // entity inserted with a null itemId still reports null here even though SQLite gave the
        // row a key.
        return entity.getItemId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(ClothesProblem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getItemId();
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
