/*
 * Maps RecommendItem objects to rows of the RECOMMEND_ITEM SQLite table for greenDAO, with a
 * nullable Integer itemId as the primary key. The static createTable and dropTable manage the
 * schema. AbstractDao calls bindValues to fill statements on insert, and calls readEntity or
 * readKey to turn cursor rows back into objects. One column order runs through Properties, the
 * CREATE TABLE text, the bind indexes and the cursor reads, so a column that is added or moved
 * must change in all four places together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_ITEM".
*/
public class RecommendItemDao extends AbstractDao<RecommendItem, Integer> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable, which write it out as
     * a literal instead of using this constant.
     */
    public static final String TABLENAME = "RECOMMEND_ITEM";

    /**
     * Properties of entity RecommendItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal equals the cursor column after offset and is one less than the
         * statement bind index, so ItemId at 0 binds at 1 and MathcingImage at 11 binds at 12.
         */
        public final static Property ItemId = new Property(0, Integer.class, "itemId", true, "ITEM_ID");
        public final static Property ItemImg = new Property(1, String.class, "itemImg", false, "ITEM_IMG");
        public final static Property Flag = new Property(2, Integer.class, "flag", false, "FLAG");
        public final static Property LayoutCategoryId = new Property(3, Integer.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        public final static Property IsSale = new Property(4, Integer.class, "isSale", false, "IS_SALE");
        public final static Property ItemGroupId = new Property(5, Integer.class, "itemGroupId", false, "ITEM_GROUP_ID");
        public final static Property LayoutId = new Property(6, Integer.class, "layoutId", false, "LAYOUT_ID");
        public final static Property UserId = new Property(7, Integer.class, "userId", false, "USER_ID");
        public final static Property HangerImage = new Property(8, String.class, "hangerImage", false, "HANGER_IMAGE");
        public final static Property WardrobeId = new Property(9, Integer.class, "wardrobeId", false, "WARDROBE_ID");
        public final static Property IsFavorite = new Property(10, Integer.class, "isFavorite", false, "IS_FAVORITE");
        public final static Property MathcingImage = new Property(11, String.class, "mathcingImage", false, "MATHCING_IMAGE");
    };


    public RecommendItemDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS 'RECOMMEND_ITEM', so a
        // second call on an existing table does nothing instead of raising an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so a row
        // inserted with a null itemId is given a number by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_ITEM' (" +
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 0: itemId
                "'ITEM_IMG' TEXT," + // 1: itemImg
                "'FLAG' INTEGER," + // 2: flag
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 3: layoutCategoryId
                "'IS_SALE' INTEGER," + // 4: isSale
                "'ITEM_GROUP_ID' INTEGER," + // 5: itemGroupId
                "'LAYOUT_ID' INTEGER," + // 6: layoutId
                "'USER_ID' INTEGER," + // 7: userId
                "'HANGER_IMAGE' TEXT," + // 8: hangerImage
                "'WARDROBE_ID' INTEGER," + // 9: wardrobeId
                "'IS_FAVORITE' INTEGER," + // 10: isFavorite
                "'MATHCING_IMAGE' TEXT);"); // 11: mathcingImage
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE 'RECOMMEND_ITEM', which fails when the table
        // is absent; passing true makes that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendItem entity) {
        // The statement is reused across entities and null fields are skipped below. Clearing
        // first makes every skipped parameter read as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // Integer fields are unboxed and widened to long for bindLong; each null check leaves its
        // column NULL.
        Integer itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(1, itemId);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(2, itemImg);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            stmt.bindLong(3, flag);
        }
 
        Integer layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(4, layoutCategoryId);
        }
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            stmt.bindLong(5, isSale);
        }
 
        Integer itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(6, itemGroupId);
        }
 
        Integer layoutId = entity.getLayoutId();
        if (layoutId != null) {
            stmt.bindLong(7, layoutId);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
 
        String hangerImage = entity.getHangerImage();
        if (hangerImage != null) {
            stmt.bindString(9, hangerImage);
        }
 
        Integer wardrobeId = entity.getWardrobeId();
        if (wardrobeId != null) {
            stmt.bindLong(10, wardrobeId);
        }
 
        Integer isFavorite = entity.getIsFavorite();
        if (isFavorite != null) {
            stmt.bindLong(11, isFavorite);
        }
 
        String mathcingImage = entity.getMathcingImage();
        if (mathcingImage != null) {
            stmt.bindString(12, mathcingImage);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // isNull is checked first, so a NULL ITEM_ID gives a null key instead of whatever getInt
        // would return for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendItem readEntity(Cursor cursor, int offset) {
        // Arguments go in column order, so this relies on the twelve-argument RecommendItem
        // constructor taking its fields in that same order; each NULL column becomes a null field.
        RecommendItem entity = new RecommendItem(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemImg
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // flag
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // layoutCategoryId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isSale
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // itemGroupId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // layoutId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hangerImage
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // wardrobeId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isFavorite
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // mathcingImage
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendItem entity, int offset) {
        // Overwrites every field of an existing object in place. A NULL column sets its field to
        // null, so no stale value survives a refresh.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setItemImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFlag(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLayoutCategoryId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsSale(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemGroupId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLayoutId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHangerImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWardrobeId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setIsFavorite(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMathcingImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(RecommendItem entity, long rowId) {
        // Returns the itemId the entity already carries and ignores rowId; the entity itself is
        // left unchanged.
        return entity.getItemId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(RecommendItem entity) {
        // Null-safe: a null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao it may write into RecommendItem objects, as the in-place readEntity
        // does.
        return true;
    }
    
}
