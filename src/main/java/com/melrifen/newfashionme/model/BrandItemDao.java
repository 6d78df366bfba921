/*
 * Maps BrandItem objects to the SQLite table BRAND_ITEM through greenDAO's AbstractDao, using
 * itemGroupId as a Long primary key. The schema methods create or drop the table; bindValues
 * copies an entity into a statement, readKey and the two readEntity methods read a cursor row
 * back, and updateKeyAfterInsert and getKey keep the key on the object in step with the database
 * row. One column order is shared by the CREATE TABLE text, the Properties ordinals, the bind
 * indexes and the cursor offsets, so adding or moving a column means changing all of them
 * together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table BRAND_ITEM.
 */
public class BrandItemDao extends AbstractDao<BrandItem, Long> {

    public static final String TABLENAME = "BRAND_ITEM";

    /**
     * Properties of entity BrandItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Des = new Property(0, String.class, "des", false, "DES");
        public final static Property Sort = new Property(1, Integer.class, "sort", false, "SORT");
        /**
         * The only property flagged true as primary key; its ordinal 2 puts the key in the third
         * column.
         */
        public final static Property ItemGroupId = new Property(2, Long.class, "itemGroupId", true, "ITEM_GROUP_ID");
        public final static Property LayoutId = new Property(3, String.class, "layoutId", false, "LAYOUT_ID");
        public final static Property ItemId = new Property(4, Long.class, "itemId", false, "ITEM_ID");
        public final static Property PictureId = new Property(5, Long.class, "pictureId", false, "PICTURE_ID");
        public final static Property AllRow = new Property(6, Integer.class, "allRow", false, "ALL_ROW");
        public final static Property CreatedDate = new Property(7, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property ItemGroupType = new Property(8, Integer.class, "itemGroupType", false, "ITEM_GROUP_TYPE");
        public final static Property CoverImage = new Property(9, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property Brief_introduction_no_html = new Property(10, String.class, "brief_introduction_no_html", false, "BRIEF_INTRODUCTION_NO_HTML");
        public final static Property Brief_introduction = new Property(11, String.class, "brief_introduction", false, "BRIEF_INTRODUCTION");
    };


    public BrandItemDao(DaoConfig config) {
        super(config);
    }

    public BrandItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false the text starts CREATE TABLE 'BRAND_ITEM' and SQLite reports an
        // error if the table already exists; true adds IF NOT EXISTS so a repeat call is skipped.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ITEM_GROUP_ID is declared INTEGER PRIMARY KEY, which SQLite treats as the row id, so a
        // row inserted with that column unbound receives a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'BRAND_ITEM' (" + //
                "'DES' TEXT," + // 0: des
                "'SORT' INTEGER," + // 1: sort
                "'ITEM_GROUP_ID' INTEGER PRIMARY KEY ," + // 2: itemGroupId
                "'LAYOUT_ID' TEXT," + // 3: layoutId
                "'ITEM_ID' INTEGER," + // 4: itemId
                "'PICTURE_ID' INTEGER," + // 5: pictureId
                "'ALL_ROW' INTEGER," + // 6: allRow
                "'CREATED_DATE' TEXT," + // 7: createdDate
                "'ITEM_GROUP_TYPE' INTEGER," + // 8: itemGroupType
                "'COVER_IMAGE' TEXT," + // 9: coverImage
                "'BRIEF_INTRODUCTION_NO_HTML' TEXT," + // 10: brief_introduction_no_html
                "'BRIEF_INTRODUCTION' TEXT);"); // 11: brief_introduction
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'BRAND_ITEM'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, BrandItem entity) {
        // The statement is reused across entities, so bindings are cleared first; any null field
        // below is then left unbound and stored as SQL NULL rather than keeping the previous
        // entity's value.
        stmt.clearBindings();

        // Each bind index is the property ordinal plus one because SQLite parameters start at 1:
        // des at ordinal 0 binds to 1, and brief_introduction at ordinal 11 binds to 12.
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(1, des);
        }

        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(2, sort);
        }

        Long itemGroupId = entity.getItemGroupId();
        // When the key is null nothing is bound, so on insert SQLite assigns the row id that
        // updateKeyAfterInsert then copies back.
        if (itemGroupId != null) {
            stmt.bindLong(3, itemGroupId);
        }

        String layoutId = entity.getLayoutId();
        if (layoutId != null) {
            stmt.bindString(4, layoutId);
        }

        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }

        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(6, pictureId);
        }

        Integer allRow = entity.getAllRow();
        if (allRow != null) {
            // Integer fields are bound through bindLong by widening; SQLiteStatement has no
            // int-specific bind.
            stmt.bindLong(7, allRow);
        }

        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(8, createdDate);
        }

        Integer itemGroupType = entity.getItemGroupType();
        if (itemGroupType != null) {
            stmt.bindLong(9, itemGroupType);
        }

        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(10, coverImage);
        }

        String brief_introduction_no_html = entity.getBrief_introduction_no_html();
        if (brief_introduction_no_html != null) {
            stmt.bindString(11, brief_introduction_no_html);
        }

        String brief_introduction = entity.getBrief_introduction();
        if (brief_introduction != null) {
            stmt.bindString(12, brief_introduction);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads from offset plus 2 because the key is the third column: offset 0 reads column 2,
        // and offset 5 would read column 7.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BrandItem readEntity(Cursor cursor, int offset) {
        // Values are passed by position in column order, from offset to offset plus 11; each
        // isNull check turns SQL NULL into Java null, so the boxed numbers never default to 0.
        BrandItem entity = new BrandItem( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // des
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sort
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // itemGroupId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // layoutId
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // itemId
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // pictureId
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // allRow
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createdDate
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // itemGroupType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // coverImage
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brief_introduction_no_html
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // brief_introduction
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BrandItem entity, int offset) {
        // Overwrites every field of the given object, including the key, from the same twelve
        // columns the constructor path reads.
        entity.setDes(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSort(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setItemGroupId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setLayoutId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPictureId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAllRow(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setCreatedDate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemGroupType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCoverImage(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrief_introduction_no_html(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBrief_introduction(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(BrandItem entity, long rowId) {
        // Copies the row id SQLite reported into the entity so the object carries its key; for a
        // row id of 15, itemGroupId becomes 15 and 15 is returned.
        entity.setItemGroupId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(BrandItem entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getItemGroupId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
