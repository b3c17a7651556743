/*
 * Reads and writes the words table through MySQLiteHelper, moving rows as BookWord objects. Each
 * method asks the shared helper for a database, runs one statement, closes the database and logs.
 * Values go in and come out by column position, so the insert's twelve values, the reads in
 * queryAll and the table definition must keep one order.
 */
package com.ixtevan.edu.dao.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WordSqliteDao {
    private static final String TAG = "WordSqliteDao";
    private MySQLiteHelper mySQLiteHelper;
    public WordSqliteDao(Context context) {
        mySQLiteHelper = new MySQLiteHelper(context);
        Log.d("hc", "MySQLiteDao: 创建或连接");
    }
    /**
     * The twelve positional values must match the table's twelve columns; if the column count
     * changes, SQLite rejects the insert.
     */
    public void add(BookWord bookWord){
        SQLiteDatabase db;
        db = mySQLiteHelper.getWritableDatabase();
        // A null word id lets the key count up.
        db.execSQL("insert into words values(?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{bookWord.getWordId(),bookWord.getRoot(),bookWord.getEnWord(),bookWord.getSymbol(),bookWord.getWdClass(),bookWord.getChWord(),bookWord.getAIndex(),bookWord.getZIndex(),bookWord.getRIndex(),bookWord.getWIndex(),bookWord.getSameId(),bookWord.getPrefix()});
        db.close();
        Log.d(TAG, "add: 新增");
    }

    /**
     * Returns every row as a new BookWord, in whatever order SQLite yields them; an empty table
     * gives an empty list. The cursor is closed before the finally block closes the database.
     */
    public List<BookWord > queryAll(){
        SQLiteDatabase db ;
        db = mySQLiteHelper.getReadableDatabase();
        List<BookWord > bookWords = new ArrayList<>();
        try (Cursor cs = db.rawQuery("select * from words",null)) { //查询整个表
            //只要moveToNext()返回true，说明还有数据，就继续循环
            while(cs.moveToNext()){
                // Columns in the helper's order, which is the constructor's.
                bookWords.add(new BookWord(cs.getLong(0),cs.getString(1),cs.getString(2),cs.getString(3),cs.getString(4),cs.getString(5),cs.getInt(6),cs.getInt(7),cs.getInt(8),cs.getInt(9),cs.getInt(10),cs.getInt(11)));
            }
        } finally {
            db.close();
        }
        Log.d("hc", "queryAll: 全查");
        return bookWords;
    }
    /**
     * Writes every field except wordId onto the row whose id equals the argument. An id with no
     * row changes nothing and raises no error.
     */
    public void update(int id, BookWord bookWord){
            SQLiteDatabase db ;
            db = mySQLiteHelper.getWritableDatabase();
            db.execSQL("update words set root=?,enWord=?,symbol=?,wdClass=?,chWord=?,aIndex=?,zIndex=?,rIndex=?,wIndex=?,sameId=?,prefix=? where id=?",new Object[]{bookWord.getRoot(),bookWord.getEnWord(),bookWord.getSymbol(),bookWord.getWdClass(),bookWord.getChWord(),bookWord.getAIndex(),bookWord.getZIndex(),bookWord.getRIndex(),bookWord.getWIndex(),bookWord.getSameId(),bookWord.getPrefix(),String.valueOf(id)});
        db.close();
        Log.d("hc", "update: 修改");
    }
    public void delete(int id){
        SQLiteDatabase db ;
        db = mySQLiteHelper.getWritableDatabase();
        db.execSQL("delete from words where id= ?",new String[]{String.valueOf(id)});
        db.close();
        Log.d("hc", "delete: 删除");
    }
    /**
     * Removes the rows but keeps the table and its AUTOINCREMENT counter, so ids added afterwards
     * continue past the highest one ever used instead of restarting at 1.
     */
    public void deleteAll(){
        SQLiteDatabase db;
        db = mySQLiteHelper.getWritableDatabase();
        db.execSQL("delete from words");
        db.close();
        Log.d("hc", "deleteAll: 清空");
    }


    public void createTable(String tableName){
    }
    /**
     * For example, a name a"b is sent as "a""b", so the quote stays part of the identifier.
     * Dropping words itself leaves the other methods with no table, because onCreate runs only
     * when the database file is first created.
     */
    public void dropTable(String tableName){
        SQLiteDatabase db;
        db = mySQLiteHelper.getWritableDatabase();
        // 表名不能作为参数绑定，按标识符加引号转义
        db.execSQL("drop table \""+tableName.replace("\"","\"\"")+"\"");
        db.close();
        Log.d("hc", "deleteAll: 清空");
    }
}
