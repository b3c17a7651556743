/*
 * Robolectric tests of the Study tab, each one signing in a fresh phone number, adding books on
 * the server through addOnServer, starting MainScreen and polling with until until the list, the
 * local UserBook rows, their index rows and the parsed words agree with the server. The static
 * helpers give the expected state: csvWords counts the words the server's CSV holds, downloaded
 * compares the local rows against it, and serverMtime reads the edition the local row must reach
 * after an update. The main field holds the running screen shared by the test body and tearDown,
 * and the database and sticky events are reset around every test.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.MainScreen.addOnServer;
import static com.ixtevan.edu.MainScreen.popup;
import static com.ixtevan.edu.MainScreen.pull;
import static com.ixtevan.edu.MainScreen.row;
import static com.ixtevan.edu.MainScreen.showing;
import static com.ixtevan.edu.MainScreen.text;
import static com.ixtevan.edu.MainScreen.until;
import static com.ixtevan.edu.MainScreen.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevan.edu.adapter.UserBookListRecyclerViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.event.UserMessageWrap;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.ui.library.LibraryFragment;
import com.ixtevan.edu.ui.study.StudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import razerdp.basepopup.BasePopupWindow;

/** Issue 5, job 2: the Study tab's books from the server, the empty prompt, pull-to-refresh. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {

    /**
     * Null before a test starts a screen and after a test closes one itself, so tearDown closes
     * only a screen still open.
     */
    private MainScreen main;

    @Before
    public void setUp() {
        // Every test starts from an empty local database, so book counts and index rows come only
        // from that test.
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.close();
        }
        // EventBus.getDefault is process-wide, so sticky events posted in one test would otherwise
        // reach the next test's fragment.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The word lines of the stand-in server's CSV for the book. */
    static long csvWords(long bookId) {
        try {
            // Blank lines are dropped from the count, so a file of two word lines and one empty
            // line gives 2; the path is resolved against the working directory.
            return Files.readAllLines(Paths.get("stubs/server/data/book" + bookId + ".csv")).stream()
                    .filter(l -> !l.isEmpty()).count();
        } catch (IOException e) {
            // Unchecked, so downloaded and the conditions built on it need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    /** Stored with state 2 and one word per CSV line. */
    static boolean downloaded(long bookId) {
        UserBook book = UserBookDaoManager.the().queryByBookId(bookId);
        // A missing row gives false instead of throwing, so this can be polled before the book is
        // stored; it holds only once state is 2 and the word rows match the CSV's non-empty line
        // count.
        return book != null && book.getDownloadState() == 2
                && WordDaoManager.the().queryByBookId(bookId).size() == csvWords(bookId);
    }

    private static int serverMtime(long bookId) throws Exception {
        // Sends an empty device id; the returned mtime is the value a local row must reach after
        // the update window's confirm.
        for (UserBook b : RetrofitUtil.api().getUserBooks(GlobalConfig.the().getUserId(),
                GlobalConfig.the().getAccessToken(), "").execute().body().getBooks()) {
            if (b.getId() == bookId) {
                return b.getMtime();
            }
        }
        throw new AssertionError("book " + bookId + " is not in the plan");
    }

    private RecyclerView bookList() {
        // Looked up on every call from the fragment's current view, not cached.
        return main.fragment(StudyFragment.class).getView().findViewById(R.id.book_list_view);
    }

    private void refresh() throws Exception {
        pull(main.fragment(StudyFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
    }

    private BasePopupWindow updateWindow() {
        // Same name that showing polls for, so both refer to the same update window.
        return popup(main.fragment(StudyFragment.class), "popupConfirmWindow");
    }

    @Test
    public void booksComeFromTheServerAndRefreshUpdatesAndAddsThem() throws Exception {
        // no books: the select prompt, whose button switches to the Library tab
        signIn("13950000101");
        main = MainScreen.start();
        View root = main.fragment(StudyFragment.class).getView();
        assertNotNull("the top bar's logo", ((ImageView) root.findViewById(R.id.iv_logo)).getDrawable());
        // The empty answer arrives asynchronously, so the prompt is awaited before the toast is
        // read.
        until(() -> root.findViewById(R.id.select_container).getVisibility() == View.VISIBLE);
        assertEquals("没有发现用户书籍", latestToast());
        root.findViewById(R.id.tv_start_select).performClick();
        // Runs the pending tab switch before checking that the Library tab is shown.
        MainScreen.settle();
        assertFalse(main.fragment(LibraryFragment.class).isHidden());
        // Closed before clearDatabase and the second sign-in, so the next start loads only the
        // second user's books.
        main.close();

        // an empty database: the server's books are shown and stored with their index rows
        clearDatabase();
        signIn("13950000102");
        // Added before start, so the first load fills an empty database from the server.
        addOnServer(1001);
        main = MainScreen.start();
        until(() -> row(bookList(), 0) != null);
        assertEquals("词根入门", text(row(bookList(), 0), R.id.tv_book_name));
        assertEquals(1, UserBookDaoManager.the().getBookCount());
        assertFalse(UserBookIndexProcessDaoManager.the().queryByBookId(1001).isEmpty());

        // a newer edition on the server: the update window; its confirm replaces the downloaded book
        row(bookList(), 0).findViewById(R.id.tv_to_study).performClick();
        // The tap starts the download; the wait ends once state 2 and all CSV words are stored.
        until(() -> downloaded(1001));
        // touchBook gives the server copy a newer mtime, which the refresh detects as a new
        // edition.
        server().touchBook(1001);
        int newer = serverMtime(1001);
        refresh();
        until(() -> showing(main.fragment(StudyFragment.class), "popupConfirmWindow"));
        updateWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        // downloaded(1001) already held before the confirm, so only the mtime match shows the book
        // was replaced.
        until(() -> downloaded(1001) && UserBookDaoManager.the().queryByBookId(1001).getMtime() == newer);

        // a book added elsewhere: added to the list and downloaded
        addOnServer(1003);
        refresh();
        // The count alone would pass before the download finishes, so both are awaited.
        until(() -> bookList().getAdapter().getItemCount() == 2 && downloaded(1003));
        assertTrue(UserBookIndexProcessDaoManager.the().queryByBookId(1003).size() > 0);
    }

    @Test
    public void updateWindowAppliesEachNewEditionAndAddsBooksListedAfterIt() throws Exception {
        signIn("13950000103");
        addOnServer(1001);
        main = MainScreen.start();
        until(() -> row(bookList(), 0) != null);

        // an updated book listed before a missing one: the window's confirm handles both
        addOnServer(1003);
        // 1003 is added before 1001 is touched, so one refresh finds an update and a missing book
        // together.
        server().touchBook(1001);
        int first = serverMtime(1001);
        refresh();
        until(() -> showing(main.fragment(StudyFragment.class), "popupConfirmWindow"));
        updateWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        until(() -> downloaded(1001) && downloaded(1003)
                && UserBookDaoManager.the().queryByBookId(1001).getMtime() == first);
        until(() -> bookList().getAdapter().getItemCount() == 2);

        // a later edition in the same session is applied too
        updateWindow().getContentView().findViewById(R.id.btn_cancel).performClick();
        until(() -> !updateWindow().isShowing());
        server().touchBook(1001);
        int second = serverMtime(1001);
        refresh();
        until(() -> showing(main.fragment(StudyFragment.class), "popupConfirmWindow"));
        updateWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        until(() -> downloaded(1001) && UserBookDaoManager.the().queryByBookId(1001).getMtime() == second);
        // Applying the second edition must not duplicate or drop a row.
        assertEquals(2, bookList().getAdapter().getItemCount());
    }

    @Test
    public void aRowReusedForABookNotDownloadedDropsTheGridAndTapOfTheDownloadedOne() throws Exception {
        signIn("13950000104");
        addOnServer(1001);
        addOnServer(1003);
        main = MainScreen.start();
        // Waiting for the second row means both books are bound before the first is opened.
        until(() -> row(bookList(), 1) != null);
        assertEquals("词根入门", text(row(bookList(), 0), R.id.tv_book_name));
        row(bookList(), 0).findViewById(R.id.tv_to_study).performClick();
        until(() -> downloaded(1001) && visible(row(bookList(), 0), R.id.book_index_list_view));

        // the other book's download fails (as DownloadManager reports it); the list reuses the open row for it
        UserBook failed = new UserBook();
        failed.setId(1003L);
        // A row carrying only an id and download state 3, the failure report the comment above
        // describes.
        failed.setDownloadState(3);
        UserBookListRecyclerViewAdapter adapter = (UserBookListRecyclerViewAdapter) bookList().getAdapter();
        adapter.updateBookDownloadState(failed);
        MainScreen.settle();
        UserBookListRecyclerViewAdapter.ViewHolder holder =
                (UserBookListRecyclerViewAdapter.ViewHolder) bookList().findViewHolderForAdapterPosition(0);
        // Binding position 1 into the holder of position 0 makes the open row of 1001 show 1003,
        // as a recycled view would.
        adapter.bindViewHolder(holder, 1);
        assertEquals("下载", text(holder.itemView, R.id.tv_to_study));
        assertFalse(visible(holder.itemView, R.id.book_index_list_view));
        holder.itemView.findViewById(R.id.user_book_container).performClick();
        // A tap on a book that is not downloaded must leave its grid hidden.
        assertFalse(visible(holder.itemView, R.id.book_index_list_view));
    }

    @Test
    public void failedOrLateRefreshesAndEventsWithoutAViewKeepTheTabWorking() throws Exception {
        signIn("13950000105");
        addOnServer(1001);
        main = MainScreen.start();
        until(() -> row(bookList(), 0) != null);
        // Closing here means the next start begins from the rows stored by this one.
        main.close();

        // a book added elsewhere since the last start is stored with its file name and index rows
        addOnServer(1003);
        main = MainScreen.start();
        until(() -> bookList().getAdapter().getItemCount() == 2);
        // The stored file name must be set even though the book was added while the app was
        // closed.
        assertEquals("book1003.csv", UserBookDaoManager.the().queryByBookId(1003).getFileName());
        assertFalse(UserBookIndexProcessDaoManager.the().queryByBookId(1003).isEmpty());

        // no network: the spinner stops and the failure is shown
        MainScreen.pullOffline(main.fragment(StudyFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
        // The offline pull must still end with the failure toast.
        assertEquals("获取我的书籍数据失败!请重试", latestToast());

        // delete events while the tab has no view: the books go; the view made again shows the prompt
        StudyFragment study = main.fragment(StudyFragment.class);
        // Detach removes the fragment's view while the fragment stays registered, so the delete
        // events reach it without a view.
        main.activity.getSupportFragmentManager().beginTransaction().detach(study).commitNow();
        for (long id : new long[] {1003, 1001}) {
            // Removed on the server first, so the view made again finds no books there either.
            assertEquals(0, RetrofitUtil.api().removeUserBook(GlobalConfig.the().getUserId(), id,
                    GlobalConfig.the().getAccessToken(), "").execute().body().getCode());
            UserMessageWrap delete = new UserMessageWrap(1);
            // Queried before the post, while the row still exists; the row must be gone as soon as
            // post returns.
            delete.setUserBook(UserBookDaoManager.the().queryByBookId(id));
            EventBus.getDefault().post(delete);
            assertNull(UserBookDaoManager.the().queryByBookId(id));
        }
        main.activity.getSupportFragmentManager().beginTransaction().attach(study).commitNow();
        // With both rows deleted and none on the server, the rebuilt view must show the select
        // prompt.
        until(() -> study.getView().findViewById(R.id.select_container).getVisibility() == View.VISIBLE);

        // the app left while a refresh is on its way: its answer arrives without a view
        refresh();
        main.close();
        // Cleared so tearDown does not close the screen a second time.
        main = null;
        // Gives the refresh answer time to arrive after the screen is gone.
        Thread.sleep(500);
        // Runs the late answer's callbacks on the main looper; the test passes if handling it
        // without a view throws nothing.
        MainScreen.settle();
    }
}
