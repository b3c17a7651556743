/*
 * Exercises the data layer directly: three greenDAO managers reached through the(), which share
 * the session DaoManager holds, plus the plain-SQLite WordSqliteDao and MySQLiteOpenHelper. Tests
 * write through the managers and read back either through them or straight from the DAO session
 * after DaoManager.init reopens the database, so what the managers report is compared with what
 * was stored. One test rewinds the database file's schema version before reopening, to check that
 * an upgrade keeps the rows of all three tables.
 */
package com.ixtevan.edu.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.sqlite.BookWord;
import com.ixtevan.edu.dao.sqlite.WordSqliteDao;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookIndexProcess;
import com.ixtevan.edu.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The data layer as GlobalApplication wires it: DaoManager's session under the three managers. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void clean() {
        // The managers are process-wide singletons: start each test from empty tables and caches.
        UserBookDaoManager.the().deleteAll();
        WordDaoManager.the().deleteAll();
        UserBookIndexProcessDaoManager.the().deleteAll();
    }

    /**
     * List mode and the two maximum indexes decide how many index rows insertBatchByBook creates
     * for the book.
     */
    private static UserBook book(long id, int listMode, int maxwindex, int maxaindex) {
        UserBook book = new UserBook();
        book.setId(id);
        book.setName("book" + id);
        book.setList_mode(listMode);
        book.setMaxwindex(maxwindex);
        book.setMaxaindex(maxaindex);
        return book;
    }

    /**
     * Builds a word for the given book and study state; its text is "word" followed by the word
     * id, and the other arguments are fixed filler.
     */
    private static Word word(long bookId, long wordId, int state) {
        return new Word(null, bookId, "book", wordId, "root", "word" + wordId, "", "n.", "词", 1, 1, 1, 1,
                "", "", state, false, 0L);
    }

    @Test
    public void indexRowsFollowTheListMode() {
        UserBookIndexProcessDaoManager rows = UserBookIndexProcessDaoManager.the();
        // Both root modes make one row per maxwindex (3 and 4 rows). The ascending mode makes one
        // per maxaindex, so 5 rows.
        rows.insertBatchByBook(book(1, Constant.LIST_MODE_MULTI_ROOT, 3, 7));
        rows.insertBatchByBook(book(2, Constant.LIST_MODE_SINGLE_ROOT, 4, 7));
        rows.insertBatchByBook(book(3, Constant.LIST_MODE_ASC, 3, 5));
        assertEquals(3, rows.queryByBookId(1).size());
        assertEquals(4, rows.queryByBookId(2).size());
        List<UserBookIndexProcess> plain = rows.queryByBookId(3);
        assertEquals(5, plain.size());
        // In ascending mode the row at index 5 records 5 as its maximum index.
        assertEquals(5, rows.queryByBookIdAndIndex(3, 5).getMaxIndex());
    }

    @Test
    public void unknownWordsAreStatesThreeAndTwoAndDeleteDropsTheCache() {
        WordDaoManager words = WordDaoManager.the();
        List<Word> list = new ArrayList<>();
        // Book 7 gets four words with ids 1 to 4 and states 0 to 3, one of each.
        for (int state = 0; state <= 3; state++) {
            list.add(word(7, state + 1, state));
        }
        words.insertBatch(7, list);
        // A word in book 8 checks that the queries and the delete stay within one book.
        words.insertBatch(8, new ArrayList<>(List.of(word(8, 9, Constant.WORD_STUDY_STATE_UNKNOWN))));
        // Of the four states, only 3 and 2 count as unknown, so two words come back.
        List<Word> unknown = words.queryUnknownWordsByBookId(7);
        assertEquals(2, unknown.size());
        for (Word w : unknown) {
            assertTrue(w.getStudyState() == 3 || w.getStudyState() == 2);
        }

        assertEquals(4, words.queryByBookId(7).size());
        // The query after the delete must come back empty, which shows the manager's cached list
        // was dropped along with the rows.
        words.deleteWordByBookId(7);
        assertTrue(words.queryByBookId(7).isEmpty());
        assertEquals(1, words.countByBookId(8));
    }

    @Test
    public void userBooksExistDeleteAndKeepTheLearnedIndex() {
        UserBookDaoManager books = UserBookDaoManager.the();
        List<UserBook> list = new ArrayList<>();
        list.add(book(1001, Constant.LIST_MODE_SINGLE_ROOT, 3, 22));
        list.add(book(1003, Constant.LIST_MODE_ASC, 7, 3));
        books.insertBatch(list);
        // The probe book shares only its id and name with the stored one, so existence doesn't
        // depend on the list mode or the indexes.
        assertTrue(books.existBook(book(1001, 0, 0, 0)));

        // Besides the index, the update also sets the added-plan and studied flags that are
        // checked after the reload.
        books.updateBookLearnedIndex(1003, 2);
        books.deleteById(1001);
        assertFalse(books.existBook(book(1001, 0, 0, 0)));

        // Reload from the database: what the cache said must be what was stored.
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        UserBook stored = DaoManager.getInstance().getDaoSession().getUserBookDao().load(1003L);
        assertEquals(2, stored.getLatestLearnedIndex());
        assertTrue(stored.getHasAddedPlan() && stored.getHasStudied());
        assertEquals(null, DaoManager.getInstance().getDaoSession().getUserBookDao().load(1001L));
    }

    @Test
    public void upgradeKeepsTheRowsOfTheThreeTables() {
        UserBook book = book(1002, Constant.LIST_MODE_MULTI_ROOT, 2, 5);
        UserBookDaoManager.the().insert(book);
        UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
        List<Word> list = new ArrayList<>();
        list.add(word(1002, 1, Constant.WORD_STUDY_STATE_KNOWN));
        WordDaoManager.the().insertBatch(1002, list);

        // Mark the file as written by an older schema, then open it again through DaoManager.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("words.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        db.setVersion(1);
        db.close();
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());

        assertEquals(2, DaoManager.getInstance().getDaoSession().getUserBookDao().load(1002L).getMaxwindex());
        // Two index rows: the multi-root book with maxwindex 2.
        assertEquals(2, DaoManager.getInstance().getDaoSession().getUserBookIndexProcessDao().count());
        assertEquals(Constant.WORD_STUDY_STATE_KNOWN,
                DaoManager.getInstance().getDaoSession().getWordDao().loadAll().get(0).getStudyState());
    }

    @Test
    public void plainSqliteWordsRoundTripAndADynamicTableOfTheGivenName() {
        // The app has opened greenDAO's database already, as GlobalApplication does.
        WordSqliteDao dao = new WordSqliteDao(RuntimeEnvironment.getApplication());
        // Both rows share the second and third numeric values and differ in the fifth, so each
        // field can be told apart after a round trip.
        dao.add(new BookWord(null, "0", "adapt", "/əˈdæpt/", "v.", "适应", 0, 19, 0, 5, 2, 0));
        dao.add(new BookWord(null, "0", "adopt", "/əˈdɒpt/", "v.", "采用", 0, 19, 0, 5, 1, 0));
        List<BookWord> all = dao.queryAll();
        assertEquals(2, all.size());
        // queryAll returns the rows here in the order they were added, so the second add is at
        // index 1.
        assertEquals("adopt", all.get(1).getEnWord());
        assertEquals(19, all.get(1).getZIndex());
        // The row to change is picked by the stored id of the first row; the new object's own null
        // id does not choose it.
        dao.update(all.get(0).getWordId().intValue(),
                new BookWord(null, "1", "adapted", "", "adj.", "适应的", 0, 3, 1, 7, 0, 0));
        dao.delete(all.get(1).getWordId().intValue());
        all = dao.queryAll();
        assertEquals(1, all.size());
        assertEquals("adapted", all.get(0).getEnWord());
        assertEquals(7, all.get(0).getWIndex());
        dao.deleteAll();
        assertTrue(dao.queryAll().isEmpty());

        // A helper that ran no upgrade, as on a fresh install, creates the named table.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(RuntimeEnvironment.getApplication(), "dyn.db", null);
        helper.createTableDynamic("BOOK_7", false);
        // The count query succeeds only if the table exists; try-with-resources closes the cursor.
        try (Cursor c = helper.getReadableDb().rawQuery("select count(*) from BOOK_7", null)) {
            assertTrue(c.moveToFirst());
        }
        helper.close();
    }
}
