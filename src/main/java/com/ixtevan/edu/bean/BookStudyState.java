package com.ixtevan.edu.bean;

/**
 * One row of the words tab: a user book and how many of its words are still to review.
 */
public class BookStudyState {

    private long bookId;
    private String bookName;
    private int totalWordCount;
    /** Unknown plus ambiguous words. */
    private int unknownWordCount;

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

    public void setTotalWordCount(int totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public int getUnknownWordCount() {
        return unknownWordCount;
    }

    /**
     * Pass unknown and ambiguous words added together. For example, 7 unknown and 3 ambiguous give
     * 10.
     */
    public void setUnknownWordCount(int unknownWordCount) {
        this.unknownWordCount = unknownWordCount;
    }
}
