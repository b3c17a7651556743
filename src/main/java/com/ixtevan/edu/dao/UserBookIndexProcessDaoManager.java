/*
 * A singleton wrapper over the greenDAO table of per-book index progress rows. It keeps no cache,
 * so every query reaches the database, and load must run first to obtain the DAO.
 * insertBatchByBook seeds one row per index of a book; the query, update and delete methods then
 * address those rows by book id and index.
 */
package com.ixtevan.edu.dao;

import android.util.Log;

import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.DaoSession;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookIndexProcess;
import com.ixtevan.edu.model.UserBookIndexProcessDao;

import java.util.ArrayList;
import java.util.List;

public class UserBookIndexProcessDaoManager {

    private static final String TAG = "UserBookIndexProcessDaoManager";

    private static UserBookIndexProcessDaoManager instance = new UserBookIndexProcessDaoManager();

    private DaoManager manager;
    private DaoSession daoSession;
    private UserBookIndexProcessDao bookIndexDao;

    public static UserBookIndexProcessDaoManager the() {
        return instance;
    }

    private UserBookIndexProcessDaoManager() {

    }

    public void load() {
        daoSession = DaoManager.getInstance().getDaoSession();
        bookIndexDao = daoSession.getUserBookIndexProcessDao();
        Log.d(TAG, "load word index process db size:" + bookIndexDao.count());
    }

    public void insert(UserBookIndexProcess process) {
        if (null == process) {
            return;
        }
        Log.d(TAG, "insert book index process " + process.getBookId());
        bookIndexDao.insert(process);
    }

    public void insertBatchByBook(UserBook book) {
        if (null == book) {
            return;
        }
        int maxIndex;
        // Root list modes take their size from getMaxwindex and other modes from getMaxaindex, so
        // the mode stored on the book decides how many rows are created.
        if (book.getList_mode() == Constant.LIST_MODE_MULTI_ROOT || book.getList_mode() == Constant.LIST_MODE_SINGLE_ROOT) {
            maxIndex = book.getMaxwindex();
        } else {
            maxIndex = book.getMaxaindex();
        }
        Log.d(TAG, "insertBatchByBook max index:" + maxIndex + ",list mode:" + book.getList_mode());

        List<UserBookIndexProcess> processList = new ArrayList<>();
        // Indexes run from 1 to maxIndex inclusive, and each row also stores maxIndex. With
        // maxIndex 3 this makes rows 1, 2 and 3, each holding 3; maxIndex 0 or less makes no rows.
        for (int i = 1; i <= maxIndex; i++) {
            // The null key lets greenDAO assign each row's id; the remaining numeric fields start
            // at zero.
            processList.add(new UserBookIndexProcess(null, book.getId(), book.getList_mode(),
                    i, maxIndex, 0, 0, 0,0,0, 0L));
        }

        bookIndexDao.insertOrReplaceInTx(processList);
    }


    public void updateBookIndexProcess(UserBookIndexProcess process) {
        if (null != process) {
            bookIndexDao.update(process);
        }
    }

    public void deleteAll() {
        Log.d(TAG, "deleteAll ");
        bookIndexDao.deleteAll();
    }

    public List<UserBookIndexProcess> queryByBookId(long bookId) {
        return  bookIndexDao.queryBuilder()
                .where(UserBookIndexProcessDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * unique() returns null when no row matches and throws a DaoException when more than one does.
     */
    public UserBookIndexProcess queryByBookIdAndIndex(long bookId, int index) {
        return  bookIndexDao.queryBuilder()
                .where(UserBookIndexProcessDao.Properties.BookId.eq(bookId),
                        UserBookIndexProcessDao.Properties.Index.eq(index))
                .unique();
    }


    /**
     * Deletes in SQL without detaching entities, so objects already loaded into the session may
     * stay in its identity scope.
     */
    public void deleteByBookId(long bookId) {
        bookIndexDao.queryBuilder()
                .where(UserBookIndexProcessDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
