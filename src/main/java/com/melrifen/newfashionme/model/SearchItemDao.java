/*
 * Persists SearchItem objects in the SQLite table SEARCH_ITEM through greenDAO's AbstractDao,
 * keyed by the Long itemId. Fourteen columns appear in the same order in createTable, the
 * Properties ordinals, bindValues and both readEntity methods. That shared order is what links a
 * field to its column, so adding, removing or moving a column means editing all of them together.
 * On insert the library binds the entity with bindValues, runs the statement, then passes the new
 * row id to updateKeyAfterInsert, which writes it back into the entity; reads go through readKey
 * for the key alone and readEntity for whole rows.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_ITEM".
*/
public class SearchItemDao extends AbstractDao<SearchItem, Long> {

    public static final String TABLENAME = "SEARCH_ITEM";

    /**
     * Properties of entity SearchItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions; ItemId, at position 0 and marked by the fourth
         * argument true, is the only key column.
         */
        public final static Property ItemId = new Property(0, Long.class, "itemId", true, "ITEM_ID");;
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "ITEM_NAME");;
        public final static Property ItemImg = new Property(2, String.class, "itemImg", false, "ITEM_IMG");;
        /**
         * Integer properties map to INTEGER columns just as Long ones do; the Java type only
         * decides whether values are read with getInt or getLong.
         */
        public final static Property Flag = new Property(3, Integer.class, "flag", false, "FLAG");;
        public final static Property IsSale = new Property(4, Integer.class, "isSale", false, "IS_SALE");;
        public final static Property ItemCategoryId = new Property(5, Long.class, "itemCategoryId", false, "ITEM_CATEGORY_ID");;
        public final static Property SemiImage = new Property(6, String.class, "semiImage", false, "SEMI_IMAGE");;
        public final static Property UserId = new Property(7, Long.class, "userId", false, "USER_ID");;
        public final static Property HangerImage = new Property(8, String.class, "hangerImage", false, "HANGER_IMAGE");;
        public final static Property WardrobeId = new Property(9, Long.class, "wardrobeId", false, "WARDROBE_ID");;
        public final static Property IsFavorite = new Property(10, Integer.class, "isFavorite", false, "IS_FAVORITE");;
        public final static Property MathcingImage = new Property(11, String.class, "mathcingImage", false, "MATHCING_IMAGE");;
        public final static Property Brief_introduction_no_html = new Property(12, String.class, "brief_introduction_no_html", false, "BRIEF_INTRODUCTION_NO_HTML");;
        public final static Property Brief_introduction = new Property(13, String.class, "brief_introduction", false, "BRIEF_INTRODUCTION");
    };


    public SearchItemDao(DaoConfig config) {
        super(config);
    }
    
    public SearchItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds even if SEARCH_ITEM already exists; with
        // false, SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid alias:
        // inserting with no value makes SQLite assign one, and that value is what
        // updateKeyAfterInsert receives.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_ITEM' (" + //
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 0: itemId
                "'ITEM_NAME' TEXT," + // 1: itemName
                "'ITEM_IMG' TEXT," + // 2: itemImg
                "'FLAG' INTEGER," + // 3: flag
                "'IS_SALE' INTEGER," + // 4: isSale
                "'ITEM_CATEGORY_ID' INTEGER," + // 5: itemCategoryId
                "'SEMI_IMAGE' TEXT," + // 6: semiImage
                "'USER_ID' INTEGER," + // 7: userId
                "'HANGER_IMAGE' TEXT," + // 8: hangerImage
                "'WARDROBE_ID' INTEGER," + // 9: wardrobeId
                "'IS_FAVORITE' INTEGER," + // 10: isFavorite
                "'MATHCING_IMAGE' TEXT," + // 11: mathcingImage
                "'BRIEF_INTRODUCTION_NO_HTML' TEXT," + // 12: brief_introduction_no_html
                "'BRIEF_INTRODUCTION' TEXT);"); // 13: brief_introduction
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error; with true it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchItem entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first;
        // otherwise a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long itemId = entity.getItemId();
        // A null itemId leaves position 1 unbound, hence NULL, so SQLite generates the key.
        if (itemId != null) {
            // Positions are property ordinal plus one: itemId, ordinal 0, binds at 1, and
            // brief_introduction, ordinal 13, binds at 14.
            stmt.bindLong(1, itemId);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(3, itemImg);
        }
 
        Integer flag = entity.getFlag();
        if (flag != null) {
            // Integer values are widened to long because SQLiteStatement binds integers only as
            // long.
            stmt.bindLong(4, flag);
        }
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            stmt.bindLong(5, isSale);
        }
 
        Long itemCategoryId = entity.getItemCategoryId();
        if (itemCategoryId != null) {
            stmt.bindLong(6, itemCategoryId);
        }
 
        String semiImage = entity.getSemiImage();
        if (semiImage != null) {
            stmt.bindString(7, semiImage);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(8, userId);
        }
 
        String hangerImage = entity.getHangerImage();
        if (hangerImage != null) {
            stmt.bindString(9, hangerImage);
        }
 
        Long wardrobeId = entity.getWardrobeId();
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
 
        String brief_introduction_no_html = entity.getBrief_introduction_no_html();
        if (brief_introduction_no_html != null) {
            stmt.bindString(13, brief_introduction_no_html);
        }
 
        String brief_introduction = entity.getBrief_introduction();
        if (brief_introduction != null) {
            stmt.bindString(14, brief_introduction);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset lets this entity's columns start at a later position
        // in a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity column by column; each isNull check turns a SQL NULL into a Java
        // null, since getInt, getLong and the boxed fields would otherwise never see null.
        SearchItem entity = new SearchItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // itemId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemImg
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // flag
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isSale
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // itemCategoryId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // semiImage
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hangerImage
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // wardrobeId
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isFavorite
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mathcingImage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // brief_introduction_no_html
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // brief_introduction
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchItem entity, int offset) {
        // Same mapping as the constructor path but writes into an existing entity, so the caller's
        // instance is refreshed in place rather than replaced.
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFlag(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIsSale(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemCategoryId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setSemiImage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHangerImage(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWardrobeId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIsFavorite(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setMathcingImage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setBrief_introduction_no_html(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBrief_introduction(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SearchItem entity, long rowId) {
        // Copies SQLite's row id into the entity so it matches its row; for example, inserting an
        // item with a null itemId into an empty table binds NULL at position 1, SQLite assigns 1,
        // and the entity's itemId becomes 1.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SearchItem entity) {
        // A null entity yields a null key instead of an exception.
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
