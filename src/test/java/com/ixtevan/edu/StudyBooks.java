package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.ixtevan.edu.api.ApiService;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.download.DownloadManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.DateTimeUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Books and study data of the signed-in user as the app has them: the plan and the study records
 * on the stand-in server, the UserBook row and the words parsed from the server's CSV locally.
 */
public final class StudyBooks {

    private StudyBooks() {
    }

    private static ApiService api() {
        return RetrofitUtil.api();
    }

    private static String uid() {
        return GlobalConfig.the().getUserId();
    }

    private static String token() {
        return GlobalConfig.the().getAccessToken();
    }

    /** Adds the seed book to the user's plan and stores its row as the study tab does on an add. */
    public static UserBook addToPlan(long bookId) throws Exception {
        // The add has to succeed before the list is read, or the book is missing from it and the
        // loop ends in the AssertionError below.
        assertEquals(0, api().addUserBook(uid(), bookId, token(), DeviceUtils.getAndroidID()).execute().body().getCode());
        for (UserBook book : api().getUserBooks(uid(), token(), DeviceUtils.getAndroidID()).execute().body().getBooks()) {
            if (book.getId() == bookId) {
                // The file name is the URL's last path segment, so ".../book1003.csv" gives
                // "book1003.csv". A URL without "/" gives -1 here and is kept whole.
                int pos = book.getFileurl().lastIndexOf("/");
                book.setFileName(book.getFileurl().substring(pos + 1));
                UserBookDaoManager.the().insert(book);
                // The index rows are built from the book, so they go in after its row.
                UserBookIndexProcessDaoManager.the().insertBatchByBook(book);
                return book;
            }
        }
        throw new AssertionError("book " + bookId + " not in the plan");
    }

    /** addToPlan, then the download: the server's CSV saved in the CSV folder and parsed. Answers the words by id. */
    public static List<Word> download(long bookId) throws Exception {
        UserBook book = addToPlan(bookId);
        byte[] csv = api().downloadBookCsv(book.getFileurl()).execute().body().bytes();
        // The file is written under the name addToPlan derived, which is where parseBook looks for
        // it under CSV_PATH.
        FileIOUtils.writeFileFromBytesByStream(Constant.CSV_PATH + book.getFileName(), csv);
        // State 2 is the downloaded state that StudyFragmentTest.downloaded checks for.
        UserBookDaoManager.the().updateBookDownloadState(bookId, 2);
        DownloadManager.parseBook(book);
        // Parsing is not assumed to be done when parseBook returns, so this waits until at least
        // one word is stored.
        AppTestSupport.waitFor(() -> WordDaoManager.the().countByBookId(bookId) > 0);
        List<Word> words = new ArrayList<>(WordDaoManager.the().queryByBookId(bookId));
        // Sorting by word id gives callers a fixed order to index into, whatever order the query
        // returns.
        words.sort(Comparator.comparingLong(Word::getWordId));
        return words;
    }

    /** Sets the words' state as the study screens do (state and time, saved by id). */
    public static void mark(int state, Word... words) {
        for (Word word : words) {
            word.setStudyState(state);
            word.setLatestStudyTime(System.currentTimeMillis());
            WordDaoManager.the().updateWordById(word);
        }
    }

    /** The day daysBack days before today, in the format the app sends. */
    public static String day(int daysBack) {
        Calendar calendar = Calendar.getInstance();
        // 0 is today and 1 is yesterday. Calendar carries across months, so 3 days back from the
        // 2nd lands in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -daysBack);
        return DateTimeUtil.getTime(calendar.getTimeInMillis(), DateTimeUtil.DATE_FORMAT_DATE2);
    }

    /** Sends the words' states of that day to the server as the study screen does. */
    public static void upload(long bookId, String date, int state, Word... words) throws Exception {
        StringBuilder ids = new StringBuilder();
        StringBuilder states = new StringBuilder();
        for (Word word : words) {
            // The comma goes only between items, so ids 5 and 7 with state 1 send "5,7" and "1,1".
            // No words send two empty strings.
            if (ids.length() > 0) {
                ids.append(',');
                states.append(',');
            }
            ids.append(word.getWordId());
            states.append(state);
        }
        BaseResponse res = api().uploadWordStudyState(uid(), bookId, ids.toString(), states.toString(), date,
                token(), DeviceUtils.getAndroidID(), Constant.DEVICE_TYPE).execute().body();
        assertEquals(res.getMessage(), 0, res.getCode());
    }

    /** Sends study time of that day as the study screen does when it is left. */
    public static void uploadTime(long bookId, String date, int seconds) throws Exception {
        BaseResponse res = api().uploadStudyTime(uid(), bookId, seconds, date, token(), DeviceUtils.getAndroidID(),
                Constant.DEVICE_TYPE).execute().body();
        assertEquals(res.getMessage(), 0, res.getCode());
    }

    /** Starts the screen the activity asked for, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        // Each call takes the next started intent. If none was started, next is null and the line
        // below throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup();
    }
}
