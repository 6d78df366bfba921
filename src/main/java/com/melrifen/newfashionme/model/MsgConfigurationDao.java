/*
 * Maps MsgConfiguration objects to the six-column SQLite table MSG_CONFIGURATION for greenDAO's
 * AbstractDao. Four places describe the same column order: each Property's ordinal, the columns in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in both readEntity
 * methods. A column that is added or moved must change all four together. MSG_ID is an INTEGER
 * PRIMARY KEY, so a null msgId on insert lets SQLite choose the id, which updateKeyAfterInsert
 * copies back into the entity.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MSG_CONFIGURATION".
*/
public class MsgConfigurationDao extends AbstractDao<MsgConfiguration, Long> {

    public static final String TABLENAME = "MSG_CONFIGURATION";

    /**
     * Properties of entity MsgConfiguration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark msgId as the primary key; these Property objects let
         * query code name columns without writing their SQL names.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "MSG_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property FontColor = new Property(3, String.class, "fontColor", false, "FONT_COLOR");
        public final static Property IsDisplay = new Property(4, Integer.class, "isDisplay", false, "IS_DISPLAY");
        public final static Property RequestTime = new Property(5, String.class, "requestTime", false, "REQUEST_TIME");
    };


    public MsgConfigurationDao(DaoConfig config) {
        super(config);
    }
    
    public MsgConfigurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MSG_CONFIGURATION' (" +
                "'MSG_ID' INTEGER PRIMARY KEY ," + // 0: msgId
                "'TITLE' TEXT," + // 1: title
                "'CONTENT' TEXT," + // 2: content
                "'FONT_COLOR' TEXT," + // 3: fontColor
                "'IS_DISPLAY' INTEGER," + // 4: isDisplay
                "'REQUEST_TIME' TEXT);"); // 5: requestTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_CONFIGURATION'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MsgConfiguration entity) {
        // Clearing first means a null field leaves its parameter NULL instead of keeping the value
        // bound for the previous entity on a reused statement. Bind indexes are 1-based, so
        // ordinal n binds at n + 1; for example requestTime, ordinal 5, binds at 6.
        stmt.clearBindings();
 
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String fontColor = entity.getFontColor();
        if (fontColor != null) {
            stmt.bindString(4, fontColor);
        }
 
        Integer isDisplay = entity.getIsDisplay();
        if (isDisplay != null) {
            // The Integer is widened to long for SQLite; a null isDisplay is left unbound and so
            // stored as NULL.
            stmt.bindLong(5, isDisplay);
        }
 
        String requestTime = entity.getRequestTime();
        if (requestTime != null) {
            stmt.bindString(6, requestTime);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so it is read at offset + 0; a NULL
        // there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgConfiguration readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first so that SQL NULL becomes a Java null instead of
        // a primitive value from getLong or getInt. The offset is where this entity's columns
        // start in the cursor row.
        MsgConfiguration entity = new MsgConfiguration(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // msgId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fontColor
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isDisplay
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // requestTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgConfiguration entity, int offset) {
        // Fills an existing instance from the same offsets instead of allocating a new one; every
        // field is overwritten, including msgId.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFontColor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsDisplay(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setRequestTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MsgConfiguration entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowId is the MSG_ID value itself, so the entity's key now
        // matches the stored row.
        entity.setMsgId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MsgConfiguration entity) {
        if(entity != null) {
            return entity.getMsgId();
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
