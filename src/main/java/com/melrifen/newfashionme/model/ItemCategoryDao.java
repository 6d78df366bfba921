/*
 * Maps ItemCategory entities to and from the 18-column ITEM_CATEGORY SQLite table for greenDAO's
 * AbstractDao. The single primary key, CATEGORY_ID, sits at ordinal 4 rather than first.
 * AbstractDao calls bindValues to fill insert and update statements, readKey and the readEntity
 * overloads to build or refresh entities from cursor rows, and updateKeyAfterInsert to copy the
 * row id SQLite assigned back into the entity. Properties, the CREATE TABLE column list, the bind
 * positions and the cursor offsets all use one column order, so adding, removing or moving a
 * column means changing each of them together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_CATEGORY".
*/
public class ItemCategoryDao extends AbstractDao<ItemCategory, Long> {

    public static final String TABLENAME = "ITEM_CATEGORY";

    /**
     * Properties of entity ItemCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 17 follow the table's column order. Only CategoryId, at 4, has the
         * primary-key flag set to true.
         */
        public final static Property Icon = new Property(0, String.class, "icon", false, "ICON");
        /**
         * sort and categoryId are Long, while status, parentCategoryGender, parentId and
         * rootNodeId are Integer, so readEntity uses getLong for the first group and getInt for
         * the second.
         */
        public final static Property Sort = new Property(1, Long.class, "sort", false, "SORT");
        /**
         * requestTime is a String in a TEXT column, so any SQL ordering or comparison on it is by
         * text, not by time or number.
         */
        public final static Property RequestTime = new Property(2, String.class, "requestTime", false, "REQUEST_TIME");
        public final static Property Status = new Property(3, Integer.class, "status", false, "STATUS");
        /**
         * Declared Long to match the INTEGER PRIMARY KEY column and this DAO's Long key type.
         */
        public final static Property CategoryId = new Property(4, Long.class, "categoryId", true, "CATEGORY_ID");
        public final static Property HangImag = new Property(5, String.class, "hangImag", false, "HANG_IMAG");
        public final static Property CategoryIcon = new Property(6, String.class, "categoryIcon", false, "CATEGORY_ICON");
        public final static Property Code = new Property(7, String.class, "code", false, "CODE");
        public final static Property RootEnName = new Property(8, String.class, "rootEnName", false, "ROOT_EN_NAME");
        public final static Property SelectedIcon = new Property(9, String.class, "selectedIcon", false, "SELECTED_ICON");
        public final static Property CategoryName = new Property(10, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ParentCategoryGender = new Property(11, Integer.class, "parentCategoryGender", false, "PARENT_CATEGORY_GENDER");
        public final static Property ParentId = new Property(12, Integer.class, "parentId", false, "PARENT_ID");
        public final static Property RootNodeName = new Property(13, String.class, "rootNodeName", false, "ROOT_NODE_NAME");
        public final static Property EnName = new Property(14, String.class, "enName", false, "EN_NAME");
        public final static Property ParentEnName = new Property(15, String.class, "parentEnName", false, "PARENT_EN_NAME");
        public final static Property RootNodeId = new Property(16, Integer.class, "rootNodeId", false, "ROOT_NODE_ID");
        public final static Property ParentName = new Property(17, String.class, "parentName", false, "PARENT_NAME");
    };


    /**
     * Builds the DAO without a session.
     */
    public ItemCategoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session to the base class; this DAO keeps no reference of its own.
     */
    public ItemCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, which does nothing on an existing
        // table; with false, SQLite rejects the statement when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring CATEGORY_ID as INTEGER PRIMARY KEY makes it SQLite's rowid alias, so an insert
        // that leaves it NULL gets a fresh id from SQLite. All other columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_CATEGORY' (" +
                "'ICON' TEXT," + // 0: icon
                "'SORT' INTEGER," + // 1: sort
                "'REQUEST_TIME' TEXT," + // 2: requestTime
                "'STATUS' INTEGER," + // 3: status
                "'CATEGORY_ID' INTEGER PRIMARY KEY ," + // 4: categoryId
                "'HANG_IMAG' TEXT," + // 5: hangImag
                "'CATEGORY_ICON' TEXT," + // 6: categoryIcon
                "'CODE' TEXT," + // 7: code
                "'ROOT_EN_NAME' TEXT," + // 8: rootEnName
                "'SELECTED_ICON' TEXT," + // 9: selectedIcon
                "'CATEGORY_NAME' TEXT," + // 10: categoryName
                "'PARENT_CATEGORY_GENDER' INTEGER," + // 11: parentCategoryGender
                "'PARENT_ID' INTEGER," + // 12: parentId
                "'ROOT_NODE_NAME' TEXT," + // 13: rootNodeName
                "'EN_NAME' TEXT," + // 14: enName
                "'PARENT_EN_NAME' TEXT," + // 15: parentEnName
                "'ROOT_NODE_ID' INTEGER," + // 16: rootNodeId
                "'PARENT_NAME' TEXT);"); // 17: parentName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing; with false, SQLite rejects
        // the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_CATEGORY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemCategory entity) {
        // Resets every position to NULL first because the statement may be reused and each null
        // field below is skipped rather than bound; without this, a null field would keep the
        // previous entity's value.
        stmt.clearBindings();
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(1, icon);
        }
 
        // Positions are one-based: ordinal n binds at n + 1, so sort (ordinal 1) goes to position
        // 2 and categoryId (4) to position 5.
        Long sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(2, sort);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(3, requestTime);
        }
 
        // Integer values are widened to long for bindLong and read back with getInt.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }
 
        // When categoryId is null, position 5 stays NULL, which on insert lets SQLite assign the
        // key that updateKeyAfterInsert then stores.
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(5, categoryId);
        }
 
        String hangImag = entity.getHangImag();
        if (hangImag != null) {
            stmt.bindString(6, hangImag);
        }
 
        String categoryIcon = entity.getCategoryIcon();
        if (categoryIcon != null) {
            stmt.bindString(7, categoryIcon);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(8, code);
        }
 
        String rootEnName = entity.getRootEnName();
        if (rootEnName != null) {
            stmt.bindString(9, rootEnName);
        }
 
        String selectedIcon = entity.getSelectedIcon();
        if (selectedIcon != null) {
            stmt.bindString(10, selectedIcon);
        }
 
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(11, categoryName);
        }
 
        Integer parentCategoryGender = entity.getParentCategoryGender();
        if (parentCategoryGender != null) {
            stmt.bindLong(12, parentCategoryGender);
        }
 
        Integer parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindLong(13, parentId);
        }
 
        String rootNodeName = entity.getRootNodeName();
        if (rootNodeName != null) {
            stmt.bindString(14, rootNodeName);
        }
 
        String enName = entity.getEnName();
        if (enName != null) {
            stmt.bindString(15, enName);
        }
 
        String parentEnName = entity.getParentEnName();
        if (parentEnName != null) {
            stmt.bindString(16, parentEnName);
        }
 
        Integer rootNodeId = entity.getRootNodeId();
        if (rootNodeId != null) {
            stmt.bindLong(17, rootNodeId);
        }
 
        String parentName = entity.getParentName();
        if (parentName != null) {
            stmt.bindString(18, parentName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from ordinal 4, not the first column: with offset 0 that is cursor column
        // 4, and with offset 10 it is column 14. A NULL value yields null.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public ItemCategory readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 18 consecutive cursor columns starting at offset, passing the
        // constructor arguments in column order. Each NULL column becomes null, Integer fields use
        // getInt and Long fields use getLong.
        ItemCategory entity = new ItemCategory(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // icon
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // sort
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // requestTime
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // categoryId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hangImag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryIcon
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // code
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rootEnName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // selectedIcon
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // categoryName
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // parentCategoryGender
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // parentId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // rootNodeName
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // enName
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // parentEnName
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // rootNodeId
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // parentName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemCategory entity, int offset) {
        // Overwrites every field of an existing entity from the row, including the key at offset +
        // 4. Fields whose columns are NULL are set to null rather than left unchanged.
        entity.setIcon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSort(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setRequestTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCategoryId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setHangImag(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRootEnName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSelectedIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategoryName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setParentCategoryGender(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setParentId(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setRootNodeName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEnName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParentEnName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRootNodeId(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setParentName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ItemCategory entity, long rowId) {
        // Called after an insert with the row id SQLite returned. Because CATEGORY_ID is the rowid
        // alias, that id is the key, so it is written into the entity and returned. For example,
        // inserting with a null categoryId and receiving rowId 7 leaves the entity with categoryId
        // 7.
        entity.setCategoryId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ItemCategory entity) {
        // Returns the entity's categoryId. The result is null for a null entity and for one whose
        // key is not yet set.
        if(entity != null) {
            return entity.getCategoryId();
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
