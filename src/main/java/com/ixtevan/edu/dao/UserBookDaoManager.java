/*
 * A singleton that keeps an in-memory list of UserBook rows beside the greenDAO table: load fills
 * it once, and the write methods change both. load must run before any other method because it
 * obtains the DAO. Reads such as queryByBookId, existBook, getBookCount and queryAll use only the
 * list, so table changes made by other code do not appear in them. The list is a
 * CopyOnWriteArrayList, so the loops below can remove entries while iterating without
 * ConcurrentModificationException.
 */
package com.ixtevan.edu.dao;

import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;
import com.ixtevan.edu.model.DaoSession;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookDao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserBookDaoManager {

    private static final String TAG = "UserBookDaoManager";

    private static UserBookDaoManager instance = new UserBookDaoManager();

    private DaoManager manager;
    private DaoSession daoSession;
    private UserBookDao userBookDao;

    private List<UserBook> userBookList = new CopyOnWriteArrayList<>();

    public static UserBookDaoManager the() {
        return instance;
    }

    private UserBookDaoManager() {

    }

    public void load() {
        daoSession = DaoManager.getInstance().getDaoSession();
        userBookDao = daoSession.getUserBookDao();
        List<UserBook> list = userBookDao.loadAll();
        // addAll does not clear the list first, so a second load appends every row again.
        userBookList.addAll(list);
        Log.d(TAG, "load all user books:" + userBookList.size());
    }

    /**
     * insertOrReplace may replace a row, so a cached entry with the same id is replaced too.
     */
    public void insert(UserBook book) {
        if (null == book) {
            return;
        }
        Log.d(TAG, "insert User Book " + book.getId());
        // Iterates a snapshot and removes every cached entry with the same id, so after the add
        // exactly one instance per id remains from this path.
        for (UserBook cached : userBookList) {
            if (cached.getId().equals(book.getId())) {
                userBookList.remove(cached);
            }
        }
        userBookList.add(book);
        userBookDao.insertOrReplace(book);
    }

    public boolean existBook(UserBook userBook) {
        for (UserBook book : userBookList) {
            // Compares primitive values, so two different Long objects holding the same id still
            // match.
            if (book.getId().longValue() == userBook.getId().longValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The cache is updated before the table write, the reverse of insertWordsBatch; no
     * duplicate-id check is done here.
     */
    public void insertBatch(List<UserBook> books) {
        if (CollectionUtils.isEmpty(books)) {
            return;
        }

        Log.d(TAG, "insert books to db");
        this.userBookList.addAll(books);
        userBookDao.insertInTx(books);
    }

    public void insertWordsBatch(List<UserBook> words) {
        if (CollectionUtils.isEmpty(words)) {
            return;
        }
        userBookDao.insertInTx(words);
        userBookList.addAll(words);
    }

    public void deleteAll() {
        Log.d(TAG, "deleteAll ");
        userBookDao.deleteAll();
        userBookList.clear();
    }

    public void deleteById(long bookId) {
        // Removes the row by key, then drops each cached entry with that id.
        userBookDao.deleteByKey(bookId);
        for (UserBook book : userBookList) {
            if (book.getId() == bookId) {
                userBookList.remove(book);
            }
        }
    }


    /**
     * Writes only to the table; if the argument is not the cached instance, the list keeps its old
     * values for that id.
     */
    public void updateUserBook(UserBook userBook) {
        Log.d(TAG, "updateUserBook " + userBook.getId() + ",book name:" + userBook.getName());
        userBookDao.update(userBook);
    }

    /**
     * Changes the cached instance, then writes it; an id not in the list changes nothing in memory
     * or in the table.
     */
    public void updateBookDownloadState(long bookId, int state) {
        for (UserBook book : userBookList) {
            if (book.getId() == bookId) {
                Log.d(TAG, "updateUserBookDownloadState " + bookId + ",state:" + state);
                book.setDownloadState(state);
                userBookDao.update(book);
            }
        }
    }

    /**
     * Besides the index, this sets hasAddedPlan and hasStudied to true on the same row.
     */
    public void updateBookLearnedIndex(long bookId, int index) {
        for (UserBook book : userBookList) {
            if (book.getId() == bookId) {
                Log.d(TAG, "updateBookLearnedIndex " + bookId + ",index:" + index);
                book.setLatestLearnedIndex(index);
                book.setHasAddedPlan(true);
                book.setHasStudied(true);
                userBookDao.update(book);
            }
        }
    }


    /**
     * Returns null when no cached book has the id.
     */
    public UserBook queryByBookId(long bookId) {
        for (UserBook book : userBookList) {
            if (book.getId() == bookId) {
                return book;
            }
        }
        return null;
    }

    public int getBookCount() {
        return userBookList.size();
    }

    /**
     * Returns the live list, not a copy, so later changes through this manager are visible to the
     * caller.
     */
    public List<UserBook> queryAll() {
        return userBookList;
    }

}
