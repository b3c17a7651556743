/*
 * Shows the unknown words of one book as horizontally paged cards that the user can flip by hand
 * or that advance on a timer. onCreate loads the words for the book id passed in the intent, hands
 * them to the card adapter, and sets up a horizontal RecyclerView with a PagerSnapHelper so each
 * swipe settles on a single card. A scroll listener and the timer both update currentPosition, so
 * timed scrolling continues from whichever card the user last swiped to. The radio group switches
 * modes: manual mode hides meanings and lets a tap toggle them, while timed modes show meanings
 * and start a self-reposting Runnable on the shared Handler.
 */
package com.ixtevan.edu;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.voice.SPlayer;
import com.alex.voice.listener.PlayerListener;
import com.alex.voice.player.SMediaPlayer;
import com.ixtevan.edu.adapter.UnitWordCardViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.dao.WordDaoManager;
import com.ixtevan.edu.databinding.ActivityWordCardBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.List;

/**
 * 生词卡片页面，可手动或定时翻页
 *
 */
public class UnknownWordCardActivity extends AppCompatActivity {
    private static final String TAG = "WordCardActivity";

    /**
     * Falls back to 0 when the intent carries no "book_id" extra.
     */
    private long bookId;
    private ActivityWordCardBinding binding;

    private List<Word> words;

    /**
     * Index of the card currently snapped into view; written by the scroll listener and the timer,
     * and read by the timer to pick the next card.
     */
    private int currentPosition = 0;
    /**
     * Only the timer posts to this handler, so clearing all of its callbacks stops only the
     * auto-scroll chain.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWordCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bookId = getIntent().getLongExtra("book_id", 0);
        String bookName = getIntent().getStringExtra("book_name");

        setSupportActionBar(binding.appbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(bookName);

        words = WordDaoManager.the().queryUnknownWordsByBookId(bookId);

        OLog.d(TAG,"unknown words count:"+ words.size());

        UnitWordCardViewAdapter cardViewAdapter = new UnitWordCardViewAdapter(this, words);
        cardViewAdapter.setOnItemClickLitener(new UnitWordCardViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemPlayClick(View view, Word word) {
                playSound(word.getEnWord());
            }

            @Override
            public void onItemCheckState(View view, Word word) {

            }

            @Override
            public void onCardClick(View view, Word word) {
                // Taps toggle the meaning only in manual mode; in the timed modes the adapter is
                // told to show meanings, so taps here change nothing.
                if(binding.rgSwitchMode.getCheckedRadioButtonId() == R.id.rb_switch_manual){
                    TextView wordMeanTv = view.findViewById(R.id.tv_word_mean);
                    if(wordMeanTv.getVisibility() == View.VISIBLE){
                        wordMeanTv.setVisibility(View.GONE);
                    }else {
                        wordMeanTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        binding.wordsListView.setLayoutManager(layoutManager);
        binding.wordsListView.setItemAnimator(new DefaultItemAnimator());
        // The snap helper makes each fling stop on exactly one card, and findSnapView below
        // returns that card so its adapter position can be read.
        final PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.wordsListView);
        binding.wordsListView.setAdapter(cardViewAdapter);
        binding.wordsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Position is read once the scroll has settled, when the snapped card is final.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = snapHelper.findSnapView(layoutManager);
                    if (layoutManager == null || view == null) {
                        return;
                    }
                    int pos = layoutManager.getPosition(view);
                    if(currentPosition != pos){
                        currentPosition = pos;
                        Log.e(TAG, "当前是第" + pos + "页");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Also tracks the snapped card while scrolling is still in progress, so
                // currentPosition follows the user during a drag.
                View view = snapHelper.findSnapView(layoutManager);
                if (layoutManager == null || view == null) {
                    return;
                }
                int pos = layoutManager.getPosition(view);
                if(currentPosition != pos){
                    currentPosition = pos;
                    Log.e(TAG, "当前是第" + pos + "页");
                }
            }
        });

        binding.rgSwitchMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Manual mode hides meanings and cancels any running timer; each timed mode shows
                // meanings and restarts the timer with its interval in milliseconds.
                if(i == R.id.rb_switch_manual){
                    cardViewAdapter.setNeedShowWordChn(false);
                    stopTimerScroll();
                }else if(i == R.id.rb_one_second){
                    cardViewAdapter.setNeedShowWordChn(true);
                    startTimerScroll(1000);
                }else if(i == R.id.rb_three_second){
                    cardViewAdapter.setNeedShowWordChn(true);
                    startTimerScroll(3000);
                }else if(i == R.id.rb_five_second){
                    cardViewAdapter.setNeedShowWordChn(true);
                    startTimerScroll(5000);
                }
            }
        });
        // Selects manual mode on start; the listener runs only if this changes which button is
        // checked.
        binding.rgSwitchMode.check(R.id.rb_switch_manual);
    }

    /**
     * Cancels any earlier chain first, so only one repeating runnable exists. For example, with
     * countDown 3000 while card 4 is shown, card 5 appears after 3 seconds, then card 6 three
     * seconds later, and so on.
     */
    private void startTimerScroll(int countDown) {
        stopTimerScroll();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable reposts itself, so it must end the chain once the activity is
                // finishing or destroyed.
                if(isFinishing() || isDestroyed()){
                    return;
                }
                currentPosition ++;
                // Jumps to the next card without a smooth scroll.
                binding.wordsListView.scrollToPosition(currentPosition);
                // Reposting the same runnable with the same delay keeps the interval fixed until
                // stopTimerScroll runs.
                handler.postDelayed(this, countDown);
            }
        }, countDown);
    }

    private void stopTimerScroll(){
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Builds the pronunciation request by appending the English word to the audio URL, passes it
     * through RetrofitUtil.serverUrl, and plays it with caching on and the wake and Wi-Fi locks
     * off.
     */
    private void playSound(String word) {
        SPlayer.instance().useWakeMode(false)
                .useWifiLock(false)
                .setUseCache(true)
                .playByUrl(RetrofitUtil.serverUrl("http://dict.youdao.com/dictvoice?type=2&audio=" + word), new PlayerListener() {

            @Override
            public void LoadSuccess(SMediaPlayer player) {
                // Playback begins only once loading has succeeded; loading progress, completion
                // and errors are merely logged.
                player.start();
            }

            @Override
            public void Loading(SMediaPlayer player, int progress) {
                OLog.d(TAG, "player Loading...");
            }

            @Override
            public void onCompletion(SMediaPlayer player) {
                OLog.d(TAG, "player onCompletion...");
            }

            @Override
            public void onError(Exception error) {
                OLog.d(TAG, "player onError..." + error.toString());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes this screen.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
