/*
 * Maps CurrentItem entities to a fourteen-column SQLite table through greenDAO's AbstractDao,
 * keyed by the Long itemId. The key here is ordinal 10, not the first column, so it sits in the
 * middle of the CREATE TABLE text, at bind index 11 and at cursor column offset+10. Properties,
 * createTable, bindValues and both readEntity methods share this one column order and must change
 * together. On insert, SQLite fills a missing key and updateKeyAfterInsert writes it back into the
 * entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CURRENT_ITEM".
*/
public class CurrentItemDao extends AbstractDao<CurrentItem, Long> {

    public static final String TABLENAME = "CURRENT_ITEM";

    /**
     * Properties of entity CurrentItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property CategoryName = new Property(0, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property SemiImage = new Property(2, String.class, "semiImage", false, "SEMI_IMAGE");
        public final static Property Brief_introduction = new Property(3, String.class, "brief_introduction", false, "BRIEF_INTRODUCTION");
        /**
         * Integer-typed properties such as this one are stored as SQLite INTEGER and bound with
         * bindLong. The String properties are stored as TEXT.
         */
        public final static Property CategoryId = new Property(4, Integer.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ItemImg = new Property(5, String.class, "itemImg", false, "ITEM_IMG");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        /**
         * The property and column names are spelled mathcing/MATHCING here and Macthing/MACTHING
         * on the next property. Queries and the entity accessors must use these spellings as
         * written.
         */
        public final static Property MathcingImg = new Property(7, String.class, "mathcingImg", false, "MATHCING_IMG");
        public final static Property IsExistMacthingImage = new Property(8, Integer.class, "isExistMacthingImage", false, "IS_EXIST_MACTHING_IMAGE");
        public final static Property HangerImg = new Property(9, String.class, "hangerImg", false, "HANGER_IMG");
        /**
         * This is the only property marked true, which makes itemId the primary key even though it
         * is the eleventh column.
         */
        public final static Property ItemId = new Property(10, Long.class, "itemId", true, "ITEM_ID");
        public final static Property LayoutCategoryId = new Property(11, Integer.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        public final static Property CanMatch = new Property(12, Integer.class, "canMatch", false, "CAN_MATCH");
        public final static Property Brief_introduction_no_html = new Property(13, String.class, "brief_introduction_no_html", false, "BRIEF_INTRODUCTION_NO_HTML");
    };


    public CurrentItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor and gives the DAO a config cloned for that session, with
     * its own identity scope.
     */
    public CurrentItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so a repeated call with false
        // fails on a table that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID declared as INTEGER PRIMARY KEY is SQLite's row id alias, so an insert with
        // itemId unbound gets a new id. Its place in the middle of the column list does not change
        // this.
        db.execSQL("CREATE TABLE " + constraint + "'CURRENT_ITEM' (" +
                "'CATEGORY_NAME' TEXT," + // 0: categoryName
                "'DES' TEXT," + // 1: des
                "'SEMI_IMAGE' TEXT," + // 2: semiImage
                "'BRIEF_INTRODUCTION' TEXT," + // 3: brief_introduction
                "'CATEGORY_ID' INTEGER," + // 4: categoryId
                "'ITEM_IMG' TEXT," + // 5: itemImg
                "'NAME' TEXT," + // 6: name
                "'MATHCING_IMG' TEXT," + // 7: mathcingImg
                "'IS_EXIST_MACTHING_IMAGE' INTEGER," + // 8: isExistMacthingImage
                "'HANGER_IMG' TEXT," + // 9: hangerImg
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 10: itemId
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 11: layoutCategoryId
                "'CAN_MATCH' INTEGER," + // 12: canMatch
                "'BRIEF_INTRODUCTION_NO_HTML' TEXT);"); // 13: brief_introduction_no_html
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS prevents an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CURRENT_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CurrentItem entity) {
        // Clears the values left by the previous entity bound to this reused statement. Null
        // fields are then skipped and stay NULL.
        stmt.clearBindings();
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            // The bind index is the ordinal plus one, so categoryName, ordinal 0, binds at index
            // 1.
            stmt.bindString(1, categoryName);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(2, des);
        }
 
        String semiImage = entity.getSemiImage();
        if (semiImage != null) {
            stmt.bindString(3, semiImage);
        }
 
        String brief_introduction = entity.getBrief_introduction();
        if (brief_introduction != null) {
            stmt.bindString(4, brief_introduction);
        }
 
        Integer categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(6, itemImg);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }
 
        String mathcingImg = entity.getMathcingImg();
        if (mathcingImg != null) {
            stmt.bindString(8, mathcingImg);
        }
 
        Integer isExistMacthingImage = entity.getIsExistMacthingImage();
        if (isExistMacthingImage != null) {
            stmt.bindLong(9, isExistMacthingImage);
        }
 
        String hangerImg = entity.getHangerImg();
        if (hangerImg != null) {
            stmt.bindString(10, hangerImg);
        }
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            // itemId, ordinal 10, binds at index 11. When it is null it stays unbound, so SQLite
            // assigns the key.
            stmt.bindLong(11, itemId);
        }
 
        Integer layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(12, layoutCategoryId);
        }
 
        Integer canMatch = entity.getCanMatch();
        if (canMatch != null) {
            stmt.bindLong(13, canMatch);
        }
 
        String brief_introduction_no_html = entity.getBrief_introduction_no_html();
        if (brief_introduction_no_html != null) {
            // The last column, ordinal 13, binds at index 14, matching the fourteen columns in
            // createTable.
            stmt.bindString(14, brief_introduction_no_html);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from offset+10, not offset+0, because ITEM_ID is the eleventh column.
        // With offset 0 this reads column 10; with offset 14, when another fourteen-column entity
        // comes first in a join, it reads column 24.
        return cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10);
    }    

    /** @inheritdoc */
    @Override
    public CurrentItem readEntity(Cursor cursor, int offset) {
        // Creates the entity from columns offset+0 to offset+13 in ordinal order, which must match
        // the CurrentItem constructor's parameter order. An SQL NULL becomes a null wrapper, not
        // 0.
        CurrentItem entity = new CurrentItem(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // semiImage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brief_introduction
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mathcingImg
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isExistMacthingImage
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hangerImg
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // itemId
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // layoutCategoryId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // canMatch
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // brief_introduction_no_html
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CurrentItem entity, int offset) {
        // Refreshes an existing instance in place. Every field is reassigned, to null where the
        // column is NULL, so no stale values remain.
        entity.setCategoryName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSemiImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrief_introduction(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setItemImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMathcingImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsExistMacthingImage(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHangerImg(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLayoutCategoryId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCanMatch(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBrief_introduction_no_html(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(CurrentItem entity, long rowId) {
        // Stores the row id SQLite reports as the item id, so later updates and deletes by key
        // reach the inserted row.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CurrentItem entity) {
        // Returns null both for a null entity and for one whose itemId was never set.
        if(entity != null) {
            return entity.getItemId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update and refresh CurrentItem rows.
        return true;
    }
    
}
