package com.ixtevan.edu.dao;

import android.content.Context;
import android.util.Log;

import com.ixtevan.edu.model.DaoMaster;
import com.ixtevan.edu.model.DaoSession;

/**
 * Opens the app's database once and hands out the one DaoSession over it.
 */
public class DaoManager {

    private static final String TAG = "DaoManager";

    private static final String DB_NAME = "words.db";

    /**
     * Created eagerly with the class, so getInstance needs no locking; the database itself opens
     * only in init.
     */
    private static final DaoManager instance = new DaoManager();

    private MySQLiteOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static DaoManager getInstance() {
        return instance;
    }

    private DaoManager() {

    }

    /**
     * Opens (creating or upgrading it through MySQLiteOpenHelper) the database and starts a new
     * session. A second call closes the database opened before and opens it again, so the session
     * always belongs to the given context's application.
     */
    public synchronized void init(Context context) {
        // Closing the previous helper first keeps a repeated init from leaving the earlier
        // connection open.
        if (helper != null) {
            helper.close();
        }
        // The application context keeps the helper from holding on to an activity.
        helper = new MySQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null);
        // getWritableDb opens the file here, so any creation or upgrade of the schema runs inside
        // init.
        daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
        Log.d(TAG, "database open, schema version " + DaoMaster.SCHEMA_VERSION);
    }

    /**
     * Null until init has run.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
