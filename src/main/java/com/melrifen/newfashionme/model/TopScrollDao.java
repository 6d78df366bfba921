/*
 * Persists TopScroll lines in the TOP_SCROLL table through greenDAO as three TEXT columns with no
 * primary key, hence the Void key type. bindValues writes a line's strings into an insert
 * statement, and the readEntity overloads build or refresh a TopScroll from a cursor row. The key
 * methods each return null, so rows are reached by query and not by key. Duplicate lines are
 * stored as separate rows.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "TOP_SCROLL".
*/
public class TopScrollDao extends AbstractDao<TopScroll, Void> {

    public static final String TABLENAME = "TOP_SCROLL";

    /**
     * Properties of entity TopScroll.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the cursor columns after offset, and the bind indexes are one
         * higher, so Content at ordinal 2 binds at index 3.
         */
        public final static Property OwnerUserLogo = new Property(0, String.class, "ownerUserLogo", false, "OWNER_USER_LOGO");
        public final static Property OwnerUserName = new Property(1, String.class, "ownerUserName", false, "OWNER_USER_NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    };


    public TopScrollDao(DaoConfig config) {
        super(config);
    }
    
    public TopScrollDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no key or constraints, every column is optional and the same line can be stored any
        // number of times.
        db.execSQL("CREATE TABLE " + constraint + "'TOP_SCROLL' (" +
                "'OWNER_USER_LOGO' TEXT," + // 0: ownerUserLogo
                "'OWNER_USER_NAME' TEXT," + // 1: ownerUserName
                "'CONTENT' TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE 'TOP_SCROLL', which raises an error when the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'TOP_SCROLL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TopScroll entity) {
        // Clearing resets all three parameters to NULL, so a null field skipped below does not
        // inherit the previous line's value.
        stmt.clearBindings();
 
        String ownerUserLogo = entity.getOwnerUserLogo();
        if (ownerUserLogo != null) {
            stmt.bindString(1, ownerUserLogo);
        }
 
        String ownerUserName = entity.getOwnerUserName();
        if (ownerUserName != null) {
            stmt.bindString(2, ownerUserName);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No key column exists, so null is the only answer; the cursor is not touched.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public TopScroll readEntity(Cursor cursor, int offset) {
        TopScroll entity = new TopScroll(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // ownerUserLogo
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerUserName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TopScroll entity, int offset) {
        // Refreshes an existing object in place; a NULL column sets its field to null rather than
        // keeping the old value.
        entity.setOwnerUserLogo(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwnerUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(TopScroll entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(TopScroll entity) {
        // Returns null for every entity, including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
