/*
 * Maps RecommendSearch objects to the three-column RECOMMEND_SEARCH table for greenDAO. bindValues
 * writes sort, keyword and recommendKeywordId as parameters 1–3, and the two readEntity methods
 * read them back from cursor offsets 0–2 in the same order. No column is a primary key, so the key
 * type is Void and readKey and getKey return null. createTable and dropTable are static and act on
 * the database directly.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_SEARCH".
*/
public class RecommendSearchDao extends AbstractDao<RecommendSearch, Void> {

    /**
     * Must match the table name written into the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "RECOMMEND_SEARCH";

    /**
     * Properties of entity RecommendSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0–2 give each column's cursor position, and each bind index is the ordinal plus
         * one.
         */
        public final static Property Sort = new Property(0, Integer.class, "sort", false, "SORT");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property RecommendKeywordId = new Property(2, Integer.class, "recommendKeywordId", false, "RECOMMEND_KEYWORD_ID");
    };


    public RecommendSearchDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key or NOT NULL constraint is declared, so duplicate rows and NULLs in any column are
        // accepted.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_SEARCH' (" + //
                "'SORT' INTEGER," + // 0: sort
                "'KEYWORD' TEXT," + // 1: keyword
                "'RECOMMEND_KEYWORD_ID' INTEGER);"); // 2: recommendKeywordId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_SEARCH'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendSearch entity) {
        // A null field below stays unbound. Clearing first stores it as NULL rather than keeping a
        // value bound for an earlier entity.
        stmt.clearBindings();
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(1, sort);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
 
        Integer recommendKeywordId = entity.getRecommendKeywordId();
        if (recommendKeywordId != null) {
            stmt.bindLong(3, recommendKeywordId);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is no key to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RecommendSearch readEntity(Cursor cursor, int offset) {
        // Columns are read from offset so they can sit inside a wider cursor. isNull is checked
        // first so a NULL column becomes null rather than the getter's value.
        RecommendSearch entity = new RecommendSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // sort
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // recommendKeywordId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendSearch entity, int offset) {
        // Overwrites all three fields, with null where the column is NULL.
        entity.setSort(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRecommendKeywordId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(RecommendSearch entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RecommendSearch entity) {
        // Always null, since no column serves as a key.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because the three-argument readEntity writes into the object through setters.
        return true;
    }
    
}
