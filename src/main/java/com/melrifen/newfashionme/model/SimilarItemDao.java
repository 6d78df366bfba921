/*
 * Maps SimilarItem objects to rows of the SIMILAR_ITEM SQLite table through greenDAO's
 * AbstractDao, with the Long itemId as key. bindValues writes an entity into a prepared statement
 * by position, and readKey and readEntity read a cursor row back from a given offset. All of them
 * rely on the Properties ordinals 0 to 6 matching the CREATE TABLE column order. After an insert,
 * updateKeyAfterInsert copies the SQLite rowid into itemId. _queryItemDetail_SimilarItemList
 * builds one shared query on the ID column the first time it is called and reuses it per thread.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * The Long type argument is the key type and must match the ITEM_ID column read by readKey and
 * returned by getKey.
 */
public class SimilarItemDao extends AbstractDao<SimilarItem, Long> {

    public static final String TABLENAME = "SIMILAR_ITEM";

    /**
     * Properties of entity SimilarItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property IsSale = new Property(0, Integer.class, "isSale", false, "IS_SALE");
        public final static Property PictureUrl = new Property(1, String.class, "pictureUrl", false, "PICTURE_URL");
        public final static Property HangleImageUrl = new Property(2, String.class, "hangleImageUrl", false, "HANGLE_IMAGE_URL");
        public final static Property MatchimgImageUrl = new Property(3, String.class, "matchimgImageUrl", false, "MATCHIMG_IMAGE_URL");
        /**
         * The only property flagged as primary key (fourth argument true); its ordinal 4 is the
         * offset readKey adds.
         */
        public final static Property ItemId = new Property(4, Long.class, "itemId", true, "ITEM_ID");
        public final static Property PictureId = new Property(5, Integer.class, "pictureId", false, "PICTURE_ID");
        /**
         * Declared as primitive long, so it has no null case, which matches the NOT NULL ID
         * column; this is the column the item-detail list query filters on.
         */
        public final static Property Id = new Property(6, long.class, "id", false, "ID");
    }

    /**
     * Built lazily by _queryItemDetail_SimilarItemList and then shared; it is assigned only inside
     * synchronized (this).
     */
    private Query<SimilarItem> itemDetail_SimilarItemListQuery;

    public SimilarItemDao(DaoConfig config) {
        super(config);
    }
    
    public SimilarItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, creating over an existing table does nothing instead of raising an SQLite
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ITEM_ID is INTEGER PRIMARY KEY, which SQLite treats as the rowid, so inserting a null
        // itemId makes SQLite assign one; updateKeyAfterInsert then stores that value in the
        // entity.
        db.execSQL("CREATE TABLE " + constraint + "'SIMILAR_ITEM' (" +
                "'IS_SALE' INTEGER," + // 0: isSale
                "'PICTURE_URL' TEXT," + // 1: pictureUrl
                "'HANGLE_IMAGE_URL' TEXT," + // 2: hangleImageUrl
                "'MATCHIMG_IMAGE_URL' TEXT," + // 3: matchimgImageUrl
                "'ITEM_ID' INTEGER PRIMARY KEY ," + // 4: itemId
                "'PICTURE_ID' INTEGER," + // 5: pictureId
                "'ID' INTEGER NOT NULL );"); // 6: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SIMILAR_ITEM'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SimilarItem entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound, so without clearing, a slot could keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Integer isSale = entity.getIsSale();
        if (isSale != null) {
            // Statement indexes are 1-based, one above the property ordinal: isSale has ordinal 0
            // and binds to index 1.
            stmt.bindLong(1, isSale);
        }
 
        String pictureUrl = entity.getPictureUrl();
        if (pictureUrl != null) {
            stmt.bindString(2, pictureUrl);
        }
 
        String hangleImageUrl = entity.getHangleImageUrl();
        if (hangleImageUrl != null) {
            stmt.bindString(3, hangleImageUrl);
        }
 
        String matchimgImageUrl = entity.getMatchimgImageUrl();
        if (matchimgImageUrl != null) {
            stmt.bindString(4, matchimgImageUrl);
        }
 
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(5, itemId);
        }
 
        Integer pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(6, pictureId);
        }
        // Bound without a null check because the column is NOT NULL and the value is a primitive.
        stmt.bindLong(7, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // ITEM_ID is the fifth column, so it sits at offset + 4; with offset 0 this reads column
        // 4, and a larger offset shifts it when the row holds other columns first.
        return cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public SimilarItem readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first so that SQL NULL comes back as null
        // rather than as a number or an empty value; only id, declared NOT NULL, is read directly.
        SimilarItem entity = new SimilarItem(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // isSale
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pictureUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // hangleImageUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // matchimgImageUrl
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // itemId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // pictureId
            cursor.getLong(offset + 6) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SimilarItem entity, int offset) {
        // Fills an existing entity in place using the same column offsets as the constructor form
        // above.
        entity.setIsSale(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setPictureUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHangleImageUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMatchimgImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPictureId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setId(cursor.getLong(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SimilarItem entity, long rowId) {
        // Because ITEM_ID is the rowid, the rowid returned by the insert is the new item id.
        entity.setItemId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SimilarItem entity) {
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
        // Returning true lets update() be used on this entity type.
        return true;
    }
    
    /** Internal query to resolve the similar item list of an ItemDetail by its id. */
    public List<SimilarItem> _queryItemDetail_SimilarItemList(long id) {
        // The lock covers only the lazy build, so two threads cannot both build and assign the
        // shared query.
        synchronized (this) {
            if (itemDetail_SimilarItemListQuery == null) {
                QueryBuilder<SimilarItem> queryBuilder = queryBuilder();
                // The condition on ID has parameter 0 left unset; each call fills it in through
                // setParameter.
                queryBuilder.where(Properties.Id.eq(null));
                itemDetail_SimilarItemListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter does
        // not disturb a call running on another thread.
        Query<SimilarItem> query = itemDetail_SimilarItemListQuery.forCurrentThread();
        query.setParameter(0, id);
        // Returns every row whose ID equals id, or an empty list if there are none.
        return query.list();
    }

}
