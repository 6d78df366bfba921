/*
 * Stores and loads AddItemWardrobe objects in a twelve-column SQLite table through greenDAO's
 * AbstractDao, keyed by the Long itemId. createTable and dropTable manage the table itself,
 * bindValues writes an entity into an insert or update statement, and readKey and the two
 * readEntity methods turn a cursor row back into values. All of them rely on one column order,
 * fixed by the Properties ordinals, so a new column must go in at the same position in the DDL,
 * the binds (ordinal + 1) and the reads (offset + ordinal).
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADD_ITEM_WARDROBE".
*/
public class AddItemWardrobeDao extends AbstractDao<AddItemWardrobe, Long> {

    /**
     * The SQL strings below spell the table name out rather than use this constant, so a rename
     * must change them too.
     */
    public static final String TABLENAME = "ADD_ITEM_WARDROBE";

    /**
     * Properties of entity AddItemWardrobe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is the column's index within an entity's block of cursor columns and one
         * less than its bind index, so CategoryName is cursor offset + 0 and bind parameter 1.
         */
        public final static Property CategoryName = new Property(0, String.class, "categoryName", false, "CATEGORY_NAME");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "ITEM_NAME");
        public final static Property SemiImage = new Property(2, String.class, "semiImage", false, "SEMI_IMAGE");
        public final static Property CategoryId = new Property(3, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ItemImg = new Property(4, String.class, "itemImg", false, "ITEM_IMG");
        public final static Property ItemDes = new Property(5, String.class, "itemDes", false, "ITEM_DES");
        public final static Property MathcingImg = new Property(6, String.class, "mathcingImg", false, "MATHCING_IMG");
        public final static Property IsExistMacthingImage = new Property(7, Integer.class, "isExistMacthingImage", false, "IS_EXIST_MACTHING_IMAGE");
        public final static Property HangerImg = new Property(8, String.class, "hangerImg", false, "HANGER_IMG");
        /**
         * This is the only property flagged as primary key (the true argument), and it sits at
         * ordinal 9 rather than 0, which is why readKey reads offset + 9.
         */
        public final static Property ItemId = new Property(9, Long.class, "itemId", true, "ITEM_ID");
        public final static Property LayoutCategoryId = new Property(10, Long.class, "layoutCategoryId", false, "LAYOUT_CATEGORY_ID");
        public final static Property ItemGroupId = new Property(11, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
    };


    /**
     * Builds the DAO without a session; the second constructor also passes the DaoSession to
     * AbstractDao.
     */
    public AddItemWardrobeDao(DaoConfig config) {
        super(config);
    }
    
    public AddItemWardrobeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space matters: with true the statement starts "CREATE TABLE IF NOT EXISTS
        // 'ADD_ITEM_WARDROBE' (", and with false it starts "CREATE TABLE 'ADD_ITEM_WARDROBE' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id, and a row
        // inserted with a NULL ITEM_ID gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'ADD_ITEM_WARDROBE' (" +
                "'CATEGORY_NAME' TEXT," + // 0: categoryName
                "'ITEM_NAME' TEXT," + // 1: itemName
                "'SEMI_IMAGE' TEXT," + // 2: semiImage
                "'CATEGORY_ID' INTEGER," + // 3: categoryId
                "'ITEM_IMG' TEXT," + // 4: itemImg
                "'ITEM_DES' TEXT," + // 5: itemDes
                "'MATHCING_IMG' TEXT," + // 6: mathcingImg
                "'IS_EXIST_MACTHING_IMAGE' INTEGER," + // 7: isExistMacthingImage
                "'HANGER_IMG' TEXT," + // 8: hangerImg
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 9: itemId
                "'LAYOUT_CATEGORY_ID' INTEGER," + // 10: layoutCategoryId
                "'ITEM_GROUP_ID' INTEGER);"); // 11: itemGroupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADD_ITEM_WARDROBE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, AddItemWardrobe entity) {
        // The statement is reused, and a null field is left unbound rather than bound. Without
        // this clear, such a parameter would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();
 
        // A nullable field is bound only when it is present. Bind positions are 1-based, so
        // categoryName at ordinal 0 goes to parameter 1 and itemGroupId at ordinal 11 goes to
        // parameter 12.
        String categoryName = entity.getCategoryName();
        if (categoryName != null) {
            stmt.bindString(1, categoryName);
        }
 
        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }
 
        String semiImage = entity.getSemiImage();
        if (semiImage != null) {
            stmt.bindString(3, semiImage);
        }
 
        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(4, categoryId);
        }
 
        String itemImg = entity.getItemImg();
        if (itemImg != null) {
            stmt.bindString(5, itemImg);
        }
 
        String itemDes = entity.getItemDes();
        if (itemDes != null) {
            stmt.bindString(6, itemDes);
        }
 
        String mathcingImg = entity.getMathcingImg();
        if (mathcingImg != null) {
            stmt.bindString(7, mathcingImg);
        }
 
        // The Integer flag is widened to long for bindLong and read back with getInt in both
        // readEntity methods.
        Integer isExistMacthingImage = entity.getIsExistMacthingImage();
        if (isExistMacthingImage != null) {
            stmt.bindLong(8, isExistMacthingImage);
        }
 
        String hangerImg = entity.getHangerImg();
        if (hangerImg != null) {
            stmt.bindString(9, hangerImg);
        }
 
        // A null itemId leaves parameter 10 NULL, so SQLite assigns the key on insert.
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(10, itemId);
        }
 
        Long layoutCategoryId = entity.getLayoutCategoryId();
        if (layoutCategoryId != null) {
            stmt.bindLong(11, layoutCategoryId);
        }
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(12, itemGroupId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is at offset +
        // 9. A NULL key returns null rather than the 0 that getLong would give.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public AddItemWardrobe readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the twelve-argument constructor, whose parameter order must
        // follow ordinals 0 to 11. Each NULL column is checked first because getLong and getInt
        // return 0 for NULL, which would be indistinguishable from a stored 0.
        AddItemWardrobe entity = new AddItemWardrobe(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // categoryName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // itemName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // semiImage
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // categoryId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // itemDes
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mathcingImg
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isExistMacthingImage
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hangerImg
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // itemId
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // layoutCategoryId
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // itemGroupId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AddItemWardrobe entity, int offset) {
        // Refills an existing instance in place with the same column mapping. Every field is
        // overwritten, and those whose column is NULL become null.
        entity.setCategoryName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSemiImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategoryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setItemImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemDes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMathcingImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsExistMacthingImage(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setHangerImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setLayoutCategoryId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setItemGroupId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(AddItemWardrobe entity, long rowId) {
        // Copies the row id SQLite produced into itemId so the entity carries its key after
        // insert. Because ITEM_ID aliases the row id, the two are the same number.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AddItemWardrobe entity) {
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
        // Returning true marks entities of this type as updatable, so AbstractDao accepts update
        // and refresh calls for them.
        return true;
    }
    
}
