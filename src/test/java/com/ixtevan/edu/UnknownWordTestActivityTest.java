/*
 * Drives the unknown-word test from the statistics screen's test button through to its result
 * page. Each test signs in, downloads book 1001 and marks some words unknown or ambiguous. It then
 * answers by matching option texts against each Word's Chinese meaning. The helpers read only the
 * visible options, encode the index row as a string of marks, and find the popup that is showing
 * after idling the main looper. Submitting through the confirm popup finishes the test and starts
 * the result activity, whose counts and filtered word lists are checked. A book with no unknown
 * words closes the test with a toast.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The unknown-word test, opened by the statistics screen's test button, and its result page. */
@RunWith(RobolectricTestRunner.class)
public class UnknownWordTestActivityTest {

    private static final long BOOK = 1001;
    /**
     * The option containers and their text views share indices, so position i in one array pairs
     * with position i in the other.
     */
    private static final int[] OPTIONS = {R.id.ll_option_a, R.id.ll_option_b, R.id.ll_option_c, R.id.ll_option_d,
            R.id.ll_option_e};
    private static final int[] OPTION_TEXTS = {R.id.tv_option_a, R.id.tv_option_b, R.id.tv_option_c,
            R.id.tv_option_d, R.id.tv_option_e};

    private Activity statistics;

    @Before
    public void setUp() {
        clearDatabase();
    }

    /** The statistics screen as the Words tab opens it; its test button opens the test. */
    private Activity openFromStatistics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordStudyStatisticActivity.class);
        intent.putExtra("book_id", BOOK);
        intent.putExtra("book_name", "词根入门");
        statistics = Robolectric.buildActivity(WordStudyStatisticActivity.class, intent).setup().get();
        statistics.findViewById(R.id.tv_to_test).performClick();
        // Follows the intent the button started and builds the test activity from it.
        return StudyBooks.follow(statistics, UnknownWordTestActivity.class).get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static List<String> options(Activity a) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < OPTIONS.length; i++) {
            // Only visible options are read, so the list length is the number of options offered.
            if (a.findViewById(OPTIONS[i]).getVisibility() == View.VISIBLE) {
                texts.add(text(a.getWindow().getDecorView(), OPTION_TEXTS[i]));
            }
        }
        return texts;
    }

    /** Taps the option showing the word's meaning, or (right = false) the first other one. */
    private static View answer(Activity a, Word word, boolean right) {
        List<String> texts = options(a);
        for (int i = 0; i < texts.size(); i++) {
            // Comparing the equality result with right picks the matching option when right is
            // true and the first non-matching one when it is false.
            if (texts.get(i).equals(word.getChWord()) == right) {
                View option = a.findViewById(OPTIONS[i]);
                option.performClick();
                return option;
            }
        }
        // Reached when no visible option fits the request.
        throw new AssertionError("no such option");
    }

    /** The index row: c for the current word, s for an answered one, - otherwise. */
    private static String indexRow(Activity a) {
        idle();
        RecyclerView row = a.findViewById(R.id.test_index_list_view);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < row.getAdapter().getItemCount(); i++) {
            RadioButton mark = row.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_word_index);
            // Checked is tested before selected, so the current word shows c even if it has
            // already been answered.
            marks.append(mark.isChecked() ? 'c' : mark.isSelected() ? 's' : '-');
        }
        return marks.toString();
    }

    private static PopupWindow shownPopup() {
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup may already be dismissed, so only a popup that is showing is returned;
        // otherwise the result is null.
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static List<String> resultWords(Activity result) {
        idle();
        RecyclerView list = result.findViewById(R.id.test_result_list_view);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            words.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tv_word));
        }
        return words;
    }

    // Job 5
    @Test
    public void answersAreCheckedAgainstTheMeaningsAndTheResultCountsAndListsEachGroup() throws Exception {
        signIn("13980000041");
        List<Word> w = StudyBooks.download(BOOK);
        // Words 0, 4, 8 and 12 make up the test, in that order, shown as act, export, inspect and
        // dictate.
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, w.get(0), w.get(4));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_AMBIGUOUS, w.get(8), w.get(12));
        Activity test = openFromStatistics();

        assertEquals("act", text(test.getWindow().getDecorView(), R.id.tv_test_word));
        // Four words give four marks, and only the first is current.
        assertEquals("c---", indexRow(test));
        assertTrue(answer(test, w.get(0), true).isSelected());
        test.findViewById(R.id.tv_go_next).performClick();
        assertEquals("export", text(test.getWindow().getDecorView(), R.id.tv_test_word));
        // After word 0 is answered and the test moves on, its mark becomes s and the second word
        // is current.
        assertEquals("sc--", indexRow(test));
        answer(test, w.get(4), false);
        test.findViewById(R.id.tv_go_next).performClick();
        answer(test, w.get(8), true);
        test.findViewById(R.id.tv_go_next).performClick();
        assertEquals("dictate", text(test.getWindow().getDecorView(), R.id.tv_test_word));
        assertEquals("sssc", indexRow(test));

        test.findViewById(R.id.tv_go_next).performClick(); // the last: asks to submit
        shownPopup().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(test.isFinishing());
        Intent sent = shadowOf(test).peekNextStartedActivity();
        assertEquals(BOOK, sent.getLongExtra("book_id", 0));
        assertEquals("词根入门", sent.getStringExtra("book_name"));
        // Only the two rightly answered words, 0 and 8, are in the array, as ids 1 and 9.
        assertArrayEquals(new long[]{1, 9}, sent.getLongArrayExtra("right_word_ids"));

        Activity result = StudyBooks.follow(test, TestResultActivity.class).get();
        View page = result.getWindow().getDecorView();
        assertEquals("2", text(page, R.id.tv_right_count));
        assertEquals("1", text(page, R.id.tv_error_count));
        assertEquals("1", text(page, R.id.tv_blank_count));
        // 2 right out of 4 words gives 50%.
        assertEquals("50%", text(page, R.id.tv_right_rate));
        // The default list shows the right words, and the two radio buttons switch it to the wrong
        // and blank words.
        assertEquals(List.of("act", "inspect"), resultWords(result));
        result.findViewById(R.id.rb_error_test).performClick();
        assertEquals(List.of("export"), resultWords(result));
        result.findViewById(R.id.rb_blank_test).performClick();
        assertEquals(List.of("dictate"), resultWords(result));
    }

    @Test
    public void eachWordOffersItsMeaningOnceAmongFiveAndTheLastChoiceCountsOnAnEarlySubmit() throws Exception {
        signIn("13980000042");
        List<Word> w = StudyBooks.download(BOOK);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, w.get(1), w.get(5), w.get(9));
        Activity test = openFromStatistics();

        for (Word word : List.of(w.get(1), w.get(5), w.get(9))) {
            List<String> shown = options(test);
            // A set of the shown texts with size 5 proves there are five options and no
            // duplicates.
            assertEquals(5, new HashSet<>(shown).size());
            // The meaning appears exactly once, so answer() cannot land on a duplicate right
            // option.
            assertEquals(1, shown.stream().filter(word.getChWord()::equals).count());
            test.findViewById(R.id.tv_go_next).performClick();
        }
        // Going next on the last word opened the submit popup, and cancel must keep the test open.
        shownPopup().getContentView().findViewById(R.id.btn_cancel).performClick();
        // Advancing a second before the check allows for a delayed dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shownPopup());
        assertFalse(test.isFinishing());

        // on the last word: a wrong choice, then the right one; the others are left blank
        View wrong = answer(test, w.get(9), false);
        View right = answer(test, w.get(9), true);
        // Only one option stays selected, because the later tap replaces the earlier one.
        assertFalse(wrong.isSelected());
        assertTrue(right.isSelected());
        // The submit button ends the test early through the same confirm popup.
        test.findViewById(R.id.tv_submit_test).performClick();
        shownPopup().getContentView().findViewById(R.id.btn_confirm).performClick();

        View page = StudyBooks.follow(test, TestResultActivity.class).get().getWindow().getDecorView();
        assertEquals("1", text(page, R.id.tv_right_count));
        assertEquals("0", text(page, R.id.tv_error_count));
        assertEquals("2", text(page, R.id.tv_blank_count));
        // 1 right out of 3 words is shown as 33%.
        assertEquals("33%", text(page, R.id.tv_right_rate));
    }

    @Test
    public void aBookWithoutUnknownWordsHasNoTest() throws Exception {
        signIn("13980000043");
        List<Word> w = StudyBooks.download(BOOK);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, w.get(0));
        Activity test = openFromStatistics();
        // With word 0 known and no other word marked, there are no unknown words, so the test page
        // shows a toast and finishes at once.
        assertEquals("没有生词!", latestToast());
        assertTrue(test.isFinishing());
    }
}
