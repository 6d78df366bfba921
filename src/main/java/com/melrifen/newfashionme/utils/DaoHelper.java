/*
 * Owns the app's GreenDao setup. getInstance keeps the first context it receives, and initialize
 * opens fashionme.db through DaoMaster and stores a session in a static field. getDaoSession hands
 * out that session without needing the instance. initialize must run before getDaoSession; until
 * then it returns null.
 */
package com.melrifen.newfashionme.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melrifen.newfashionme.model.DaoMaster;
import com.melrifen.newfashionme.model.DaoSession;

/**
 * 数据访问辅助类
 */
public class DaoHelper {
    /**
     * 上下文
     */
    private static Context mContext;

    private static volatile DaoHelper Instance = null;

    /**
     * Later calls ignore their context argument; only the first one is kept.
     */
    public static DaoHelper getInstance(Context context) {

        if (Instance == null) {
            synchronized (DaoHelper.class) {

                if (Instance == null) {
                    // 这里应该传入一个全新的Application而不是Activity
                    // 或者在生命周期结束的时候将这个mContext清空掉
                    mContext = context;
                    Instance = new DaoHelper();
                }
            }
        }

        return Instance;
    }

    private static DaoSession daoSession;
    /** 以下为GreenDao所需 */
    public DaoMaster daoMaster;
    public SQLiteDatabase db;

    public DaoHelper() {

    }

    /**
     * 在这里初始化GreenDao，并赋值给daoSession
     */
    public void initialize() {
        // The helper creates the database file on first use; getWritableDatabase then opens it for
        // the session.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(mContext, "fashionme.db", null);
        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    /**
     * 返回GreenDao获得的的DaoSession面
     *
     * @return
     */
    public static DaoSession getDaoSession() {

        return daoSession;
    }
}
