/*
 * Holds one row of the WORD table as a mutable bean that WordDao fills from a cursor and reads
 * back through its getters when binding statements. Each of the eighteen persisted fields maps to
 * one column, with object types (Long id, the Strings) for nullable columns and primitives for NOT
 * NULL ones. One extra field lives in memory only.
 */
package com.ixtevan.edu.model;

/** Entity mapped to table "WORD". */
public class Word {

    /** Null until the row is inserted; SQLite then assigns the key. */
    private Long id;
    /**
     * The primitive fields back NOT NULL columns; when they are never set, the DAO stores their
     * Java default of 0 or false.
     */
    private long bookId;
    /**
     * The String fields back nullable TEXT columns: a null here is stored as SQL NULL and read
     * back as null, not as an empty string.
     */
    private String bookName;
    /**
     * Kept apart from id: id is the local row key, while this value comes from the caller and is
     * stored as given.
     */
    private long wordId;
    private String root;
    private String enWord;
    private String symbol;
    private String wdClass;
    private String chWord;
    private int aIndex;
    private int zIndex;
    private int rIndex;
    private int wIndex;
    /** Ids of similar words, comma separated ("\N" or empty when there are none). */
    private String sameId;
    private String prefix;
    private int studyState;
    /**
     * Stored by WordDao as the integer 1 for true and 0 for false.
     */
    private boolean selected;
    private long latestStudyTime;

    /**
     * Marks a root header entry built for the word list. Kept in memory only: it has no column,
     * and the DAO never reads or writes it.
     */
    private transient boolean rootWord;

    /**
     * The argument order matches the column order 0..17 that WordDao.readEntity passes from the
     * cursor.
     */
    public Word(Long id, long bookId, String bookName, long wordId, String root, String enWord, String symbol, String wdClass, String chWord, int aIndex, int zIndex, int rIndex, int wIndex, String sameId, String prefix, int studyState, boolean selected, long latestStudyTime) {
        this.id = id;
        this.bookId = bookId;
        this.bookName = bookName;
        this.wordId = wordId;
        this.root = root;
        this.enWord = enWord;
        this.symbol = symbol;
        this.wdClass = wdClass;
        this.chWord = chWord;
        this.aIndex = aIndex;
        this.zIndex = zIndex;
        this.rIndex = rIndex;
        this.wIndex = wIndex;
        this.sameId = sameId;
        this.prefix = prefix;
        this.studyState = studyState;
        this.selected = selected;
        this.latestStudyTime = latestStudyTime;
    }

    /**
     * Leaves every field at its Java default, so inserting such a Word without setting anything
     * stores 0 or false in the NOT NULL columns and NULL in every TEXT column.
     */
    public Word() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public long getWordId() {
        return wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public String getRoot() {
        return root;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    public String getEnWord() {
        return enWord;
    }

    public void setEnWord(String enWord) {
        this.enWord = enWord;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getWdClass() {
        return wdClass;
    }

    public void setWdClass(String wdClass) {
        this.wdClass = wdClass;
    }

    public String getChWord() {
        return chWord;
    }

    public void setChWord(String chWord) {
        this.chWord = chWord;
    }

    public int getAIndex() {
        return aIndex;
    }

    public void setAIndex(int aIndex) {
        this.aIndex = aIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getRIndex() {
        return rIndex;
    }

    public void setRIndex(int rIndex) {
        this.rIndex = rIndex;
    }

    public int getWIndex() {
        return wIndex;
    }

    public void setWIndex(int wIndex) {
        this.wIndex = wIndex;
    }

    public String getSameId() {
        return sameId;
    }

    public void setSameId(String sameId) {
        this.sameId = sameId;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getStudyState() {
        return studyState;
    }

    public void setStudyState(int studyState) {
        this.studyState = studyState;
    }

    /**
     * WordDao calls getSelected by this name when binding, so renaming it to isSelected would
     * break the DAO.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public long getLatestStudyTime() {
        return latestStudyTime;
    }

    public void setLatestStudyTime(long latestStudyTime) {
        this.latestStudyTime = latestStudyTime;
    }

    /**
     * A Word freshly loaded from the table always answers false here, because no column holds the
     * flag.
     */
    public boolean isRootWord() {
        return rootWord;
    }

    public void setRootWord(boolean rootWord) {
        this.rootWord = rootWord;
    }

}
