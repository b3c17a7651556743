/*
 * Pairs an int message value with a book id; both are set only in the constructor.
 */
package com.ixtevan.edu.event;

public class MessagePayForBook {
    private int message;


    //bookid
    private int bookId;

    public MessagePayForBook(int message, int bookId) {
        this.message = message;
        this.bookId = bookId;
    }
}
