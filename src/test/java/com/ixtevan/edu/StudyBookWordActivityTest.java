/*
 * Covers the unit study screen over a book fetched with StudyBooks.download. Tests open the screen
 * as the Study grid does or by following Main, switch tabs, and tap rows and swipe-menu items.
 * They then check the screen, the database and the stub server. column() reads database numbers by
 * raw SQL, and uploads are read from the stub's word and time records. settle() moves the main
 * looper's clock so timers can be checked at exact moments.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.DaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.ui.learn.WordCardFragment;
import com.ixtevan.edu.ui.learn.WordListFragment;
import com.ixtevan.edu.ui.learn.WordSameFragment;
import com.ixtevan.edu.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** A unit of a downloaded book: the list, card and similar-word tabs (issue 7, jobs 1-3). */
@RunWith(RobolectricTestRunner.class)
public class StudyBookWordActivityTest {

    /**
     * The rooted book most tests use; its unit 1 has 8 words under two roots.
     */
    private static final long BOOK = 1001;

    /** Main registers on EventBus: it is destroyed after the test, whatever the outcome. */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server();
        clearDatabase();
        // Sticky events left by another test could reach sticky subscribers of a screen built
        // here, so they are cleared.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /** Starts the unit the way the Study tab's index grid does. */
    private static ActivityController<StudyBookWordActivity> open(long bookId, int unit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyBookWordActivity.class);
        intent.putExtra("word_index", unit);
        intent.putExtra("book_id", bookId);
        // setup() runs create, start and resume, so the list tab is already shown on return.
        return Robolectric.buildActivity(StudyBookWordActivity.class, intent).setup();
    }

    private static void settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Fragment> T fragment(StudyBookWordActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static void tab(StudyBookWordActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle(50);
    }

    private static View row(RecyclerView list, int position) {
        // Only laid-out rows have a holder; rows out of view give null, so tests scroll them in
        // first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " is not laid out");
        }
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the item of the row's right swipe menu (0 模糊, 1 不会, 2 已会). */
    private static void swipeMenu(RecyclerView list, int position, int item) {
        // The menu comes from the swipe library's layout, and its children follow the order given
        // in the note above.
        ViewGroup menu = row(list, position).findViewById(com.yanzhenjie.recyclerview.x.R.id.swipe_right);
        menu.getChildAt(item).performClick();
        settle(50);
    }

    /** One number read straight from the database file (the DAO would answer its cached objects). */
    private static int column(String sql, Object... args) {
        // rawQuery binds only String parameters, so every argument is turned into its string form.
        String[] params = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            params[i] = String.valueOf(args[i]);
        }
        try (Cursor c = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery(sql, params)) {
            // If no row matches, the test fails with the SQL as the message instead of reading an
            // empty cursor.
            assertTrue(sql, c.moveToFirst());
            return c.getInt(0);
        }
    }

    private static int storedState(long bookId, long wordId) {
        return column("SELECT STUDY_STATE FROM WORD WHERE BOOK_ID = ? AND WORD_ID = ?", bookId, wordId);
    }

    private static int process(long bookId, int unit) {
        // INDEX is quoted because it is an SQL keyword used here as a column name.
        return column("SELECT PROCESS FROM USER_BOOK_INDEX_PROCESS WHERE BOOK_ID = ? AND \"INDEX\" = ?", bookId, unit);
    }

    private static StubServer stub() {
        // server() throws a checked exception; wrapping it lets stub() be called inside waitFor
        // lambdas.
        try {
            return server();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The signed-in user's latest uploaded state of each word of the book. */
    private static Map<Long, Integer> uploaded() {
        Map<Long, Integer> states = new HashMap<>();
        for (StubServer.WordRecord r : stub().wordRecords()) {
            // put overwrites, so for a word recorded more than once, the record that comes last in
            // wordRecords() wins.
            if (r.uid().equals(GlobalConfig.the().getUserId()) && r.bookId() == BOOK) {
                states.put(r.wordId(), r.status());
            }
        }
        return states;
    }

    // ------------------------------------------------------------------ job 1

    @Test
    public void job1_listTabGroupsByRootAndSwipeStatesReachDatabaseGridAndServer() throws Exception {
        signIn("13970000001");
        StudyBooks.download(BOOK);
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        RecyclerView books = main.get().findViewById(R.id.book_list_view);
        // Each poll advances the main clock 20 ms, so the book list can load and lay out its first
        // row.
        waitFor(() -> {
            settle(20);
            return books.findViewHolderForAdapterPosition(0) != null;
        });
        View bookRow = row(books, 0);
        // Expanding the book row shows its unit grid, where unit 1 starts at 0%.
        bookRow.findViewById(R.id.user_book_container).performClick();
        settle(50);
        RecyclerView grid = bookRow.findViewById(R.id.book_index_list_view);
        assertEquals("0%", text(row(grid, 0), R.id.tv_index_process));

        row(grid, 0).performClick();
        // Main is paused and stopped as the study screen comes in front; follow builds that screen
        // from the intent Main started.
        main.pause().stop();
        ActivityController<StudyBookWordActivity> study = StudyBooks.follow(main.get(), StudyBookWordActivity.class);
        settle(50);

        RecyclerView list = fragment(study.get(), WordListFragment.class).getView().findViewById(R.id.words_list_view);
        // In the list tab a root heads its group: row 0 shows act and row 5 shows port, while a
        // word row such as export shows no root.
        assertTrue(shown(row(list, 0), R.id.tv_word_root));
        assertEquals("act", text(row(list, 0), R.id.tv_word_root));
        assertEquals("action", text(row(list, 2), R.id.tv_word));
        assertEquals("行动", text(row(list, 2), R.id.tv_word_mean));
        assertEquals("port", text(row(list, 5), R.id.tv_word_root));
        assertFalse(shown(row(list, 6), R.id.tv_word_root));
        assertEquals("export", text(row(list, 6), R.id.tv_word));

        swipeMenu(list, 2, 2); // action: 已会
        swipeMenu(list, 3, 0); // active: 模糊
        swipeMenu(list, 6, 1); // export: 不会
        // Rows 2, 3 and 6 hold words 2, 3 and 5, and each mark is stored at once in the WORD
        // table.
        assertEquals(Constant.WORD_STUDY_STATE_KNOWN, storedState(BOOK, 2));
        assertEquals(Constant.WORD_STUDY_STATE_AMBIGUOUS, storedState(BOOK, 3));
        assertEquals(Constant.WORD_STUDY_STATE_UNKNOWN, storedState(BOOK, 5));
        assertTrue(shown(row(list, 2), R.id.iv_word_study_state));
        // Progress is 3 × 100 / 8 = 37.5, stored as 37.
        assertEquals(37, process(BOOK, 1)); // 3 of 8 words
        // Uploads reach the stub later; it records 1 for known, 2 for ambiguous and 3 for unknown,
        // as this map asserts.
        waitFor(() -> uploaded().equals(Map.of(2L, 1, 3L, 2, 5L, 3)));

        // back to the Study tab: the unit's cell shows the new progress
        study.get().findViewById(R.id.iv_back).performClick();
        // The lifecycle follows real back navigation: the study screen pauses, Main restarts and
        // resumes, and then the study screen stops and is destroyed.
        study.pause();
        main.restart().resume();
        study.stop().destroy();
        settle(50);
        grid = row(books, 0).findViewById(R.id.book_index_list_view);
        // The grid row is looked up again after Main resumes, and must show the stored 37.
        assertEquals("37%", text(row(grid, 0), R.id.tv_index_process));
    }

    // ------------------------------------------------------------------ job 2

    /** The colour the view draws a little in from its left edge, halfway down (clear of its text). */
    private static int drawnColor(View view) {
        // With NATIVE graphics the canvas holds real pixels. Sampling at width / 8, e.g. x = 10
        // for an 80 px button, keeps clear of centred text.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 8, view.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job2_cardTabSwitchesByHandAndByTimerPlaysTheWordAndStoresAMark() throws Exception {
        signIn("13970000002");
        StudyBooks.download(BOOK);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from now on adds its shadow here, so the last one is the
        // player the tap made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        String audio = stub().url() + "/dictvoice?type=2&audio=act";
        // Registers media info for the voice URL (400 ms long, no preparation delay); without it
        // the shadow player has no data for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(400, 0));

        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        tab(study.get(), R.id.rb_tab_card);
        View page = fragment(study.get(), WordCardFragment.class).getView();
        RecyclerView cards = page.findViewById(R.id.words_list_view);
        LinearLayoutManager pager = (LinearLayoutManager) cards.getLayoutManager();
        assertEquals("act", text(row(cards, 0), R.id.tv_word));
        assertFalse(shown(row(cards, 0), R.id.tv_word_mean));
        row(cards, 0).performClick(); // manual: a tap shows the meaning
        assertTrue(shown(row(cards, 0), R.id.tv_word_mean));

        row(cards, 0).findViewById(R.id.iv_play_word).performClick();
        settle(50);
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource(audio), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // The same URL fetched from the stub must answer 200 with a body starting with RIFF, the
        // header of a RIFF audio file.
        HttpURLConnection voice = (HttpURLConnection) new URL(audio).openConnection();
        assertEquals(200, voice.getResponseCode());
        assertEquals("RIFF", new String(voice.getInputStream().readNBytes(4), StandardCharsets.US_ASCII));

        row(cards, 0).findViewById(R.id.rb_unknown).performClick();
        assertTrue(row(cards, 0).findViewById(R.id.rb_unknown).isSelected());
        assertFalse(row(cards, 0).findViewById(R.id.rb_remember).isSelected());
        // The selected unknown button must draw in another colour than the unselected remember
        // button.
        assertNotEquals(drawnColor(row(cards, 0).findViewById(R.id.rb_remember)),
                drawnColor(row(cards, 0).findViewById(R.id.rb_unknown)));
        assertEquals(Constant.WORD_STUDY_STATE_UNKNOWN, storedState(BOOK, 1));
        // One mark out of 8 words: 100 / 8 = 12.5, stored as 12.
        assertEquals(12, process(BOOK, 1)); // 1 of 8 words
        waitFor(() -> uploaded().equals(Map.of(1L, 3)));
        // the list tab, drawn before the mark, shows it when it comes back
        tab(study.get(), R.id.rb_tab_list);
        View act = row(fragment(study.get(), WordListFragment.class).getView().findViewById(R.id.words_list_view), 1);
        assertTrue(shown(act, R.id.iv_word_study_state));
        assertEquals(act.getContext().getDrawable(R.mipmap.ic_unknown2).getConstantState(),
                ((ImageView) act.findViewById(R.id.iv_word_study_state)).getDrawable().getConstantState());
        tab(study.get(), R.id.rb_tab_card);

        settle(6000); // manual: no page turns by itself
        assertEquals(0, pager.findFirstVisibleItemPosition());
        page.findViewById(R.id.rb_three_second).performClick();
        // The three-second timer has turned nothing at 2.9 s and one page by 3.1 s. The
        // one-second, five-second and manual settings below are checked the same way, just before
        // and after each interval.
        settle(2900);
        assertEquals(0, pager.findFirstVisibleItemPosition());
        settle(200);
        assertEquals(1, pager.findFirstVisibleItemPosition());
        assertTrue(shown(row(cards, 1), R.id.tv_word_mean)); // timed cards show their meaning
        page.findViewById(R.id.rb_one_second).performClick();
        settle(1050);
        assertEquals(2, pager.findFirstVisibleItemPosition());
        page.findViewById(R.id.rb_five_second).performClick();
        settle(4900);
        assertEquals(2, pager.findFirstVisibleItemPosition());
        settle(200);
        assertEquals(3, pager.findFirstVisibleItemPosition());
        page.findViewById(R.id.rb_switch_manual).performClick();
        settle(10000);
        assertEquals(3, pager.findFirstVisibleItemPosition());
        study.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ job 3

    @Test
    public void job3_sameTabListsTheWordsTheSelectedWordsSameIdNames() throws Exception {
        signIn("13970000003");
        StudyBooks.download(BOOK);
        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        tab(study.get(), R.id.rb_tab_same);
        View page = fragment(study.get(), WordSameFragment.class).getView();
        RecyclerView words = page.findViewById(R.id.words_list_view);
        RecyclerView same = page.findViewById(R.id.same_list_view);

        assertEquals("export", text(row(words, 4), R.id.tv_word));
        row(words, 4).findViewById(R.id.tv_word).performClick(); // sameId 6,8
        settle(50);
        // Three rows: export itself plus its related ids 6 and 8, import and transport.
        assertEquals(3, same.getAdapter().getItemCount());
        assertEquals("export", text(row(same, 0), R.id.tv_word));
        assertEquals("出口", text(row(same, 0), R.id.tv_chinese_word));
        assertEquals("import", text(row(same, 1), R.id.tv_word));
        assertEquals("transport", text(row(same, 2), R.id.tv_word));
        assertTrue(shown(row(words, 4), R.id.iv_selected));
        assertFalse(shown(row(words, 0), R.id.iv_selected));

        // a word tapped at the end of the list, then back up: each root heads its group's first word
        words.scrollBy(0, 10_000);
        settle(50);
        row(words, 7).findViewById(R.id.tv_word).performClick();
        settle(50);
        words.scrollBy(0, -10_000);
        settle(50);
        for (int i = 0; i < 6; i++) { // act, act, act, act, port, port
            // i % 4 == 0 holds for rows 0 and 4, the first act word and the first port word; the
            // other four rows show no root.
            assertEquals("row " + i, i % 4 == 0, shown(row(words, i), R.id.tv_word_root));
        }
        assertEquals("act", text(row(words, 0), R.id.tv_word_root));
        study.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ rules and branches

    /** A word without relations lists only itself; the next word replaces the list, not adds to it. */
    @Test
    public void sameTabWithoutRelationsShowsTheWordAloneAndEachTapReplacesTheList() throws Exception {
        signIn("13970000004");
        StudyBooks.download(BOOK);
        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        tab(study.get(), R.id.rb_tab_same);
        View page = fragment(study.get(), WordSameFragment.class).getView();
        RecyclerView words = page.findViewById(R.id.words_list_view);
        RecyclerView same = page.findViewById(R.id.same_list_view);

        row(words, 0).findViewById(R.id.tv_word).performClick(); // act: no sameId
        settle(50);
        // With no related ids, the list holds only the tapped word.
        assertEquals(1, same.getAdapter().getItemCount());
        assertEquals("act", text(row(same, 0), R.id.tv_word));
        row(words, 1).findViewById(R.id.tv_word).performClick(); // action: sameId 3
        settle(50);
        assertEquals(2, same.getAdapter().getItemCount());
        assertEquals("action", text(row(same, 0), R.id.tv_word));
        assertEquals("active", text(row(same, 1), R.id.tv_word));
        study.pause().stop().destroy();
    }

    /** Only states that differ from what the server last took are sent again. */
    @Test
    public void onlyChangedStatesAreUploaded() throws Exception {
        signIn("13970000005");
        StudyBooks.download(BOOK);
        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        RecyclerView list = fragment(study.get(), WordListFragment.class).getView().findViewById(R.id.words_list_view);
        String uid = GlobalConfig.the().getUserId();

        swipeMenu(list, 2, 2); // action: 已会
        // The first mark leaves one record for this user; the sleep and idle let the server's
        // answer reach the screen before the same mark is repeated.
        waitFor(() -> mine(uid) == 1);
        Thread.sleep(300); // the answer reaches the screen
        AppTestSupport.idle();
        swipeMenu(list, 2, 2); // the same again: nothing to send
        swipeMenu(list, 3, 2); // active: 已会
        waitFor(() -> mine(uid) >= 2);
        Thread.sleep(300);
        AppTestSupport.idle();
        // Exactly two records: the repeated known mark on action sent nothing, while the new mark
        // on active did.
        assertEquals(2L, mine(uid));
        assertEquals(Map.of(2L, 1, 3L, 1), uploaded());
        study.pause().stop().destroy();
    }

    private static long mine(String uid) {
        // Counts all of the user's word records, for any book.
        return stub().wordRecords().stream().filter(r -> r.uid().equals(uid)).count();
    }

    /** Leaving the screen adds the seconds spent to today's study time (a new day starts from 0) and sends them. */
    @Test
    public void leavingTheScreenAddsAndUploadsTheStudyTime() throws Exception {
        signIn("13970000006");
        StudyBooks.download(BOOK);
        // A stored time of 100 s on an old date must be replaced, not added to, once the date is
        // no longer today.
        GlobalConfig.the().setStudyDate("2000-01-01");
        GlobalConfig.the().setStudyTime(100);
        String today = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_DATE2);
        String uid = GlobalConfig.the().getUserId();

        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        settle(5000);
        study.pause();
        assertEquals(today, GlobalConfig.the().getStudyDate());
        // Five seconds of clock and then a pause set the date to today and the time to 0 + 5 = 5,
        // not 105.
        assertEquals(5, GlobalConfig.the().getStudyTime());
        waitFor(() -> stub().timeRecords().stream().anyMatch(r -> r.uid().equals(uid)));
        study.resume();
        settle(3000);
        study.pause();
        // Three more seconds make 8 in total, while the stub receives each visit's own seconds, 5
        // and then 3.
        assertEquals(8, GlobalConfig.the().getStudyTime());
        waitFor(() -> stub().timeRecords().stream().filter(r -> r.uid().equals(uid)).count() == 2);
        assertEquals(List.of(5, 3), stub().timeRecords().stream().filter(r -> r.uid().equals(uid))
                .map(StubServer.TimeRecord::seconds).toList());
        study.stop().destroy();
    }

    /** A book in plain order numbers its units by aIndex; words without a root get no header. */
    @Test
    public void aPlainOrderBookLoadsItsUnitByAIndexWithoutRootHeaders() throws Exception {
        signIn("13970000007");
        StudyBooks.download(1003);
        ActivityController<StudyBookWordActivity> study = open(1003, 2);
        RecyclerView list = fragment(study.get(), WordListFragment.class).getView().findViewById(R.id.words_list_view);
        // Unit 2 of book 1003 lists 5 words, with no root header rows.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("bread", text(row(list, 0), R.id.tv_word));
        assertFalse(shown(row(list, 0), R.id.tv_word_root));
        assertEquals("bright", text(row(list, 4), R.id.tv_word));

        swipeMenu(list, 4, 2); // bright: 已会
        assertEquals(Constant.WORD_STUDY_STATE_KNOWN, storedState(1003, 10));
        // One mark out of 5 words: 100 / 5 = 20.
        assertEquals(20, process(1003, 2)); // 1 of 5 words
        // The book's latest learned unit becomes the opened unit, 2.
        assertEquals(2, column("SELECT LATEST_LEARNED_INDEX FROM USER_BOOK WHERE _id = ?", 1003));
        study.pause().stop().destroy();
    }

    /**
     * The system makes the screen again (a rotation) on the card tab: each tab comes back once,
     * with the unit's words. A word without a root after a rooted one is listed; a list tab
     * whose view is made again lists its words once.
     */
    @Test
    public void aRecreatedScreenShowsEachTabOnceWithItsWords() throws Exception {
        signIn("13970020008");
        StudyBooks.download(BOOK);
        // get(3) is the fourth word of unit 1. With an empty root it must still be listed, as row
        // 4, before the port header.
        Word actor = WordDaoManager.the().queryByBookIdAndWIndex(BOOK, 1).get(3);
        actor.setRoot(""); // follows act's words
        WordDaoManager.the().updateWordById(actor);
        ActivityController<StudyBookWordActivity> study = open(BOOK, 1);
        WordListFragment listTab = fragment(study.get(), WordListFragment.class);
        RecyclerView list = listTab.getView().findViewById(R.id.words_list_view);
        // 8 words plus 2 root headers make 10 rows.
        assertEquals(10, list.getAdapter().getItemCount()); // 8 words under 2 root headers
        assertEquals("actor", text(row(list, 4), R.id.tv_word));
        assertEquals("port", text(row(list, 5), R.id.tv_word_root));
        // Detaching and reattaching rebuilds the list tab's view; seeing 10 rows again shows the
        // words were not added a second time.
        study.get().getSupportFragmentManager().beginTransaction().detach(listTab).commitNow();
        study.get().getSupportFragmentManager().beginTransaction().attach(listTab).commitNow();
        assertEquals(10, ((RecyclerView) listTab.getView().findViewById(R.id.words_list_view)).getAdapter().getItemCount());

        // Each tab is visited so its fragment exists before the recreation, and the card tab is
        // left shown.
        tab(study.get(), R.id.rb_tab_same);
        tab(study.get(), R.id.rb_tab_chuanlian);
        tab(study.get(), R.id.rb_tab_card);
        study.recreate();
        settle(1000);
        List<Fragment> tabs = study.get().getSupportFragmentManager().getFragments();
        // After recreate, only the list tab and the shown card tab come back, one of each.
        assertEquals(2, tabs.size()); // the list tab and the card tab shown
        RecyclerView cards = fragment(study.get(), WordCardFragment.class).getView().findViewById(R.id.words_list_view);
        assertTrue(cards.isShown());
        assertEquals("act", text(row(cards, 0), R.id.tv_word));
        tab(study.get(), R.id.rb_tab_same);
        // The same tab, made anew after the recreation, lists the unit's 8 words.
        assertEquals(8, ((RecyclerView) fragment(study.get(), WordSameFragment.class).getView()
                .findViewById(R.id.words_list_view)).getAdapter().getItemCount());
        study.pause().stop().destroy();
    }
}
