/*
 * A greenDAO open helper that, on a schema upgrade, migrates the UserBook, Word and
 * UserBookIndexProcess tables through MigrationHelper, using DaoMaster to drop and recreate the
 * tables. It can also create extra tables at runtime, each with an id, book name and word count
 * column.
 */
package com.ixtevan.edu.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.ixtevan.edu.model.DaoMaster;
import com.ixtevan.edu.model.UserBookDao;
import com.ixtevan.edu.model.UserBookIndexProcessDao;
import com.ixtevan.edu.model.WordDao;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    private Database database;

    public MySQLiteOpenHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Stored so createTableDynamic can use it during the upgrade; outside one it opens the
        // database itself.
        this.database = db;
        // MigrationHelper is given the three DAO classes to carry over; the listener lets it drop
        // and recreate all tables through DaoMaster.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, UserBookDao.class, WordDao.class, UserBookIndexProcessDao.class);
    }

    //动态创建表
    public void createTableDynamic(String table, boolean ifNotExists) {
        // The name is double-quoted with inner quotes doubled, so a"b becomes "a""b". Without
        // ifNotExists, an existing table makes execSQL throw an SQLiteException.
        String sql = "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + table.replace("\"", "\"\"") + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY ," // 0: id
                + "\"BOOK_NAME\" TEXT," // 1: name
                + "\"WORD_COUNT\" INTEGER NOT NULL );";// 2: word count

        // Outside an upgrade no Database has been captured, so the writable database is opened
        // once and kept for later calls.
        if (database == null) {
            database = getWritableDb();
        }
        database.execSQL(sql);
    }
}
