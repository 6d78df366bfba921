/*
 * Maps AddItem objects to the twelve-column ADD_ITEM table through greenDAO's AbstractDao:
 * bindValues writes a row, the readEntity methods load one, and readKey, getKey and
 * updateKeyAfterInsert handle the ITEM_ID key. Column position is the shared contract, so the
 * Properties ordinals, the createTable column list, the 1-based bind indexes and the cursor
 * offsets must all stay in the same order. ITEM_ID sits at position 6, not first, so every key
 * access uses offset 6 and bind index 7.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADD_ITEM".
*/
public class AddItemDao extends AbstractDao<AddItem, Long> {

    /**
     * Table name for this DAO; the same name also appears as a literal inside the SQL of
     * createTable and dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "ADD_ITEM";

    /**
     * Properties of entity AddItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position used for cursor offsets; the boolean
         * marks the primary key and is true only for ItemId.
         */
        public final static Property AllRow = new Property(0, Integer.class, "allRow", false, "ALL_ROW");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property Sort = new Property(2, Integer.class, "sort", false, "SORT");
        public final static Property ItemGroupId = new Property(3, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
        public final static Property Brief_introduction = new Property(4, String.class, "brief_introduction", false, "BRIEF_INTRODUCTION");
        public final static Property LayoutId = new Property(5, String.class, "layoutId", false, "LAYOUT_ID");
        public final static Property ItemId = new Property(6, Long.class, "itemId", true, "ITEM_ID");
        public final static Property PictureId = new Property(7, Long.class, "pictureId", false, "PICTURE_ID");
        public final static Property CreatedDate = new Property(8, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property ItemGroupType = new Property(9, Integer.class, "itemGroupType", false, "ITEM_GROUP_TYPE");
        public final static Property CoverImage = new Property(10, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property CategoryId = new Property(11, Long.class, "categoryId", false, "CATEGORY_ID");
    };


    public AddItemDao(DaoConfig config) {
        super(config);
    }
    
    public AddItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the rowid,
        // so an insert with no ITEM_ID bound gets a new id chosen by the database.
        db.execSQL("CREATE TABLE " + constraint + "'ADD_ITEM' (" +
                "'ALL_ROW' INTEGER," + // 0: allRow
                "'DES' TEXT," + // 1: des
                "'SORT' INTEGER," + // 2: sort
                "'ITEM_GROUP_ID' INTEGER," + // 3: itemGroupId
                "'BRIEF_INTRODUCTION' TEXT," + // 4: brief_introduction
                "'LAYOUT_ID' TEXT," + // 5: layoutId
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 6: itemId
                "'PICTURE_ID' INTEGER," + // 7: pictureId
                "'CREATED_DATE' TEXT," + // 8: createdDate
                "'ITEM_GROUP_TYPE' INTEGER," + // 9: itemGroupType
                "'COVER_IMAGE' TEXT," + // 10: coverImage
                "'CATEGORY_ID' INTEGER);"); // 11: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADD_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AddItem entity) {
        // Clears values left by the previous entity on a reused statement, so a null field below
        // leaves its parameter as SQL NULL.
        stmt.clearBindings();
 
        Integer allRow = entity.getAllRow();
        if (allRow != null) {
            stmt.bindLong(1, allRow);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(2, des);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(3, sort);
        }
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(4, itemGroupId);
        }
 
        String brief_introduction = entity.getBrief_introduction();
        if (brief_introduction != null) {
            stmt.bindString(5, brief_introduction);
        }
 
        String layoutId = entity.getLayoutId();
        if (layoutId != null) {
            stmt.bindString(6, layoutId);
        }
 
        // Bound to parameter 7 because itemId is column 6; when it is null the parameter stays
        // NULL and SQLite assigns the rowid.
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(7, itemId);
        }
 
        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(8, pictureId);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(9, createdDate);
        }
 
        Integer itemGroupType = entity.getItemGroupType();
        if (itemGroupType != null) {
            stmt.bindLong(10, itemGroupType);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(11, coverImage);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(12, categoryId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset+6 and returns null when the row's ITEM_ID is NULL.
        return cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
    }    

    /** @inheritdoc */
    @Override
    public AddItem readEntity(Cursor cursor, int offset) {
        // Offsets run 0 to 11 in constructor order, and each NULL column gives a null field;
        // getInt or getLong is chosen to match the field type, so itemGroupId is read as a long.
        AddItem entity = new AddItem(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // allRow
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // sort
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // itemGroupId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brief_introduction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // layoutId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // itemId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pictureId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createdDate
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // itemGroupType
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // coverImage
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // categoryId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddItem entity, int offset) {
        // Overwrites all twelve fields of an existing object, and sets a field back to null when
        // its column is NULL.
        entity.setAllRow(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setItemGroupId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBrief_introduction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLayoutId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setPictureId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setCreatedDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemGroupType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCoverImage(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCategoryId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AddItem entity, long rowId) {
        // Because ITEM_ID aliases the rowid, the new rowId is the row's key: inserting an item
        // with itemId null that SQLite stores as row 42 leaves the entity with itemId 42, and 42
        // is returned.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddItem entity) {
        // A null entity yields a null key instead of throwing.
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
