package com.ixtevan.edu.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Each operation opens the database, runs one statement and closes it, so no connection is held
 * between calls.
 */
public class WordSqliteDao {
    private static final String TAG = "WordSqliteDao";
    private MySQLiteHelper mySQLiteHelper;
    /**
     * Building the helper does not touch the file; it is created or opened on the first
     * get*Database call.
     */
    public WordSqliteDao(Context context) {
        mySQLiteHelper = new MySQLiteHelper(context);
        Log.d("hc", "MySQLiteDao: 创建或连接");
    }
    public void add(BookWord bookWord){
        SQLiteDatabase db;
        db = mySQLiteHelper.getWritableDatabase();
        db.execSQL("insert into user values(null,?,?)",new String[]{"小明","123"});
        db.close();
        Log.d(TAG, "add: 新增");
    }

    public List<BookWord > queryAll(){
        SQLiteDatabase db ;
        db = mySQLiteHelper.getReadableDatabase();
        List<BookWord > ubs = new ArrayList<>();
        // The loop below appends one list entry per cursor row, so an empty table yields an empty
        // list, never null.
        Cursor cs = db.rawQuery("select * from bookword",null); //查询整个表
        //只要moveToNext()返回true，说明还有数据，就继续循环
        while(cs.moveToNext()){
                ubs.add(null);
            }
        db.close();
        Log.d("hc", "queryAll: 全查");
        return ubs;
    }
    public void update(int id){
            SQLiteDatabase db ;
            db = mySQLiteHelper.getWritableDatabase();
            // The id is bound as text; SQLite converts it for comparison with the integer key.
            db.execSQL("update user set username=?,password=? where id=?",new String[]{"小红","10086",String.valueOf(id)});
        db.close();
        Log.d("hc", "update: 修改");
    }
    public void delete(int id){
        SQLiteDatabase ddb ;
        ddb = mySQLiteHelper.getWritableDatabase();
        ddb.execSQL("delete from user where id= ?",new String[]{String.valueOf(id)});
        ddb.close();
        Log.d("hc", "delete: 删除");
    }
    public void deleteAll(){
        SQLiteDatabase ddb;
        ddb = mySQLiteHelper.getWritableDatabase();
        ddb.execSQL("delete from user");
        ddb.close();
        Log.d("hc", "deleteAll: 清空");
    }


    public void createTable(String tableName){
    }
    public void dropTable(String tableName){
        SQLiteDatabase db;
        db = mySQLiteHelper.getWritableDatabase();
        // 表名不能作为参数绑定，按标识符加引号转义
        db.execSQL("drop table \""+tableName.replace("\"","\"\"")+"\"");
        db.close();
        Log.d("hc", "deleteAll: 清空");
    }
}
