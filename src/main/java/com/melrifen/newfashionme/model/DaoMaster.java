/*
 * Defines the app's greenDAO schema at version 1: static helpers create or drop every table by
 * calling each DAO's createTable or dropTable, and SQLiteOpenHelper subclasses run them when
 * Android creates or upgrades the database file. The usual order is to open a SQLiteDatabase
 * through a helper, pass it to the DaoMaster constructor, which registers each DAO class, and then
 * call newSession to get a DaoSession that shares that database and the registered configs.
 * createAllTables, dropAllTables and the constructor list the same DAO classes in the same order,
 * so a new entity must be added to all three.
 */
package com.melrifen.newfashionme.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper compares this with the version stored in the file: raising it sends
     * existing installs through onUpgrade, which with DevOpenHelper wipes every table, while
     * lowering it triggers onDowngrade, whose default throws.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, the first table that already exists makes execSQL throw and the
        // later tables are not created; true skips existing tables and creates only the missing
        // ones. When run from onCreate, SQLiteOpenHelper wraps the whole call in one transaction,
        // so such an error rolls back every table.
        UserDao.createTable(db, ifNotExists);
        TopScrollDao.createTable(db, ifNotExists);
        MaterialDao.createTable(db, ifNotExists);
        LoginDao.createTable(db, ifNotExists);
        CommentDao.createTable(db, ifNotExists);
        ClothesProblemDao.createTable(db, ifNotExists);
        ActivityVersionDao.createTable(db, ifNotExists);
        AllWardrobeDao.createTable(db, ifNotExists);
        BrandDao.createTable(db, ifNotExists);
        ColorDao.createTable(db, ifNotExists);
        ItemDao.createTable(db, ifNotExists);
        ItemGroupTagDao.createTable(db, ifNotExists);
        ItemPropertyDao.createTable(db, ifNotExists);
        LayoutDao.createTable(db, ifNotExists);
        LookbookItemDao.createTable(db, ifNotExists);
        OrderDao.createTable(db, ifNotExists);
        SceneDao.createTable(db, ifNotExists);
        TogetherWearDao.createTable(db, ifNotExists);
        AddressDao.createTable(db, ifNotExists);
        RecommendPersonDao.createTable(db, ifNotExists);
        CityDao.createTable(db, ifNotExists);
        RecommendItemDao.createTable(db, ifNotExists);
        TogetherWearDetailDao.createTable(db, ifNotExists);
        PostDetailDao.createTable(db, ifNotExists);
        FavoriteDao.createTable(db, ifNotExists);
        LayoutCategoryDao.createTable(db, ifNotExists);
        ModelDao.createTable(db, ifNotExists);
        PostDao.createTable(db, ifNotExists);
        QuestionAndAnswerDao.createTable(db, ifNotExists);
        SingleCutDao.createTable(db, ifNotExists);
        WardrobeDao.createTable(db, ifNotExists);
        WardrobeCategoryDao.createTable(db, ifNotExists);
        WardrobeItemDao.createTable(db, ifNotExists);
        ApisearchDao.createTable(db, ifNotExists);
        ApishareToPostDao.createTable(db, ifNotExists);
        RegisterDao.createTable(db, ifNotExists);
        ItemGroupDao.createTable(db, ifNotExists);
        ItemDetailDao.createTable(db, ifNotExists);
        SimilarItemDao.createTable(db, ifNotExists);
        LookBookDetailsDao.createTable(db, ifNotExists);
        ItemPropertiesDao.createTable(db, ifNotExists);
        CircleDao.createTable(db, ifNotExists);
        ItemCategoryDao.createTable(db, ifNotExists);
        SearchItemDao.createTable(db, ifNotExists);
        BrandItemDao.createTable(db, ifNotExists);
        RecommendSearchDao.createTable(db, ifNotExists);
        MeDao.createTable(db, ifNotExists);
        SlideCategoryDao.createTable(db, ifNotExists);
        AddItemDao.createTable(db, ifNotExists);
        AddItemWardrobeDao.createTable(db, ifNotExists);
        FavoriteItemDao.createTable(db, ifNotExists);
        UserForFriendsCircleDao.createTable(db, ifNotExists);
        ContactsItemDao.createTable(db, ifNotExists);
        MyMsgDao.createTable(db, ifNotExists);
        LocalMyMsgDao.createTable(db, ifNotExists);
        FriendForChatDao.createTable(db, ifNotExists);
        ItemTagDao.createTable(db, ifNotExists);
        CurrentItemDao.createTable(db, ifNotExists);
        MsgConfigurationDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, tables that were never created are skipped; with false, the first
        // missing table throws and the remaining tables are left in place.
        UserDao.dropTable(db, ifExists);
        TopScrollDao.dropTable(db, ifExists);
        MaterialDao.dropTable(db, ifExists);
        LoginDao.dropTable(db, ifExists);
        CommentDao.dropTable(db, ifExists);
        ClothesProblemDao.dropTable(db, ifExists);
        ActivityVersionDao.dropTable(db, ifExists);
        AllWardrobeDao.dropTable(db, ifExists);
        BrandDao.dropTable(db, ifExists);
        ColorDao.dropTable(db, ifExists);
        ItemDao.dropTable(db, ifExists);
        ItemGroupTagDao.dropTable(db, ifExists);
        ItemPropertyDao.dropTable(db, ifExists);
        LayoutDao.dropTable(db, ifExists);
        LookbookItemDao.dropTable(db, ifExists);
        OrderDao.dropTable(db, ifExists);
        SceneDao.dropTable(db, ifExists);
        TogetherWearDao.dropTable(db, ifExists);
        AddressDao.dropTable(db, ifExists);
        RecommendPersonDao.dropTable(db, ifExists);
        CityDao.dropTable(db, ifExists);
        RecommendItemDao.dropTable(db, ifExists);
        TogetherWearDetailDao.dropTable(db, ifExists);
        PostDetailDao.dropTable(db, ifExists);
        FavoriteDao.dropTable(db, ifExists);
        LayoutCategoryDao.dropTable(db, ifExists);
        ModelDao.dropTable(db, ifExists);
        PostDao.dropTable(db, ifExists);
        QuestionAndAnswerDao.dropTable(db, ifExists);
        SingleCutDao.dropTable(db, ifExists);
        WardrobeDao.dropTable(db, ifExists);
        WardrobeCategoryDao.dropTable(db, ifExists);
        WardrobeItemDao.dropTable(db, ifExists);
        ApisearchDao.dropTable(db, ifExists);
        ApishareToPostDao.dropTable(db, ifExists);
        RegisterDao.dropTable(db, ifExists);
        ItemGroupDao.dropTable(db, ifExists);
        ItemDetailDao.dropTable(db, ifExists);
        SimilarItemDao.dropTable(db, ifExists);
        LookBookDetailsDao.dropTable(db, ifExists);
        ItemPropertiesDao.dropTable(db, ifExists);
        CircleDao.dropTable(db, ifExists);
        ItemCategoryDao.dropTable(db, ifExists);
        SearchItemDao.dropTable(db, ifExists);
        BrandItemDao.dropTable(db, ifExists);
        RecommendSearchDao.dropTable(db, ifExists);
        MeDao.dropTable(db, ifExists);
        SlideCategoryDao.dropTable(db, ifExists);
        AddItemDao.dropTable(db, ifExists);
        AddItemWardrobeDao.dropTable(db, ifExists);
        FavoriteItemDao.dropTable(db, ifExists);
        UserForFriendsCircleDao.dropTable(db, ifExists);
        ContactsItemDao.dropTable(db, ifExists);
        MyMsgDao.dropTable(db, ifExists);
        LocalMyMsgDao.dropTable(db, ifExists);
        FriendForChatDao.dropTable(db, ifExists);
        ItemTagDao.dropTable(db, ifExists);
        CurrentItemDao.dropTable(db, ifExists);
        MsgConfigurationDao.dropTable(db, ifExists);
    }
    
    /**
     * Abstract because SQLiteOpenHelper leaves onUpgrade abstract; subclasses choose how to move
     * between schema versions, while table creation for a new file is shared here.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // Always passes SCHEMA_VERSION, so every subclass opens the file at the same version.
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Strict creation is used because onCreate runs only for a new file with no tables;
            // afterwards SQLiteOpenHelper records SCHEMA_VERSION as the stored version.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and recreates them. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping with ifExists true first means tables missing from the old file do not
            // throw; onCreate then recreates every table strictly, which cannot collide because
            // all were just dropped. Every row is lost, so an upgrade from 1 to 2 leaves only
            // empty tables.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // The base class keeps the database and version; each registerDaoClass call then builds a
        // config for that DAO class into daoConfigMap, which the sessions below are given.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(TopScrollDao.class);
        registerDaoClass(MaterialDao.class);
        registerDaoClass(LoginDao.class);
        registerDaoClass(CommentDao.class);
        registerDaoClass(ClothesProblemDao.class);
        registerDaoClass(ActivityVersionDao.class);
        registerDaoClass(AllWardrobeDao.class);
        registerDaoClass(BrandDao.class);
        registerDaoClass(ColorDao.class);
        registerDaoClass(ItemDao.class);
        registerDaoClass(ItemGroupTagDao.class);
        registerDaoClass(ItemPropertyDao.class);
        registerDaoClass(LayoutDao.class);
        registerDaoClass(LookbookItemDao.class);
        registerDaoClass(OrderDao.class);
        registerDaoClass(SceneDao.class);
        registerDaoClass(TogetherWearDao.class);
        registerDaoClass(AddressDao.class);
        registerDaoClass(RecommendPersonDao.class);
        registerDaoClass(CityDao.class);
        registerDaoClass(RecommendItemDao.class);
        registerDaoClass(TogetherWearDetailDao.class);
        registerDaoClass(PostDetailDao.class);
        registerDaoClass(FavoriteDao.class);
        registerDaoClass(LayoutCategoryDao.class);
        registerDaoClass(ModelDao.class);
        registerDaoClass(PostDao.class);
        registerDaoClass(QuestionAndAnswerDao.class);
        registerDaoClass(SingleCutDao.class);
        registerDaoClass(WardrobeDao.class);
        registerDaoClass(WardrobeCategoryDao.class);
        registerDaoClass(WardrobeItemDao.class);
        registerDaoClass(ApisearchDao.class);
        registerDaoClass(ApishareToPostDao.class);
        registerDaoClass(RegisterDao.class);
        registerDaoClass(ItemGroupDao.class);
        registerDaoClass(ItemDetailDao.class);
        registerDaoClass(SimilarItemDao.class);
        registerDaoClass(LookBookDetailsDao.class);
        registerDaoClass(ItemPropertiesDao.class);
        registerDaoClass(CircleDao.class);
        registerDaoClass(ItemCategoryDao.class);
        registerDaoClass(SearchItemDao.class);
        registerDaoClass(BrandItemDao.class);
        registerDaoClass(RecommendSearchDao.class);
        registerDaoClass(MeDao.class);
        registerDaoClass(SlideCategoryDao.class);
        registerDaoClass(AddItemDao.class);
        registerDaoClass(AddItemWardrobeDao.class);
        registerDaoClass(FavoriteItemDao.class);
        registerDaoClass(UserForFriendsCircleDao.class);
        registerDaoClass(ContactsItemDao.class);
        registerDaoClass(MyMsgDao.class);
        registerDaoClass(LocalMyMsgDao.class);
        registerDaoClass(FriendForChatDao.class);
        registerDaoClass(ItemTagDao.class);
        registerDaoClass(CurrentItemDao.class);
        registerDaoClass(MsgConfigurationDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Each call returns a new session over the same db and config map; Session scope keeps a
        // per-session cache of loaded entities by key, so separate sessions do not share cached
        // objects.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Pass IdentityScopeType.None to get a session that keeps no cache and builds fresh
        // objects from every query.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
