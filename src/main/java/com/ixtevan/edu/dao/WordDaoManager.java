/*
 * A singleton over the greenDAO Word table that caches whole per-book word lists in a map keyed by
 * book id. load must run first to obtain the DAO. Only queryByBookId reads and fills the cache;
 * insertBatch replaces a book's entry and both delete methods clear entries, while every other
 * query and count goes to the database. insert adds nothing to a cached list, so a book cached
 * earlier will not show a word inserted this way.
 */
package com.ixtevan.edu.dao;

import android.util.Log;

import com.blankj.utilcode.util.CollectionUtils;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.model.DaoSession;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.model.WordDao;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WordDaoManager {

    private static final String TAG = "WordDaoManager";

    private static WordDaoManager instance = new WordDaoManager();

    private DaoManager manager;
    private DaoSession daoSession;
    private WordDao wordDao;

    /**
     * ConcurrentHashMap rejects null values; the lists stored here come from insertBatch callers
     * or greenDAO list().
     */
    private Map<Long, List<Word>> wordListMap = new ConcurrentHashMap<>();

    public static WordDaoManager the() {
        return instance;
    }

    private WordDaoManager() {

    }

    public void load() {
        daoSession = DaoManager.getInstance().getDaoSession();
        wordDao = daoSession.getWordDao();
        Log.d(TAG, "load word db size:" + wordDao.count());
    }

    public void insert(Word word) {
        if (null == word) {
            return;
        }
        Log.d(TAG, "insert word " + word.getBookId());
        wordDao.insert(word);
    }

    public void updateWordById(Word word) {
        if (null == word) {
            return;
        }
        Log.d(TAG, "update word " + word.getBookId() + ",state:" + word.getStudyState());
        wordDao.update(word);
    }

    public void insertBatch(long bookId, List<Word> words) {
        if (CollectionUtils.isEmpty(words)) {
            return;
        }
        // The table write comes first; then the caller's own list object replaces any cached list
        // for the book, even if the earlier one held more words.
        wordDao.insertOrReplaceInTx(words);
        wordListMap.put(bookId, words);
    }

    public void deleteAll() {
        Log.d(TAG, "deleteAll ");
        wordDao.deleteAll();
        wordListMap.clear();
    }

    public List<Word> queryByBookId(long bookId) {
        // An empty list cached for a book still counts as a hit, so a book with no words reaches
        // the database only once.
        if (wordListMap.containsKey(bookId)) {
            return wordListMap.get(bookId);
        } else {
            List<Word> wordList = wordDao.queryBuilder()
                    .where(WordDao.Properties.BookId.eq(bookId))
                    .list();
            wordListMap.put(bookId, wordList);
            return wordList;
        }
    }

    public List<Word> queryByBookIdAndState(long bookId, int state) {
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId), WordDao.Properties.StudyState.eq(state))
                .list();
    }

    public List<Word> queryUnknownWordsByBookId(long bookId) {

        // Selects rows of the book whose state is UNKNOWN (3) or AMBIGUOUS (2): BookId AND (state
        // 3 OR state 2).
        return wordDao.queryBuilder()
                .where(wordDao.queryBuilder().and(WordDao.Properties.BookId.eq(bookId),
                        wordDao.queryBuilder().or(
                        WordDao.Properties.StudyState.eq(Constant.WORD_STUDY_STATE_UNKNOWN),
                        WordDao.Properties.StudyState.eq(Constant.WORD_STUDY_STATE_AMBIGUOUS))
                        ))
                .list();
    }

    public long countByBookId(long bookId) {
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId))
                .count();
    }

    public long countByBookIdAndState(long bookId, int state) {
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId), WordDao.Properties.StudyState.eq(state))
                .count();
    }

    public void updateByBookId(List<Word> words) {
        // Each word is updated by its own key in one transaction; no book id filter is applied,
        // and the cache is not touched.
        wordDao.updateInTx(words);
    }

    public List<Word> queryByBookIdAndWIndex(long bookId, int wIndex) {
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId), WordDao.Properties.WIndex.eq(wIndex))
                                        .list();
    }

    public List<Word> queryByBookIdAndAIndex(long bookId, int aIndex) {
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId), WordDao.Properties.AIndex.eq(aIndex))
                .list();
    }

    public List<Word> queryByIds(long bookId, List<Integer> ids) {
        // Matches the given ids against the WordId column, not the row key, and only within the
        // book.
        return wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId),
                        WordDao.Properties.WordId.in(ids))
                .list();
    }

    public void deleteWordByBookId(long bookId) {
        // The cache entry is dropped before the SQL delete, and the delete does not detach session
        // entities.
        wordListMap.remove(bookId);
        wordDao.queryBuilder()
                .where(WordDao.Properties.BookId.eq(bookId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
