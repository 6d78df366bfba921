/*
 * Maps Favorite objects to the FAVORITE SQLite table for greenDAO's AbstractDao, which calls these
 * hooks for inserts, updates and loads. Properties, createTable, bindValues and both readEntity
 * methods all rely on one column order: favoritId, coverImage, isFavorited, type, sourceId. Cursor
 * reads use the 0-based position plus offset, while statement bindings use the 1-based position. A
 * null key lets SQLite pick the row id, which updateKeyAfterInsert then writes back into the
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
 * DAO for table "FAVORITE".
*/
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "FAVORITE";

    /**
     * Properties of entity Favorite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, property name, primary-key flag and column
         * name; the ordinal must equal the column's position in createTable and readEntity.
         */
        public final static Property FavoritId = new Property(0, Long.class, "favoritId", true, "FAVORIT_ID");
        public final static Property CoverImage = new Property(1, String.class, "coverImage", false, "COVER_IMAGE");
        public final static Property IsFavorited = new Property(2, Integer.class, "isFavorited", false, "IS_FAVORITED");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property SourceId = new Property(4, Long.class, "sourceId", false, "SOURCE_ID");
    };


    public FavoriteDao(DaoConfig config) {
        super(config);
    }
    
    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, repeated setup calls leave an existing table and its data
        // unchanged instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes FAVORIT_ID an alias of SQLite's rowid, so a NULL key on insert
        // gets a generated value.
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITE' (" +
                "'FAVORIT_ID' INTEGER PRIMARY KEY ," + // 0: favoritId
                "'COVER_IMAGE' TEXT," + // 1: coverImage
                "'IS_FAVORITED' INTEGER," + // 2: isFavorited
                "'TYPE' INTEGER," + // 3: type
                "'SOURCE_ID' INTEGER);"); // 4: sourceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Favorite entity) {
        // The statement is reused across entities, and null fields are skipped below; clearing
        // first makes every skipped parameter NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long favoritId = entity.getFavoritId();
        if (favoritId != null) {
            // Bind indexes are ordinal plus one, so favoritId at ordinal 0 binds to 1 and sourceId
            // at ordinal 4 binds to 5.
            stmt.bindLong(1, favoritId);
        }
 
        String coverImage = entity.getCoverImage();
        if (coverImage != null) {
            stmt.bindString(2, coverImage);
        }
 
        Integer isFavorited = entity.getIsFavorited();
        if (isFavorited != null) {
            // The Integer is unboxed and widened to long, because SQLiteStatement binds only long
            // for integer types.
            stmt.bindLong(3, isFavorited);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        Long sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(5, sourceId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first, so an SQL NULL becomes a Java null rather than
        // the default a primitive getter would return.
        Favorite entity = new Favorite(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // favoritId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // coverImage
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isFavorited
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // sourceId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // Refills an existing instance in place, using the same column offsets as the constructor
        // path.
        entity.setFavoritId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCoverImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFavorited(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSourceId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // rowId equals FAVORIT_ID here because of the INTEGER PRIMARY KEY alias.
        entity.setFavoritId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Favorite entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getFavoritId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO update calls on this entity.
        return true;
    }
    
}
