/*
 * Shows the result of a word test. It reads the book id and name plus three arrays of word ids
 * (right, wrong, blank) from the intent, and loads each group's Word rows. The counts, the total
 * and the rounded rate of right answers are shown once. A single list adapter then shows the words
 * of whichever group the radio buttons select.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtevan.edu.adapter.StatisticWordListViewAdapter;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.ActivityTestResultBinding;
import com.ixtevan.edu.model.Word;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试结果: right, wrong and blank counts, the rate of right answers, and the words of the group
 * chosen by the radio buttons. The word ids come from UnknownWordTestActivity.
 */
public class TestResultActivity extends AppCompatActivity {

    private ActivityTestResultBinding binding;
    private StatisticWordListViewAdapter adapter;
    private List<Word> rightWords;
    private List<Word> errorWords;
    private List<Word> blankWords;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        binding = ActivityTestResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing book id gives 0.
        long bookId = getIntent().getLongExtra("book_id", 0);
        String bookName = getIntent().getStringExtra("book_name");
        binding.appbar.tvBookName.setText(bookName);
        binding.appbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing or empty id array gives an empty list, which shows as a count of 0.
        rightWords = queryWords(bookId, getIntent().getLongArrayExtra("right_word_ids"));
        errorWords = queryWords(bookId, getIntent().getLongArrayExtra("error_word_ids"));
        blankWords = queryWords(bookId, getIntent().getLongArrayExtra("blank_word_ids"));

        // The total is the sum of the words actually loaded for the three groups.
        int total = rightWords.size() + errorWords.size() + blankWords.size();
        binding.tvTestUnit.setText("生词测试 共" + total + "词");
        binding.tvRightCount.setText(String.valueOf(rightWords.size()));
        binding.tvErrorCount.setText(String.valueOf(errorWords.size()));
        binding.tvBlankCount.setText(String.valueOf(blankWords.size()));
        // e.g. 3 right of 4 gives 75%
        int rate = total == 0 ? 0 : Math.round(rightWords.size() * 100f / total);
        binding.tvRightRate.setText(rate + "%");

        // Starts empty; the radio listener below fills it with the group to show.
        adapter = new StatisticWordListViewAdapter(this, new ArrayList<>());
        binding.testResultListView.setLayoutManager(new LinearLayoutManager(this));
        binding.testResultListView.setItemAnimator(new DefaultItemAnimator());
        binding.testResultListView.setAdapter(adapter);

        binding.rgTestResult.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_right_test) {
                    adapter.setWordList(rightWords);
                } else if (checkedId == R.id.rb_error_test) {
                    adapter.setWordList(errorWords);
                } else if (checkedId == R.id.rb_blank_test) {
                    adapter.setWordList(blankWords);
                }
            }
        });
        // No button starts checked in the layout, so this fires the listener above.
        binding.rgTestResult.check(R.id.rb_right_test);
    }

    private static List<Word> queryWords(long bookId, long[] wordIds) {
        if (wordIds == null || wordIds.length == 0) {
            return new ArrayList<>();
        }
        List<Integer> ids = new ArrayList<>();
        for (long id : wordIds) {
            // queryByIds takes Integer ids, so each long id is narrowed with a cast.
            ids.add((int) id);
        }
        return WordDaoManager.the().queryByIds(bookId, ids);
    }
}
