/*
 * Shows a unit's words as a horizontal pager that shows one card at a time. A radio group picks
 * manual flipping or an automatic advance every one, three or five seconds. The snap helper and
 * the scroll listener keep currentPosition on the card that is showing, and the timer runnable
 * advances from that same index, so manual swipes and the timer share one position. Tapping a
 * card's play button streams the word's pronunciation, and tapping the card itself in manual mode
 * toggles its meaning. Study-state changes on a card are reported to the host
 * StudyBookWordActivity.
 */
package com.ixtevan.edu.ui.learn;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.voice.SPlayer;
import com.alex.voice.listener.PlayerListener;
import com.alex.voice.player.SMediaPlayer;
import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBookWordActivity;
import com.ixtevan.edu.adapter.UnitWordCardViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.databinding.FragmentWordCardBinding;
import com.ixtevan.edu.model.Word;
import com.ixtevan.edu.utils.OLog;

import java.util.ArrayList;
import java.util.List;

public class WordCardFragment extends Fragment {
    private static final String TAG = "WordCardFragment";

    private FragmentWordCardBinding binding;
    /**
     * Words to display, handed in through getInstance; the no-argument constructor leaves this
     * list empty.
     */
    private List<Word> words;

    /**
     * Adapter index of the card on screen, set by the scroll callbacks and incremented by the
     * auto-advance timer.
     */
    private int currentPosition = 0;

    public WordCardFragment(List<Word> list) {
        words = list;
    }

    /**
     * The framework's constructor when it makes the screen again (a rotation); such a fragment
     * takes itself away in onCreate.
     */
    public WordCardFragment() {
        this(new ArrayList<>());
    }

    public static WordCardFragment getInstance(List<Word> list) {
        return new WordCardFragment(list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Made again by the framework, without the words: the host adds a new tab with them.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        OLog.d(TAG, "onCreateView");
        binding = FragmentWordCardBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        UnitWordCardViewAdapter adapter = new UnitWordCardViewAdapter(getContext(), words);
        adapter.setOnItemClickLitener(new UnitWordCardViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemPlayClick(View view, Word word) {
                playSound(word.getEnWord());
            }

            @Override
            public void onItemCheckState(View view, Word word) {
                // The cast requires the host to be a StudyBookWordActivity; a null activity
                // (fragment detached) skips the refresh.
                StudyBookWordActivity activity = (StudyBookWordActivity) getActivity();
                if(activity != null){
                    activity.updateUnitWordState();
                }
            }

            @Override
            public void onCardClick(View itemView, Word word) {
                // Only manual mode toggles the meaning on tap; the timed modes tell the adapter to
                // show meanings, so a tap changes nothing there.
                if(binding.rgSwitchMode.getCheckedRadioButtonId() == R.id.rb_switch_manual){
                    TextView tvChn = itemView.findViewById(R.id.tv_word_mean);
                    if(tvChn.getVisibility() == View.VISIBLE){
                        tvChn.setVisibility(View.GONE);
                    }else{
                        tvChn.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // A horizontal layout plus PagerSnapHelper makes each fling settle on exactly one card,
        // which findSnapView then reports.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.wordsListView.setLayoutManager(layoutManager);
        binding.wordsListView.setItemAnimator(new DefaultItemAnimator());

        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.wordsListView);

        binding.wordsListView.setAdapter(adapter);

        // Both callbacks read the snapped card and copy its position into currentPosition. So
        // after the user swipes to card 5, the next timer tick scrolls to card 6 instead of
        // continuing from the old index.
        binding.wordsListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //当RecyclerView状态发生改变的时候会回调此方法
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //通过onScrollStateChanged获取snapView
                    View snapView = snapHelper.findSnapView(layoutManager);

                    if (layoutManager != null && snapView != null) {
                        int position = layoutManager.getPosition(snapView);
                        if(currentPosition != position){
                            currentPosition = position;
                            Log.e(TAG, "当前是第" + position + "页");
                        }
                    }
                }
            }
            //当RecyclerView滑动的时候会回调此方法
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Updating here as well as on idle keeps currentPosition current while a drag is
                // still in progress.
                View snapView = snapHelper.findSnapView(layoutManager);
                if (layoutManager != null && snapView != null) {
                    int position = layoutManager.getPosition(snapView);
                    if(currentPosition != position){
                        currentPosition = position;
                        Log.e(TAG, "当前是第" + position + "页");
                    }
                }

            }
        });

        // Each mode sets whether the adapter shows meanings up front, then starts or stops the
        // timer with an interval in milliseconds; for example, the three-second button passes
        // 3000.
        binding.rgSwitchMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rb_switch_manual){
                    adapter.setNeedShowWordChn(false);
                    stopTimerScroll();
                }else if(checkedId == R.id.rb_one_second){
                    adapter.setNeedShowWordChn(true);
                    startTimerScroll(1000);
                }else if(checkedId == R.id.rb_three_second){
                    adapter.setNeedShowWordChn(true);
                    startTimerScroll(3000);
                }else if(checkedId == R.id.rb_five_second){
                    adapter.setNeedShowWordChn(true);
                    startTimerScroll(5000);
                }
            }
        });

        // Manual is the starting mode; it is selected after the listener is attached, so a change
        // of button goes through it.
        binding.rgSwitchMode.check(R.id.rb_switch_manual);

        return root;
    }

    /**
     * Handler for the auto-advance chain; stopTimerScroll clears everything posted on it.
     */
    private final Handler handler = new Handler();

    /**
     * Clears any running chain first, so switching from 1 s to 5 s never leaves two chains
     * advancing at once. The runnable reposts itself after each step and stops reposting once the
     * activity is gone, finishing or destroyed. For example, at card 2 with 1000, it scrolls to 3
     * after one second, then to 4, and so on.
     */
    private void startTimerScroll(int interval) {
        stopTimerScroll();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()){
                    // scrollToPosition jumps to the next card without a smooth scroll.
                    currentPosition++;
                    binding.wordsListView.scrollToPosition(currentPosition);
                    handler.postDelayed(this, interval);
                }
            }
        }, interval);
    }

    /**
     * Removes every pending callback and message on this handler; the only thing posted to it here
     * is the auto-advance runnable.
     */
    private void stopTimerScroll() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Streams the pronunciation from the online dictionary voice URL (through the server
     * setting), with the word appended as is.
     */
    private void playSound(String enWord) {
        // Wake and Wi-Fi locks are off and caching is on; playback begins only when LoadSuccess is
        // called, and errors are only logged.
        SPlayer.instance().useWakeMode(false)
                .useWifiLock(false)
                .setUseCache(true)
                .playByUrl(RetrofitUtil.serverUrl("http://dict.youdao.com/dictvoice?type=2&audio="+enWord), new PlayerListener() {
                    @Override
                    public void Loading(SMediaPlayer mediaPlayer, int percent) {
                        OLog.d(TAG, "player Loading...");
                    }

                    @Override
                    public void onCompletion(SMediaPlayer mediaPlayer) {
                        OLog.d(TAG, "player onCompletion...");
                    }

                    @Override
                    public void LoadSuccess(SMediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                    }

                    @Override
                    public void onError(Exception e) {
                        OLog.d(TAG, "player onError..." + e.toString());
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        OLog.d(TAG, "onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before binding is cleared, because the timer runnable reaches the
        // RecyclerView through binding.
        stopTimerScroll();
        binding = null;

        OLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        OLog.d(TAG, "onDestroy");
    }
}
