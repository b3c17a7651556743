/*
 * Shows one unit of a book in four tabs and records what the user learns there. The unit's words
 * come from the local database and are looked up by wIndex or aIndex depending on the book's list
 * mode. The list, card and similar-word tabs get the same list, while the sentences tab gets the
 * book id and unit. Tabs report state changes through updateUnitWordState. That method recounts
 * the unit's progress row, marks the unit as the book's latest, and uploads only the states that
 * differ from uploadedStates. Time between onResume and onPause is added to today's study time,
 * saved locally and uploaded.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.ActivityLearnBookWordBinding;
import com.ixtevan.edu.model.UserBook;
import com.ixtevan.edu.model.UserBookIndexProcess;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.ui.learn.WordCardFragment;
import com.ixtevan.edu.ui.learn.WordConcatFragment;
import com.ixtevan.edu.ui.learn.WordListFragment;
import com.ixtevan.edu.ui.learn.WordSameFragment;
import com.ixtevan.edu.utils.DateTimeUtil;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One unit of a book: its words as a list, as cards, as similar words and as sentences, one tab
 * each. Every tab works on the same Word objects, so a state set in one tab shows in the others.
 */
public class StudyBookWordActivity extends AppCompatActivity {
    private static final String TAG = "StudyBookWordActivity";

    private ActivityLearnBookWordBinding binding;

    private long bookId;
    private int unitIndex;
    private List<Word> words = new ArrayList<>();

    /**
     * Each word's state as the server last heard it (or as loaded), by word id; states that
     * differ from it are uploaded.
     */
    private final Map<Long, Integer> uploadedStates = new HashMap<>();

    private WordListFragment listFragment;
    private WordCardFragment cardFragment;
    private WordSameFragment sameFragment;
    private WordConcatFragment concatFragment;
    private Fragment currentFragment;

    private long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLearnBookWordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras give book id 0 and unit 1.
        bookId = getIntent().getLongExtra("book_id", 0);
        // The unit number arrives under the extra name "word_index".
        unitIndex = getIntent().getIntExtra("word_index", 1);

        UserBook book = UserBookDaoManager.the().queryByBookId(bookId);
        // The two ROOT list modes number their units by wIndex, the others by aIndex.
        if (book != null && (book.getList_mode() == Constant.LIST_MODE_MULTI_ROOT
                || book.getList_mode() == Constant.LIST_MODE_SINGLE_ROOT)) {
            words = WordDaoManager.the().queryByBookIdAndWIndex(bookId, unitIndex);
        } else {
            words = WordDaoManager.the().queryByBookIdAndAIndex(bookId, unitIndex);
        }
        // The loaded states count as already on the server, so the first upload sends only the
        // words changed on this screen.
        for (Word word : words) {
            long wordId = word.getWordId();
            uploadedStates.put(wordId, word.getStudyState());
        }
        OLog.d(TAG, "book " + bookId + " unit " + unitIndex + " words:" + words.size());

        // An unknown book shows an empty title, and its words were looked up by aIndex above.
        binding.appbar.tvBookName.setText(book != null ? book.getName() : "");
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.appbar.rgTabMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
        // Selects the list tab as the first tab shown.
        binding.appbar.rgTabMenu.check(R.id.rb_tab_list);
    }

    /**
     * Each tab's fragment is made on its first visit and then hidden and shown, so it keeps its
     * view; the sentences' players pause while their tab is hidden.
     */
    private void showTab(int checkedId) {
        Fragment target;
        // Any id other than the three named tabs opens the list tab.
        if (checkedId == R.id.rb_tab_card) {
            if (cardFragment == null) {
                cardFragment = WordCardFragment.getInstance(words);
            }
            target = cardFragment;
        } else if (checkedId == R.id.rb_tab_same) {
            if (sameFragment == null) {
                sameFragment = WordSameFragment.getInstance(words);
            }
            target = sameFragment;
        } else if (checkedId == R.id.rb_tab_chuanlian) {
            if (concatFragment == null) {
                // The sentences tab is built from the book id and unit, not from the shared word
                // list.
                concatFragment = WordConcatFragment.getInstance(bookId, unitIndex);
            }
            target = concatFragment;
        } else {
            if (listFragment == null) {
                listFragment = WordListFragment.getInstance(words);
            }
            target = listFragment;
        }
        // Picking the tab already shown does nothing, so no empty transaction is committed.
        if (target == currentFragment) {
            return;
        }

        // The player is paused only when leaving the sentences tab, and only once its view exists.
        if (concatFragment != null && currentFragment == concatFragment && concatFragment.getView() != null) {
            concatFragment.pauseMediaPlayer();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        // Fragments are added once and later only hidden or shown, so each keeps its view and
        // scroll position between visits.
        if (target.isAdded()) {
            transaction.show(target);
            // Another tab may have changed the words' states: the rows redraw from them.
            RecyclerView rows = target.getView() == null ? null : target.getView().findViewById(R.id.words_list_view);
            if (rows != null) {
                rows.getAdapter().notifyDataSetChanged();
            }
        } else {
            transaction.add(R.id.fragment_container, target);
        }
        transaction.commit();
        // Runs after commit. On the first visit the add has not been carried out yet and the view
        // is still null, so the player is resumed only on later returns.
        if (target == concatFragment && concatFragment.getView() != null) {
            concatFragment.resumeMediaPlayer();
        }
        currentFragment = target;
    }

    /**
     * Called by the tabs after a word's state changed: recounts the unit into its progress row
     * (process is the percentage of words given a state), keeps this unit as the book's latest and
     * sends the changed states to the server.
     */
    public void updateUnitWordState() {
        // Words in any other state, such as ones not yet marked, are counted only in the total.
        int known = 0;
        int ambiguous = 0;
        int unknown = 0;
        for (Word word : words) {
            if (word.getStudyState() == Constant.WORD_STUDY_STATE_KNOWN) {
                known++;
            } else if (word.getStudyState() == Constant.WORD_STUDY_STATE_AMBIGUOUS) {
                ambiguous++;
            } else if (word.getStudyState() == Constant.WORD_STUDY_STATE_UNKNOWN) {
                unknown++;
            }
        }
        int total = words.size();

        // Without a progress row for this unit the counts are not stored, but the learned index is
        // still updated and the states are still uploaded.
        UserBookIndexProcess process = UserBookIndexProcessDaoManager.the().queryByBookIdAndIndex(bookId, unitIndex);
        if (process != null) {
            process.setKnownWordCount(known);
            process.setAmbiguousWordCount(ambiguous);
            process.setUnknownWordCount(unknown);
            process.setTotalWordCount(total);
            // For example, 6 known, 4 ambiguous and 2 unknown out of 20 gives 12*100/20 = 60.
            // Integer division rounds down, so 1 of 3 gives 33, and an empty unit gives 0.
            process.setProcess(total == 0 ? 0 : (known + ambiguous + unknown) * 100 / total);
            process.setLastStudyTime(System.currentTimeMillis());
            UserBookIndexProcessDaoManager.the().updateBookIndexProcess(process);
            OLog.d(TAG, "unit " + unitIndex + " process " + process.getProcess() + "%");
        }

        UserBookDaoManager.the().updateBookLearnedIndex(bookId, unitIndex);

        uploadChangedStates();
    }

    /**
     * Builds two comma-joined texts of the same length: word ids, and their states in the same
     * order. A word is included when its state differs from uploadedStates or it has no entry
     * there.
     */
    private void uploadChangedStates() {
        List<Long> ids = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        StringBuilder idText = new StringBuilder();
        StringBuilder stateText = new StringBuilder();
        for (Word word : words) {
            long wordId = word.getWordId();
            Integer sent = uploadedStates.get(wordId);
            if (sent != null && sent == word.getStudyState()) {
                continue;
            }
            // The comma goes only between entries; ids 7 and 9 with states 1 and 2 give "7,9" and
            // "1,2".
            if (!ids.isEmpty()) {
                idText.append(",");
                stateText.append(",");
            }
            ids.add(wordId);
            states.add(word.getStudyState());
            idText.append(wordId);
            stateText.append(word.getStudyState());
        }
        // With nothing changed, no request is sent.
        if (ids.isEmpty()) {
            return;
        }

        // Formatted the same way as the study date in onPause.
        String date = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_DATE2);
        RetrofitUtil.api().uploadWordStudyState(GlobalConfig.the().getUserId(), bookId, idText.toString(),
                stateText.toString(), date, GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID(),
                Constant.DEVICE_TYPE).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                // uploadedStates is updated only on code 0. After a failure the old entries stay,
                // so those words are sent again on the next change.
                if (body != null && body.getCode() == 0) {
                    for (int i = 0; i < ids.size(); i++) {
                        uploadedStates.put(ids.get(i), states.get(i));
                    }
                } else {
                    Log.e(TAG, "failed to upload word states:" + (body == null ? "null"
                            : body.getCode() + "," + body.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "failed to upload word states, network error");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // elapsedRealtime keeps counting through sleep and ignores changes to the wall clock, so
        // the measured duration cannot go negative if the clock is moved.
        resumeTime = SystemClock.elapsedRealtime();
    }

    /**
     * Leaving the screen adds the time spent on it to today's study time and sends it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Whole seconds, rounded down; 95,400 ms gives 95. A stay shorter than one second is
        // neither stored nor sent.
        int seconds = (int) ((SystemClock.elapsedRealtime() - resumeTime) / 1000);
        if (seconds <= 0) {
            return;
        }
        String today = DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_DATE2);
        // On a new day the stored total starts again from 0 before the seconds are added.
        if (!today.equals(GlobalConfig.the().getStudyDate())) {
            GlobalConfig.the().setStudyDate(today);
            GlobalConfig.the().setStudyTime(0);
        }
        GlobalConfig.the().setStudyTime(GlobalConfig.the().getStudyTime() + seconds);
        // The local total is saved before the upload and is not rolled back if the upload fails;
        // failures are only logged.
        GlobalConfig.the().saveStudyTime();

        RetrofitUtil.api().uploadStudyTime(GlobalConfig.the().getUserId(), bookId, seconds, today,
                GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID(),
                Constant.DEVICE_TYPE).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse body = response.body();
                if (body == null || body.getCode() != 0) {
                    Log.e(TAG, "failed to upload study time:" + (body == null ? "null"
                            : body.getCode() + "," + body.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                Log.e(TAG, "failed to upload study time, network error");
            }
        });
    }
}
