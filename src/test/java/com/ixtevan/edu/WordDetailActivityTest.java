/*
 * Drives the word search screen under Robolectric and checks what it renders into its WebView and
 * error views. The helpers read the last HTML given to the WebView's loadDataWithBaseURL, read a
 * TextView's text, and click a view and then run the main looper for 50 ms so that work posted by
 * the click can run. The first test searches a known word, switches between the detail radio
 * buttons, then searches an unknown word and finally an empty box. The second test opens the
 * search from a word tapped in a unit's list. Each test signs in with its own number and destroys
 * its controllers at the end.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.ui.learn.WordListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** Word search (issue 7, job 5). */
@RunWith(RobolectricTestRunner.class)
public class WordDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs the support's server hook and empties the local database before each test, so no
        // test sees rows another one wrote.
        server();
        clearDatabase();
    }

    private static String page(WordDetailActivity activity) {
        // The shadow records loadDataWithBaseURL calls. Before the first load there is no record,
        // so page() returns null, which the tests read as "no entry shown yet".
        ShadowWebView.LoadDataWithBaseURL load = shadowOf((WebView) activity.findViewById(R.id.web_view))
                .getLastLoadDataWithBaseURL();
        return load == null ? null : load.data;
    }

    private static String text(WordDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(WordDetailActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs 50 ms of main-looper time, so tasks that the click handler posts within that window
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void job5_aSeedWordShowsItsEntryAnUnknownWordTheErrorAndAnEmptyBoxSendsNothing() throws Exception {
        signIn("13970000021");
        // as the Study tab's search box starts it: no word, so it waits for input
        ActivityController<WordDetailActivity> controller = Robolectric.buildActivity(WordDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WordDetailActivity.class)).setup();
        WordDetailActivity search = controller.get();
        // Gives any background work time to finish, then drains the main looper. If the screen had
        // searched with no word, a page would have loaded and the null check below would fail.
        Thread.sleep(300);
        idle();
        assertNull(page(search));

        ((EditText) search.findViewById(R.id.et_search_word)).setText(" export ");
        tap(search, R.id.tv_search);
        waitFor(() -> page(search) != null);
        // Passing the page as the assertion message prints the whole HTML when the check fails.
        assertTrue(page(search), page(search).contains("export") && page(search).contains("v. 出口"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.web_view).getVisibility());
        // Each radio button reloads the same WebView, and page() returns only the newest load, so
        // each assertion sees only the tab just picked.
        tap(search, R.id.rb_detail_english);
        assertTrue(page(search), page(search).contains("root: port<br>similar: import, transport"));
        tap(search, R.id.rb_detail_sample);
        assertTrue(page(search), page(search).contains("We export tea and import coffee.<br>我们出口茶叶，进口咖啡。"));

        ((EditText) search.findViewById(R.id.et_search_word)).setText("zzzword");
        tap(search, R.id.tv_search);
        // The error shows asynchronously, so the test polls for it rather than asserting at once.
        waitFor(() -> search.findViewById(R.id.error_container).getVisibility() == View.VISIBLE);
        assertEquals("没有找到单词 zzzword", text(search, R.id.tv_error_info));
        assertEquals(View.GONE, search.findViewById(R.id.web_view).getVisibility());

        // the clear icon empties the box; searching it sends nothing (an answer would change the message)
        tap(search, R.id.iv_clear_search);
        assertEquals("", text(search, R.id.et_search_word));
        tap(search, R.id.tv_search);
        // Waits long enough for a request to come back. The unchanged message afterwards shows
        // that either no search went out or no answer was shown.
        Thread.sleep(500);
        idle();
        assertEquals("没有找到单词 zzzword", text(search, R.id.tv_error_info));
        controller.pause().stop().destroy();
    }

    /** A word tapped in a unit's list opens the search with that word and shows its entry at once. */
    @Test
    public void aWordFromTheUnitListIsSearchedAtOnce() throws Exception {
        signIn("13970000022");
        // Downloads book 1001 first so the unit's word list has rows to tap.
        StudyBooks.download(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyBookWordActivity.class);
        // The extras pick the book (as a long) and the unit position that the study screen opens
        // on.
        intent.putExtra("word_index", 2);
        intent.putExtra("book_id", 1001L);
        ActivityController<StudyBookWordActivity> study = Robolectric.buildActivity(StudyBookWordActivity.class, intent).setup();
        // Lets the study screen attach its fragments before they are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView list = null;
        // Keeps the last WordListFragment found. If none is attached, list stays null and the
        // lookup below throws a NullPointerException.
        for (Fragment f : study.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WordListFragment) {
                list = f.getView().findViewById(R.id.words_list_view);
            }
        }
        View inspect = list.findViewHolderForAdapterPosition(1).itemView; // header spect, then inspect
        assertEquals("inspect", ((TextView) inspect.findViewById(R.id.tv_word)).getText().toString());
        inspect.findViewById(R.id.word_container).performClick();

        // Takes up the search screen as a controller. The word is already in the box and its entry
        // loads without any tap on the search button.
        ActivityController<WordDetailActivity> controller = StudyBooks.follow(study.get(), WordDetailActivity.class);
        WordDetailActivity search = controller.get();
        assertEquals("inspect", text(search, R.id.et_search_word));
        waitFor(() -> page(search) != null);
        assertTrue(page(search), page(search).contains("inspect") && page(search).contains("v. 检查"));
        // Destroys the search screen before the study screen that opened it.
        controller.pause().stop().destroy();
        study.pause().stop().destroy();
    }
}
