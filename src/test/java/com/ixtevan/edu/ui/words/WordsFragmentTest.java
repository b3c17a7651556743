/*
 * Drives the Words tab inside a real MainActivity. Each test clears the database, signs in, sets
 * up books and word states through StudyBooks, opens the tab by clicking its navigation item and
 * reads the rows of its list. One test checks each row's count and what tapping a row does. The
 * other changes word states while the activity is stopped and checks the count after it comes
 * back.
 */
package com.ixtevan.edu.ui.words;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.MainActivity;
import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBooks;
import com.ixtevan.edu.WordStudyStatisticActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The Words tab, reached through MainActivity's bottom navigation. */
@RunWith(RobolectricTestRunner.class)
public class WordsFragmentTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy(); // MainActivity and the study tab are on EventBus
        }
    }

    /**
     * The list is taken only from a visible WordsFragment, after idle() has run what the
     * navigation tap queued.
     */
    private RecyclerView openWordsTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.navigation_words).performClick();
        idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WordsFragment && f.isVisible()) {
                return f.requireView().findViewById(R.id.words_list_view);
            }
        }
        throw new AssertionError("the Words tab is not shown");
    }

    /**
     * Only rows attached to the list are searched, so a book whose row is not laid out fails here
     * even if the adapter holds it.
     */
    private static View row(RecyclerView list, String bookName) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (bookName.equals(((TextView) row.findViewById(R.id.tv_book_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + bookName);
    }

    private static String count(View row) {
        return ((TextView) row.findViewById(R.id.tv_word_count)).getText().toString();
    }

    // Job 1
    @Test
    public void eachBookShowsItsUnknownAndAmbiguousCountAndOnlyADownloadedBookOpensItsStatistics() throws Exception {
        signIn("13980000001");
        List<Word> words = StudyBooks.download(1001);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, words.get(0), words.get(1), words.get(2));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_AMBIGUOUS, words.get(3), words.get(4));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, words.get(5));
        StudyBooks.addToPlan(1003); // in the plan, not downloaded

        RecyclerView list = openWordsTab();
        assertEquals(2, list.getAdapter().getItemCount());
        View downloaded = row(list, "词根入门");
        View notDownloaded = row(list, "基础单词 A-C");
        // The downloaded book has three unknown and two ambiguous words, so its count is 3 + 2 = 5
        // and leaves out the one known word; the book that is only in the plan shows 0.
        assertEquals("5", count(downloaded));
        assertEquals("0", count(notDownloaded));

        // A book that is not downloaded only shows a toast, and the null read confirms it started
        // no page.
        notDownloaded.performClick();
        assertEquals("书籍还没有下载!", latestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // getNextStartedActivity pops intents and nothing is queued before this tap, so this
        // intent is the downloaded row's. It carries the book's id as a long, and its name.
        downloaded.performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(WordStudyStatisticActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1001L, next.getLongExtra("book_id", 0));
        assertEquals("词根入门", next.getStringExtra("book_name"));
    }

    @Test
    public void countsAreReadAgainWhenTheAppComesBackFromAStudyScreen() throws Exception {
        signIn("13980000002");
        List<Word> words = StudyBooks.download(1001);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, words.get(0), words.get(1));
        RecyclerView list = openWordsTab();
        assertEquals("2", count(row(list, "词根入门")));

        // a study screen in front marks one known, one ambiguous and one unknown
        main.pause().stop();
        // Word 0 goes from unknown to known, and words 7 and 8 are newly marked, so the count goes
        // from 2 to 2 - 1 + 1 + 1 = 3.
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, words.get(0));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_AMBIGUOUS, words.get(7));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, words.get(8));
        main.restart().start().resume();
        idle();
        // The list found before the stop is read again, so the new count has to reach these rows
        // after the resume without the tab being opened again.
        assertEquals("3", count(row(list, "词根入门")));
    }
}
