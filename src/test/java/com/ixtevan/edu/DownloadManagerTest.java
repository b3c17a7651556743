/*
 * Robolectric tests of a book's download from the Study tab. signIn and addOnServer set up a user
 * with one book on the test server, MainScreen starts Main, and the tests tap the book's button,
 * wait until its words are stored, then check the index grid and the intents it starts. Other
 * tests call DownloadManager directly with a file the server lacks, CSV files with a byte order
 * mark or a header row, and an empty package name. setUp empties the tables, and tearDown closes
 * Main and removes sticky EventBus events, which otherwise stay on the process-wide default bus
 * for the next test.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.MainScreen.addOnServer;
import static com.ixtevan.edu.MainScreen.row;
import static com.ixtevan.edu.MainScreen.text;
import static com.ixtevan.edu.MainScreen.until;
import static com.ixtevan.edu.MainScreen.visible;
import static com.ixtevan.edu.StudyFragmentTest.downloaded;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.adapter.UserBookListRecyclerViewAdapter;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.download.DownloadManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookIndexProcess;
import com.ixtevan.edu.ui.study.StudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Issue 5, job 3: a book's download from the Study tab, its words, its index grid. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    /**
     * Stays null in tests that never start Main, which is why tearDown checks it.
     */
    private MainScreen main;

    @Before
    public void setUp() {
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.close();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private RecyclerView bookList() {
        // The fragment's view is null before the fragment is created, so this is only called once
        // Main is running.
        return main.fragment(StudyFragment.class).getView().findViewById(R.id.book_list_view);
    }

    /** Main with the user's one book (from the server, not yet downloaded) in the Study tab. */
    private View startWithBook(String phone, long bookId) throws Exception {
        signIn(phone);
        addOnServer(bookId);
        main = MainScreen.start();
        // The book list comes from the server on another thread, so the test waits until the first
        // row is bound.
        until(() -> row(bookList(), 0) != null);
        return row(bookList(), 0);
    }

    @Test
    public void downloadStoresTheWordsAndOpensTheIndexGrid() throws Exception {
        View book = startWithBook("13950000201", 1003);
        // Before a download the button reads 下载 and the index grid is hidden.
        assertEquals("下载", text(book, R.id.tv_to_study));
        assertFalse(visible(book, R.id.book_index_list_view));

        book.findViewById(R.id.tv_to_study).performClick();
        until(() -> downloaded(1003));
        // The stored file must match the server's copy byte for byte; both paths are relative to
        // the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/book1003.csv")),
                Files.readAllBytes(Paths.get(Constant.CSV_PATH + "book1003.csv")));

        // the grid opens by itself, one cell per index row
        until(() -> "开始".equals(text(row(bookList(), 0), R.id.tv_to_study))
                && visible(row(bookList(), 0), R.id.book_index_list_view));
        RecyclerView grid = row(bookList(), 0).findViewById(R.id.book_index_list_view);
        // One grid cell for each stored index row of the book.
        assertEquals(UserBookIndexProcessDaoManager.the().queryByBookId(1003).size(),
                grid.getAdapter().getItemCount());
        // Cells are bound after layout, so the test waits for the second one.
        until(() -> row(grid, 1) != null);

        // The cell at position 1 starts the study screen with word_index 2, so the extra counts
        // units from 1.
        row(grid, 1).findViewById(R.id.container).performClick();
        Intent study = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(StudyBookWordActivity.class.getName(), study.getComponent().getClassName());
        // 0 is the default, so it would also show a missing extra.
        assertEquals(2, study.getIntExtra("word_index", 0));
        assertEquals(1003L, study.getLongExtra("book_id", 0));
    }

    @Test
    public void startContinuesAtTheLatestUnitAndTheGridShowsProgressAfterStudy() throws Exception {
        View book = startWithBook("13950000202", 1003);
        book.findViewById(R.id.tv_to_study).performClick();
        // Both the stored words and the button's new text must be in place before the button is
        // tapped again.
        until(() -> downloaded(1003) && "开始".equals(text(row(bookList(), 0), R.id.tv_to_study)));

        // 开始 opens the first unit; the button then reads 继续
        row(bookList(), 0).findViewById(R.id.tv_to_study).performClick();
        Intent first = shadowOf(main.activity).getNextStartedActivity();
        // The first unit is index 1, matching the count from 1 used by the grid.
        assertEquals(1, first.getIntExtra("word_index", 0));
        until(() -> "继续".equals(text(row(bookList(), 0), R.id.tv_to_study)));

        // studying unit 2 (as the study screen stores it) shows in the grid when Main is back
        main.controller.pause().stop();
        UserBookIndexProcess unit = UserBookIndexProcessDaoManager.the().queryByBookIdAndIndex(1003, 2);
        unit.setProcess(50);
        UserBookIndexProcessDaoManager.the().updateBookIndexProcess(unit);
        // Back through restart, start and resume, Main must show the stored 50 in the second cell.
        main.controller.restart().start().resume();
        until(() -> {
            View row = row(bookList(), 0);
            // During the refresh the row or cell may not be bound yet, so each is checked for
            // null.
            View cell = row == null ? null : row(row.findViewById(R.id.book_index_list_view), 1);
            return cell != null && "50%".equals(text(cell, R.id.tv_index_process));
        });
    }

    @Test
    public void aFileTheServerLacksEndsInStateThreeWithoutWords() throws Exception {
        // A book built by hand whose file the server does not have; state 3 marks the failed
        // download.
        UserBook book = new UserBook();
        book.setId(1099L);
        book.setName("missing");
        book.setFileurl(server().url() + "/csv/book1099.csv");
        book.setFileName("book1099.csv");
        UserBookListRecyclerViewAdapter adapter = new UserBookListRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        // List.of gives an unmodifiable list, so it is copied into an ArrayList before the adapter
        // gets it.
        adapter.setBookItemList(new java.util.ArrayList<>(java.util.List.of(book)));

        DownloadManager.startDownloadUserBookTask(book, adapter);
        // The download runs off the main thread, so the state is polled.
        until(() -> book.getDownloadState() == 3);
        assertEquals("下载书籍失败!请稍后重新尝试.", latestToast());
        // A second's pause gives any late parse time to store words, so the empty result is not
        // just early.
        Thread.sleep(1000);
        assertTrue(WordDaoManager.the().queryByBookId(1099).isEmpty());
    }

    @Test
    public void aCsvWithAByteOrderMarkOrAHeaderRowStoresEachWord() throws Exception {
        // Two rows of twelve fields separated by "?", the last one empty, in the order of the
        // header's names.
        String rows = "1?\\N?adapt?/əˈdæpt/?v.?适应?1?20?0?5?2?\n2?\\N?adopt?/əˈdɒpt/?v.?采用?1?20?0?5?1?\n";
        // The first head is only a byte order mark, the second a mark plus a header row; both must
        // give two words with adapt first, so the header is not stored as a word and the mark does
        // not join the first field.
        String[] heads = {"\uFEFF", "\uFEFFid?head?word?usphone?ukphone?translations?stage?passCount?timestamp?isfixed?sentences?note\n"};
        // The CSV directory may not exist yet in a fresh sandbox.
        Files.createDirectories(Paths.get(Constant.CSV_PATH));
        for (int i = 0; i < heads.length; i++) {
            UserBook book = new UserBook();
            // Ids 1097 and 1098 keep the two runs' words apart, so each count covers one file.
            book.setId(1097L + i);
            book.setFileName("book" + book.getId() + ".csv");
            Files.write(Paths.get(Constant.CSV_PATH + book.getFileName()), (heads[i] + rows).getBytes(StandardCharsets.UTF_8));
            DownloadManager.parseBook(book);
            // The words are stored after parseBook returns, so the count is polled until it
            // reaches 2.
            until(() -> WordDaoManager.the().countByBookId(book.getId()) == 2);
            assertEquals("adapt", WordDaoManager.the().queryByBookId(book.getId()).get(0).getEnWord());
        }
    }

    @Test
    public void anEmptyPackageNameOnlyToasts() {
        // Null and the empty string must behave the same.
        for (String name : new String[]{null, ""}) {
            DownloadManager.launchOrInstallApp(RuntimeEnvironment.getApplication(), name);
            assertEquals("包名为空！", ShadowToast.getTextOfLatestToast());
            // Only the toast is shown: no activity is started.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
