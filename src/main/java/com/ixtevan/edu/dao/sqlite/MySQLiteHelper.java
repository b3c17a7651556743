package com.ixtevan.edu.dao.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
    private static final String TAG = "MySQLiteHelper";
    // Not greenDAO's words.db: that file is already at its own, higher schema version.
    private static final String DATABASE_NAME = "book_words.db";   //数据库名
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs instead of
     * onCreate.
     */
    private static final int VERSION = 1;  //版本号
    private static final String TABLE_NAME = "words";
    public MySQLiteHelper(Context context) {
        super(context,DATABASE_NAME,null,VERSION); //数据库在首次调用 getWritableDatabase() 或 getReadableDatabase() 时创建
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建 words 表
        db.execSQL("Create table "+TABLE_NAME+"(id integer primary key autoincrement,root text,enWord text,symbol text,wdClass text,chWord text,aIndex integer,zIndex integer,rIndex integer,wIndex integer,sameId integer,prefix integer)");
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so an existing database keeps its old schema after a version bump.
        Log.d("hc", "onUpgrade: 版本更新了！");
    }
}
