/*
 * Maps LookbookItem objects to rows of the LOOKBOOK_ITEM SQLite table through greenDAO's
 * AbstractDao. The column order is fixed in four places that must agree: the Properties ordinals,
 * the CREATE TABLE statement, the bind indexes in bindValues, and the cursor offsets in both
 * readEntity methods. The table has no primary key and the key type is Void, so readKey, getKey
 * and updateKeyAfterInsert all return null, and rows cannot be told apart by key.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table LOOKBOOK_ITEM.
 */
public class LookbookItemDao extends AbstractDao<LookbookItem, Void> {

    public static final String TABLENAME = "LOOKBOOK_ITEM";

    /**
     * Properties of entity LookbookItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position; the false argument marks none of them as
         * the primary key.
         */
        public final static Property IsSale = new Property(0, Integer.class, "isSale", false, "IS_SALE");
        public final static Property ItemId = new Property(1, Integer.class, "itemId", false, "ITEM_ID");
        public final static Property ItemImg = new Property(2, String.class, "itemImg", false, "ITEM_IMG");
        public final static Property LayoutCategoryId = new Property(3, Integer.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        public final static Property MathcingImage = new Property(4, String.class, "mathcingImage", false, "MATHCING_IMAGE");
        public final static Property HangerImage = new Property(5, String.class, "hangerImage", false, "HANGER_IMAGE");
        public final static Property WardrobeId = new Property(6, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property Flag = new Property(7, Integer.class, "flag", false, "FLAG");
    }

    public LookbookItemDao(DaoConfig config) {
        super(config);
    }
    
    public LookbookItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'LOOKBOOK_ITEM' (" + //
                "'IS_SALE' INTEGER," + // 0: isSale
                "'ITEM_ID' INTEGER," + // 1: itemId
                "'ITEM_IMG' TEXT," + // 2: itemImg
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 3: layoutCategoryId
                "'MATHCING_IMAGE' TEXT," + // 4: mathcingImage
                "'HANGER_IMAGE' TEXT," + // 5: hangerImage
                "'WARDROBE_ID' INTEGER," + // 6: wardrobeId
                "'FLAG' INTEGER);"); // 7: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOOKBOOK_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LookbookItem entity) {
        // The compiled statement may be reused across inserts. Clearing first resets every
        // parameter to NULL, so a null field writes NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            // SQL parameters count from 1 while properties count from 0, so ordinal 0 isSale binds
            // to index 1 and ordinal 7 flag binds to index 8. The Integer unboxes and widens to
            // long.
            stmt.bindLong(1, isSale);
        }
 
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(3, itemImg);
        }
 
        Integer layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(4, layoutCategoryId);
        }
 
        String mathcingImage = entity.getMathcingImage();
        if (mathcingImage != null) {
            stmt.bindString(5, mathcingImage);
        }
 
        String hangerImage = entity.getHangerImage();
        if (hangerImage != null) {
            stmt.bindString(6, hangerImage);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(7, wardrobeId);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(8, flag);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so there is no key to read from the cursor.
        return null;
    }    

    @Override
    public LookbookItem readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the row, so columns are read at
        // offset+0 to offset+7. Each isNull check turns an SQL NULL into a Java null rather than a
        // number such as 0.
        LookbookItem entity = new LookbookItem( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // isSale
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemImg
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // layoutCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mathcingImage
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hangerImage
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // wardrobeId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7) // flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LookbookItem entity, int offset) {
        // Uses the same column mapping as the constructor path, but overwrites the fields of an
        // existing object, putting null wherever the column is NULL.
        entity.setIsSale(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLayoutCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMathcingImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHangerImage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWardrobeId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
     }
    
    @Override
    protected Void updateKeyAfterInsert(LookbookItem entity, long rowId) {
        // The row id SQLite assigns is discarded because the entity has no field to hold it.
        return null;
    }
    
    @Override
    public Void getKey(LookbookItem entity) {
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
