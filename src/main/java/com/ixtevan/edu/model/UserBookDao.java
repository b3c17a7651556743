/*
 * Maps UserBook objects to rows of the USER_BOOK SQLite table for greenDAO. createTable and
 * dropTable manage the schema, and bindValues writes an entity's fields into an insert or update
 * statement. readKey and the two readEntity methods turn a cursor row back into an object, either
 * a new one or one passed in. All of these rely on one fixed column order, from index 0 for _id to
 * 29 for ANDROID_PRICE, which Properties, the CREATE TABLE text, the bind positions (index plus
 * one) and the cursor offsets must keep in step. After an insert, updateKeyAfterInsert stores the
 * generated row id in the entity.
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
 * DAO for table "USER_BOOK".
*/
public class UserBookDao extends AbstractDao<UserBook, Long> {

    /**
     * The quoted table name in createTable and dropTable is written out separately and must stay
     * equal to this constant.
     */
    public static final String TABLENAME = "USER_BOOK";

    /**
     * Properties of entity UserBook.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, Java type, field name, primary-key flag and column name.
         * The ordinal is the cursor offset used in readEntity, so Id at 0 is read from offset + 0
         * and bound at position 1. Only Id is flagged as the primary key, and it uses the column
         * name _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Exam_id = new Property(2, int.class, "exam_id", false, "EXAM_ID");
        public final static Property Exam_name = new Property(3, String.class, "exam_name", false, "EXAM_NAME");
        public final static Property List_mode = new Property(4, int.class, "list_mode", false, "LIST_MODE");
        public final static Property Total_words = new Property(5, int.class, "total_words", false, "TOTAL_WORDS");
        public final static Property Seq = new Property(6, int.class, "seq", false, "SEQ");
        public final static Property Cover = new Property(7, String.class, "cover", false, "COVER");
        public final static Property Summary = new Property(8, String.class, "summary", false, "SUMMARY");
        public final static Property Fileurl = new Property(9, String.class, "fileurl", false, "FILEURL");
        public final static Property Fileid = new Property(10, int.class, "fileid", false, "FILEID");
        public final static Property Status = new Property(11, int.class, "status", false, "STATUS");
        public final static Property Ctime = new Property(12, int.class, "ctime", false, "CTIME");
        public final static Property Maxwindex = new Property(13, int.class, "maxwindex", false, "MAXWINDEX");
        public final static Property Maxaindex = new Property(14, int.class, "maxaindex", false, "MAXAINDEX");
        public final static Property Maxzindex = new Property(15, int.class, "maxzindex", false, "MAXZINDEX");
        public final static Property Maxrindex = new Property(16, int.class, "maxrindex", false, "MAXRINDEX");
        public final static Property Free = new Property(17, int.class, "free", false, "FREE");
        public final static Property Booktypeid = new Property(18, int.class, "booktypeid", false, "BOOKTYPEID");
        public final static Property Booktypename = new Property(19, String.class, "booktypename", false, "BOOKTYPENAME");
        public final static Property Price = new Property(20, String.class, "price", false, "PRICE");
        public final static Property Issatest = new Property(21, int.class, "issatest", false, "ISSATEST");
        public final static Property Mtime = new Property(22, int.class, "mtime", false, "MTIME");
        public final static Property FileName = new Property(23, String.class, "fileName", false, "FILE_NAME");
        public final static Property HasPurchased = new Property(24, boolean.class, "hasPurchased", false, "HAS_PURCHASED");
        public final static Property HasAddedPlan = new Property(25, boolean.class, "hasAddedPlan", false, "HAS_ADDED_PLAN");
        public final static Property DownloadState = new Property(26, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property HasStudied = new Property(27, boolean.class, "hasStudied", false, "HAS_STUDIED");
        public final static Property LatestLearnedIndex = new Property(28, int.class, "latestLearnedIndex", false, "LATEST_LEARNED_INDEX");
        /**
         * The last ordinal is 29, so the table has 30 columns and bind positions run from 1 to 30.
         */
        public final static Property Android_price = new Property(29, String.class, "android_price", false, "ANDROID_PRICE");
    }


    /**
     * Creates a DAO without a DaoSession; DaoSession itself uses the two-argument form.
     */
    public UserBookDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession passes a cloned config whose identity scope it has already set up.
     */
    public UserBookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java int and boolean fields get NOT NULL columns, while Long and String fields allow
        // NULL. Booleans use INTEGER because SQLite has no boolean type. Declaring _id as INTEGER
        // PRIMARY KEY makes it the SQLite rowid, so an insert that leaves it NULL gets a new id
        // assigned.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BOOK\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"EXAM_ID\" INTEGER NOT NULL ," + // 2: exam_id
                "\"EXAM_NAME\" TEXT," + // 3: exam_name
                "\"LIST_MODE\" INTEGER NOT NULL ," + // 4: list_mode
                "\"TOTAL_WORDS\" INTEGER NOT NULL ," + // 5: total_words
                "\"SEQ\" INTEGER NOT NULL ," + // 6: seq
                "\"COVER\" TEXT," + // 7: cover
                "\"SUMMARY\" TEXT," + // 8: summary
                "\"FILEURL\" TEXT," + // 9: fileurl
                "\"FILEID\" INTEGER NOT NULL ," + // 10: fileid
                "\"STATUS\" INTEGER NOT NULL ," + // 11: status
                "\"CTIME\" INTEGER NOT NULL ," + // 12: ctime
                "\"MAXWINDEX\" INTEGER NOT NULL ," + // 13: maxwindex
                "\"MAXAINDEX\" INTEGER NOT NULL ," + // 14: maxaindex
                "\"MAXZINDEX\" INTEGER NOT NULL ," + // 15: maxzindex
                "\"MAXRINDEX\" INTEGER NOT NULL ," + // 16: maxrindex
                "\"FREE\" INTEGER NOT NULL ," + // 17: free
                "\"BOOKTYPEID\" INTEGER NOT NULL ," + // 18: booktypeid
                "\"BOOKTYPENAME\" TEXT," + // 19: booktypename
                "\"PRICE\" TEXT," + // 20: price
                "\"ISSATEST\" INTEGER NOT NULL ," + // 21: issatest
                "\"MTIME\" INTEGER NOT NULL ," + // 22: mtime
                "\"FILE_NAME\" TEXT," + // 23: fileName
                "\"HAS_PURCHASED\" INTEGER NOT NULL ," + // 24: hasPurchased
                "\"HAS_ADDED_PLAN\" INTEGER NOT NULL ," + // 25: hasAddedPlan
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 26: downloadState
                "\"HAS_STUDIED\" INTEGER NOT NULL ," + // 27: hasStudied
                "\"LATEST_LEARNED_INDEX\" INTEGER NOT NULL ," + // 28: latestLearnedIndex
                "\"ANDROID_PRICE\" TEXT);"); // 29: android_price
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBook entity) {
        // Bindings are cleared first because the statement is reused from row to row. A null field
        // skips its bind, and without the clear it would keep the previous row's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind positions are one-based, so column index n in Properties binds at n + 1. A null id
        // is left unbound, so SQLite assigns the rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        // Primitive fields are bound every time; int values widen to long.
        stmt.bindLong(3, entity.getExam_id());
 
        String exam_name = entity.getExam_name();
        if (exam_name != null) {
            stmt.bindString(4, exam_name);
        }
        stmt.bindLong(5, entity.getList_mode());
        stmt.bindLong(6, entity.getTotal_words());
        stmt.bindLong(7, entity.getSeq());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(10, fileurl);
        }
        stmt.bindLong(11, entity.getFileid());
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getCtime());
        stmt.bindLong(14, entity.getMaxwindex());
        stmt.bindLong(15, entity.getMaxaindex());
        stmt.bindLong(16, entity.getMaxzindex());
        stmt.bindLong(17, entity.getMaxrindex());
        stmt.bindLong(18, entity.getFree());
        stmt.bindLong(19, entity.getBooktypeid());
 
        String booktypename = entity.getBooktypename();
        if (booktypename != null) {
            stmt.bindString(20, booktypename);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(21, price);
        }
        stmt.bindLong(22, entity.getIssatest());
        stmt.bindLong(23, entity.getMtime());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(24, fileName);
        }
        // Booleans become 1L or 0L. For example, hasPurchased true binds 1 at position 25, which
        // fills the NOT NULL INTEGER column HAS_PURCHASED.
        stmt.bindLong(25, entity.getHasPurchased() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasAddedPlan() ? 1L: 0L);
        stmt.bindLong(27, entity.getDownloadState());
        stmt.bindLong(28, entity.getHasStudied() ? 1L: 0L);
        stmt.bindLong(29, entity.getLatestLearnedIndex());
 
        String android_price = entity.getAndroid_price();
        // This is the last bind; a null android_price leaves position 30 cleared, which writes
        // NULL.
        if (android_price != null) {
            stmt.bindString(30, android_price);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBook entity) {
        // Binds exactly as the DatabaseStatement overload does, but against Android's
        // SQLiteStatement type. Any column change must be made identically in both methods, or the
        // two write paths will store different rows.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getExam_id());
 
        String exam_name = entity.getExam_name();
        if (exam_name != null) {
            stmt.bindString(4, exam_name);
        }
        stmt.bindLong(5, entity.getList_mode());
        stmt.bindLong(6, entity.getTotal_words());
        stmt.bindLong(7, entity.getSeq());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(8, cover);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(9, summary);
        }
 
        String fileurl = entity.getFileurl();
        if (fileurl != null) {
            stmt.bindString(10, fileurl);
        }
        stmt.bindLong(11, entity.getFileid());
        stmt.bindLong(12, entity.getStatus());
        stmt.bindLong(13, entity.getCtime());
        stmt.bindLong(14, entity.getMaxwindex());
        stmt.bindLong(15, entity.getMaxaindex());
        stmt.bindLong(16, entity.getMaxzindex());
        stmt.bindLong(17, entity.getMaxrindex());
        stmt.bindLong(18, entity.getFree());
        stmt.bindLong(19, entity.getBooktypeid());
 
        String booktypename = entity.getBooktypename();
        if (booktypename != null) {
            stmt.bindString(20, booktypename);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(21, price);
        }
        stmt.bindLong(22, entity.getIssatest());
        stmt.bindLong(23, entity.getMtime());
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(24, fileName);
        }
        stmt.bindLong(25, entity.getHasPurchased() ? 1L: 0L);
        stmt.bindLong(26, entity.getHasAddedPlan() ? 1L: 0L);
        stmt.bindLong(27, entity.getDownloadState());
        stmt.bindLong(28, entity.getHasStudied() ? 1L: 0L);
        stmt.bindLong(29, entity.getLatestLearnedIndex());
 
        String android_price = entity.getAndroid_price();
        if (android_price != null) {
            stmt.bindString(30, android_price);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the cursor; a NULL there gives a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserBook readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, which lets a query place them
        // after other columns. With offset 0, name comes from column 1 and android_price from
        // column 29. Long and String columns check isNull first so that SQL NULL becomes Java
        // null. int columns are read directly, and booleans are true for any nonzero short.
        UserBook entity = new UserBook(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // exam_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // exam_name
            cursor.getInt(offset + 4), // list_mode
            cursor.getInt(offset + 5), // total_words
            cursor.getInt(offset + 6), // seq
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cover
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // summary
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // fileurl
            cursor.getInt(offset + 10), // fileid
            cursor.getInt(offset + 11), // status
            cursor.getInt(offset + 12), // ctime
            cursor.getInt(offset + 13), // maxwindex
            cursor.getInt(offset + 14), // maxaindex
            cursor.getInt(offset + 15), // maxzindex
            cursor.getInt(offset + 16), // maxrindex
            cursor.getInt(offset + 17), // free
            cursor.getInt(offset + 18), // booktypeid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // booktypename
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // price
            cursor.getInt(offset + 21), // issatest
            cursor.getInt(offset + 22), // mtime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // fileName
            cursor.getShort(offset + 24) != 0, // hasPurchased
            cursor.getShort(offset + 25) != 0, // hasAddedPlan
            cursor.getInt(offset + 26), // downloadState
            cursor.getShort(offset + 27) != 0, // hasStudied
            cursor.getInt(offset + 28), // latestLearnedIndex
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // android_price
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserBook entity, int offset) {
        // Fills an existing object in place, using the same offsets and null handling as the
        // constructing overload, so both must change together. Every field is overwritten,
        // including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExam_id(cursor.getInt(offset + 2));
        entity.setExam_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setList_mode(cursor.getInt(offset + 4));
        entity.setTotal_words(cursor.getInt(offset + 5));
        entity.setSeq(cursor.getInt(offset + 6));
        entity.setCover(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSummary(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFileurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileid(cursor.getInt(offset + 10));
        entity.setStatus(cursor.getInt(offset + 11));
        entity.setCtime(cursor.getInt(offset + 12));
        entity.setMaxwindex(cursor.getInt(offset + 13));
        entity.setMaxaindex(cursor.getInt(offset + 14));
        entity.setMaxzindex(cursor.getInt(offset + 15));
        entity.setMaxrindex(cursor.getInt(offset + 16));
        entity.setFree(cursor.getInt(offset + 17));
        entity.setBooktypeid(cursor.getInt(offset + 18));
        entity.setBooktypename(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPrice(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIssatest(cursor.getInt(offset + 21));
        entity.setMtime(cursor.getInt(offset + 22));
        entity.setFileName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // getShort(...) != 0 turns 1 into true and 0 into false, matching what bindValues wrote.
        entity.setHasPurchased(cursor.getShort(offset + 24) != 0);
        entity.setHasAddedPlan(cursor.getShort(offset + 25) != 0);
        entity.setDownloadState(cursor.getInt(offset + 26));
        entity.setHasStudied(cursor.getShort(offset + 27) != 0);
        entity.setLatestLearnedIndex(cursor.getInt(offset + 28));
        entity.setAndroid_price(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserBook entity, long rowId) {
        // Writes the SQLite row id into the entity so that later update or delete calls can find
        // the row, and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserBook entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserBook entity) {
        // Unlike getKey, this dereferences the entity directly, so a null argument throws
        // NullPointerException. A non-null id means the entity already carries a row key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returns a constant true; the base class reads this flag to decide whether UserBook rows
        // may be updated through this DAO.
        return true;
    }
    
}
