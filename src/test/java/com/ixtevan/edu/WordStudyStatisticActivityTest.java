/*
 * Checks the statistics screen of book 1001, which holds 24 words: the progress ring, the word
 * lists by study state, the study-day and prediction figures, and two line charts of words known
 * and hours studied per day. Each chart page covers seven days and ends on the page's last day.
 * Each test signs in, downloads the book, marks words locally with StudyBooks.mark, uploads dated
 * records with upload and uploadTime, and then opens the screen. The chart helpers read the first
 * data set's y values, the left axis maximum and the x labels straight from the MPAndroidChart
 * views. swipe() pages between weeks by dispatching a down, move and up sequence over the date
 * label. waitFor and waitForPoints poll because the server's figures arrive asynchronously.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static com.ixtevan.edu.StudyBooks.day;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.DateTimeUtil;
import com.ixtevan.edu.widget.CircleProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The study statistics of a book, opened from the Words tab with book_id and book_name. */
@RunWith(RobolectricTestRunner.class)
public class WordStudyStatisticActivityTest {

    private static final long BOOK = 1001;

    @Before
    public void setUp() {
        clearDatabase();
    }

    /**
     * Returns the controller so a test can pause, resume or recreate the screen; open() is for
     * tests that only need the activity.
     */
    private static ActivityController<WordStudyStatisticActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordStudyStatisticActivity.class);
        intent.putExtra("book_id", BOOK);
        intent.putExtra("book_name", "词根入门");
        return Robolectric.buildActivity(WordStudyStatisticActivity.class, intent).setup();
    }

    private static Activity open() {
        return start().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> listedWords(Activity a) {
        // Drains the looper so the adapter's latest data is laid out. Rows are then read from
        // laid-out view holders, so a position not on screen gives null and the lookup throws.
        idle();
        RecyclerView list = a.findViewById(R.id.book_word_list_view);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            words.add(((TextView) row.findViewById(R.id.tv_word)).getText().toString());
        }
        return words;
    }

    private static float[] points(Activity a, int chartId) {
        // Reads data set 0 of the chart; an empty week gives a data set with no entries, so the
        // array has length 0.
        LineDataSet set = ((LineChart) a.findViewById(chartId)).getData().getDataSetByIndex(0);
        float[] y = new float[set.getEntryCount()];
        for (int i = 0; i < y.length; i++) {
            y[i] = set.getEntryForIndex(i).getY();
        }
        return y;
    }

    private static float axisTop(Activity a, int chartId) {
        return ((LineChart) a.findViewById(chartId)).getAxisLeft().getAxisMaximum();
    }

    private static String label(Activity a, int chartId, int index) {
        // Formats an x value through the axis's own formatter; index 6 is the last of the page's
        // seven days.
        return ((LineChart) a.findViewById(chartId)).getXAxis().getFormattedLabel(index);
    }

    /**
     * Formats the date the given number of days before today in the same month-day pattern the
     * chart labels use.
     */
    private static String monthDay(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return DateTimeUtil.getTime(calendar.getTimeInMillis(), DateTimeUtil.DATE_FORMAT_MONTH_DAY);
    }

    /** A quick horizontal swipe over the date label. */
    private static void swipe(Activity a, float fromX, float toX) {
        View label = a.findViewById(R.id.tv_switch_date);
        long t = SystemClock.uptimeMillis();
        // The y coordinate stays at 10 while x moves across 20 ms. Moving from 100 to 300 goes to
        // the earlier week and moving from 300 to 100 goes to the later one, as the tests show.
        label.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 10, 0));
        label.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 10, 0));
    }

    private static void waitForPoints(Activity a, int chartId, float... expected) throws InterruptedException {
        // Compares the whole float array exactly, so a chart that still shows an earlier week or
        // partial data keeps the wait going.
        waitFor(() -> java.util.Arrays.equals(points(a, chartId), expected));
    }

    private static void checkIn() throws Exception {
        // Registers one check-in for the signed-in user, which the screen counts as one study day.
        RetrofitUtil.api().checkIn(GlobalConfig.the().getUserId(), GlobalConfig.the().getAccessToken(),
                DeviceUtils.getAndroidID(), "Android").execute();
    }

    // Job 2
    @Test
    public void showsProgressListsWeeklyChartsAndStudyStatus() throws Exception {
        signIn("13980000011");
        checkIn();
        List<Word> w = StudyBooks.download(BOOK);
        // Locally, 9 words are known, 3 unknown and 2 ambiguous, which gives the counts below and
        // 9/24 = 37.5% progress.
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, w.subList(0, 9).toArray(new Word[0]));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_UNKNOWN, w.get(9), w.get(10), w.get(11));
        StudyBooks.mark(Constant.WORD_STUDY_STATE_AMBIGUOUS, w.get(12), w.get(13));
        // The literal states 1, 3 and 2 go with the words marked known, unknown and ambiguous
        // above. Known records land 6 today, 2 a day back and 1 eight days back.
        StudyBooks.upload(BOOK, day(0), 1, w.subList(0, 6).toArray(new Word[0]));
        StudyBooks.upload(BOOK, day(0), 3, w.get(9), w.get(10), w.get(11));
        StudyBooks.upload(BOOK, day(0), 2, w.get(12), w.get(13));
        StudyBooks.upload(BOOK, day(1), 1, w.get(6), w.get(7));
        StudyBooks.upload(BOOK, day(8), 1, w.get(8));
        // Time studied is given in seconds: 90 minutes today (1.5 hours) and 180 minutes three
        // days back (3 hours).
        StudyBooks.uploadTime(BOOK, day(0), 90 * 60);
        StudyBooks.uploadTime(BOOK, day(3), 180 * 60);

        ActivityController<WordStudyStatisticActivity> c = start();
        Activity a = c.get();
        assertEquals("37.5%", text(a, R.id.tv_book_study_percent));
        assertEquals("9/24", text(a, R.id.tv_book_study_process));
        // The ring takes the whole percent, so 37.5 becomes 37.
        assertEquals(37, ((CircleProgressBar) a.findViewById(R.id.pb_book_study)).getProgress());

        // The unknown words are listed first, before any button is picked; they are words 9 to 11
        // in book order.
        assertEquals(List.of("respect", "spectator", "prospect"), listedWords(a));
        assertEquals("3", text(a, R.id.tv_unknown_count));
        assertEquals("2", text(a, R.id.tv_ambiguous_count));
        assertEquals("9", text(a, R.id.tv_known_count));
        a.findViewById(R.id.rb_word_ambiguous).performClick();
        assertEquals(List.of("dictate", "predict"), listedWords(a));
        a.findViewById(R.id.rb_word_known).performClick();
        assertEquals(9, listedWords(a).size());
        // back from another screen the list still follows the checked button
        c.pause().resume();
        assertEquals(9, listedWords(a).size());
        // back to the unknown words after a list ending in their root: it heads their first row only
        a.findViewById(R.id.rb_word_unknown).performClick();
        listedWords(a);
        RecyclerView list = a.findViewById(R.id.book_word_list_view);
        // Only position 0 may show its root label; the other two rows must have it hidden.
        for (int i = 0; i < 3; i++) {
            TextView root = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_word_root);
            assertEquals(i == 0 ? "spect" : null, root.getVisibility() == View.VISIBLE ? root.getText().toString() : null);
        }

        // status: 1 check-in; 9 words known over 4 days with records gives 2 a day, 24 / 2 days
        waitFor(() -> text(a, R.id.tv_predict_days).equals("12"));
        // The single check-in above gives one study day.
        assertEquals("1", text(a, R.id.tv_total_study_days));
        // 9 known words over 4 days with records is 2.25 a day, which shows as 2.
        assertEquals("2", text(a, R.id.tv_master_words_perday));

        // words known per day, today last; then the week before by a swipe to the right
        waitForPoints(a, R.id.chart_remember_count, 0, 0, 0, 0, 0, 2, 6);
        // Today's 6 is the peak of this week and the axis top is twice it, 6 × 2 = 12.
        assertEquals(12f, axisTop(a, R.id.chart_remember_count), 0);
        assertEquals(monthDay(0), label(a, R.id.chart_remember_count, 6));
        swipe(a, 100, 300);
        waitForPoints(a, R.id.chart_remember_count, 0, 0, 0, 0, 0, 1, 0);
        // The week before holds only the word eight days back, at index 5 of a page ending seven
        // days back; its top is 1 × 2 = 2.
        assertEquals(2f, axisTop(a, R.id.chart_remember_count), 0);
        assertEquals(monthDay(7), label(a, R.id.chart_remember_count, 6));
        // a week without records empties the chart; the next week with records fills it again
        swipe(a, 100, 300);
        // Two weeks back has no records, so the data set has no entries at all rather than seven
        // zeros.
        waitFor(() -> points(a, R.id.chart_remember_count).length == 0);
        swipe(a, 300, 100);
        waitForPoints(a, R.id.chart_remember_count, 0, 0, 0, 0, 0, 1, 0);

        // hours studied per day
        a.findViewById(R.id.rb_remember_time).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.chart_time_spent).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.chart_remember_count).getVisibility());
        // Three days back is index 6 − 3 = 3 with 3 hours, and today shows 1.5. The time axis top
        // is 3 × 2 = 6.
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 3, 0, 0, 1.5f);
        assertEquals(6f, axisTop(a, R.id.chart_time_spent), 0);

        // recreated (e.g. rotated) with the known words picked
        a.findViewById(R.id.rb_word_known).performClick();
        // Recreation rebuilds the activity; the known list must still be shown on the new instance
        // that c.get() returns.
        c.recreate();
        assertEquals(9, listedWords(c.get()).size());
    }

    @Test
    public void theTimeChartScalesToShortStudyAndPagesItsOwnWeeksClampedAtTheCurrentOne() throws Exception {
        signIn("13980000012");
        List<Word> w = StudyBooks.download(BOOK);
        StudyBooks.mark(Constant.WORD_STUDY_STATE_KNOWN, w.get(0));
        StudyBooks.upload(BOOK, day(0), 1, w.get(0));
        StudyBooks.uploadTime(BOOK, day(0), 30 * 60);
        // One known word today, half an hour today, and 45 minutes nine days back, which lands on
        // the previous page.
        StudyBooks.uploadTime(BOOK, day(9), 45 * 60);

        Activity a = open();
        a.findViewById(R.id.rb_remember_time).performClick();
        // half an hour today: the axis top is twice the peak, as on the word chart
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 0, 0, 0, 0.5f);
        // 0.5 hours × 2 = 1 for the axis top.
        assertEquals(1f, axisTop(a, R.id.chart_time_spent), 0);

        // a week back and forward again; forward from the current week stays there
        swipe(a, 100, 300);
        // Nine days back on a page ending seven days back is index 6 − 2 = 4, and 45 minutes is
        // 0.75 hours.
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 0, 0.75f, 0, 0);
        assertEquals(monthDay(7), label(a, R.id.chart_time_spent, 6));
        swipe(a, 300, 100);
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 0, 0, 0, 0.5f);
        // A forward swipe from the current week must change nothing. The single back swipe that
        // follows landing on the week before shows the page stayed current.
        swipe(a, 300, 100);
        Thread.sleep(300);
        idle();
        swipe(a, 100, 300);
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 0, 0.75f, 0, 0);
        // a week without study empties the chart
        swipe(a, 100, 300);
        waitFor(() -> points(a, R.id.chart_time_spent).length == 0);
        swipe(a, 300, 100);
        waitForPoints(a, R.id.chart_time_spent, 0, 0, 0, 0, 0.75f, 0, 0);

        // the word chart kept its own week
        a.findViewById(R.id.rb_remember_count).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.chart_remember_count).getVisibility());
        // The word chart was never paged, so it still shows today's one known word.
        waitForPoints(a, R.id.chart_remember_count, 0, 0, 0, 0, 0, 0, 1);
        assertEquals(monthDay(0), label(a, R.id.chart_remember_count, 6));
    }

    @Test
    public void aBookNotStudiedYetShowsZeroProgressEmptyChartsAndNoPrediction() throws Exception {
        signIn("13980000013");
        checkIn();
        StudyBooks.download(BOOK);

        Activity a = open();
        // The percent keeps one decimal even at zero.
        assertEquals("0.0%", text(a, R.id.tv_book_study_percent));
        assertEquals("0/24", text(a, R.id.tv_book_study_process));
        assertEquals(0, listedWords(a).size());
        waitFor(() -> text(a, R.id.tv_total_study_days).equals("1"));
        assertEquals("0", text(a, R.id.tv_master_words_perday));
        // With no words known a day, the prediction shows a dash instead of a number of days.
        assertEquals("-", text(a, R.id.tv_predict_days));
        assertEquals(0, points(a, R.id.chart_remember_count).length);
        // With no entries, the word chart's left axis keeps a top of 600 rather than twice a peak.
        assertEquals(600f, axisTop(a, R.id.chart_remember_count), 0);
    }
}
