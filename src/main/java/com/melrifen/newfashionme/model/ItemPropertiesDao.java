/*
 * Maps ItemProperties objects to the ITEM_PROPERTIES SQLite table through greenDAO's AbstractDao
 * with Void as the key type, so the table declares no primary key and the DAO never reports one.
 * bindValues writes the seven fields at positions 1 to 7, and both readEntity overloads read them
 * back at offsets 0 to 6. That order also follows the Properties ordinals and the CREATE TABLE
 * list, so the four must change together. Since every key method returns null, nothing here gives
 * a row an identity for lookup by key.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ITEM_PROPERTIES".
*/
public class ItemPropertiesDao extends AbstractDao<ItemProperties, Void> {

    public static final String TABLENAME = "ITEM_PROPERTIES";

    /**
     * Properties of entity ItemProperties.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key; every definition passes false, which matches the
         * Void key type.
         */
        public final static Property PropertyName = new Property(0, String.class, "propertyName", false, "PROPERTY_NAME");
        public final static Property IsPrimary = new Property(1, Integer.class, "isPrimary", false, "IS_PRIMARY");
        public final static Property ValueEnum = new Property(2, String.class, "valueEnum", false, "VALUE_ENUM");
        public final static Property PropertyType = new Property(3, Integer.class, "propertyType", false, "PROPERTY_TYPE");
        public final static Property PropertyId = new Property(4, Long.class, "propertyId", false, "PROPERTY_ID");
        public final static Property ValueStep = new Property(5, String.class, "valueStep", false, "VALUE_STEP");
        public final static Property ValueType = new Property(6, Integer.class, "valueType", false, "VALUE_TYPE");
    };


    public ItemPropertiesDao(DaoConfig config) {
        super(config);
    }
    
    public ItemPropertiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is PRIMARY KEY or UNIQUE, so the same PROPERTY_ID can appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'ITEM_PROPERTIES' (" + //
                "'PROPERTY_NAME' TEXT," + // 0: propertyName
                "'IS_PRIMARY' INTEGER," + // 1: isPrimary
                "'VALUE_ENUM' TEXT," + // 2: valueEnum
                "'PROPERTY_TYPE' INTEGER," + // 3: propertyType
                "'PROPERTY_ID' INTEGER," + // 4: propertyId
                "'VALUE_STEP' TEXT," + // 5: valueStep
                "'VALUE_TYPE' INTEGER);"); // 6: valueType
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ITEM_PROPERTIES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemProperties entity) {
        // Clears bindings left by the statement's previous use, so a null field below stays NULL
        // instead of taking the last row's value.
        stmt.clearBindings();
 
        String propertyName = entity.getPropertyName();
        if (propertyName != null) {
            stmt.bindString(1, propertyName);
        }
 
        Integer isPrimary = entity.getIsPrimary();
        if (isPrimary != null) {
            stmt.bindLong(2, isPrimary);
        }
 
        String valueEnum = entity.getValueEnum();
        if (valueEnum != null) {
            stmt.bindString(3, valueEnum);
        }
 
        Integer propertyType = entity.getPropertyType();
        if (propertyType != null) {
            stmt.bindLong(4, propertyType);
        }
 
        Long propertyId = entity.getPropertyId();
        if (propertyId != null) {
            // The Long is bound as it is, while the Integer fields above are unboxed and widened
            // to long for bindLong.
            stmt.bindLong(5, propertyId);
        }
 
        String valueStep = entity.getValueStep();
        if (valueStep != null) {
            stmt.bindString(6, valueStep);
        }
 
        Integer valueType = entity.getValueType();
        if (valueType != null) {
            stmt.bindLong(7, valueType);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null, because the table has no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ItemProperties readEntity(Cursor cursor, int offset) {
        // Cursor values go positionally into the seven-argument constructor, whose parameter order
        // matches these offsets; with offset 0, for example, column 4 becomes propertyId.
        ItemProperties entity = new ItemProperties( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // propertyName
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isPrimary
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // valueEnum
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // propertyType
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // propertyId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // valueStep
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // valueType
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemProperties entity, int offset) {
        // Applies the same offsets as the constructing overload to an existing object; NULL
        // columns set fields back to null.
        entity.setPropertyName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsPrimary(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setValueEnum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPropertyType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPropertyId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setValueStep(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setValueType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ItemProperties entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ItemProperties entity) {
        // Returns null for every entity, and for a null one too, so no ItemProperties object has a
        // key.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
