/*
 * Maps UserBookIndexProcess objects to rows of the USER_BOOK_INDEX_PROCESS table through
 * greenDAO's AbstractDao. Properties, createTable, both bindValues overloads and readEntity use
 * the same eleven-column order, with _id at position 0, so a change to one column has to be made
 * in each of them. On insert the entity's fields are bound into a statement, and a null id leaves
 * the key to SQLite. updateKeyAfterInsert then copies the new row id back into the entity. Loading
 * goes the other way: readKey and readEntity read the columns from a cursor, starting at a given
 * offset.
 */
package com.ixtevan.edu.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_BOOK_INDEX_PROCESS".
*/
public class UserBookIndexProcessDao extends AbstractDao<UserBookIndexProcess, Long> {

    /**
     * Same name that createTable and dropTable write out literally; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "USER_BOOK_INDEX_PROCESS";

    /**
     * Properties of entity UserBookIndexProcess.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, and it must match the cursor
         * offset used in readEntity. Binding uses that position plus one as its 1-based
         * placeholder, so BookId at 1 is bound to placeholder 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "BOOK_ID");
        public final static Property ListMode = new Property(2, int.class, "listMode", false, "LIST_MODE");
        public final static Property Index = new Property(3, int.class, "index", false, "INDEX");
        public final static Property MaxIndex = new Property(4, int.class, "maxIndex", false, "MAX_INDEX");
        public final static Property Process = new Property(5, int.class, "process", false, "PROCESS");
        public final static Property KnownWordCount = new Property(6, int.class, "knownWordCount", false, "KNOWN_WORD_COUNT");
        public final static Property AmbiguousWordCount = new Property(7, int.class, "ambiguousWordCount", false, "AMBIGUOUS_WORD_COUNT");
        public final static Property UnknownWordCount = new Property(8, int.class, "unknownWordCount", false, "UNKNOWN_WORD_COUNT");
        public final static Property TotalWordCount = new Property(9, int.class, "totalWordCount", false, "TOTAL_WORD_COUNT");
        public final static Property LastStudyTime = new Property(10, long.class, "lastStudyTime", false, "LAST_STUDY_TIME");
    }


    /**
     * The DaoConfig carries the table and column metadata the base class builds its statements
     * from; the second constructor also ties the DAO to a DaoSession.
     */
    public UserBookIndexProcessDao(DaoConfig config) {
        super(config);
    }
    
    public UserBookIndexProcessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a second call on a database that already has the table does
        // nothing instead of failing; DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INDEX is an SQL keyword: the column name works only because every statement quotes it.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BOOK_INDEX_PROCESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"LIST_MODE\" INTEGER NOT NULL ," + // 2: listMode
                "\"INDEX\" INTEGER NOT NULL ," + // 3: index
                "\"MAX_INDEX\" INTEGER NOT NULL ," + // 4: maxIndex
                "\"PROCESS\" INTEGER NOT NULL ," + // 5: process
                "\"KNOWN_WORD_COUNT\" INTEGER NOT NULL ," + // 6: knownWordCount
                "\"AMBIGUOUS_WORD_COUNT\" INTEGER NOT NULL ," + // 7: ambiguousWordCount
                "\"UNKNOWN_WORD_COUNT\" INTEGER NOT NULL ," + // 8: unknownWordCount
                "\"TOTAL_WORD_COUNT\" INTEGER NOT NULL ," + // 9: totalWordCount
                "\"LAST_STUDY_TIME\" INTEGER NOT NULL);"); // 10: lastStudyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BOOK_INDEX_PROCESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBookIndexProcess entity) {
        // Resets every placeholder to NULL first, so a null id cannot keep a key bound for a
        // previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id stays NULL in the _id INTEGER PRIMARY KEY column, and SQLite assigns the next
        // row id; a non-null id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The other ten fields are primitives, so they are always bound; unset ones go in as 0,
        // which fits the NOT NULL columns.
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getListMode());
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getMaxIndex());
        stmt.bindLong(6, entity.getProcess());
        stmt.bindLong(7, entity.getKnownWordCount());
        stmt.bindLong(8, entity.getAmbiguousWordCount());
        stmt.bindLong(9, entity.getUnknownWordCount());
        stmt.bindLong(10, entity.getTotalWordCount());
        stmt.bindLong(11, entity.getLastStudyTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBookIndexProcess entity) {
        // Same binding as the DatabaseStatement overload above, against Android's own statement
        // type; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getListMode());
        stmt.bindLong(4, entity.getIndex());
        stmt.bindLong(5, entity.getMaxIndex());
        stmt.bindLong(6, entity.getProcess());
        stmt.bindLong(7, entity.getKnownWordCount());
        stmt.bindLong(8, entity.getAmbiguousWordCount());
        stmt.bindLong(9, entity.getUnknownWordCount());
        stmt.bindLong(10, entity.getTotalWordCount());
        stmt.bindLong(11, entity.getLastStudyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column 0 is read, so a key can be found without building the whole entity; a NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBookIndexProcess readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: with offset 0, bookId is
        // column 1, and with offset 11 it is column 12.
        UserBookIndexProcess entity = new UserBookIndexProcess( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bookId
            cursor.getInt(offset + 2), // listMode
            cursor.getInt(offset + 3), // index
            cursor.getInt(offset + 4), // maxIndex
            cursor.getInt(offset + 5), // process
            cursor.getInt(offset + 6), // knownWordCount
            cursor.getInt(offset + 7), // ambiguousWordCount
            cursor.getInt(offset + 8), // unknownWordCount
            cursor.getInt(offset + 9), // totalWordCount
            cursor.getLong(offset + 10) // lastStudyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBookIndexProcess entity, int offset) {
        // Overwrites all eleven fields of an existing instance instead of creating one, in the
        // same column order as the constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setListMode(cursor.getInt(offset + 2));
        entity.setIndex(cursor.getInt(offset + 3));
        entity.setMaxIndex(cursor.getInt(offset + 4));
        entity.setProcess(cursor.getInt(offset + 5));
        entity.setKnownWordCount(cursor.getInt(offset + 6));
        entity.setAmbiguousWordCount(cursor.getInt(offset + 7));
        entity.setUnknownWordCount(cursor.getInt(offset + 8));
        entity.setTotalWordCount(cursor.getInt(offset + 9));
        entity.setLastStudyTime(cursor.getLong(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBookIndexProcess entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite's row id is the key itself; for
        // example, the first insert into an empty table gives rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBookIndexProcess entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBookIndexProcess entity) {
        // True once the entity has been loaded, inserted or given an id by hand.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The entity has a setter for every column, which the in-place readEntity and
        // updateKeyAfterInsert above depend on.
        return true;
    }
    
}
