/*
 * Maps ActivityVersion objects to rows of a four-column SQLite table through greenDAO's
 * AbstractDao, which calls bindValues when writing and the readEntity methods when loading. Column
 * order is fixed by createTable, and it must match the Properties ordinals, the 1-based bind
 * indexes and the cursor offsets used below. The table has no primary key, so every key hook
 * returns null and the key type is Void.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITY_VERSION".
*/
public class ActivityVersionDao extends AbstractDao<ActivityVersion, Void> {

    /**
     * Table name for this DAO; the same name also appears as a literal inside the SQL of
     * createTable and dropTable, so a rename must change all three.
     */
    public static final String TABLENAME = "ACTIVITY_VERSION";

    /**
     * Properties of entity ActivityVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in createTable, so StartTime is read from cursor
         * offset+0 and bound to parameter 1.
         */
        public final static Property StartTime = new Property(0, Integer.class, "startTime", false, "START_TIME");
        public final static Property IsActivity = new Property(1, Integer.class, "isActivity", false, "IS_ACTIVITY");
        public final static Property EndTime = new Property(2, Integer.class, "endTime", false, "END_TIME");
        public final static Property ActivityName = new Property(3, String.class, "activityName", false, "ACTIVITY_NAME");
    };


    public ActivityVersionDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'ACTIVITY_VERSION' (" +
                "'START_TIME' INTEGER," + // 0: startTime
                "'IS_ACTIVITY' INTEGER," + // 1: isActivity
                "'END_TIME' INTEGER," + // 2: endTime
                "'ACTIVITY_NAME' TEXT);"); // 3: activityName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACTIVITY_VERSION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ActivityVersion entity) {
        // The compiled statement can be reused for several entities, so old bindings are cleared
        // first; any field left unbound below is then written as SQL NULL rather than the previous
        // entity's value.
        stmt.clearBindings();
 
        Integer startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(1, startTime);
        }
 
        Integer isActivity = entity.getIsActivity();
        if (isActivity != null) {
            stmt.bindLong(2, isActivity);
        }
 
        Integer endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(3, endTime);
        }
 
        String activityName = entity.getActivityName();
        if (activityName != null) {
            stmt.bindString(4, activityName);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column serves as a key, so there is nothing to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public ActivityVersion readEntity(Cursor cursor, int offset) {
        // Column 3 is read as text and columns 0 to 2 as ints; a NULL column becomes a null field
        // rather than 0.
        ActivityVersion entity = new ActivityVersion(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // startTime
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isActivity
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // endTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // activityName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivityVersion entity, int offset) {
        // Refreshes an existing object in place, using the same offsets as the constructor-based
        // readEntity.
        entity.setStartTime(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setIsActivity(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setEndTime(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setActivityName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(ActivityVersion entity, long rowId) {
        // The SQLite rowId is ignored because the entity has no field to hold it.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(ActivityVersion entity) {
        // Entities of this table carry no key, so null is returned for every entity.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
