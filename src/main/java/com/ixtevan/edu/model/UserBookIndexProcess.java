package com.ixtevan.edu.model;

/**
 * Entity mapped to table "USER_BOOK_INDEX_PROCESS": the study progress of one unit (index) of a
 * user's book.
 */
public class UserBookIndexProcess {

    /** Null until the row is inserted; SQLite then assigns the key. */
    private Long id;
    /**
     * Id of the book this unit belongs to. The table declares no foreign key to a book table.
     */
    private long bookId;
    private int listMode;
    /** The unit, 1..maxIndex. */
    private int index;
    private int maxIndex;
    /** Progress of the unit in percent, 0..100. */
    private int process;
    /** The unit's word counts by study state, and its word total. */
    private int knownWordCount;
    private int ambiguousWordCount;
    private int unknownWordCount;
    private int totalWordCount;
    /** Milliseconds since the epoch; 0 when the unit has not been studied. */
    private long lastStudyTime;

    /**
     * The argument order matches the column order 0..10 that UserBookIndexProcessDao.readEntity
     * passes from the cursor.
     */
    public UserBookIndexProcess(Long id, long bookId, int listMode, int index, int maxIndex, int process, int knownWordCount, int ambiguousWordCount, int unknownWordCount, int totalWordCount, long lastStudyTime) {
        this.id = id;
        this.bookId = bookId;
        this.listMode = listMode;
        this.index = index;
        this.maxIndex = maxIndex;
        this.process = process;
        this.knownWordCount = knownWordCount;
        this.ambiguousWordCount = ambiguousWordCount;
        this.unknownWordCount = unknownWordCount;
        this.totalWordCount = totalWordCount;
        this.lastStudyTime = lastStudyTime;
    }

    /**
     * Empty entity to be filled through setters, e.g. by
     * UserBookIndexProcessDao.readEntity(Cursor, entity, offset).
     */
    public UserBookIndexProcess() {
    }

    public Long getId() {
        return id;
    }

    /**
     * A non-null id makes the DAO treat the entity as stored: hasKey returns true and the id is
     * bound on insert. Set it to null to get a new row on the next insert.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public int getListMode() {
        return listMode;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getKnownWordCount() {
        return knownWordCount;
    }

    public void setKnownWordCount(int knownWordCount) {
        this.knownWordCount = knownWordCount;
    }

    public int getAmbiguousWordCount() {
        return ambiguousWordCount;
    }

    public void setAmbiguousWordCount(int ambiguousWordCount) {
        this.ambiguousWordCount = ambiguousWordCount;
    }

    public int getUnknownWordCount() {
        return unknownWordCount;
    }

    public void setUnknownWordCount(int unknownWordCount) {
        this.unknownWordCount = unknownWordCount;
    }

    public int getTotalWordCount() {
        return totalWordCount;
    }

    public void setTotalWordCount(int totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public long getLastStudyTime() {
        return lastStudyTime;
    }

    public void setLastStudyTime(long lastStudyTime) {
        this.lastStudyTime = lastStudyTime;
    }

}
