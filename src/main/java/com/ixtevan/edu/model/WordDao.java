/*
 * Maps Word objects to rows of the WORD table through greenDAO's AbstractDao. Properties,
 * createTable, both bindValues overloads and readEntity share one eighteen-column order with _id
 * at position 0, and a column change has to be made in each of them. On insert, the primitive
 * fields are always bound, while each String is bound only when it is non-null, so a null becomes
 * SQL NULL. The boolean selected is stored as an integer. On load, readEntity turns NULL text back
 * into null and a nonzero selected value into true. updateKeyAfterInsert copies SQLite's new row
 * id into the entity.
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
 * DAO for table "WORD".
*/
public class WordDao extends AbstractDao<Word, Long> {

    /**
     * Same name that createTable and dropTable spell out literally; a rename has to reach all
     * three.
     */
    public static final String TABLENAME = "WORD";

    /**
     * Properties of entity Word.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position that readEntity uses as its offset;
         * the bind placeholder is that position plus one, so SameId at 13 is placeholder 14.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, long.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(2, String.class, "bookName", false, "BOOK_NAME");
        public final static Property WordId = new Property(3, long.class, "wordId", false, "WORD_ID");
        public final static Property Root = new Property(4, String.class, "root", false, "ROOT");
        public final static Property EnWord = new Property(5, String.class, "enWord", false, "EN_WORD");
        public final static Property Symbol = new Property(6, String.class, "symbol", false, "SYMBOL");
        public final static Property WdClass = new Property(7, String.class, "wdClass", false, "WD_CLASS");
        public final static Property ChWord = new Property(8, String.class, "chWord", false, "CH_WORD");
        public final static Property AIndex = new Property(9, int.class, "aIndex", false, "A_INDEX");
        public final static Property ZIndex = new Property(10, int.class, "zIndex", false, "Z_INDEX");
        public final static Property RIndex = new Property(11, int.class, "rIndex", false, "R_INDEX");
        public final static Property WIndex = new Property(12, int.class, "wIndex", false, "W_INDEX");
        public final static Property SameId = new Property(13, String.class, "sameId", false, "SAME_ID");
        public final static Property Prefix = new Property(14, String.class, "prefix", false, "PREFIX");
        public final static Property StudyState = new Property(15, int.class, "studyState", false, "STUDY_STATE");
        /**
         * Declared boolean here, but the column is INTEGER, because SQLite has no boolean type;
         * bindValues and readEntity convert between the two.
         */
        public final static Property Selected = new Property(16, boolean.class, "selected", false, "SELECTED");
        public final static Property LatestStudyTime = new Property(17, long.class, "latestStudyTime", false, "LATEST_STUDY_TIME");
    }


    /**
     * The DaoConfig supplies the table metadata the base class builds its statements from; the
     * second form also ties the DAO to a DaoSession.
     */
    public WordDao(DaoConfig config) {
        super(config);
    }
    
    public WordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of failing; DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns for String fields carry no NOT NULL, so they accept NULL; columns for primitive
        // fields are NOT NULL, and Java defaults always fill them.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"BOOK_NAME\" TEXT," + // 2: bookName
                "\"WORD_ID\" INTEGER NOT NULL ," + // 3: wordId
                "\"ROOT\" TEXT," + // 4: root
                "\"EN_WORD\" TEXT," + // 5: enWord
                "\"SYMBOL\" TEXT," + // 6: symbol
                "\"WD_CLASS\" TEXT," + // 7: wdClass
                "\"CH_WORD\" TEXT," + // 8: chWord
                "\"A_INDEX\" INTEGER NOT NULL ," + // 9: aIndex
                "\"Z_INDEX\" INTEGER NOT NULL ," + // 10: zIndex
                "\"R_INDEX\" INTEGER NOT NULL ," + // 11: rIndex
                "\"W_INDEX\" INTEGER NOT NULL ," + // 12: wIndex
                "\"SAME_ID\" TEXT," + // 13: sameId
                "\"PREFIX\" TEXT," + // 14: prefix
                "\"STUDY_STATE\" INTEGER NOT NULL ," + // 15: studyState
                "\"SELECTED\" INTEGER NOT NULL ," + // 16: selected
                "\"LATEST_STUDY_TIME\" INTEGER NOT NULL);"); // 17: latestStudyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Word entity) {
        // Every nullable column below is bound only when it has a value, so resetting all
        // placeholders to NULL first keeps a string from a previously bound Word from being
        // written into this row.
        stmt.clearBindings();
 
        // A null id leaves _id NULL, and SQLite picks the next row id; a set id is written as
        // given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
 
        // A null bookName skips placeholder 3, which then stays NULL from clearBindings; the same
        // pattern repeats for each String field below.
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        // Placeholders are 1-based while Property positions start at 0, so wordId at position 3
        // goes to placeholder 4.
        stmt.bindLong(4, entity.getWordId());
 
        String root = entity.getRoot();
        if (root != null) {
            stmt.bindString(5, root);
        }
 
        String enWord = entity.getEnWord();
        if (enWord != null) {
            stmt.bindString(6, enWord);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(7, symbol);
        }
 
        String wdClass = entity.getWdClass();
        if (wdClass != null) {
            stmt.bindString(8, wdClass);
        }
 
        String chWord = entity.getChWord();
        if (chWord != null) {
            stmt.bindString(9, chWord);
        }
        // The int fields are widened to long for binding; their values do not change.
        stmt.bindLong(10, entity.getAIndex());
        stmt.bindLong(11, entity.getZIndex());
        stmt.bindLong(12, entity.getRIndex());
        stmt.bindLong(13, entity.getWIndex());
 
        String sameId = entity.getSameId();
        if (sameId != null) {
            stmt.bindString(14, sameId);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(15, prefix);
        }
        stmt.bindLong(16, entity.getStudyState());
        // true is written as 1 and false as 0, which readEntity turns back into a boolean.
        stmt.bindLong(17, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(18, entity.getLatestStudyTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Word entity) {
        // Same binding as the DatabaseStatement overload above, against Android's own statement
        // type; the two must stay identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(3, bookName);
        }
        stmt.bindLong(4, entity.getWordId());
 
        String root = entity.getRoot();
        if (root != null) {
            stmt.bindString(5, root);
        }
 
        String enWord = entity.getEnWord();
        if (enWord != null) {
            stmt.bindString(6, enWord);
        }
 
        String symbol = entity.getSymbol();
        if (symbol != null) {
            stmt.bindString(7, symbol);
        }
 
        String wdClass = entity.getWdClass();
        if (wdClass != null) {
            stmt.bindString(8, wdClass);
        }
 
        String chWord = entity.getChWord();
        if (chWord != null) {
            stmt.bindString(9, chWord);
        }
        stmt.bindLong(10, entity.getAIndex());
        stmt.bindLong(11, entity.getZIndex());
        stmt.bindLong(12, entity.getRIndex());
        stmt.bindLong(13, entity.getWIndex());
 
        String sameId = entity.getSameId();
        if (sameId != null) {
            stmt.bindString(14, sameId);
        }
 
        String prefix = entity.getPrefix();
        if (prefix != null) {
            stmt.bindString(15, prefix);
        }
        stmt.bindLong(16, entity.getStudyState());
        stmt.bindLong(17, entity.getSelected() ? 1L: 0L);
        stmt.bindLong(18, entity.getLatestStudyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column 0, so the key is available without building a Word; NULL gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Word readEntity(Cursor cursor, int offset) {
        // Columns start at offset in the cursor row, so with offset 0 the enWord text is column 5.
        // Each nullable text column is checked with isNull first, so SQL NULL becomes null here.
        Word entity = new Word( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bookName
            cursor.getLong(offset + 3), // wordId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // root
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // enWord
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // symbol
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wdClass
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chWord
            cursor.getInt(offset + 9), // aIndex
            cursor.getInt(offset + 10), // zIndex
            cursor.getInt(offset + 11), // rIndex
            cursor.getInt(offset + 12), // wIndex
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sameId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // prefix
            cursor.getInt(offset + 15), // studyState
            cursor.getShort(offset + 16) != 0, // selected
            cursor.getLong(offset + 17) // latestStudyTime
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Word entity, int offset) {
        // Overwrites the persisted fields of an existing Word, nulls included; rootWord is left as
        // it was, because no column holds it.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getLong(offset + 1));
        entity.setBookName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWordId(cursor.getLong(offset + 3));
        entity.setRoot(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnWord(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSymbol(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWdClass(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChWord(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAIndex(cursor.getInt(offset + 9));
        entity.setZIndex(cursor.getInt(offset + 10));
        entity.setRIndex(cursor.getInt(offset + 11));
        entity.setWIndex(cursor.getInt(offset + 12));
        entity.setSameId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPrefix(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setStudyState(cursor.getInt(offset + 15));
        // Any nonzero value counts as true: a stored 1 gives true and 0 gives false.
        entity.setSelected(cursor.getShort(offset + 16) != 0);
        entity.setLatestStudyTime(cursor.getLong(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Word entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so SQLite's row id is the key; after the first insert into
        // an empty table, rowId is 1 and getId() returns 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Word entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Word entity) {
        // True once the Word has been loaded, inserted or given an id by hand.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Word has setters for every persisted column, which the in-place readEntity and
        // updateKeyAfterInsert above depend on.
        return true;
    }
    
}
