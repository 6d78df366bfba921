/*
 * Maps QuestionAndAnswer objects to and from the QUESTION_AND_ANSWER SQLite table for greenDAO.
 * bindValues writes an object as insert parameters, and the two readEntity methods build or refill
 * one from a cursor. The ten columns keep one order throughout: Properties ordinals 0–9, the
 * createTable column list, bind indexes 1–10 and cursor offsets 0–9. Adding or moving a field
 * therefore means changing all four together. No column is a primary key, so the key type is Void
 * and the key methods return null.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "QUESTION_AND_ANSWER".
*/
public class QuestionAndAnswerDao extends AbstractDao<QuestionAndAnswer, Void> {

    /**
     * Must match the table name written into the createTable and dropTable SQL. Changing only one
     * side would point queries and schema at different tables.
     */
    public static final String TABLENAME = "QUESTION_AND_ANSWER";

    /**
     * Properties of entity QuestionAndAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives the cursor position (ordinal), Java type, field name, primary-key
         * flag and column name. None is flagged as key here, and ordinal n corresponds to bind
         * index n+1 in bindValues.
         */
        public final static Property Category = new Property(0, Integer.class, "category", false, "CATEGORY");
        public final static Property AnswerName = new Property(1, String.class, "answerName", false, "ANSWER_NAME");
        public final static Property QuestionId = new Property(2, Integer.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionName = new Property(3, String.class, "questionName", false, "QUESTION_NAME");
        public final static Property QuestionUrl = new Property(4, String.class, "questionUrl", false, "QUESTION_URL");
        public final static Property Lable = new Property(5, String.class, "lable", false, "LABLE");
        public final static Property AnswerId = new Property(6, Integer.class, "answerId", false, "ANSWER_ID");
        public final static Property Type = new Property(7, Integer.class, "type", false, "TYPE");
        public final static Property AnswerUrl = new Property(8, String.class, "answerUrl", false, "ANSWER_URL");
        public final static Property UserTag = new Property(9, Integer.class, "userTag", false, "USER_TAG");
    };


    public QuestionAndAnswerDao(DaoConfig config) {
        super(config);
    }
    
    public QuestionAndAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When true, the statement becomes CREATE TABLE IF NOT EXISTS and leaves an existing table
        // untouched. When false, SQLite reports an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns have no NOT NULL, UNIQUE or key constraint, so NULLs and fully duplicate
        // rows are both accepted.
        db.execSQL("CREATE TABLE " + constraint + "'QUESTION_AND_ANSWER' (" + //
                "'CATEGORY' INTEGER," + // 0: category
                "'ANSWER_NAME' TEXT," + // 1: answerName
                "'QUESTION_ID' INTEGER," + // 2: questionId
                "'QUESTION_NAME' TEXT," + // 3: questionName
                "'QUESTION_URL' TEXT," + // 4: questionUrl
                "'LABLE' TEXT," + // 5: lable
                "'ANSWER_ID' INTEGER," + // 6: answerId
                "'TYPE' INTEGER," + // 7: type
                "'ANSWER_URL' TEXT," + // 8: answerUrl
                "'USER_TAG' INTEGER);"); // 9: userTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, dropping a table that is absent makes execSQL throw. When true,
        // that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'QUESTION_AND_ANSWER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, QuestionAndAnswer entity) {
        // A null field below is simply left unbound. Clearing first makes it NULL rather than
        // keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Integer category = entity.getCategory();
        if (category != null) {
            // SQLite parameters count from 1, so ordinal 0 (category) binds at index 1. The
            // Integer is unboxed and widened to long.
            stmt.bindLong(1, category);
        }
 
        String answerName = entity.getAnswerName();
        if (answerName != null) {
            stmt.bindString(2, answerName);
        }
 
        Integer questionId = entity.getQuestionId();
        if (questionId != null) {
            stmt.bindLong(3, questionId);
        }
 
        String questionName = entity.getQuestionName();
        if (questionName != null) {
            stmt.bindString(4, questionName);
        }
 
        String questionUrl = entity.getQuestionUrl();
        if (questionUrl != null) {
            stmt.bindString(5, questionUrl);
        }
 
        String lable = entity.getLable();
        if (lable != null) {
            // Worked example of the offset: lable has ordinal 5, so it binds at index 6.
            stmt.bindString(6, lable);
        }
 
        Integer answerId = entity.getAnswerId();
        if (answerId != null) {
            stmt.bindLong(7, answerId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(8, type);
        }
 
        String answerUrl = entity.getAnswerUrl();
        if (answerUrl != null) {
            stmt.bindString(9, answerUrl);
        }
 
        Integer userTag = entity.getUserTag();
        if (userTag != null) {
            // userTag, ordinal 9, is the last column, so index 10 is the highest parameter bound.
            stmt.bindLong(10, userTag);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column, so there is nothing to read whatever the cursor holds.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public QuestionAndAnswer readEntity(Cursor cursor, int offset) {
        // Columns are read relative to offset, so they can start partway through a wider cursor.
        // isNull is checked before each getter so a NULL column becomes null rather than whatever
        // getInt or getString would yield. Values go to the constructor in column order 0–9.
        QuestionAndAnswer entity = new QuestionAndAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // category
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // answerName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lable
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // answerId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // type
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // answerUrl
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // userTag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QuestionAndAnswer entity, int offset) {
        // Refills an existing object with the same column-to-field order as the constructor path.
        // Every field is overwritten, with null where the column is NULL, so no earlier value
        // survives.
        entity.setCategory(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setAnswerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setQuestionId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setQuestionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLable(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAnswerId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAnswerUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserTag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(QuestionAndAnswer entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(QuestionAndAnswer entity) {
        // Always null: with no key column, no object carries a key that identifies its row.
        return null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True because the entity is mutable: the three-argument readEntity writes into it through
        // setters.
        return true;
    }
    
}
