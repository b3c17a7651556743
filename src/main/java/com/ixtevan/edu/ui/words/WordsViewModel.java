/*
 * Builds one BookStudyState per user book, counting the book's words in the unknown or ambiguous
 * study state, and publishes the list through LiveData for the fragment to observe. load runs its
 * database queries on the calling thread. Each call replaces the whole list.
 */
package com.ixtevan.edu.ui.words;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixtevan.edu.bean.BookStudyState;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.List;

public class WordsViewModel extends ViewModel {
    private static final String TAG = "WordsViewModel";

    /**
     * Holds no value until the first load; callers only get it as read-only LiveData through
     * getBookWords.
     */
    private final MutableLiveData<List<BookStudyState>> mBookWords;

    public WordsViewModel() {
        mBookWords = new MutableLiveData<>();
    }

    public LiveData<List<BookStudyState>> getBookWords() {
        return mBookWords;
    }

    public void load() {
        List<BookStudyState> studyStates = new ArrayList<>();
        // Each book costs two state queries; with no user books an empty list is still posted, so
        // observers clear the display.
        List<UserBook> userBooks = UserBookDaoManager.the().queryAll();
        for(UserBook book : userBooks) {
            List<Word> unknownWords = WordDaoManager.the().queryByBookIdAndState(book.getId(), Constant.WORD_STUDY_STATE_UNKNOWN);
            List<Word> vagueWords = WordDaoManager.the().queryByBookIdAndState(book.getId(), Constant.WORD_STUDY_STATE_AMBIGUOUS);
            // The displayed count adds unknown and ambiguous words, e.g. 5 and 2 give 7, while the
            // log line below reports only the unknown size.
            int unknownCount = unknownWords.size() + vagueWords.size();

            OLog.d(TAG, "add study book state:" + book.getName() + ",unknown count:" + unknownWords.size());

            BookStudyState studyState = new BookStudyState();
            studyState.setBookId(book.getId());
            studyState.setBookName(book.getName());
            // The total word count is always set to 0 here; only the unknown count carries data.
            studyState.setTotalWordCount(0);
            studyState.setUnknownWordCount(unknownCount);
            studyStates.add(studyState);
        }
        // postValue hands the list to the main thread later, so load may be called off the main
        // thread; if two loads post before delivery, only the last list is delivered.
        mBookWords.postValue(studyStates);
    }
}
