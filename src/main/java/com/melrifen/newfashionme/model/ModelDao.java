/*
 * Maps Model objects to the MODEL SQLite table through greenDAO, with modleId, the second of four
 * columns, as the Long primary key. bindValues writes sort, modleId, type and url in that order,
 * and the readEntity methods read them back at the same offsets. After an insert,
 * updateKeyAfterInsert copies the row id SQLite assigned onto the entity, so the object carries
 * its key afterwards.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MODEL.
 */
public class ModelDao extends AbstractDao<Model, Long> {

    public static final String TABLENAME = "MODEL";

    /**
     * Properties of entity Model.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Sort = new Property(0, Integer.class, "sort", false, "SORT");
        /**
         * The primary key property is Long to match the INTEGER PRIMARY KEY column, which SQLite
         * stores as a 64-bit value.
         */
        public final static Property ModleId = new Property(1, Long.class, "modleId", true, "MODLE_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
    }

    public ModelDao(DaoConfig config) {
        super(config);
    }
    
    public ModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MODLE_ID is declared INTEGER PRIMARY KEY, so it aliases the SQLite rowid and receives a
        // value when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MODEL' (" + //
                "'SORT' INTEGER," + // 0: sort
                "'MODLE_ID' INTEGER PRIMARY KEY ," + // 1: modleId
                "'TYPE' INTEGER," + // 2: type
                "'URL' TEXT);"); // 3: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MODEL'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Model entity) {
        stmt.clearBindings();
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(1, sort);
        }
 
        Long modleId = entity.getModleId();
        if (modleId != null) {
            // Skipped when modleId is null, leaving the parameter NULL so SQLite chooses the id.
            stmt.bindLong(2, modleId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the second column, so it is read at offset+1; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    @Override
    public Model readEntity(Cursor cursor, int offset) {
        // cursor.getLong is used for modleId so ids above the int range are read whole, while sort
        // and type use getInt.
        Model entity = new Model( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // sort
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // modleId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Model entity, int offset) {
        entity.setSort(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setModleId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Model entity, long rowId) {
        // Writes the new row id back onto the entity. Because MODLE_ID aliases the rowid, the two
        // are equal: an insert with modleId null that SQLite stores as row 42 leaves the entity
        // with modleId 42.
        entity.setModleId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Model entity) {
        // Null-safe: a null entity returns a null key.
        if(entity != null) {
            return entity.getModleId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
