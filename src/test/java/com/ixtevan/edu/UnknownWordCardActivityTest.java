/*
 * Exercises the unknown-word card screen under Robolectric. Each test signs in, downloads book
 * 1001, marks words through StudyBooks, opens the statistics screen and follows its card button to
 * the card activity. The helpers read the cards RecyclerView only after idling the main looper,
 * because view holders are bound during layout. Timed paging is driven by advancing the main
 * looper's clock. A create listener collects every MediaPlayer the screen makes, so audio playback
 * can be checked. The last test returns to the paused statistics screen to check that marks made
 * on cards change its counts.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The unknown-word cards, opened by the statistics screen's card button. */
@RunWith(RobolectricTestRunner.class)
public class UnknownWordCardActivityTest {

    /**
     * The same book id is used by the download, the statistics intent and the count query, so all
     * three refer to one book.
     */
    private static final long BOOK = 1001;

    /**
     * Kept in a field so the last test can pause the statistics screen while the cards are open
     * and resume it afterwards.
     */
    private ActivityController<WordStudyStatisticActivity> statistics;
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        clearDatabase();
        // Every MediaPlayer the app creates is recorded here; the list is a per-test field, so the
        // count starts from zero in each test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The book downloaded, act and action unknown, active ambiguous, actor known. */
    private static List<Word> study(String phone) throws Exception {
        signIn(phone);
        List<Word> words = StudyBooks.download(BOOK);
        // Words 0 and 1 unknown and word 2 ambiguous give the three cards asserted later; word 3
        // is known and must not appear.
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, words.get(0), words.get(1));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_AMBIGUOUS, words.get(2));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, words.get(3));
        return words;
    }

    private ActivityController<UnknownWordCardActivity> openFromStatistics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordStudyStatisticActivity.class);
        intent.putExtra("book_id", BOOK);
        intent.putExtra("book_name", "词根入门");
        statistics = Robolectric.buildActivity(WordStudyStatisticActivity.class, intent).setup();
        statistics.get().findViewById(R.id.tv_to_card).performClick();
        return StudyBooks.follow(statistics.get(), UnknownWordCardActivity.class);
    }

    private static RecyclerView cards(Activity a) {
        return a.findViewById(R.id.words_list_view);
    }

    private static View card(Activity a, int position) {
        // Idling first lets pending layout bind the holder; findViewHolderForAdapterPosition
        // returns null for a position that is not bound.
        idle();
        return cards(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int shownCard(Activity a) {
        idle();
        // The first completely visible item is the card being shown; a half-scrolled card does not
        // count.
        return ((LinearLayoutManager) cards(a).getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // Job 4
    @Test
    public void showsTheUnknownWordsAsCardsWithMeaningAudioAndMarksByHandOrTimed() throws Exception {
        study("13980000031");
        String audio = AppTestSupport.server().url() + "/dictvoice?type=2&audio=act";
        // Registers an 800 ms clip for act's audio URL so Robolectric's shadow player can prepare
        // and start it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(800, 0));
        Activity a = openFromStatistics().get();

        assertEquals(3, cards(a).getAdapter().getItemCount());
        View first = card(a, 0);
        assertEquals("act", text(first, R.id.tv_word));
        assertEquals("行动；表演", text(first, R.id.tv_word_mean));
        // A card opens with the word's current state selected, and act was marked unknown.
        assertTrue(first.findViewById(R.id.rb_unknown).isSelected());
        assertEquals(View.GONE, first.findViewById(R.id.tv_word_mean).getVisibility());
        first.performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_word_mean).getVisibility());

        first.findViewById(R.id.iv_play_word).performClick();
        idle();
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(audio), shadowOf(players.get(0)).getDataSource());
        assertTrue(players.get(0).isPlaying());

        first.findViewById(R.id.rb_remember).performClick();
        assertTrue(first.findViewById(R.id.rb_remember).isSelected());
        // The known count goes from 1 (word 3) to 2, so the tap writes to the database at once,
        // not on leaving the page.
        assertEquals(2, WordDaoManager.the().countByBookIdAndState(BOOK, Constant.WORD_STUDY_STATE_KNOWN));

        a.findViewById(R.id.rb_one_second).performClick();
        // Choosing a timed mode shows the meaning straight away.
        assertEquals(View.VISIBLE, card(a, 0).findViewById(R.id.tv_word_mean).getVisibility());
        // One simulated second is one step in the one-second mode, moving from card 0 to card 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, shownCard(a));
        assertEquals("action", text(card(a, 1), R.id.tv_word));
        assertEquals(View.VISIBLE, card(a, 1).findViewById(R.id.tv_word_mean).getVisibility());
    }

    @Test
    public void timedCardsStayOnTheLastOneAndManualStopsTheTimerAndHidesMeanings() throws Exception {
        study("13980000032");
        Activity a = openFromStatistics().get();
        a.findViewById(R.id.rb_three_second).performClick();
        // With three-second steps, 4 s allows one step, which gives card 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, shownCard(a));
        // By 10 s the steps due at 6 s and 9 s have passed, but there are only three cards, so
        // position 2 stays shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(2, shownCard(a)); // the last one, after two more steps

        // back to the first card between two steps, then manual: no more paging, meanings hidden
        cards(a).scrollToPosition(0);
        assertEquals(0, shownCard(a));
        a.findViewById(R.id.rb_switch_manual).performClick();
        assertEquals(View.GONE, card(a, 0).findViewById(R.id.tv_word_mean).getVisibility());
        // Ten idle seconds would be three timed steps, so staying on card 0 shows the timer has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, shownCard(a));
    }

    @Test
    public void marksMadeOnCardsShowInTheStatisticsListsOnReturn() throws Exception {
        study("13980000033");
        ActivityController<UnknownWordCardActivity> cards = openFromStatistics();
        // Pausing and stopping the statistics screen, as happens when the card page covers it,
        // lets restart, start and resume later replay a real return.
        statistics.pause().stop();
        card(cards.get(), 0).findViewById(R.id.rb_remember).performClick();
        cards(cards.get()).scrollToPosition(1);
        card(cards.get(), 1).findViewById(R.id.rb_ambiguous).performClick();
        shadowOf(cards.get()).clickMenuItem(android.R.id.home);
        assertTrue(cards.get().isFinishing());
        cards.pause().stop().destroy();

        statistics.restart().start().resume();
        idle();
        Activity s = statistics.get();
        // Act went to known and action went to ambiguous: unknown 2 to 0, ambiguous 1 to 2, known
        // 1 to 2.
        assertEquals("0", text(s.getWindow().getDecorView(), R.id.tv_unknown_count));
        assertEquals("2", text(s.getWindow().getDecorView(), R.id.tv_ambiguous_count));
        assertEquals("2", text(s.getWindow().getDecorView(), R.id.tv_known_count));
    }
}
