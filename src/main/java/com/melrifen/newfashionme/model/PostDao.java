/*
 * Maps Post objects to rows of the SQLite table POST and back, as a greenDAO data-access class.
 * The base AbstractDao drives the work: createTable and dropTable manage the schema, bindValues
 * fills a compiled insert or update statement from an entity, readEntity and readKey rebuild
 * objects from a cursor row, and updateKeyAfterInsert copies the generated row id into the entity.
 * All of these rely on one shared column order, fixed by the ordinals in Properties and the column
 * list in createTable, so a column added, removed or moved must be changed in every method at
 * once.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "POST".
*/
public class PostDao extends AbstractDao<Post, Long> {

    /**
     * Table name the base class uses when it builds its own SQL; it must match the quoted name
     * 'POST' written into createTable and dropTable, or generated statements would target a table
     * that does not exist.
     */
    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the column's position: bindValues binds it at ordinal plus one
         * because statement parameters are numbered from 1, and the cursor readers read it at
         * offset plus ordinal, so CreateTime at ordinal 0 is parameter 1 and cursor column offset
         * + 0.
         */
        public final static Property CreateTime = new Property(0, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Des = new Property(1, String.class, "des", false, "DES");
        public final static Property RelationShip = new Property(2, Integer.class, "relationShip", false, "RELATION_SHIP");
        public final static Property LikeCount = new Property(3, Integer.class, "likeCount", false, "LIKE_COUNT");
        public final static Property OwnerId = new Property(4, Long.class, "ownerId", false, "OWNER_ID");
        public final static Property ItemGroupId = new Property(5, Long.class, "itemGroupId", false, "ITEM_GROUP_ID");
        public final static Property CommentCount = new Property(6, Integer.class, "commentCount", false, "COMMENT_COUNT");
        public final static Property LimitStatus = new Property(7, Integer.class, "limitStatus", false, "LIMIT_STATUS");
        /**
         * The only property flagged as primary key; its ordinal 8 is why readKey reads cursor
         * column offset + 8 and bindValues binds parameter 9.
         */
        public final static Property PostId = new Property(8, Long.class, "postId", true, "POST_ID");
        public final static Property H = new Property(9, Integer.class, "h", false, "H");
        public final static Property TryonUserLogo = new Property(10, String.class, "tryonUserLogo", false, "TRYON_USER_LOGO");
        public final static Property W = new Property(11, Integer.class, "w", false, "W");
        public final static Property RescueNum = new Property(12, Integer.class, "rescueNum", false, "RESCUE_NUM");
        public final static Property Thumbnail = new Property(13, String.class, "thumbnail", false, "THUMBNAIL");
        public final static Property Source = new Property(14, String.class, "source", false, "SOURCE");
        public final static Property UserLogo = new Property(15, String.class, "userLogo", false, "USER_LOGO");
        public final static Property IsLike = new Property(16, Integer.class, "isLike", false, "IS_LIKE");
        public final static Property TryonUserId = new Property(17, String.class, "tryonUserId", false, "TRYON_USER_ID");
        public final static Property UserName = new Property(18, String.class, "userName", false, "USER_NAME");
        public final static Property CreateDate = new Property(19, String.class, "createDate", false, "CREATE_DATE");
        public final static Property TryonUserName = new Property(20, String.class, "tryonUserName", false, "TRYON_USER_NAME");
        public final static Property LevelUserNameColor = new Property(21, String.class, "levelUserNameColor", false, "LEVEL_USER_NAME_COLOR");
        public final static Property LevelName = new Property(22, String.class, "levelName", false, "LEVEL_NAME");
        public final static Property TextColor = new Property(23, String.class, "textColor", false, "TEXT_COLOR");
        /**
         * RewardCount is typed Long, unlike the Integer counters around it, so it is bound and
         * read with the long methods and can hold values beyond the int range.
         */
        public final static Property RewardCount = new Property(24, Long.class, "rewardCount", false, "REWARD_COUNT");
        public final static Property HtmlBottomText = new Property(25, String.class, "htmlBottomText", false, "HTML_BOTTOM_TEXT");
        public final static Property LevelIcon = new Property(26, String.class, "levelIcon", false, "LEVEL_ICON");
        public final static Property LevelHeight = new Property(27, Integer.class, "levelHeight", false, "LEVEL_HEIGHT");
        /**
         * The last ordinal is 28, giving 29 columns in all; bindValues binds up to parameter 29
         * and readEntity reads up to offset + 28.
         */
        public final static Property Levelwight = new Property(28, Integer.class, "levelwight", false, "LEVELWIGHT");
    };


    /**
     * Builds the DAO from configuration alone, without a session.
     */
    public PostDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS 'POST' (...),
        // which does nothing when the table is already there; with false, running it a second time
        // raises an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // POST_ID is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the row
        // id, so a row inserted with no POST_ID gets a fresh id from SQLite. The column order here
        // must match the Properties ordinals noted at the end of each line.
        db.execSQL("CREATE TABLE " + constraint + "'POST' (" +
                "'CREATE_TIME' TEXT," + // 0: createTime
                "'DES' TEXT," + // 1: des
                "'RELATION_SHIP' INTEGER," + // 2: relationShip
                "'LIKE_COUNT' INTEGER," + // 3: likeCount
                "'OWNER_ID' INTEGER," + // 4: ownerId
                "'ITEM_GROUP_ID' INTEGER," + // 5: itemGroupId
                "'COMMENT_COUNT' INTEGER," + // 6: commentCount
                "'LIMIT_STATUS' INTEGER," + // 7: limitStatus
                "'POST_ID' INTEGER PRIMARY KEY ," + // 8: postId
                "'H' INTEGER," + // 9: h
                "'TRYON_USER_LOGO' TEXT," + // 10: tryonUserLogo
                "'W' INTEGER," + // 11: w
                "'RESCUE_NUM' INTEGER," + // 12: rescueNum
                "'THUMBNAIL' TEXT," + // 13: thumbnail
                "'SOURCE' TEXT," + // 14: source
                "'USER_LOGO' TEXT," + // 15: userLogo
                "'IS_LIKE' INTEGER," + // 16: isLike
                "'TRYON_USER_ID' TEXT," + // 17: tryonUserId
                "'USER_NAME' TEXT," + // 18: userName
                "'CREATE_DATE' TEXT," + // 19: createDate
                "'TRYON_USER_NAME' TEXT," + // 20: tryonUserName
                "'LEVEL_USER_NAME_COLOR' TEXT," + // 21: levelUserNameColor
                "'LEVEL_NAME' TEXT," + // 22: levelName
                "'TEXT_COLOR' TEXT," + // 23: textColor
                "'REWARD_COUNT' INTEGER," + // 24: rewardCount
                "'HTML_BOTTOM_TEXT' TEXT," + // 25: htmlBottomText
                "'LEVEL_ICON' TEXT," + // 26: levelIcon
                "'LEVEL_HEIGHT' INTEGER," + // 27: levelHeight
                "'LEVELWIGHT' INTEGER);"); // 28: levelwight
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no POST table present, execSQL throws; with true the drop is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'POST'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Post entity) {
        // The statement is reused for many entities, so old bindings are cleared first; each null
        // field below is then simply not bound and is stored as SQL NULL rather than keeping the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        // Every field follows the same pattern: read it through the getter and bind it only when
        // it is not null, at its ordinal plus one.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(1, createTime);
        }
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(2, des);
        }
 
        Integer relationShip = entity.getRelationShip();
        if (relationShip != null) {
            // Integer values are widened to long for bindLong; SQLite keeps them as INTEGER and
            // readEntity narrows them back with getInt.
            stmt.bindLong(3, relationShip);
        }
 
        Integer likeCount = entity.getLikeCount();
        if (likeCount != null) {
            stmt.bindLong(4, likeCount);
        }
 
        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(5, ownerId);
        }
 
        Long itemGroupId = entity.getItemGroupId();
        if (itemGroupId != null) {
            stmt.bindLong(6, itemGroupId);
        }
 
        Integer commentCount = entity.getCommentCount();
        if (commentCount != null) {
            stmt.bindLong(7, commentCount);
        }
 
        Integer limitStatus = entity.getLimitStatus();
        if (limitStatus != null) {
            stmt.bindLong(8, limitStatus);
        }
 
        Long postId = entity.getPostId();
        if (postId != null) {
            // When postId is null, parameter 9 stays NULL and SQLite assigns a row id on insert,
            // which updateKeyAfterInsert later copies into the entity.
            stmt.bindLong(9, postId);
        }
 
        Integer h = entity.getH();
        if (h != null) {
            stmt.bindLong(10, h);
        }
 
        String tryonUserLogo = entity.getTryonUserLogo();
        if (tryonUserLogo != null) {
            stmt.bindString(11, tryonUserLogo);
        }
 
        Integer w = entity.getW();
        if (w != null) {
            stmt.bindLong(12, w);
        }
 
        Integer rescueNum = entity.getRescueNum();
        if (rescueNum != null) {
            stmt.bindLong(13, rescueNum);
        }
 
        String thumbnail = entity.getThumbnail();
        if (thumbnail != null) {
            stmt.bindString(14, thumbnail);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(15, source);
        }
 
        String userLogo = entity.getUserLogo();
        if (userLogo != null) {
            stmt.bindString(16, userLogo);
        }
 
        Integer isLike = entity.getIsLike();
        if (isLike != null) {
            stmt.bindLong(17, isLike);
        }
 
        String tryonUserId = entity.getTryonUserId();
        if (tryonUserId != null) {
            stmt.bindString(18, tryonUserId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(19, userName);
        }
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(20, createDate);
        }
 
        String tryonUserName = entity.getTryonUserName();
        if (tryonUserName != null) {
            stmt.bindString(21, tryonUserName);
        }
 
        String levelUserNameColor = entity.getLevelUserNameColor();
        if (levelUserNameColor != null) {
            stmt.bindString(22, levelUserNameColor);
        }
 
        String levelName = entity.getLevelName();
        if (levelName != null) {
            stmt.bindString(23, levelName);
        }
 
        String textColor = entity.getTextColor();
        if (textColor != null) {
            stmt.bindString(24, textColor);
        }
 
        Long rewardCount = entity.getRewardCount();
        if (rewardCount != null) {
            stmt.bindLong(25, rewardCount);
        }
 
        String htmlBottomText = entity.getHtmlBottomText();
        if (htmlBottomText != null) {
            stmt.bindString(26, htmlBottomText);
        }
 
        String levelIcon = entity.getLevelIcon();
        if (levelIcon != null) {
            stmt.bindString(27, levelIcon);
        }
 
        Integer levelHeight = entity.getLevelHeight();
        if (levelHeight != null) {
            stmt.bindLong(28, levelHeight);
        }
 
        Integer levelwight = entity.getLevelwight();
        if (levelwight != null) {
            // Parameter 29 is the last one, matching ordinal 28, the final column in createTable.
            stmt.bindLong(29, levelwight);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 8 and returns null for a row whose POST_ID is
        // NULL; the offset lets the same code read an entity whose columns start later in a wider
        // cursor, so offset 29 reads the key from column 37.
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public Post readEntity(Cursor cursor, int offset) {
        // Builds a new Post through its all-fields constructor, passing the columns in ordinal
        // order; each column is checked with isNull first because getInt, getLong and the other
        // primitive getters cannot return null. A row with LIKE_COUNT NULL thus yields likeCount
        // null, not a number.
        Post entity = new Post(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // createTime
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // des
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // relationShip
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // likeCount
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // ownerId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // itemGroupId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // commentCount
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // limitStatus
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // postId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // h
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tryonUserLogo
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // w
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // rescueNum
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnail
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // source
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // userLogo
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // isLike
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tryonUserId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // userName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // createDate
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tryonUserName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // levelUserNameColor
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // levelName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // textColor
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // rewardCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // htmlBottomText
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // levelIcon
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // levelHeight
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28) // levelwight
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        // Fills an existing Post in place from the row instead of allocating a new one, using the
        // same offsets as the constructor-based readEntity; both readers must change together when
        // columns change.
        entity.setCreateTime(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDes(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRelationShip(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLikeCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setOwnerId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setItemGroupId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCommentCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setLimitStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // The key is overwritten as well, so a NULL POST_ID in the row leaves the entity's postId
        // null.
        entity.setPostId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setH(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setTryonUserLogo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setW(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRescueNum(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setThumbnail(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSource(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUserLogo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIsLike(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setTryonUserId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setUserName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCreateDate(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTryonUserName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLevelUserNameColor(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLevelName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTextColor(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRewardCount(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setHtmlBottomText(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setLevelIcon(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setLevelHeight(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setLevelwight(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Post entity, long rowId) {
        // Called after an insert with the row id SQLite returned; because POST_ID is the row-id
        // alias, this is the key itself, so an insert stored at row 42 sets postId to 42 and
        // returns 42.
        entity.setPostId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Post entity) {
        // A null entity yields a null key instead of throwing; otherwise the key is whatever
        // postId currently holds, which can be null before the first insert.
        if(entity != null) {
            return entity.getPostId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that Post instances may be changed after creation,
        // which is what allows the setter-based readEntity to refresh an existing object.
        return true;
    }
    
}
