/*
 * Runs a multiple-choice test on a book's unknown words. For each word it prepares a shuffled set
 * of Chinese meanings, the word's own plus up to four distinct others from the same book.
 * testWords, options, answers and the index strip all share the same position. Choosing an option
 * records the position of the choice in answers. Moving between words updates the strip.
 * Submitting first asks for confirmation in a popup, then sorts the words into right, wrong and
 * blank by comparing option texts, and hands their ids to TestResultActivity.
 */
package com.ixtevan.edu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixtevan.edu.adapter.TestWordIndexListViewAdapter;
import com.ixtevan.edu.bean.TestWordIndex;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.ActivityBookUnitTestBinding;
import com.ixtevan.edu.databinding.PopupTestConfirmWindowBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

/**
 * 生词测试: the book's unknown and ambiguous words one at a time, each with five Chinese meanings
 * (its own and four of other words) to choose from; submitting opens the result page.
 */
public class UnknownWordTestActivity extends AppCompatActivity {
    private static final String TAG = "UnknownWordTestActivity";

    /**
     * Matches the five option rows; a word with fewer meanings has its extra rows hidden.
     */
    private static final int OPTION_COUNT = 5;

    private ActivityBookUnitTestBinding binding;
    private long bookId;
    private String bookName;

    private List<Word> testWords;
    /**
     * The meanings shown for each word, in display order.
     */
    private final List<List<String>> options = new ArrayList<>();
    /**
     * The chosen option of each word, -1 while unanswered.
     */
    private int[] answers;
    /**
     * The shared position in testWords, options, answers and indexList.
     */
    private int currentIndex = 0;

    /**
     * One numbered entry per test word, starting at 1, shown as a horizontal strip.
     */
    private final List<TestWordIndex> indexList = new ArrayList<>();
    private TestWordIndexListViewAdapter indexAdapter;

    private LinearLayout[] optionViews;
    private TextView[] optionTexts;

    /**
     * Created on the first request to submit and reused afterwards.
     */
    private PopupConfirmWindow popupConfirmWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        binding = ActivityBookUnitTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bookId = getIntent().getLongExtra("book_id", 0);
        bookName = getIntent().getStringExtra("book_name");

        binding.appbar.tvBookName.setText(bookName);
        binding.appbar.tvUnitTitle.setText("生词本");
        binding.appbar.tvTestName.setText("测试");
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        testWords = WordDaoManager.the().queryUnknownWordsByBookId(bookId);
        OLog.d(TAG, "test words count:" + testWords.size());
        // Returns before answers and the adapters are built, so the listeners below never run on
        // an empty test.
        if (testWords.isEmpty()) {
            ToastUtils.showShort("没有生词!");
            finish();
            return;
        }

        // All of the book's words supply the wrong meanings, not only the words under test.
        List<Word> bookWords = WordDaoManager.the().queryByBookId(bookId);
        answers = new int[testWords.size()];
        for (int i = 0; i < testWords.size(); i++) {
            options.add(makeOptions(testWords.get(i), bookWords));
            answers[i] = -1;
            TestWordIndex index = new TestWordIndex();
            index.setWordIndex(String.valueOf(i + 1));
            index.setState(TestWordIndex.STATE_DEFAULT);
            indexList.add(index);
        }

        indexAdapter = new TestWordIndexListViewAdapter(this, indexList);
        binding.testIndexListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.testIndexListView.setAdapter(indexAdapter);

        optionViews = new LinearLayout[]{binding.llOptionA, binding.llOptionB, binding.llOptionC,
                binding.llOptionD, binding.llOptionE};
        optionTexts = new TextView[]{binding.tvOptionA, binding.tvOptionB, binding.tvOptionC,
                binding.tvOptionD, binding.tvOptionE};
        for (int i = 0; i < OPTION_COUNT; i++) {
            final int option = i;
            optionViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing again replaces the earlier answer. The answer is kept when moving
                    // to other words and is drawn again by showOptions.
                    answers[currentIndex] = option;
                    showOptions();
                }
            });
        }

        binding.tvGoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last word the button asks for submission instead of moving on.
                if (currentIndex < testWords.size() - 1) {
                    showWord(currentIndex + 1);
                } else {
                    showConfirmWindow();
                }
            }
        });

        binding.appbar.tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmWindow();
            }
        });

        showWord(0);
    }

    /**
     * The word's own meaning and up to four different meanings of other words of the book, shuffled.
     */
    private List<String> makeOptions(Word word, List<Word> bookWords) {
        // Leaves out empty meanings, the word's own meaning and repeats, so the one option equal
        // to the word's meaning is its own. With only two such meanings the word gets three
        // options, and rows D and E are hidden.
        List<String> others = new ArrayList<>();
        for (Word other : bookWords) {
            String meaning = other.getChWord();
            if (!StringUtils.isEmpty(meaning) && !meaning.equals(word.getChWord()) && !others.contains(meaning)) {
                others.add(meaning);
            }
        }
        Collections.shuffle(others);
        // Copies the first four shuffled meanings out of the sublist, so the stored options do not
        // depend on others.
        List<String> result = new ArrayList<>(others.subList(0, Math.min(OPTION_COUNT - 1, others.size())));
        result.add(word.getChWord());
        Collections.shuffle(result);
        return result;
    }

    /**
     * Marks the word left as answered (or plain) and the new one as current.
     */
    private void showWord(int index) {
        // On the first call both indexes are 0, so no earlier word is marked.
        if (index != currentIndex) {
            indexAdapter.updateItemState(currentIndex,
                    answers[currentIndex] >= 0 ? TestWordIndex.STATE_SELECTED : TestWordIndex.STATE_DEFAULT);
        }
        currentIndex = index;
        indexAdapter.updateItemState(index, TestWordIndex.STATE_CHECKED);
        binding.testIndexListView.scrollToPosition(index);

        binding.tvTestWord.setText(testWords.get(index).getEnWord());
        // The last word's button reads 交卷, matching the confirm window it opens.
        binding.tvGoNext.setText(index == testWords.size() - 1 ? "交卷" : "下一题");
        showOptions();
    }

    private void showOptions() {
        List<String> meanings = options.get(currentIndex);
        for (int i = 0; i < OPTION_COUNT; i++) {
            if (i < meanings.size()) {
                optionViews[i].setVisibility(View.VISIBLE);
                optionTexts[i].setText(meanings.get(i));
            } else {
                optionViews[i].setVisibility(View.GONE);
            }
            // answers holds the option's position in the display, so the selection follows the
            // shuffled order stored in options.
            boolean chosen = answers[currentIndex] == i;
            optionViews[i].setSelected(chosen);
            optionViews[i].setBackgroundColor(chosen ? Color.rgb(0xFF, 0xE0, 0x82) : Color.WHITE);
        }
    }

    /**
     * Sorts the words into right, wrong and blank by comparing each chosen meaning with the word's
     * own, and opens the result page with their word ids.
     */
    private void submitTest() {
        List<Long> rightIds = new ArrayList<>();
        List<Long> errorIds = new ArrayList<>();
        List<Long> blankIds = new ArrayList<>();
        for (int i = 0; i < testWords.size(); i++) {
            Word word = testWords.get(i);
            if (answers[i] < 0) {
                blankIds.add(word.getWordId());
            } else if (options.get(i).get(answers[i]).equals(word.getChWord())) {
                rightIds.add(word.getWordId());
            } else {
                errorIds.add(word.getWordId());
            }
        }
        OLog.d(TAG, "test result right:" + rightIds.size() + ",error:" + errorIds.size() + ",blank:" + blankIds.size());

        Intent intent = new Intent();
        intent.setClass(this, TestResultActivity.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        // TestResultActivity reads these arrays under the same keys.
        intent.putExtra("right_word_ids", toArray(rightIds));
        intent.putExtra("error_word_ids", toArray(errorIds));
        intent.putExtra("blank_word_ids", toArray(blankIds));
        startActivity(intent);
        // The test closes, so Back from the results does not return to a submitted test.
        finish();
    }

    private static long[] toArray(List<Long> ids) {
        long[] array = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            array[i] = ids.get(i);
        }
        return array;
    }

    private void showConfirmWindow() {
        if (null == popupConfirmWindow) {
            popupConfirmWindow = new PopupConfirmWindow(this);
        }
        // The popup is centred each time it is shown.
        popupConfirmWindow.setPopupGravity(Gravity.CENTER);
        popupConfirmWindow.showPopupWindow();
    }

    /**
     * Asks before submitting; confirm submits, cancel goes back to the test.
     */
    private class PopupConfirmWindow extends BasePopupWindow {

        /**
         * One 300 ms setting shared by the show and dismiss slides.
         */
        private TranslationConfig config = new TranslationConfig();

        public PopupConfirmWindow(Context context) {
            super(context);
            config.duration(300);
            setContentView(R.layout.popup_test_confirm_window);
        }

        @Override
        public void onViewCreated(View contentView) {
            super.onViewCreated(contentView);
            PopupTestConfirmWindowBinding popupBinding = PopupTestConfirmWindowBinding.bind(contentView);
            popupBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling keeps every answer and the current word.
                    dismiss();
                }
            });
            popupBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without the slide, so the window is gone before this screen finishes.
                    dismiss(false);
                    submitTest();
                }
            });
        }

        @Override
        protected Animation onCreateShowAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.FROM_BOTTOM)
                    .withTranslation(config)
                    .toShow();
        }

        @Override
        protected Animation onCreateDismissAnimation() {
            return AnimationHelper.asAnimation()
                    .withTranslation(TranslationConfig.TO_BOTTOM)
                    .withTranslation(config)
                    .toDismiss();
        }
    }
}
