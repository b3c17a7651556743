/*
 * Response carrying a user's book list; setBooks keeps the given list itself, so later changes to
 * that list show through getBooks.
 */
package com.ixtevan.edu.api.response;

import com.ixtevan.edu.model.UserBook;

import java.util.List;

public class UserBookResponse extends BaseResponse {
    private List<UserBook> books;

    public List<UserBook> getBooks() {
        return books;
    }

    public void setBooks(List<UserBook> books) {
        this.books = books;
    }
}
