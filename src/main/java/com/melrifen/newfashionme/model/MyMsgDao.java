/*
 * Maps MyMsg objects to the seventeen-column SQLite table MY_MSG for greenDAO's AbstractDao, which
 * calls these overrides when inserting, loading and updating. Unlike the other tables here, the
 * primary key ID is the second column, so it is ordinal 1, bind index 2 and cursor offset + 1.
 * OPEN_ID is the only column declared NOT NULL. Property ordinals, the column order in
 * createTable, the 1-based indexes in bindValues and the offsets in readEntity must stay in step.
 * The DAO also keeps its DaoSession and hands it to each entity it attaches.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_MSG".
*/
public class MyMsgDao extends AbstractDao<MyMsg, Long> {

    public static final String TABLENAME = "MY_MSG";

    /**
     * Properties of entity MyMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Content = new Property(0, String.class, "content", false, "CONTENT");
        /**
         * Id is the key (true flag) even though it is ordinal 1; readKey, bindValues and both
         * readEntity methods all rely on this position, so moving it means changing each of them.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "ID");
        public final static Property UserLogo = new Property(2, String.class, "userLogo", false, "USER_LOGO");
        public final static Property SourceImage = new Property(3, String.class, "sourceImage", false, "SOURCE_IMAGE");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property SourceDesc = new Property(5, String.class, "sourceDesc", false, "SOURCE_DESC");
        public final static Property UserName = new Property(6, String.class, "userName", false, "USER_NAME");
        /**
         * Declared as Boolean but stored in an INTEGER column as 1 or 0; bindValues and readEntity
         * do the conversion.
         */
        public final static Property IsDeleted = new Property(7, Boolean.class, "isDeleted", false, "IS_DELETED");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property CreatedDate = new Property(9, String.class, "createdDate", false, "CREATED_DATE");
        public final static Property IsRead = new Property(10, Integer.class, "isRead", false, "IS_READ");
        public final static Property SourceId = new Property(11, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property OtherUserId = new Property(12, Long.class, "otherUserId", false, "OTHER_USER_ID");
        public final static Property OtherOpenId = new Property(13, String.class, "otherOpenId", false, "OTHER_OPEN_ID");
        public final static Property OtherUserLogo = new Property(14, String.class, "otherUserLogo", false, "OTHER_USER_LOGO");
        public final static Property OtherUserName = new Property(15, String.class, "otherUserName", false, "OTHER_USER_NAME");
        /**
         * The only property whose column forbids NULL; the code binds and reads it without null
         * checks.
         */
        public final static Property OpenId = new Property(16, String.class, "openId", false, "OPEN_ID");
    };

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it null, and
     * attachEntity passes whatever is held here to each entity.
     */
    private DaoSession daoSession;


    public MyMsgDao(DaoConfig config) {
        super(config);
    }
    
    public MyMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every read and bind goes by position, so reordering columns here without matching
        // Properties, bindValues and readEntity would put values in the wrong columns.
        db.execSQL("CREATE TABLE " + constraint + "'MY_MSG' (" +
                "'CONTENT' TEXT," + // 0: content
                "'ID' INTEGER PRIMARY KEY ," + // 1: id
                "'USER_LOGO' TEXT," + // 2: userLogo
                "'SOURCE_IMAGE' TEXT," + // 3: sourceImage
                "'USER_ID' INTEGER," + // 4: userId
                "'SOURCE_DESC' TEXT," + // 5: sourceDesc
                "'USER_NAME' TEXT," + // 6: userName
                "'IS_DELETED' INTEGER," + // 7: isDeleted
                "'TYPE' INTEGER," + // 8: type
                "'CREATED_DATE' TEXT," + // 9: createdDate
                "'IS_READ' INTEGER," + // 10: isRead
                "'SOURCE_ID' TEXT," + // 11: sourceId
                "'OTHER_USER_ID' INTEGER," + // 12: otherUserId
                "'OTHER_OPEN_ID' TEXT," + // 13: otherOpenId
                "'OTHER_USER_LOGO' TEXT," + // 14: otherUserLogo
                "'OTHER_USER_NAME' TEXT," + // 15: otherUserName
                "'OPEN_ID' TEXT NOT NULL);"); // 16: openId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_MSG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyMsg entity) {
        // Clearing stops a value from the previous entity from staying in a parameter that this
        // entity leaves unbound, which happens for each null field. The bind index is ordinal + 1,
        // e.g. id (ordinal 1) binds at 2 and openId (ordinal 16) binds at 17.
        stmt.clearBindings();
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(1, content);
        }
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key parameter NULL so SQLite assigns a new id on insert.
            stmt.bindLong(2, id);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(3, userLogo);
        }
 
        String sourceImage = entity.getSourceImage();
        if (sourceImage != null) {
            stmt.bindString(4, sourceImage);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        String sourceDesc = entity.getSourceDesc();
        if (sourceDesc != null) {
            stmt.bindString(6, sourceDesc);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(7, userName);
        }
 
        Boolean isDeleted = entity.getIsDeleted();
        if (isDeleted != null) {
            // SQLite has no boolean type, so true is written as 1 and false as 0; readEntity turns
            // any non-zero value back into true.
            stmt.bindLong(8, isDeleted ? 1L : 0L);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
 
        String createdDate = entity.getCreatedDate();
        if (createdDate != null) {
            stmt.bindString(10, createdDate);
        }
 
        Integer isRead = entity.getIsRead();
        if (isRead != null) {
            stmt.bindLong(11, isRead);
        }
 
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(12, sourceId);
        }
 
        Long otherUserId = entity.getOtherUserId();
        if (otherUserId != null) {
            stmt.bindLong(13, otherUserId);
        }
 
        String otherOpenId = entity.getOtherOpenId();
        if (otherOpenId != null) {
            stmt.bindString(14, otherOpenId);
        }
 
        String otherUserLogo = entity.getOtherUserLogo();
        if (otherUserLogo != null) {
            stmt.bindString(15, otherUserLogo);
        }
 
        String otherUserName = entity.getOtherUserName();
        if (otherUserName != null) {
            stmt.bindString(16, otherUserName);
        }
 
        // No null check here: openId must be set on every entity before insert or update, matching
        // the NOT NULL column.
        stmt.bindString(17, entity.getOpenId());
    }

    @Override
    protected void attachEntity(MyMsg entity) {
        // The base class attaches the entity first; the entity then receives the session stored in
        // this DAO, which is null if the one-argument constructor built the DAO.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key lives in the second column, so it is read at offset + 1, not at offset + 0 as in
        // the other DAOs.
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public MyMsg readEntity(Cursor cursor, int offset) {
        // Passes constructor arguments in column order. Every column but OPEN_ID is checked with
        // isNull, so SQL NULL stays a Java null. IS_DELETED is read as a short and compared with
        // 0, e.g. a stored 1 gives true and 0 gives false. OPEN_ID is read directly and relies on
        // its NOT NULL constraint.
        MyMsg entity = new MyMsg(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // content
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userLogo
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sourceImage
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sourceDesc
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // userName
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isDeleted
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // createdDate
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // isRead
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sourceId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // otherUserId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // otherOpenId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // otherUserLogo
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // otherUserName
            cursor.getString(offset + 16) // openId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyMsg entity, int offset) {
        // Overwrites every field of an existing instance from the same offsets, including id,
        // rather than creating a new object.
        entity.setContent(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserLogo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSourceImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setSourceDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same conversion as in the constructor-based readEntity: NULL stays null and any non-zero
        // short becomes true.
        entity.setIsDeleted(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsRead(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setSourceId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOtherUserId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setOtherOpenId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOtherUserLogo(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOtherUserName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        // Read without an isNull check, as in the other readEntity, because the column is NOT
        // NULL.
        entity.setOpenId(cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyMsg entity, long rowId) {
        // ID is an INTEGER PRIMARY KEY, so rowId is the value stored in ID; writing it back lets
        // later updates and deletes find the row through getKey.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyMsg entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Tells AbstractDao that MyMsg rows may be updated after insert.
        return true;
    }
    
}
