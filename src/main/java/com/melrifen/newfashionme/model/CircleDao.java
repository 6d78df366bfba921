/*
 * Stores and loads Circle objects in a seven-column SQLite table through greenDAO's AbstractDao.
 * Unlike the DAOs with nullable keys, the id here is a primitive long. It is always bound,
 * declared NOT NULL, and read without a null check. createTable and dropTable handle the table,
 * bindValues writes an entity into a statement, and readKey and the two readEntity methods read a
 * row back using the column order fixed by the Properties ordinals.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CIRCLE".
*/
public class CircleDao extends AbstractDao<Circle, Long> {

    /**
     * The SQL strings repeat this name literally, so a rename must change them as well.
     */
    public static final String TABLENAME = "CIRCLE";

    /**
     * Properties of entity Circle.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The id property uses long.class, the primitive type, which is why the binding and reads
         * below skip the null checks that the nullable properties need.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "ID");
        public final static Property NameCn = new Property(1, String.class, "nameCn", false, "NAME_CN");
        public final static Property NameEn = new Property(2, String.class, "nameEn", false, "NAME_EN");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property SrcUrl = new Property(4, String.class, "srcUrl", false, "SRC_URL");
        public final static Property Type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property ColNum = new Property(6, Integer.class, "colNum", false, "COL_NUM");
    };


    /**
     * Session-less constructor; the one below also passes the DaoSession to AbstractDao.
     */
    public CircleDao(DaoConfig config) {
        super(config);
    }
    
    public CircleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The fragment ends in a space, giving "CREATE TABLE IF NOT EXISTS 'CIRCLE' (" or "CREATE
        // TABLE 'CIRCLE' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY NOT NULL, which matches the primitive id that can never be
        // null.
        db.execSQL("CREATE TABLE " + constraint + "'CIRCLE' (" +
                "'ID' INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "'NAME_CN' TEXT," + // 1: nameCn
                "'NAME_EN' TEXT," + // 2: nameEn
                "'ICON' TEXT," + // 3: icon
                "'SRC_URL' TEXT," + // 4: srcUrl
                "'TYPE' INTEGER," + // 5: type
                "'COL_NUM' INTEGER);"); // 6: colNum
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws an SQLException if CIRCLE does not exist.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CIRCLE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Circle entity) {
        // Clearing is needed because the statement is reused and null String or Integer fields are
        // skipped below. They must end up NULL, not keep the last entity's values.
        stmt.clearBindings();
 
        // The id is always bound, so a new Circle is stored under whatever id it holds, 0
        // included, instead of receiving a generated row id.
        stmt.bindLong(1, entity.getId());
 
        String nameCn = entity.getNameCn();
        if (nameCn != null) {
            stmt.bindString(2, nameCn);
        }
 
        String nameEn = entity.getNameEn();
        if (nameEn != null) {
            stmt.bindString(3, nameEn);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String srcUrl = entity.getSrcUrl();
        if (srcUrl != null) {
            stmt.bindString(5, srcUrl);
        }
 
        // The Integer type and colNum are widened to long for binding and read back with getInt.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Integer colNum = entity.getColNum();
        if (colNum != null) {
            stmt.bindLong(7, colNum);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is made: the column is NOT NULL, and the long is boxed into the returned
        // Long.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Circle readEntity(Cursor cursor, int offset) {
        // Arguments go in ordinals 0 to 6. Only id is read directly, and every other NULL column
        // becomes null.
        Circle entity = new Circle(
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nameCn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nameEn
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // srcUrl
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // colNum
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Circle entity, int offset) {
        // Overwrites all seven fields in place, with the nullable ones set to null where the
        // column is NULL.
        entity.setId(cursor.getLong(offset + 0));
        entity.setNameCn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNameEn(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSrcUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setColNum(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Circle entity, long rowId) {
        // Copies the row id into id. Because id is always bound, this is the id the entity already
        // had.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Circle entity) {
        // A null entity gives null. Otherwise the primitive id is boxed, so the key is never null
        // for a real entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true marks Circle entities as updatable, so AbstractDao accepts update and refresh calls
        // for them.
        return true;
    }
    
}
