/*
 * Maps Scene objects to rows of the SQLite table SCENE through greenDAO's AbstractDao, keyed by
 * the Integer sceneId. The column order ICON, SCENE_ID, SCENE_NAME_EN, SCENE_NAME_CN is shared by
 * createTable, the Properties ordinals, bindValues and both readEntity methods, so a column change
 * must be made in all of them together. createTable must run before any insert or query uses the
 * table; the library then calls bindValues to write rows and readKey or readEntity to read them.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SCENE".
*/
public class SceneDao extends AbstractDao<Scene, Integer> {

    public static final String TABLENAME = "SCENE";

    /**
     * Properties of entity Scene.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's 0-based position in the table and in cursor rows; the
         * fourth argument marks the primary key, which here is SceneId at position 1 rather than
         * the first column.
         */
        public final static Property Icon = new Property(0, String.class, "icon", false, "ICON");;
        public final static Property SceneId = new Property(1, Integer.class, "sceneId", true, "SCENE_ID");;
        public final static Property SceneNameEN = new Property(2, String.class, "sceneNameEN", false, "SCENE_NAME_EN");;
        public final static Property SceneNameCN = new Property(3, String.class, "sceneNameCN", false, "SCENE_NAME_CN");
    };


    public SceneDao(DaoConfig config) {
        super(config);
    }
    
    public SceneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds even if SCENE already exists; with false,
        // SQLite raises an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SCENE' (" + //
                "'ICON' TEXT," + // 0: icon
                "'SCENE_ID' INTEGER PRIMARY KEY ," + // 1: sceneId
                "'SCENE_NAME_EN' TEXT," + // 2: sceneNameEN
                "'SCENE_NAME_CN' TEXT);"); // 3: sceneNameCN
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SCENE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Scene entity) {
        // The compiled statement is reused across entities, so old bindings are cleared first;
        // otherwise a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        String icon = entity.getIcon();
        if (icon != null) {
            // Bind positions are 1-based, one more than the property ordinal: icon, ordinal 0,
            // goes to position 1.
            stmt.bindString(1, icon);
        }
 
        Integer sceneId = entity.getSceneId();
        if (sceneId != null) {
            stmt.bindLong(2, sceneId);
        }
 
        String sceneNameEN = entity.getSceneNameEN();
        if (sceneNameEN != null) {
            stmt.bindString(3, sceneNameEN);
        }
 
        String sceneNameCN = entity.getSceneNameCN();
        if (sceneNameCN != null) {
            stmt.bindString(4, sceneNameCN);
        }
    }

    /** @inheritdoc */
    @Override
    public Integer readKey(Cursor cursor, int offset) {
        // The key sits in the second column, so it is read at offset + 1, not offset + 0.
        return cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public Scene readEntity(Cursor cursor, int offset) {
        Scene entity = new Scene( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // icon
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sceneId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sceneNameEN
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // sceneNameCN
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Scene entity, int offset) {
        entity.setIcon(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSceneId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setSceneNameEN(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSceneNameCN(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Integer updateKeyAfterInsert(Scene entity, long rowId) {
        // Returns the entity's own sceneId and does not copy rowId into the entity, so an entity
        // inserted with a null sceneId still reports null here.
        return entity.getSceneId();
    }
    
    /** @inheritdoc */
    @Override
    public Integer getKey(Scene entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSceneId();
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
