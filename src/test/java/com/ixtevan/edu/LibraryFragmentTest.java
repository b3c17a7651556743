/*
 * Robolectric tests of the Library tab inside MainActivity, driven through MainScreen. A test
 * opens the tab, expands a category row to reveal its nested book list, then presses a book row's
 * Add, Study or Buy, or its swipe-menu delete. Each action is checked both against the test
 * server's record of the user's books and against the Study tab, which stores, downloads or drops
 * the book and its word data. Waits use until, which advances the main looper, because server
 * calls and list layouts finish asynchronously.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.MainScreen.addOnServer;
import static com.ixtevan.edu.MainScreen.pull;
import static com.ixtevan.edu.MainScreen.row;
import static com.ixtevan.edu.MainScreen.text;
import static com.ixtevan.edu.MainScreen.until;
import static com.ixtevan.edu.MainScreen.visible;
import static com.ixtevan.edu.StudyFragmentTest.downloaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.sun.net.httpserver.HttpServer;
import com.ixtevan.edu.ui.library.LibraryFragment;
import com.ixtevan.edu.ui.study.StudyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** Issue 5, job 4: the Library tab's categories, Add, the swipe item 删除计划, bought flags. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    /**
     * Set by each test that opens Main; tearDown closes it only when present.
     */
    private MainScreen main;

    @Before
    public void setUp() {
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Destroying Main makes its fragments unregister from EventBus, and clearing sticky
            // events keeps a message posted in one test from reaching the next test's screen.
            main.close();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private RecyclerView categories() {
        return main.fragment(LibraryFragment.class).getView().findViewById(R.id.category_list_view);
    }

    /** The book row at the position inside the category row, or null while not laid out. */
    private View book(int category, int position) {
        // Returns null when either the category row or the nested book row is not yet laid out, so
        // callers can poll it inside until.
        View cat = row(categories(), category);
        return cat == null ? null : row(cat.findViewById(R.id.book_list_view), position);
    }

    private String stat(int category) {
        // The stat text is the number of the category's books in the plan over the number of books
        // in the category, e.g. 0/2 before anything is added.
        return text(row(categories(), category), R.id.tv_category_stat);
    }

    private void openLibrary() throws InterruptedException {
        main.tab(R.id.navigation_library);
        // Waits for the second category row, since the tests use both categories.
        until(() -> row(categories(), 1) != null);
    }

    private void expand(int category) throws InterruptedException {
        // Clicking the category container toggles its book list; starting collapsed, one click
        // must make it visible.
        row(categories(), category).findViewById(R.id.category_container).performClick();
        assertTrue(visible(row(categories(), category), R.id.book_list_view));
        until(() -> book(category, 0) != null);
    }

    private void refresh() throws Exception {
        pull(main.fragment(LibraryFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
    }

    private int studyBooks() {
        RecyclerView list = main.fragment(StudyFragment.class).getView().findViewById(R.id.book_list_view);
        // The Study list adapter's item count is the number of books the Study tab holds.
        return list.getAdapter().getItemCount();
    }

    @Test
    public void addAndDeletePlanReachTheServerAndTheStudyTab() throws Exception {
        signIn("13950000301");
        main = MainScreen.start();
        openLibrary();
        // A fresh user has none of category 0's two books and not category 1's one book in the
        // plan.
        assertEquals("0/2", stat(0));
        assertEquals("0/1", stat(1));
        assertFalse(visible(row(categories(), 1), R.id.book_list_view));
        expand(1);

        // Add on the free book: addbook, then the Study tab stores and downloads it
        View free = book(1, 0);
        // Category 1's first book is free, so it offers Add and not Buy.
        assertTrue(visible(free, R.id.tv_add_plan));
        assertFalse(visible(free, R.id.tv_buy));
        free.findViewById(R.id.tv_add_plan).performClick();
        String uid = GlobalConfig.the().getUserId();
        StubServer server = server();
        // The server records book 1003, the Study tab downloads its file and its list shows one
        // book; a refresh then updates the stat to 1/1.
        until(() -> server.userBookIds(uid).contains(1003L) && downloaded(1003) && studyBooks() == 1);
        refresh();
        until(() -> "1/1".equals(stat(1)));

        // 删除计划 (the right swipe menu's item 0): delbook, then the Study tab drops it all
        until(() -> book(1, 0) != null);
        // The swipe menu on the right holds a single item, the delete-plan action.
        ViewGroup menu = book(1, 0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        assertEquals(1, menu.getChildCount());
        menu.getChildAt(0).performClick();
        // Delete removes the book from the server and from the Study tab. Locally its user-book
        // record, words, index progress and CSV file are then gone, and the row offers Add again.
        until(() -> !server.userBookIds(uid).contains(1003L) && studyBooks() == 0);
        assertNull(UserBookDaoManager.the().queryByBookId(1003));
        assertTrue(WordDaoManager.the().queryByBookId(1003).isEmpty());
        assertTrue(UserBookIndexProcessDaoManager.the().queryByBookId(1003).isEmpty());
        assertFalse(new File(Constant.CSV_PATH + "book1003.csv").exists());
        until(() -> visible(book(1, 0), R.id.tv_add_plan));
        // the last book gone: the Study tab shows its select prompt again
        assertTrue(visible(main.fragment(StudyFragment.class).getView(), R.id.select_container));

        // no network: the spinner stops
        MainScreen.pullOffline(main.fragment(LibraryFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
    }

    @Test
    public void rowsFollowThePlanAndTheServersBoughtList() throws Exception {
        signIn("13950000302");
        // Book 1001 is put into the plan on the server before Main starts, so Study fetches it on
        // launch and category 0 reads 1/2.
        addOnServer(1001);
        main = MainScreen.start();
        until(() -> studyBooks() == 1);
        openLibrary();
        assertEquals("1/2", stat(0));
        expand(0);

        // a paid book not bought offers only Buy
        View paid = book(0, 1);
        assertTrue(visible(paid, R.id.tv_buy));
        assertFalse(visible(paid, R.id.tv_add_plan));
        assertFalse(visible(paid, R.id.tv_to_study));

        // a book in the plan offers Study, which switches to the Study tab
        View added = book(0, 0);
        assertTrue(visible(added, R.id.tv_to_study));
        assertFalse(visible(added, R.id.tv_add_plan));
        // Study switches Main to the Study tab, which is then no longer hidden.
        added.findViewById(R.id.tv_to_study).performClick();
        MainScreen.settle();
        assertFalse(main.fragment(StudyFragment.class).isHidden());

        // once the server lists the book as bought, a refresh offers Add for it
        assertEquals(0, RetrofitUtil.api().userPayForBook(GlobalConfig.the().getUserId(), 1002, "词根进阶", "1990",
                "Android", GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID()).execute().body().getCode());
        // The pay request above creates a trade on the server, and marking that latest trade paid
        // puts book 1002 on the bought list. After a refresh its row offers Add and not Buy, while
        // the plan count stays 1/2.
        server().markPaid(server().lastTradeNo());
        main.tab(R.id.navigation_library);
        refresh();
        until(() -> book(0, 1) != null && visible(book(0, 1), R.id.tv_add_plan) && !visible(book(0, 1), R.id.tv_buy));
        assertEquals("1/2", stat(0));
    }

    @Test
    public void deletePlanAnsweredWithAnHttpErrorKeepsTheBook() throws Exception {
        signIn("13950000303");
        addOnServer(1003);
        main = MainScreen.start();
        until(() -> studyBooks() == 1);
        openLibrary();
        expand(1);

        // a server that answers every request with HTTP 500
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Counts the requests the failing server gets, so the wait knows the delete was actually
        // sent.
        AtomicInteger asked = new AtomicInteger();
        failing.createContext("/", ex -> {
            asked.incrementAndGet();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        // Points the app's server setting at the failing server's loopback port, which the system
        // picked, so the delete goes there.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:" + failing.getAddress().getPort());
        try {
            ViewGroup menu = book(1, 0).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
            menu.getChildAt(0).performClick();
            // Waits until a request has arrived and the HTTP client has no running calls, so the
            // 500 reply has been handled before the checks.
            until(() -> asked.get() > 0 && RetrofitUtil.client().dispatcher().runningCallsCount() == 0);
        } finally {
            // Running this in finally restores the setting even when the wait fails, so later
            // tests do not talk to the failing server.
            server(); // the app's setting points at the stand-in server again
            failing.stop(0);
        }
        // After the 500 reply, the Study tab still holds the book and the test server still lists
        // it for the user.
        assertEquals(1, studyBooks());
        assertTrue(server().userBookIds(GlobalConfig.the().getUserId()).contains(1003L));
    }
}
