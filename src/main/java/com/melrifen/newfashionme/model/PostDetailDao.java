/*
 * Maps PostDetail objects to rows of the SQLite table POST_DETAIL and back through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema; on insert or update the base class has
 * bindValues fill a statement from the entity, on load it uses readKey and readEntity to turn a
 * cursor row into an object, and after insert it calls updateKeyAfterInsert to store the new row
 * id in postId. Properties, the column list in createTable, the bind indices and the cursor
 * offsets all share one order of 28 columns, with the key at position 9, and must be edited
 * together.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POST_DETAIL".
*/
public class PostDetailDao extends AbstractDao<PostDetail, Long> {

    /**
     * Must equal the quoted 'POST_DETAIL' in createTable and dropTable, since the base class
     * builds its own SQL from this name.
     */
    public static final String TABLENAME = "POST_DETAIL";

    /**
     * Properties of entity PostDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals fix column positions: the parameter number in bindValues is ordinal plus one
         * and the cursor column is offset plus ordinal, so Des at 0 is parameter 1 and column
         * offset + 0.
         */
        public final static Property Des = new Property(0, String.class, "des", false, "DES");
        public final static Property PostType = new Property(1, Integer.class, "postType", false, "POST_TYPE");
        public final static Property PostSource = new Property(2, String.class, "postSource", false, "POST_SOURCE");
        /**
         * LikeCount is Long here, whereas the POST table's like count is Integer; it is bound with
         * bindLong and read back with getLong.
         */
        public final static Property LikeCount = new Property(3, Long.class, "likeCount", false, "LIKE_COUNT");
        public final static Property OwnerId = new Property(4, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property ReviewStatus = new Property(5, Integer.class, "reviewStatus", false, "REVIEW_STATUS");
        public final static Property ItemGroupId = new Property(6, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
        /**
         * CommentCount is likewise Long and read with getLong rather than getInt.
         */
        public final static Property CommentCount = new Property(7, Long.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LimitStatus = new Property(8, Integer.class, "limitStatus", false, "LIMIT_STATUS");
        /**
         * Primary key at ordinal 9, hence readKey reads offset + 9 and bindValues binds parameter
         * 10.
         */
        public final static Property PostId = new Property(9, Long.class, "postId", true, "POST_ID");
        public final static Property Url = new Property(10, String.class, "url", false, "URL");
        public final static Property SourceId = new Property(11, Integer.class, "sourceId", false, "SOURCE_ID");
        public final static Property ShareCount = new Property(12, Integer.class, "shareCount", false, "SHARE_COUNT");
        public final static Property Thumbnail = new Property(13, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property UserId = new Property(14, Long.class, "userId", false, "USER_ID");
        public final static Property IsReport = new Property(15, Integer.class, "isReport", false, "IS_REPORT");
        public final static Property UserName = new Property(16, String.class, "userName", false, "USER_NAME");
        public final static Property IsLiked = new Property(17, Integer.class, "isLiked", false, "IS_LIKED");
        public final static Property UesrLogo = new Property(18, String.class, "uesrLogo", false, "UESR_LOGO");
        public final static Property IsFollowed = new Property(19, Integer.class, "isFollowed", false, "IS_FOLLOWED");
        public final static Property FromUserName = new Property(20, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property CreateDate = new Property(21, String.class, "createDate", false, "CREATE_DATE");
        public final static Property IsFavorited = new Property(22, Integer.class, "isFavorited", false, "IS_FAVORITED");
        public final static Property LevelUserNameColor = new Property(23, String.class, "levelUserNameColor", false, "LEVEL_USER_NAME_COLOR");
        public final static Property LevelName = new Property(24, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property LevelIcon = new Property(25, String.class, "levelIcon", false, "LEVEL_ICON");
        public final static Property LevelHeight = new Property(26, Integer.class, "levelHeight", false, "LEVEL_HEIGHT");
        /**
         * Ordinal 27 is the last, so the table has 28 columns and the highest bind parameter is
         * 28.
         */
        public final static Property Levelwight = new Property(27, Integer.class, "levelwight", false, "LEVELWIGHT");
    };


    /**
     * Creates the DAO from its configuration without a session.
     */
    public PostDetailDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to the base class.
     */
    public PostDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is prepended only when ifNotExists is true; otherwise creating a table
        // that already exists raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // POST_ID INTEGER PRIMARY KEY aliases SQLite's row id, so an insert without a key gets one
        // assigned. The trailing comments give each column's ordinal, which must line up with
        // Properties.
        db.execSQL("CREATE TABLE " + constraint + "'POST_DETAIL' (" +
                "'DES' TEXT," + // 0: des
                "'POST_TYPE' INTEGER," + // 1: postType
                "'POST_SOURCE' TEXT," + // 2: postSource
                "'LIKE_COUNT' INTEGER," + // 3: likeCount
                "'OWNER_ID' INTEGER," + // 4: ownerId
                "'REVIEW_STATUS' INTEGER," + // 5: reviewStatus
                "'ITEM_GROUP_ID' INTEGER," + // 6: itemGroupId
                "'COMMENT_COUNT' INTEGER," + // 7: commentCount
                "'LIMIT_STATUS' INTEGER," + // 8: limitStatus
                "'POST_ID' INTEGER PRIMARY KEY ," + // 9: postId
                "'URL' TEXT," + // 10: url
                "'SOURCE_ID' INTEGER," + // 11: sourceId
                "'SHARE_COUNT' INTEGER," + // 12: shareCount
                "'THUMBNAIL' TEXT," + // 13: thumbnail
                "'USER_ID' INTEGER," + // 14: userId
                "'IS_REPORT' INTEGER," + // 15: isReport
                "'USER_NAME' TEXT," + // 16: userName
                "'IS_LIKED' INTEGER," + // 17: isLiked
                "'UESR_LOGO' TEXT," + // 18: uesrLogo
                "'IS_FOLLOWED' INTEGER," + // 19: isFollowed
                "'FROM_USER_NAME' TEXT," + // 20: fromUserName
                "'CREATE_DATE' TEXT," + // 21: createDate
                "'IS_FAVORITED' INTEGER," + // 22: isFavorited
                "'LEVEL_USER_NAME_COLOR' TEXT," + // 23: levelUserNameColor
                "'LEVEL_NAME' TEXT," + // 24: levelName
                "'LEVEL_ICON' TEXT," + // 25: levelIcon
                "'LEVEL_HEIGHT' INTEGER," + // 26: levelHeight
                "'LEVELWIGHT' INTEGER);"); // 27: levelwight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST_DETAIL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PostDetail entity) {
        // Clearing first matters because the statement is reused: a field that is null for this
        // entity is left unbound and so written as NULL instead of carrying over the value bound
        // for the previous entity.
        stmt.clearBindings();
 
        // Each block reads one field and binds it at ordinal plus one only if it is non-null.
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(1, des);
        }
 
        Integer postType = entity.getPostType();
        if (postType != null) {
            stmt.bindLong(2, postType);
        }
 
        String postSource = entity.getPostSource();
        if (postSource != null) {
            stmt.bindString(3, postSource);
        }
 
        Long likeCount = entity.getLikeCount();
        // likeCount is already a Long here, so it is bound directly with no widening.
        if (likeCount != null) {
            stmt.bindLong(4, likeCount);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Integer reviewStatus = entity.getReviewStatus();
        if (reviewStatus != null) {
            stmt.bindLong(6, reviewStatus);
        }
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(7, itemGroupId);
        }
 
        Long commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(8, commentCount);
        }
 
        Integer limitStatus = entity.getLimitStatus();
        if (limitStatus != null) {
            stmt.bindLong(9, limitStatus);
        }
 
        Long postId = entity.getPostId();
        if (postId != null) {
            // A null postId leaves parameter 10 NULL, so SQLite chooses the key on insert and
            // updateKeyAfterInsert writes it back.
            stmt.bindLong(10, postId);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(11, url);
        }
 
        Integer sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindLong(12, sourceId);
        }
 
        Integer shareCount = entity.getShareCount();
        if (shareCount != null) {
            stmt.bindLong(13, shareCount);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(14, thumbnail);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(15, userId);
        }
 
        Integer isReport = entity.getIsReport();
        if (isReport != null) {
            stmt.bindLong(16, isReport);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(17, userName);
        }
 
        Integer isLiked = entity.getIsLiked();
        if (isLiked != null) {
            stmt.bindLong(18, isLiked);
        }
 
        String uesrLogo = entity.getUesrLogo();
        if (uesrLogo != null) {
            stmt.bindString(19, uesrLogo);
        }
 
        Integer isFollowed = entity.getIsFollowed();
        if (isFollowed != null) {
            stmt.bindLong(20, isFollowed);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(21, fromUserName);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(22, createDate);
        }
 
        Integer isFavorited = entity.getIsFavorited();
        if (isFavorited != null) {
            stmt.bindLong(23, isFavorited);
        }
 
        String levelUserNameColor = entity.getLevelUserNameColor();
        if (levelUserNameColor != null) {
            stmt.bindString(24, levelUserNameColor);
        }
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(25, levelName);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(26, levelIcon);
        }
 
        Integer levelHeight = entity.getLevelHeight();
        if (levelHeight != null) {
            stmt.bindLong(27, levelHeight);
        }
 
        Integer levelwight = entity.getLevelwight();
        if (levelwight != null) {
            // Parameter 28 is the final one, for the LEVELWIGHT column at ordinal 27.
            stmt.bindLong(28, levelwight);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns the key from column offset + 9, or null when that column is NULL; with offset 0
        // that is the tenth column, POST_ID.
        return cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9);
    }    

    /** @inheritdoc */
    @Override
    public PostDetail readEntity(Cursor cursor, int offset) {
        // Constructs a PostDetail from the row via the all-fields constructor in ordinal order;
        // isNull is checked first because getInt and getLong return primitives and cannot
        // represent NULL. A row whose SHARE_COUNT is NULL thus gives shareCount null rather than a
        // number.
        PostDetail entity = new PostDetail(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // des
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // postType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // postSource
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // likeCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ownerId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // reviewStatus
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // itemGroupId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // commentCount
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // limitStatus
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // postId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // url
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // sourceId
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // shareCount
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnail
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // userId
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // isReport
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // userName
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // isLiked
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // uesrLogo
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // isFollowed
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // fromUserName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // createDate
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // isFavorited
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // levelUserNameColor
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // levelName
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // levelIcon
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // levelHeight
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27) // levelwight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PostDetail entity, int offset) {
        // Updates an existing PostDetail in place with the same column offsets as the constructor
        // version; the two readers must stay in step.
        entity.setDes(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPostType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPostSource(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLikeCount(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setReviewStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setItemGroupId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setCommentCount(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setLimitStatus(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // The key is overwritten too, including to null when POST_ID is NULL in the row.
        entity.setPostId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSourceId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setShareCount(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setThumbnail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserId(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setIsReport(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setUserName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIsLiked(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setUesrLogo(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsFollowed(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setFromUserName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCreateDate(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIsFavorited(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setLevelUserNameColor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLevelName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLevelIcon(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLevelHeight(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setLevelwight(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PostDetail entity, long rowId) {
        // rowId is what SQLite returned for the insert, and since POST_ID aliases the row id it is
        // also the key; rowId 7 sets postId to 7 and 7 is returned.
        entity.setPostId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PostDetail entity) {
        // A null entity gives a null key rather than an exception; otherwise postId is returned as
        // it stands, which may be null before the entity is first inserted.
        if(entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class overwrite existing PostDetail instances in place through the
        // setter-based readEntity.
        return true;
    }
    
}
