/*
 * Holds one row of the words table as plain mutable fields. WordSqliteDao reads every getter when
 * it inserts or updates, and builds one object per row through the full constructor when it reads.
 * Nothing here checks or converts values, so whatever is set is written as it is.
 */
package com.ixtevan.edu.dao.sqlite;

public class BookWord {
    /**
     * Boxed so it can be null. add binds it straight into the id column, while update ignores it
     * and matches on its own id argument.
     */
    private Long wordId;// 词本ID
    /**
     * Held as a String, matching the text column it is stored in, not as a number.
     */
    private String root;// 包含词根, 0-不含 1-含
    private String enWord;// 单词文本
    private String symbol;// 单词符号
    private String wdClass;// 分类 词类别
    private String chWord;// 中文
    private int aIndex;// 首字母索引，A,a - 0 ; Z,z - 25
    private int zIndex;// 尾部索引
    private int rIndex;// 根词索引
    private int wIndex;// 英文字符数目(不含连字符)
    private int sameId;// 相似词ID
    private int prefix;// 超过10个英文字母共同部分前缀的相同单词输出相同值

    /**
     * Parameter order mirrors the table's columns, and queryAll passes cursor columns 0 to 11 by
     * position. Reordering two parameters of the same type, such as zIndex and rIndex, still
     * compiles but swaps their values on every read.
     */
    public BookWord(Long wordId, String root, String enWord, String symbol, String wdClass, String chWord, int aIndex, int zIndex, int rIndex, int wIndex, int sameId, int prefix) {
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
    }

    /**
     * Leaves wordId and the five strings null and the six ints at 0. Passed to add as it is, such
     * an object stores nulls and zeros, and the table assigns the key.
     */
    public BookWord() {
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

    public int getSameId() {
        return sameId;
    }

    public void setSameId(int sameId) {
        this.sameId = sameId;
    }

    public int getPrefix() {
        return prefix;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }
}
