package com.ixtevan.edu.event;

import com.ixtevan.edu.model.UserBook;

/**
 * Event about the user's plan. userBook stays null unless setUserBook is called after
 * construction.
 */
public class UserMessageWrap {

    // 0: a book was added to the user's plan, 1: a book was removed from it
    private int message;

    private UserBook userBook;

    public UserMessageWrap(int message) {
        this.message = message;
    }

    public int getMessage() {
        return message;
    }

    public UserBook getUserBook() {
        return userBook;
    }

    public void setUserBook(UserBook userBook) {
        this.userBook = userBook;
    }
}
