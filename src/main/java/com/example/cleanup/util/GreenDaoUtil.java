/*
 * Holds one process-wide greenDAO database and session, which init builds from a DaoMaster over a
 * writable database named by AppConstants.DATA_TABLE_NAME.
 */
package com.example.cleanup.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.cleanup.app.AppConstants;
import com.example.cleanup.entity.DaoMaster;
import com.example.cleanup.entity.DaoSession;

/**
 * GreenDao
 */
public class GreenDaoUtil {
    private static GreenDaoUtil instance;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    /**
     * Created on first call; init is separate, so getInstance alone returns an object with nothing
     * opened.
     */
    public static GreenDaoUtil getInstance() {
        if (instance == null) {
            instance = new GreenDaoUtil();
        }
        return instance;
    }

    /**
     * Must run before getDaoSession or getDB, which throw otherwise; calling it again replaces the
     * helper, database and session.
     */
    public void init(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, AppConstants.DATA_TABLE_NAME, null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        if (mDaoSession == null)
            throw new RuntimeException("please init");
        return mDaoSession;
    }

    public SQLiteDatabase getDB() {
        if (db == null)
            throw new RuntimeException("please init");
        return db;
    }
}
