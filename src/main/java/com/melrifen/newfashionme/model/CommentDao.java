/*
 * Maps Comment entities to rows of a fourteen-column SQLite table through greenDAO's AbstractDao,
 * keyed by the Long comment id. Properties, the CREATE TABLE text, bindValues and both readEntity
 * methods share one column order, ordinals 0 to 13, so a column added or moved in one of them must
 * change in all of them. On insert, bindValues fills the statement, SQLite assigns the row id when
 * the key is left unbound, and updateKeyAfterInsert copies that id back into the entity. Reads go
 * the other way, and the isNull checks turn each cursor column into a nullable wrapper.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMENT".
*/
public class CommentDao extends AbstractDao<Comment, Long> {

    public static final String TABLENAME = "COMMENT";

    /**
     * Properties of entity Comment.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument, true, marks commentId as the primary key. The ordinal 0 is both the
         * cursor column relative to offset and, plus one, the bind index.
         */
        public final static Property CommentId = new Property(0, Long.class, "commentId", true, "COMMENT_ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserLogo = new Property(3, String.class, "userLogo", false, "USER_LOGO");
        public final static Property CreateDate = new Property(4, String.class, "createDate", false, "CREATE_DATE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property ReplyUserId = new Property(6, String.class, "replyUserId", false, "REPLY_USER_ID");
        public final static Property LevelIcon = new Property(7, String.class, "levelIcon", false, "LEVEL_ICON");
        public final static Property LevelUserNameColor = new Property(8, String.class, "levelUserNameColor", false, "LEVEL_USER_NAME_COLOR");
        public final static Property LevelName = new Property(9, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property ReplyUserLogo = new Property(10, String.class, "replyUserLogo", false, "REPLY_USER_LOGO");
        public final static Property ReplyUserName = new Property(11, String.class, "replyUserName", false, "REPLY_USER_NAME");
        public final static Property LevelHeight = new Property(12, Integer.class, "levelHeight", false, "LEVEL_HEIGHT");
        /**
         * Ordinal 13 is the last column. The property and column names are spelled
         * levelwight/LEVELWIGHT, the same as the entity's getter and setter.
         */
        public final static Property Levelwight = new Property(13, Integer.class, "levelwight", false, "LEVELWIGHT");
    };


    public CommentDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor and passes its own cloned config, so this DAO works with
     * that session's identity scope.
     */
    public CommentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling
        // it on a table that already exists does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // COMMENT_ID declared as INTEGER PRIMARY KEY becomes SQLite's row id, so a row inserted
        // with that column unbound gets a new id automatically. Every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENT' (" +
                "'COMMENT_ID' INTEGER PRIMARY KEY ," + // 0: commentId
                "'USER_ID' INTEGER," + // 1: userId
                "'USER_NAME' TEXT," + // 2: userName
                "'USER_LOGO' TEXT," + // 3: userLogo
                "'CREATE_DATE' TEXT," + // 4: createDate
                "'CONTENT' TEXT," + // 5: content
                "'REPLY_USER_ID' TEXT," + // 6: replyUserId
                "'LEVEL_ICON' TEXT," + // 7: levelIcon
                "'LEVEL_USER_NAME_COLOR' TEXT," + // 8: levelUserNameColor
                "'LEVEL_NAME' TEXT," + // 9: levelName
                "'REPLY_USER_LOGO' TEXT," + // 10: replyUserLogo
                "'REPLY_USER_NAME' TEXT," + // 11: replyUserName
                "'LEVEL_HEIGHT' INTEGER," + // 12: levelHeight
                "'LEVELWIGHT' INTEGER);"); // 13: levelwight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comment entity) {
        // The statement is reused from one entity to the next, so old values are cleared first.
        // Each null field below is then skipped and stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long commentId = entity.getCommentId();
        if (commentId != null) {
            // Bind indexes start at 1, so each index is the property ordinal plus one: commentId,
            // ordinal 0, binds at index 1. A null id leaves the key unbound, which lets SQLite
            // choose it.
            stmt.bindLong(1, commentId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(4, userLogo);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(5, createDate);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        String replyUserId = entity.getReplyUserId();
        if (replyUserId != null) {
            stmt.bindString(7, replyUserId);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(8, levelIcon);
        }
 
        String levelUserNameColor = entity.getLevelUserNameColor();
        if (levelUserNameColor != null) {
            stmt.bindString(9, levelUserNameColor);
        }
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(10, levelName);
        }
 
        String replyUserLogo = entity.getReplyUserLogo();
        if (replyUserLogo != null) {
            stmt.bindString(11, replyUserLogo);
        }
 
        String replyUserName = entity.getReplyUserName();
        if (replyUserName != null) {
            stmt.bindString(12, replyUserName);
        }
 
        Integer levelHeight = entity.getLevelHeight();
        if (levelHeight != null) {
            // Integer fields are bound through bindLong, which widens the int value. levelHeight,
            // ordinal 12, binds at index 13.
            stmt.bindLong(13, levelHeight);
        }
 
        Integer levelwight = entity.getLevelwight();
        if (levelwight != null) {
            stmt.bindLong(14, levelwight);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key has ordinal 0, so it is the first column of this entity's slice of the cursor.
        // With offset 3, as when other columns come before it in a joined query, it is read from
        // column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comment readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 through offset+13 and passes null for any SQL
        // NULL, so a wrapper never holds 0 or an empty string in its place. The argument order
        // must match the Comment constructor.
        Comment entity = new Comment(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // commentId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userLogo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // createDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // replyUserId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // levelIcon
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // levelUserNameColor
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // levelName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // replyUserLogo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // replyUserName
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // levelHeight
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13) // levelwight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comment entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where its column
        // is NULL, so no earlier value survives a refresh.
        entity.setCommentId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReplyUserId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLevelIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLevelUserNameColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLevelName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReplyUserLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReplyUserName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLevelHeight(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setLevelwight(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Comment entity, long rowId) {
        // rowId is the id SQLite assigned, or the one already bound, since an INTEGER PRIMARY KEY
        // equals the row id. It is written into the entity so later updates and deletes by key
        // reach this row.
        entity.setCommentId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Comment entity) {
        // A null entity yields a null key instead of a NullPointerException. An unsaved entity
        // with no id also yields null.
        if(entity != null) {
            return entity.getCommentId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates and in-place refreshes for Comment rows.
        return true;
    }
    
}
