/*
 * Stores and loads Address objects in a seven-column SQLite table through greenDAO's AbstractDao,
 * with the Long id in the first column as the key. createTable and dropTable handle the table, and
 * bindValues writes an entity into a statement. readKey and the two readEntity methods read a row
 * back at a given cursor offset. The Properties ordinals fix one column order that the DDL, the
 * binds (ordinal + 1) and the reads (offset + ordinal) must all keep.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ADDRESS".
*/
public class AddressDao extends AbstractDao<Address, Long> {

    /**
     * The SQL strings spell the table name out, so renaming needs them changed too.
     */
    public static final String TABLENAME = "ADDRESS";

    /**
     * Properties of entity Address.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag true: the key is the first column in every row this
         * DAO reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property TakedUserName = new Property(1, String.class, "takedUserName", false, "TAKED_USER_NAME");
        public final static Property TakedUserPhone = new Property(2, String.class, "takedUserPhone", false, "TAKED_USER_PHONE");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Province = new Property(4, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(5, String.class, "city", false, "CITY");
        public final static Property County = new Property(6, String.class, "county", false, "COUNTY");
    };


    /**
     * Creates the DAO without a session; the overload below also gives AbstractDao the DaoSession.
     */
    public AddressDao(DaoConfig config) {
        super(config);
    }
    
    public AddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space lets the fragment join cleanly, giving "CREATE TABLE IF NOT EXISTS
        // 'ADDRESS' (" or "CREATE TABLE 'ADDRESS' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, so SQLite treats it as the row id and generates it when NULL
        // is inserted.
        db.execSQL("CREATE TABLE " + constraint + "'ADDRESS' (" +
                "'ID' INTEGER PRIMARY KEY ," + // 0: id
                "'TAKED_USER_NAME' TEXT," + // 1: takedUserName
                "'TAKED_USER_PHONE' TEXT," + // 2: takedUserPhone
                "'ADDRESS' TEXT," + // 3: address
                "'PROVINCE' TEXT," + // 4: province
                "'CITY' TEXT," + // 5: city
                "'COUNTY' TEXT);"); // 6: county
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ADDRESS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Address entity) {
        // Clears values left from the previous use of this reused statement, so the null fields
        // skipped below end up NULL rather than stale.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so SQLite assigns one on insert. Bind indexes are
        // 1-based, so ordinal 0 goes to 1 and county (ordinal 6) goes to 7.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String takedUserName = entity.getTakedUserName();
        if (takedUserName != null) {
            stmt.bindString(2, takedUserName);
        }
 
        String takedUserPhone = entity.getTakedUserPhone();
        if (takedUserPhone != null) {
            stmt.bindString(3, takedUserPhone);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(5, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(6, city);
        }
 
        String county = entity.getCounty();
        if (county != null) {
            stmt.bindString(7, county);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the entity's first column at offset. NULL gives null, not getLong's
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Address readEntity(Cursor cursor, int offset) {
        // Constructor arguments go in ordinal order 0 to 6, and each NULL column is mapped to null
        // before calling getLong or getString.
        Address entity = new Address(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // takedUserName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // takedUserPhone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // province
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // county
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Address entity, int offset) {
        // Overwrites every field of the given instance from the row, setting fields to null where
        // the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTakedUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTakedUserPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProvince(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCounty(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Address entity, long rowId) {
        // Puts the row id SQLite produced into id, which equals the ID column since ID aliases the
        // row id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Address entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true marks Address entities as updatable, so AbstractDao lets them be updated and
        // refreshed.
        return true;
    }
    
}
