/*
 * Checks the ranking of book 1001's learners, which opens from the statistics screen's top-list
 * button. learn() prepares one learner: it empties the local database, signs in, downloads the
 * book, marks the first n words known, and uploads them as known on a given date. Two calls
 * therefore leave two learners' records on the server, with the second one still signed in. rows()
 * creates and binds a fresh view holder for every adapter position and reads four TextViews, so
 * rows that are not laid out are read as well. One test checks the order, the masked names, the
 * ranks and the footer row. The other ends the session first and expects an empty list.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static com.ixtevan.edu.StudyBooks.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.model.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The ranking of a book's learners, opened by the statistics screen's top-list button. */
@RunWith(RobolectricTestRunner.class)
public class WordRememberTopListActivityTest {

    /**
     * Both the statistics screen and the uploaded records use this book, so the ranking asked for
     * is this book's.
     */
    private static final long BOOK = 1001;

    @Before
    public void setUp() {
        // Clears local data only. Server records from other tests may remain, so the assertions
        // find rows by name instead of fixed positions.
        clearDatabase();
    }

    /** The statistics screen as the Words tab opens it; its top-list button opens the ranking. */
    private static Activity openFromStatistics() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordStudyStatisticActivity.class);
        intent.putExtra("book_id", BOOK);
        intent.putExtra("book_name", "词根入门");
        Activity statistics = Robolectric.buildActivity(WordStudyStatisticActivity.class, intent).setup().get();
        statistics.findViewById(R.id.tv_top_list).performClick();
        return StudyBooks.follow(statistics, WordRememberTopListActivity.class).get();
    }

    /** Each row as name, count, date and rank, drawn by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static List<String[]> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.word_top_list_view);
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's own
        // holders without knowing their concrete type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creating and binding each position directly reads even rows the RecyclerView has not
            // laid out on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(new String[]{text(holder.itemView, R.id.tv_user_name), text(holder.itemView, R.id.tv_word_count),
                    text(holder.itemView, R.id.tv_date), text(holder.itemView, R.id.tv_top_num)});
        }
        return rows;
    }

    private static int indexOf(List<String[]> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i)[0].equals(name)) {
                return i;
            }
        }
        // Returns -1 when no row has that name; callers test the result with >= 0.
        return -1;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A signed-in user who downloaded the book and learned its first words on that day. */
    private static void learn(String phone, int known, String date) throws Exception {
        // Each learner starts from an empty local database, while what earlier learners uploaded
        // stays on the server.
        clearDatabase();
        signIn(phone);
        List<Word> words = StudyBooks.download(BOOK);
        // The sublist takes the first `known` words; a count larger than the book throws
        // IndexOutOfBoundsException.
        Word[] learned = words.subList(0, known).toArray(new Word[0]);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, learned);
        StudyBooks.upload(BOOK, date, Constant.WORD_STUDY_STATE_KNOWN, learned);
    }

    // Job 3
    @Test
    public void listsTheServersRankingWithMaskedPhoneNamesAndTheUsersOwnRankBelow() throws Exception {
        // The first learner knows 20 words and the second 15, so the second must rank below. The
        // expected names keep the first three and last four digits of the number and mask the
        // middle four with asterisks.
        learn("13980000021", 20, day(0));
        learn("13980000022", 15, day(1));

        Activity a = openFromStatistics();
        // The ranking arrives asynchronously; the test polls until the signed-in user's own row is
        // listed.
        waitFor(() -> indexOf(rows(a), "139****0022") >= 0);
        List<String[]> rows = rows(a);
        int other = indexOf(rows, "139****0021");
        int me = indexOf(rows, "139****0022");
        assertTrue(other >= 0 && other < me);
        // The rank column is one-based: the row at index 0 shows "1", so each expected rank is the
        // index plus one.
        assertEquals(List.of("139****0021", "20", day(0), String.valueOf(other + 1)), List.of(rows.get(other)));
        assertEquals(List.of("139****0022", "15", day(1), String.valueOf(me + 1)), List.of(rows.get(me)));
        // Known-word counts must never rise down the list, whoever else the server ranks.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(Long.parseLong(rows.get(i - 1)[1]) >= Long.parseLong(rows.get(i)[1]));
        }

        // The footer is a separate view below the list and repeats the signed-in user's rank,
        // name, date and count.
        View footer = a.findViewById(R.id.list_footer);
        assertEquals(String.valueOf(me + 1), text(footer, R.id.tv_top_num));
        assertEquals("139****0022", text(footer, R.id.tv_user_name));
        assertEquals(day(1), text(footer, R.id.tv_date));
        assertEquals("15", text(footer, R.id.tv_word_count));
    }

    @Test
    public void aRefusedRankingLeavesTheListEmptyAndTheFooterAsLaidOut() throws Exception {
        learn("13980000023", 4, day(0));
        // the session ends on the server (e.g. signed out on another device)
        RetrofitUtil.api().logout(GlobalConfig.the().getUserId(), GlobalConfig.the().getAccessToken(),
                DeviceUtils.getAndroidID()).execute();
        Activity a = openFromStatistics();
        // There is no visible change to poll for after a refusal, so the test waits a fixed time
        // and then drains the looper.
        Thread.sleep(300);
        idle();
        assertEquals(0, rows(a).size());
        // The footer keeps the empty name it has in its layout, because no answer filled it.
        assertEquals("", text(a.findViewById(R.id.list_footer), R.id.tv_user_name));
    }
}
