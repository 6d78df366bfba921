/*
 * Stores LocalMyMsg objects in the LOCAL_MY_MSG table through greenDAO, with the text key OPEN_ID
 * and the whole message list in one BLOB column. bindValues turns the list into bytes with toBytes
 * before binding, and both readEntity methods turn the bytes back with fromBytes. As a result,
 * every save rewrites the full list and every load deserializes all of it. Failures in either
 * direction are raised as DaoException.
 */
package com.melrifen.newfashionme.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.DaoException;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

/** 
 * DAO for table "LOCAL_MY_MSG".
 * The messages of one chat, keyed by the other side's open id. The LinkedList<MyMsg> is
 * stored Java-serialized in one BLOB column (MyMsg is Serializable).
*/
public class LocalMyMsgDao extends AbstractDao<LocalMyMsg, String> {

    public static final String TABLENAME = "LOCAL_MY_MSG";

    /**
     * Properties of entity LocalMyMsg.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Typed byte[] because that is the column's stored form, while the entity field is a
         * LinkedList converted by toBytes and fromBytes.
         */
        public final static Property OpenId = new Property(0, String.class, "openId", true, "OPEN_ID");
        public final static Property LoaclMyMsgs = new Property(1, byte[].class, "loaclMyMsgs", false, "LOACL_MY_MSGS");
    };


    public LocalMyMsgDao(DaoConfig config) {
        super(config);
    }
    
    public LocalMyMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // OPEN_ID is a TEXT primary key, not an integer rowid alias, so SQLite does not generate
        // it; the key comes only from the entity's openId.
        db.execSQL("CREATE TABLE " + constraint + "'LOCAL_MY_MSG' (" +
                "'OPEN_ID' TEXT PRIMARY KEY ," + // 0: openId
                "'LOACL_MY_MSGS' BLOB);"); // 1: loaclMyMsgs
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOCAL_MY_MSG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, LocalMyMsg entity) {
        // Clearing first means that a null openId or a null list leaves its parameter as NULL
        // instead of a value from the previous entity bound to this statement.
        stmt.clearBindings();
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(1, openId);
        }
 
        // A null list gives a null array and the column stays NULL, while an empty list still
        // serializes to a non-null byte array, so the two read back differently.
        byte[] loaclMyMsgs = toBytes(entity.getLoaclMyMsgs());
        if (loaclMyMsgs != null) {
            stmt.bindBlob(2, loaclMyMsgs);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalMyMsg readEntity(Cursor cursor, int offset) {
        LocalMyMsg entity = new LocalMyMsg(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openId
            fromBytes(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1)) // loaclMyMsgs
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalMyMsg entity, int offset) {
        entity.setOpenId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setloaclMyMsgs(fromBytes(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1)));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(LocalMyMsg entity, long rowId) {
        // The rowId is not used: the key is the text openId the entity already carries, and
        // returning it leaves that key unchanged.
        return entity.getOpenId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LocalMyMsg entity) {
        if(entity != null) {
            return entity.getOpenId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Serializes the message list for its BLOB column; null stays null. */
    private static byte[] toBytes(LinkedList<MyMsg> msgs) {
        if (msgs == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(msgs);
            // close flushes the object stream's internal buffer into the byte array, so
            // toByteArray has to come after it to see the complete stream.
            out.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new DaoException("Could not store messages", e);
        }
    }

    /** Reads back a message list written by toBytes. */
    @SuppressWarnings("unchecked")
    private static LinkedList<MyMsg> fromBytes(byte[] blob) {
        if (blob == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(blob));
            try {
                // The cast is unchecked: whatever object the blob holds is cast to the list type,
                // and the element type is not verified here.
                return (LinkedList<MyMsg>) in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any IOException, including an InvalidClassException when MyMsg's serialized form no
            // longer matches the stored bytes, is wrapped as a DaoException.
            throw new DaoException("Could not read messages", e);
        } catch (ClassNotFoundException e) {
            // Thrown when a class named in the stored stream cannot be found at load time.
            throw new DaoException("Could not read messages", e);
        }
    }

}
