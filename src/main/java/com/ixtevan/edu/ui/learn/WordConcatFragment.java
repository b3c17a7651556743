/*
 * Runs one book unit's sentence screen. It fetches the unit's sentences from the server, then
 * offers three sections picked by a radio group: a full-text list whose items play their recording
 * and songs in turn, a read/sing panel with one tab per sentence plus a combined tab, and a word
 * practice list. Each play looks for the local audio file under Constant.OSS_PATH and otherwise
 * downloads it through AliOssDownloadManager, with results posted back to the views and dropped
 * once the view is gone. Both lists and the read/sing panel share the same sentence item objects,
 * so a play index or play state set in one place shows in the others.
 */
package com.ixtevan.edu.ui.learn;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtevan.edu.BaseFragment;
import com.ixtevan.edu.R;
import com.ixtevan.edu.adapter.PracticeWordListViewAdapter;
import com.ixtevan.edu.adapter.SentenceIndexListViewAdapter;
import com.ixtevan.edu.adapter.SentenceListViewAdapter;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.databinding.FragmentWordConcatBinding;
import com.ixtevan.edu.download.AliOssDownloadManager;
import com.ixtevan.edu.utils.OLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tied to one book and unit given at construction. These values live only in fields and are not
 * stored in the fragment's arguments, which is why a framework re-creation removes itself in
 * onCreate.
 */
public class WordConcatFragment extends BaseFragment {
    private static final String TAG = "WordConcatFragment";
    /**
     * Set in onCreateView and cleared in onDestroyView. Delayed callbacks and download events
     * check it for null to tell whether the view still exists.
     */
    private FragmentWordConcatBinding binding;
    private SentenceListViewAdapter adapter;
    private long bookId;
    private String bookName;
    private int unitIndex;
    /**
     * Replaced by the server's data list on a successful load, and only element 0 is ever read.
     * The combined play button and the combined tab index into it, so they depend on that load
     * having happened.
     */
    private List<BookSentenceResponse.BookSentence> bookSentenceList = new ArrayList<>();
    private SentenceIndexListViewAdapter indexListViewAdapter;

    /**
     * Flipped as soon as an animation starts, not when it ends, so it names the direction the next
     * tap will take, even during an animation.
     */
    private boolean expandTotal = false;
    /**
     * Plays the full-text list items and the combined play button. Its speed is set from
     * GlobalConfig at each prepare, so a speed chosen in the popup reaches it only at its next
     * track.
     */
    private MediaPlayer listMediaPlayer;
    /**
     * Plays the read/sing panel. The seek bar, the two time labels and the speed popup all act on
     * this player.
     */
    private MediaPlayer  readSingMediaPlayer;
    private MediaPlayer listenWriteMediaPlayer;
    /**
     * True only between a user pause and the next resume or reset. The read and sing buttons use
     * it to tell a paused track from a stopped one, since isPlaying() is false for both.
     */
    private boolean isReadSingPlayerPaused = false;
    private boolean isListPlayerPaused = false;
    /**
     * Set by pauseMediaPlayer when the screen is paused, so that resumeMediaPlayer restarts only
     * what it paused. The read/sing flag also keeps the progress loop running during such a pause.
     */
    private boolean isReadSingPlayerBackendPaused = false;
    private boolean isListPlayerBackendPaused = false;
    private boolean isSelectConcat = false; // 是否选择的是连句
    private boolean isReadSentenceSelected = false;  // 是否选中了读句子
    private boolean isSingSentenceSelected = false;  // 是否选中了唱句子
    /**
     * The sentence the read/sing panel acts on: the first sentence after loading, then the last
     * numbered tab tapped. It is the same object the two lists hold, so its play index and state
     * are shared with them.
     */
    private BookSentenceResponse.BookSentenceItem currentSelectSentenceItem;
    /**
     * Label of the last tab tapped. Because it starts empty, the first tap on any tab runs,
     * including "1", even though sentence one is already shown after loading.
     */
    private String lastSentenceIndex = "";
    /** Songs the switch button found missing in a row, handed on to the switch to the next one. */
    private int missingSongCount = 0;

    /**
     * Built on first use in showSpeedWindow and dropped in onDestroyView together with the view.
     */
    private PopupSpeedWindow popupSpeedWindow;

    private PracticeWordListViewAdapter practiceWordListViewAdapter;


    /**
     * Builds the fragment with an empty book name. That empty name is the one later copied onto
     * the loaded sentence items.
     */
    public static WordConcatFragment getInstance(long bookId, int unitIndex) {
        WordConcatFragment fragment = new WordConcatFragment(bookId,"",unitIndex);
        return fragment;
    }

    /**
     * The three values feed the server request in getDataFromServer, and the name is also copied
     * onto each loaded item.
     */
    public WordConcatFragment(long bookId, String bookName, int unitIndex) {
        this.bookId = bookId;
        this.unitIndex = unitIndex;
        this.bookName = bookName;
    }

    /**
     * The framework's constructor when it makes the screen again (a rotation); such a fragment
     * takes itself away in onCreate.
     */
    public WordConcatFragment() {
        this(0, "", 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Made again by the framework, without its unit: the host adds a new tab for it.
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        OLog.d(TAG, "onCreateView");
        binding = FragmentWordConcatBinding.inflate(inflater, container, false);
        View viewRoot = binding.getRoot();
        // The detector must exist before the touch listener on the Chinese text view can hand it
        // events.
        gestureDetector = new GestureDetector(getContext(), textViewGestureListener);

        // The players must exist before any listener below can stop, reset or start them.
        createMediaPlayer();
        // 默认读里显示读句子
        binding.rgShowSentence.check(R.id.rb_read_sing);
        binding.sentenceListContainer.setVisibility(View.GONE);
        binding.readSingContainer.setVisibility(View.VISIBLE);
        binding.wordPracticeContainer.setVisibility(View.GONE);
        // The initial check above comes before this listener is set, so it does not fire. That
        // order matters because practiceWordListViewAdapter, used in two branches, is only created
        // further down in this method.
        binding.rgShowSentence.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch first stops the players of the two sections it hides and then swaps
                // visibility, so audio from a hidden section does not keep playing under the shown
                // one.
                if (checkedId ==R.id.rb_words_to_sentence){
                    resetReadSingPlayerController();
                    resetListenWritePlayerController();
                    // 停止单词听写的播放器
                    practiceWordListViewAdapter.stopMediaPlayer();
                    binding.sentenceListContainer.setVisibility(View.VISIBLE);
                    binding.readSingContainer.setVisibility(View.GONE);
                    binding.wordPracticeContainer.setVisibility(View.GONE);
                }
                else if (checkedId ==R.id.rb_read_sing){
                    resetListPlayerController();
                    resetListenWritePlayerController();
                    // 停止单词听写的播放器
                    practiceWordListViewAdapter.stopMediaPlayer();
                    binding.sentenceListContainer.setVisibility(View.GONE);
                    binding.readSingContainer.setVisibility(View.VISIBLE);
                    binding.wordPracticeContainer.setVisibility(View.GONE);
                }
                else if (checkedId ==R.id.rb_words_practice){
                    resetListPlayerController();
                    resetReadSingPlayerController();
                    binding.sentenceListContainer.setVisibility(View.GONE);
                    binding.readSingContainer.setVisibility(View.GONE);
                    binding.wordPracticeContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        /**** 全文内容列表 ***/
        // 全文
        adapter = new SentenceListViewAdapter(getContext());
        // In the full-text list, each tap on an item plays the track its play index names next;
        // the index is advanced by playSentenceMedia.
        binding.sentenceListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sentenceListView.setAdapter(adapter);
        binding.sentenceListView.setItemAnimator(new DefaultItemAnimator());

        adapter.setOnItemClickLitener(new SentenceListViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(BookSentenceResponse.BookSentenceItem item, View view) {
                // A tap while a song plays stops it. A tap in any other state, including while the
                // recording plays, moves on to the next track. Example: index 0 plays the
                // recording and becomes 1 with state READING; the next tap plays song 1, index
                // becomes 2, state MUSIC; the tap after that stops it.
                if (item.getPlayState() == Constant.PLAY_STATE_MUSIC){
                    // 停止播放
                    item.setPlayState(Constant.PLAY_STATE_INIT);
                    listMediaPlayer.stop();
                    adapter.notifyDataSetChanged();
                }else {
                    // Each download result is posted to the list view, so playback and adapter
                    // updates run on the view's thread whatever thread the download reports from.
                    tryPlayMedia(item, new AliOssDownloadManager.IDownloadEvent() {
                        @Override
                        public void onStart() {
                            item.setPlayState(Constant.PLAY_STATE_DOWNLOADING);
                            // 显示转动动画
                            binding.sentenceListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void onNotExistOssObject(int objectIndex) {
                            // When the reported object index is above 1, the item starts over at
                            // the recording. Otherwise the index steps on by one, and
                            // playSentenceMedia plays that file directly without a download step.
                            if(objectIndex> 1) {
                                // 默认从原文开始播
                                item.setPlayMusicIndex(0);
                            }else {
                                // 尝试下载下一个音频文件
                                item.setPlayMusicIndex(item.getPlayMusicIndex() + 1);
                            }
                            binding.sentenceListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 从下一个开始播
                                    playSentenceMedia(item);
                                }
                            });
                        }

                        @Override
                        public void onComplete(String key) {
                            OLog.d(TAG, "download onComplete " + key);
                            binding.sentenceListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    playSentenceMedia(item);
                                }
                            });
                        }

                        // A failed download skips to the next track instead of retrying the same
                        // one. From index 5 the step gives 6, which playSentenceMedia wraps back
                        // to the recording.
                        @Override
                        public void onFailed(String errorMsg) {
                            // 下载出错
                            item.setPlayMusicIndex(item.getPlayMusicIndex() + 1);
                            // 从下一个音频开始播放
                            binding.sentenceListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    playSentenceMedia(item);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // 长按暂时不做处理
            }
        });

        // The text and the arrow icon both open the same toggle for the full-text box.
        binding.tvTotalSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTotalSentence();
            }
        });

        binding.ivExpandTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandTotalSentence();
            }
        });

        // Plays the combined text's tracks in turn through playConcatMedia. It reads element 0 of
        // the loaded list, and the button is made visible once data has loaded.
        binding.ivPlaySentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 播放k One连句
                playConcatMedia(bookSentenceList.get(0));
            }
        });

        /*** 分句列表 **/
        indexListViewAdapter = new SentenceIndexListViewAdapter(getContext(),new ArrayList<>());
        // The tabs run horizontally: "1" to n for the sentences, then the combined tab, as built
        // in getDataFromServer.
        binding.sentenceIndexListView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        binding.sentenceIndexListView.setAdapter(indexListViewAdapter);
        binding.sentenceIndexListView.setItemAnimator(new DefaultItemAnimator());
        indexListViewAdapter.setOnItemClickListener(new SentenceIndexListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String index) {
                OLog.d(TAG, "onItemClick " + index);
                // 显示第几句对应的中文
                if(lastSentenceIndex.equals(index)){
                    return;
                }
                // Re-tapping the current tab has already returned above, so it neither stops nor
                // restarts audio.
                lastSentenceIndex = index;
                // The panel's player is stopped and its controls reset before the content changes,
                // so a track from the previous tab never plays under the new text.
                resetReadSingPlayerController();
                // The combined tab hides the single-sentence text and picture and shows the joined
                // translation built at load, in a scrollable view.
                if(index.equals("连句")){
                    // 连句
                    isSelectConcat = true;
                    // Colors are parsed by Color.parseColor. The control bar's string is the same
                    // color with an alpha byte in front, in #AARRGGBB form.
                    binding.chineseContainer.setBackgroundColor(Color.parseColor("#B8BFD0"));
                    binding.playControlContainer.setBackgroundColor(Color.parseColor("#b2B8BFD0"));
                    binding.tvInsertChinese.setVisibility(View.GONE);
                    binding.ivSentencePicture.setVisibility(View.GONE);
                    binding.tvConcatInsertChinese.setVisibility(View.VISIBLE);
                    binding.tvConcatInsertChinese.setMovementMethod(new ScrollingMovementMethod());
                    // 显示连句的总中文翻译
                    binding.tvConcatInsertChinese.setText(bookSentenceList.get(0).getConcatChineseSentence());

                }else {
                    isSelectConcat = false;
                    // 单句
                    int sentIndex = Integer.parseInt(index) - 1;
                    // Tabs are 1-based: tab "2" gives sentIndex 1, the second sentence of element
                    // 0.
                    BookSentenceResponse.BookSentenceItem sentenceItem = bookSentenceList.get(0).getSens().get(sentIndex);

                    binding.chineseContainer.setBackgroundColor(Color.parseColor("#FBC670"));
                    binding.playControlContainer.setBackgroundColor(Color.parseColor("#b2FBC670"));
                    binding.tvInsertChinese.setVisibility(View.VISIBLE);
                    binding.ivSentencePicture.setVisibility(View.VISIBLE);
                    binding.tvConcatInsertChinese.setVisibility(View.GONE);
                    // 显示插入中文
                    // 如果mark内容为空,那么直接显示插入中文,否则要显示mark内容+插入中文

                    if(StringUtils.isEmpty(sentenceItem.getSen_mark_content())){
                        binding.tvInsertChinese.setText(sentenceItem.getSen_insert_chinese());
                    }
                    else {
                        // With mark content the text is the mark, a blank line, then sen_chinese
                        // rather than sen_insert_chinese. getDataFromServer builds the first
                        // sentence's text the same way.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(sentenceItem.getSen_mark_content());
                        builder.append("\n\n");
                        builder.append(sentenceItem.getSen_chinese());
                        binding.tvInsertChinese.setText(builder);
                    }
                    // 显示句子对应的图片
                    showSentencePicture(binding.ivSentencePicture,sentenceItem);
                    // Only numbered tabs change the current item. The combined tab leaves the last
                    // one in place.
                    currentSelectSentenceItem = sentenceItem;
                }
                indexListViewAdapter.notifyDataSetChanged();
                // If the user last chose read or sing, that choice plays at once for the new tab.
                // The player was just reset and the paused flag cleared, so the button's toggle
                // logic goes on to a fresh start.
                if(isReadSentenceSelected){
                    // 立即播放 读当前句子
                    binding.btnReadSentence.performClick();
                }else if(isSingSentenceSelected){
                    binding.btnSingSentence.performClick();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // 长按暂时不做处理
            }
        });
        /**** 控制器区域逻辑 **/
        binding.tvInsertChinese.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result lets the text view handle any touch the detector
                // does not consume, so its scrolling still works. Only a vertical fling past
                // FLIP_DISTANCE is consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 切换到某个位置
                int duration = readSingMediaPlayer.getDuration();
                // A duration of -1 means the player reports no known length, so there is nothing
                // to seek in.
                if(duration == -1){
                    Log.w(TAG,"failed to get duration");
                    return;
                }

                // Progress is read as a percentage, the same scale showPlayerProgress writes.
                // Example: progress 25 on an 80000 ms track gives 0.25 and seeks to 20000 ms.
                float pos = seekBar.getProgress() * 1.0f / 100;
                int seekPos = (int)(duration * pos);

                OLog.d(TAG,"seek to " + seekPos + ",total:" + duration);
                // A seek is applied only while playing. Dragging while paused or stopped moves the
                // bar but not the audio, and during a pause the next progress tick moves the bar
                // back.
                if(readSingMediaPlayer.isPlaying()){
                    readSingMediaPlayer.seekTo(seekPos);
                }
            }
        });

        // Toggles the spoken recording of the current sentence, or the combined recording when the
        // combined tab is chosen. It also records "read" as the user's choice for tab changes and
        // for the pause icon.
        binding.btnReadSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReadSentenceSelected = true;
                isSingSentenceSelected = false;
                // For the combined tab, playIndex 0 means its recording is the loaded track. A tap
                // then pauses it when playing or resumes it when paused; any other case falls
                // through to a fresh start.
                if(isSelectConcat){
                    // 读 k one连句
                    if(bookSentenceList.get(0).getPlayIndex() == 0){
                        // 正在播放中
                        if (readSingMediaPlayer.isPlaying()) {
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                            readSingMediaPlayer.pause();
                            isReadSingPlayerPaused = true;
                            return;
                        } else {
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_pause);
                            if (isReadSingPlayerPaused) {
                                readSingMediaPlayer.start();
                                isReadSingPlayerPaused = false;
                                return;
                            }
                        }
                    }
                    playConcatMedia2(bookSentenceList.get(0),0);
                }
                else {
                    // 读当前句子
                    if (currentSelectSentenceItem == null) {
                        return;
                    }
                    // Play index 0 means the recording is the loaded track, because
                    // playSentenceMedia2 never advances the index. In that case pause and resume
                    // act on it in place.
                    if (currentSelectSentenceItem.getPlayMusicIndex() == 0) {
                        // 正在播放中
                        if (readSingMediaPlayer.isPlaying()) {
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                            readSingMediaPlayer.pause();
                            isReadSingPlayerPaused = true;
                            return;
                        } else {
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_pause);
                            if (isReadSingPlayerPaused) {
                                readSingMediaPlayer.start();
                                isReadSingPlayerPaused = false;
                                return;
                            }
                        }
                    } else {
                        // 正在播放唱句子,先停止掉
                        readSingMediaPlayer.stop();
                        // A song is loaded, so it is stopped, and the controls are cleared 600 ms
                        // later. The binding check covers a view destroyed during the delay.
                        binding.getRoot().postDelayed(() ->{
                            if (binding == null) {
                                return;
                            }
                            binding.seekBar.setProgress(0);
                            binding.seekBar.invalidate();
                            binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_pause);
                            binding.tvCurrentPos.setText("00:00");
                            binding.tvTotalDuration.setText("00:00");
                        },600);
                    }
                    isReadSingPlayerPaused = false;
                    // The index is set to the recording before the lookup, so getCurrentMediaFile
                    // names the recording's file.
                    currentSelectSentenceItem.setPlayMusicIndex(0);
                    // A local file plays at once. Otherwise one of the download callbacks below
                    // either plays it or shows a toast and re-enables the button.
                    tryPlayMedia2(currentSelectSentenceItem, new AliOssDownloadManager.IDownloadEvent() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(String key) {
                            binding.btnReadSentence.post(() -> {
                                playSentenceMedia2(currentSelectSentenceItem);
                                binding.btnReadSentence.setEnabled(true);
                            });

                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            binding.btnReadSentence.post(() -> {
                                ToastUtils.showShort("下载媒体文件失败!");
                                binding.btnReadSentence.setEnabled(true);
                            });
                        }

                        @Override
                        public void onNotExistOssObject(int objectIndex) {
                            binding.btnReadSentence.post(() -> {
                                ToastUtils.showShort("媒体文件不存在!");
                                binding.btnReadSentence.setEnabled(true);
                            });
                        }
                    });
                }
            }
        });

        // The sing counterpart of the read button. Song tracks are play indices 1 to 5; a fresh
        // start always begins at song 1, and the switch button moves on from there.
        binding.btnSingSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReadSentenceSelected = false;
                isSingSentenceSelected = true;
                // For the combined tab, playIndex 1 means its single song (music1) is the loaded
                // track.
                if(isSelectConcat){
                    // k one连句读
                    if(bookSentenceList.get(0).getPlayIndex() == 1){
                        // 正在播放中
                        if (readSingMediaPlayer.isPlaying()) {
                            binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
                            readSingMediaPlayer.pause();
                            isReadSingPlayerPaused = true;
                            return;
                        } else {
                            binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                            if (isReadSingPlayerPaused) {
                                readSingMediaPlayer.start();
                                isReadSingPlayerPaused = false;
                                return;
                            }
                        }
                    }
                    // Returns here so the single-sentence code below never runs for the combined
                    // tab.
                    playConcatMedia2(bookSentenceList.get(0),1);
                    return;
                }
                // 唱当前句子
                if (currentSelectSentenceItem == null) {
                    return;
                }
                // Any index of 1 or more means one of the five songs is loaded, whichever it is.
                if (currentSelectSentenceItem.getPlayMusicIndex() >= 1) {
                    // 正在播放中
                    if (readSingMediaPlayer.isPlaying()) {
                        binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
                        readSingMediaPlayer.pause();
                        isReadSingPlayerPaused = true;
                        return;
                    } else {
                        binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                        if (isReadSingPlayerPaused) {
                            readSingMediaPlayer.start();
                            isReadSingPlayerPaused = false;
                            return;
                        }
                    }
                }else {
                    // 正在播放读句子,先停止掉
                    readSingMediaPlayer.stop();
                    // The recording is loaded, so it is stopped, and 600 ms later the sing icon
                    // shows pause and the read icon goes back to idle.
                    binding.getRoot().postDelayed(() ->{
                            if (binding == null) {
                                return;
                            }
                            binding.seekBar.setProgress(0);
                            binding.seekBar.invalidate();
                            binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                            binding.tvCurrentPos.setText("00:00");
                            binding.tvTotalDuration.setText("00:00");
                    },600);
                }
                isReadSingPlayerPaused = false;
                // A restart always picks song 1, even if another song had been switched to before.
                currentSelectSentenceItem.setPlayMusicIndex(1);
                tryPlayMedia2(currentSelectSentenceItem, new AliOssDownloadManager.IDownloadEvent() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(String key) {
                        binding.btnSingSentence.post(() -> {
                            playSentenceMedia2(currentSelectSentenceItem);
                            binding.btnSingSentence.setEnabled(true);
                        });

                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        binding.btnSingSentence.post(() -> {
                            ToastUtils.showShort("下载媒体文件失败!");
                            binding.btnSingSentence.setEnabled(true);
                        });
                    }

                    @Override
                    public void onNotExistOssObject(int objectIndex) {
                        binding.btnSingSentence.post(() -> {
                            ToastUtils.showShort("媒体文件不存在!");
                            binding.btnSingSentence.setEnabled(true);
                        });
                    }
                });
            }
        });

        // Moves the current sentence to its next song, wrapping after song 5 back to song 1: index
        // 5 becomes 6, then 1. It does nothing while no sentence is chosen or while the recording
        // (index 0) is loaded.
        binding.btnSwitchSentence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The missing-song count is taken and cleared at the start of every click. A click
                // by the user therefore starts from zero, and only the automatic repeat below
                // hands a count on.
                int missingBefore = missingSongCount;
                missingSongCount = 0;
                if(isSelectConcat){
                    // k one连句
                        resetReadSingPlayerController();
                        // The combined text has a single song, so switching simply restarts it
                        // from the beginning.
                        playConcatMedia2(bookSentenceList.get(0),1);
                } else {
                    // 切换单词
                    if (currentSelectSentenceItem == null || currentSelectSentenceItem.getPlayMusicIndex() == 0) {
                        return;
                    }
                    currentSelectSentenceItem.setPlayMusicIndex(currentSelectSentenceItem.getPlayMusicIndex() + 1);
                    if(currentSelectSentenceItem.getPlayMusicIndex()>5){
                        currentSelectSentenceItem.setPlayMusicIndex(1);
                    }
                    // Stop and delayed control reset as in the sing button, so during a switch the
                    // sing icon shows pause.
                    readSingMediaPlayer.stop();
                    binding.getRoot().postDelayed(() ->{
                        if (binding == null) {
                            return;
                        }
                        binding.seekBar.setProgress(0);
                        binding.seekBar.invalidate();
                        binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                        binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                        binding.tvCurrentPos.setText("00:00");
                        binding.tvTotalDuration.setText("00:00");
                    },600);
                    isReadSingPlayerPaused = false;
                    tryPlayMedia2(currentSelectSentenceItem, new AliOssDownloadManager.IDownloadEvent() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onComplete(String key) {
                            binding.btnSwitchSentence.post(() -> {
                                playSentenceMedia2(currentSelectSentenceItem);
                                binding.btnSwitchSentence.setEnabled(true);
                            });

                        }

                        @Override
                        public void onFailed(String errorMsg) {
                            binding.btnSwitchSentence.post(() -> {
                                ToastUtils.showShort("下载媒体文件失败!");
                                binding.btnSwitchSentence.setEnabled(true);
                            });
                        }

                        @Override
                        public void onNotExistOssObject(int objectIndex) {
                            binding.btnSwitchSentence.post(() -> {
                                binding.btnSwitchSentence.setEnabled(true);
                                // Once all five songs are missing the switching stops.
                                if (missingBefore + 1 >= 5) {
                                    ToastUtils.showShort("媒体文件不存在!");
                                    return;
                                }
                                // Example: song 1 plays and songs 2 to 5 are missing. The clicks
                                // chain through 2, 3, 4 and 5 with counts 1 to 4, then wrap to
                                // song 1, which plays. If song 1 were missing too, that fifth miss
                                // would see 4 + 1 and stop with a toast.
                                missingSongCount = missingBefore + 1;
                                // 递归调用
                                binding.btnSwitchSentence.performClick();
                            });
                        }
                    });
                }
            }
        });

        // 改变播放速度
        binding.tvChangeSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSpeedWindow(v);
            }
        });
        OLog.d(TAG,"1 player play speed " + GlobalConfig.the().getPlaySpeed());
        // The label shows the stored speed when the view is made. The popup rewrites it on each
        // choice.
        binding.tvChangeSpeed.setText("速度" + GlobalConfig.the().getPlaySpeed() + "x");

        // 单词听写列表
        practiceWordListViewAdapter = new PracticeWordListViewAdapter(getContext());
        // The word practice list is given the same item list as the full-text list, so a play
        // index or state set here also shows there.
        binding.practiceListView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.practiceListView.setAdapter(practiceWordListViewAdapter);
        binding.practiceListView.setItemAnimator(new DefaultItemAnimator());
        practiceWordListViewAdapter.setOnItemClickListener(new PracticeWordListViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(BookSentenceResponse.BookSentenceItem item, View view) {
                // Each tap starts at the recording; this list never picks a song.
                item.setPlayMusicIndex(0);
                tryPlayMedia(item, new AliOssDownloadManager.IDownloadEvent() {
                    @Override
                    public void onStart() {
                        item.setPlayState(Constant.PLAY_STATE_DOWNLOADING);
                        // 显示转动动画
                        binding.practiceListView.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void onNotExistOssObject(int objectIndex) {
                        ToastUtils.showShort("音频文件不存在!");
                    }

                    @Override
                    public void onComplete(String key) {
                        OLog.d(TAG, "download onComplete " + key);
                        // Reset again before playing, because the shared item's index may have
                        // moved during the download, for example through a tap in the full-text
                        // list.
                        item.setPlayMusicIndex(0);
                        binding.practiceListView.post(new Runnable() {
                            @Override
                            public void run() {
                                playSentenceMedia(item);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String errorMsg) {
                        // 下载出错
                        ToastUtils.showShort("下载音频文件失败!请重试");
                    }
                });
            }
        });

        // get data from server
        getDataFromServer();

        return viewRoot;
    }

    /**
     * 全文 展开与闭合
     */
    private void expandTotalSentence()
    {
        // Animates the full-text box between 170 dp and 600 dp over 400 ms with an accelerating
        // curve.
        ValueAnimator animator;
        if(!expandTotal){

            int startHeight = ConvertUtils.dp2px(170f);
            int endHeight = ConvertUtils.dp2px(600f);

            animator = ValueAnimator.ofInt(startHeight,endHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The animation runs on after the user leaves the screen.
                    if (binding == null) {
                        return;
                    }
                    int curValue = (Integer)valueAnimator.getAnimatedValue();
                    // Only the final frame switches the height to MATCH_PARENT, hides the sentence
                    // list and shows the close icon. Earlier frames just set the height in pixels.
                    if(curValue == endHeight){
                        // 展开状态

                        binding.ivExpandTotal.setImageResource(R.mipmap.ic_close_total);
                        binding.sentenceListView.setVisibility(View.GONE);

                        binding.totalSentenceContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

                    }else{
                        binding.totalSentenceContainer.getLayoutParams().height = curValue;
                    }
                    binding.totalSentenceContainer.requestLayout();
                }
            });
        }else {
            // 此时高度为match_parent,因此需要使用实际的高度
            int startHeight = ConvertUtils.dp2px(600f);
            int endHeight = ConvertUtils.dp2px(170f);

            animator = ValueAnimator.ofInt(startHeight,endHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // The animation runs on after the user leaves the screen.
                    if (binding == null) {
                        return;
                    }
                    int curValue = (Integer)valueAnimator.getAnimatedValue();
                    // Every frame of the collapse restores the expand icon and the list, so both
                    // appear from the first frame on.
                    binding.totalSentenceContainer.getLayoutParams().height = curValue;
                    binding.ivExpandTotal.setImageResource(R.mipmap.ic_expand_total);
                    binding.sentenceListView.setVisibility(View.VISIBLE);
                    binding.totalSentenceContainer.requestLayout();
                }
            });

        }
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(400);
        animator.start();

        // A tap during an animation starts the opposite animation from its fixed start height,
        // because the flag has already flipped.
        expandTotal = !expandTotal;

    }

    /**
     * 重置List播放器
     */
    private void resetListPlayerController(){
        // Stops only when playing. The list items' play states are left as they were.
        if(listMediaPlayer.isPlaying()){
            listMediaPlayer.stop();

        }
    }

    /**
     * 重置读唱播放器 的状态
     */
    private void resetReadSingPlayerController(){
        // Unlike resetListPlayerController, it stops without checking and also returns the seek
        // bar, both button icons and the time labels to their idle look. It uses the binding, so
        // it needs a live view.
        isReadSingPlayerPaused = false;
        readSingMediaPlayer.stop();
        binding.seekBar.setProgress(0);
        binding.seekBar.invalidate();
        binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
        binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
        binding.tvCurrentPos.setText("00:00");
        binding.tvTotalDuration.setText("00:00");
    }

    /**
     * Applies the speed stored in GlobalConfig to a player. It is called from each prepared
     * listener, so every new track starts at the stored speed.
     */
    private void setPlayerSpeed(MediaPlayer player) {
        PlaybackParams params = player.getPlaybackParams();
        OLog.d(TAG,"player play speed " + GlobalConfig.the().getPlaySpeed());
        params.setSpeed(GlobalConfig.the().getPlaySpeed());
        player.setPlaybackParams(params);
    }

    private void resetListenWritePlayerController(){
        if(listenWriteMediaPlayer.isPlaying()){
            listenWriteMediaPlayer.stop();
        }
    }

    /**
     * 根据音频序号获得音频文件名称
     */
    private String getCurrentMediaFile(BookSentenceResponse.BookSentenceItem sentenceItem){
        // 根据index播放对应的音频文件。注意 0 代表原文
        String audioFileName;
        // Play index 0 maps to the recording and 1 to 5 to the five songs. Any other index yields
        // an empty name, which leaves only the prefix.
        if(sentenceItem.getPlayMusicIndex() == 0){
            audioFileName = sentenceItem.getSen_audio();
        }else if(sentenceItem.getPlayMusicIndex() == 1){
            audioFileName = sentenceItem.getSen_music1();
        }else if(sentenceItem.getPlayMusicIndex() == 2){
            audioFileName = sentenceItem.getSen_music2();
        }else if(sentenceItem.getPlayMusicIndex() == 3){
            audioFileName = sentenceItem.getSen_music3();
        }else if(sentenceItem.getPlayMusicIndex() == 4){
            audioFileName = sentenceItem.getSen_music4();
        }else if(sentenceItem.getPlayMusicIndex() == 5){
            audioFileName = sentenceItem.getSen_music5();
        }else {
            audioFileName = "";
        }
        // Example: book 12, unit 3, index 2 with sen_music2 "b.mp3" gives OSS_PATH + "12_3_b.mp3".
        return Constant.OSS_PATH + sentenceItem.getBookid() + "_" + sentenceItem.getUnitIndex() + "_" + audioFileName;
    }

    /**
     * 尝试播放句子,如果媒体文件不存在,则去下载,下载好之后,自动播放
     * @param sentenceItem 句子项
     * @param downloadEvent 下载回调
     */
    private void tryPlayMedia(BookSentenceResponse.BookSentenceItem sentenceItem, AliOssDownloadManager.IDownloadEvent downloadEvent){
        OLog.d(TAG,"tryPlayMedia " + new Gson().toJson(sentenceItem));
        String mediaFileName = getCurrentMediaFile(sentenceItem);

        // A local file skips the download and plays through the list player. On the download path,
        // playback happens only if the caller's callbacks start it.
        if(!FileUtils.isFileExists(mediaFileName)){
            // 本地不存在该音频文件,则去下载
            AliOssDownloadManager.the().downloadSentenceAudio(sentenceItem, whileViewExists(downloadEvent));
        }else {
            // 本地有了音频文件,立即播放
            playSentenceMedia(sentenceItem);
        }
    }

    /**
     * Hands a download's events on only while the view exists: they come later, and the user may
     * have left the screen by then.
     */
    private AliOssDownloadManager.IDownloadEvent whileViewExists(AliOssDownloadManager.IDownloadEvent downloadEvent) {
        // Each of the four events is checked on its own at the moment it arrives, so a download
        // that outlives the view reports nothing further.
        return new AliOssDownloadManager.IDownloadEvent() {
            @Override
            public void onStart() {
                if (binding != null) {
                    downloadEvent.onStart();
                }
            }

            @Override
            public void onNotExistOssObject(int objectIndex) {
                if (binding != null) {
                    downloadEvent.onNotExistOssObject(objectIndex);
                }
            }

            @Override
            public void onComplete(String key) {
                if (binding != null) {
                    downloadEvent.onComplete(key);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (binding != null) {
                    downloadEvent.onFailed(errorMsg);
                }
            }
        };
    }

    /**
     * 播放句子
     */
    private void playSentenceMedia(BookSentenceResponse.BookSentenceItem sentenceItem){

        // Index 6 means the item has gone past song 5, so it starts over at the recording.
        if(sentenceItem.getPlayMusicIndex() == 6)
        {
            // 播放完所有的音频文件了
            sentenceItem.setPlayMusicIndex(0);
        }

        String mediaFileName = getCurrentMediaFile(sentenceItem);
        OLog.d(TAG,"play media :" + mediaFileName + ",index:" + sentenceItem.getPlayMusicIndex());

        // 注册播放结束监听
        listMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion only resets the state. The index stays advanced, so the next tap
                // plays the following track.
                OLog.d(TAG, "player onCompletion");
                // 播放结束后,状态改变,界面的按钮改变
                sentenceItem.setPlayState(Constant.PLAY_STATE_INIT);
                adapter.notifyDataSetChanged();
            }
        });
        // 注册播放准备好监听
        listMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放
                mp.start();
                // The stored speed is applied after the start.
                setPlayerSpeed(mp);
            }
        });
        // 注册错误监听
        listMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG,"MediaPlayer onError " + what + "," + extra);
                sentenceItem.setPlayState(Constant.PLAY_STATE_INIT);
                adapter.notifyDataSetChanged();
                // Returning false tells MediaPlayer the error was not handled, so it also calls
                // the completion listener.
                return false;
            }
        });

        // 如果播放器正在播放原文,则停止
        if(listMediaPlayer.isPlaying()){
            listMediaPlayer.stop();
        }
        try {
            // 开始启动播放
            listMediaPlayer.reset();
            // The reset returns the player to idle, so a new source can be set whatever state it
            // was in.
            listMediaPlayer.setDataSource(mediaFileName);
            // prepare() here is synchronous and throws IOException for a file it cannot read. The
            // catch puts the item back into the idle state.
            listMediaPlayer.prepare();
            listMediaPlayer.start();
            sentenceItem.setPlayState(sentenceItem.getPlayMusicIndex() == 0
                    ? Constant.PLAY_STATE_READING : Constant.PLAY_STATE_MUSIC);
            // The index is advanced after starting, so it names the next track to play, not the
            // current one.
            sentenceItem.setPlayMusicIndex(sentenceItem.getPlayMusicIndex() + 1);
            adapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
            sentenceItem.setPlayState(Constant.PLAY_STATE_INIT);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Cycles the combined text on each tap: playIndex 0 plays the recording and becomes 1; 1 plays
     * the song and becomes 2; 2 stops and goes back to 0. playConcatMedia2 writes the same
     * playIndex, so the read and sing buttons change where this button continues.
     */
    private void playConcatMedia(BookSentenceResponse.BookSentence sentenceItem){
        if(sentenceItem.getPlayIndex() == 2){
            // 播放结束
            binding.ivPlaySentence.setImageResource(R.mipmap.ic_play_sentence);
            listMediaPlayer.stop();
            sentenceItem.setPlayIndex(0);
            return;
        }

        // Built like getCurrentMediaFile, but from the unit-level audio and music1 fields. Nothing
        // downloads them here; downloadConcatMedia fetches them at load time.
        String mediaFileName =  Constant.OSS_PATH + sentenceItem.getBookid()+ "_" + sentenceItem.getUnitIndex() + "_" + sentenceItem.getAudio();
        if(sentenceItem.getPlayIndex() == 1){
            mediaFileName = Constant.OSS_PATH + sentenceItem.getBookid()+ "_" + sentenceItem.getUnitIndex() + "_" + sentenceItem.getMusic1();
            binding.ivPlaySentence.setImageResource(R.mipmap.ic_sing_sentence);
        }
        else
        {
            // 切换播放原文图标
            binding.ivPlaySentence.setImageResource(R.mipmap.ic_read_sentence);
        }
        OLog.d(TAG,"playConcatMedia media :" + mediaFileName + ",index:" + sentenceItem.getPlayIndex());

        // 注册播放结束监听
        listMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                OLog.d(TAG, "player onCompletion");
                // Completion restores the idle icon but leaves playIndex, so the next tap plays
                // the following step.
                binding.ivPlaySentence.setImageResource(R.mipmap.ic_play_sentence);
            }
        });
        // 注册播放准备好监听
        listMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放
                mp.start();
                setPlayerSpeed(mp);
            }
        });
        // 注册错误监听
        listMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG,"MediaPlayer onError " + what + "," + extra);
                ToastUtils.showShort("播放出错!请重试");
                return false;
            }
        });

        // 如果播放器正在播放原文,则停止
        if(listMediaPlayer.isPlaying()){
            listMediaPlayer.stop();
        }
        try {
            // 开始启动播放
            listMediaPlayer.reset();
            listMediaPlayer.setDataSource(mediaFileName);
            listMediaPlayer.prepare();
            listMediaPlayer.start();
            sentenceItem.setPlayIndex(sentenceItem.getPlayIndex() + 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试播放句子,如果媒体文件不存在,则去下载,下载好之后,自动播放
     * @param sentenceItem 句子项
     * @param downloadEvent 下载回调
     */
    private void tryPlayMedia2(BookSentenceResponse.BookSentenceItem sentenceItem, AliOssDownloadManager.IDownloadEvent downloadEvent){
        OLog.d(TAG,"tryPlayMedia2 " + new Gson().toJson(sentenceItem));
        String mediaFileName = getCurrentMediaFile(sentenceItem);

        // The same local-or-download choice as tryPlayMedia, but playback goes through the
        // read/sing player.
        if(!FileUtils.isFileExists(mediaFileName)){
            // 本地不存在该音频文件,则去下载
            AliOssDownloadManager.the().downloadSentenceAudio(sentenceItem, whileViewExists(downloadEvent));
        }else {
            // 本地有了音频文件,立即播放
            playSentenceMedia2(sentenceItem);
        }
    }

    /**
     * 播放句子
     */
    private void playSentenceMedia2(BookSentenceResponse.BookSentenceItem sentenceItem){

        // Unlike playSentenceMedia, it never advances the play index, so after a play the index
        // still names the loaded track. The read, sing and switch buttons rely on that to tell the
        // recording from a song.
        String mediaFileName = getCurrentMediaFile(sentenceItem);
        OLog.d(TAG,"playSentenceMedia2 play media :" + mediaFileName + ",index:" + sentenceItem.getPlayMusicIndex());

        // 注册播放结束监听
        readSingMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                OLog.d(TAG, "player onCompletion");
                // 还原到初始状态
                binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
            }
        });
        // 注册播放准备好监听
        readSingMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放
                mp.start();
                setPlayerSpeed(mp);
                // 显示进度条和时间
                showPlayerProgress();
                // Only the button the user last chose gets the pause icon.
                if(isReadSentenceSelected){
                    // 切换按钮为暂停状态
                    binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_pause);
                }else if (isSingSentenceSelected){
                    binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                }

            }
        });
        // 注册错误监听
        readSingMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG,"MediaPlayer onError " + what + "," + extra);
                binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
                binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
                return false;
            }
        });

        // 如果播放器正在播放原文,则停止
        if(readSingMediaPlayer.isPlaying()){
            readSingMediaPlayer.stop();
        }
        try {
            // 开始启动播放
            readSingMediaPlayer.reset();
            readSingMediaPlayer.setDataSource(mediaFileName);
            readSingMediaPlayer.prepare();
            readSingMediaPlayer.start();
            sentenceItem.setPlayState(sentenceItem.getPlayMusicIndex() == 0
                    ? Constant.PLAY_STATE_READING : Constant.PLAY_STATE_MUSIC);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays one fixed step of the combined text: 1 selects its song and any other value its
     * recording. playIndex is set first, and the read and sing buttons later compare it to know
     * what is loaded.
     */
    private void playConcatMedia2(BookSentenceResponse.BookSentence sentenceItem,int playIndex){
        sentenceItem.setPlayIndex(playIndex);

        String mediaFileName =  Constant.OSS_PATH + sentenceItem.getBookid()+ "_" + sentenceItem.getUnitIndex() + "_" + sentenceItem.getAudio();
        if(sentenceItem.getPlayIndex() == 1){
            mediaFileName = Constant.OSS_PATH + sentenceItem.getBookid()+ "_" + sentenceItem.getUnitIndex() + "_" + sentenceItem.getMusic1();
            // Only one of the two buttons can be active, so the other button's icon goes back to
            // idle.
            binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read);
        }
        else
        {
            binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing);
        }
        OLog.d(TAG,"playConcatMedia2 media :" + mediaFileName + ",index:" + sentenceItem.getPlayIndex());

        // 注册播放结束监听
        readSingMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                OLog.d(TAG, "player onCompletion");
                binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_sentence);
                binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_sentence);
            }
        });
        // 注册播放准备好监听
        readSingMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放
                mp.start();
                setPlayerSpeed(mp);
                // 显示进度条和时间
                showPlayerProgress();
                if(isReadSentenceSelected){
                    // 切换按钮为暂停状态
                    binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_pause);
                }else if (isSingSentenceSelected){
                    binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_pause);
                }

            }
        });
        // 注册错误监听
        readSingMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG,"MediaPlayer onError " + what + "," + extra);
                ToastUtils.showShort("播放出错!请重试");
                binding.btnReadSentence.setBackgroundResource(R.mipmap.ic_read_sentence);
                binding.btnSingSentence.setBackgroundResource(R.mipmap.ic_sing_sentence);
                return false;
            }
        });

        // 如果播放器正在播放原文,则停止
        if(readSingMediaPlayer.isPlaying()){
            readSingMediaPlayer.stop();
        }
        try {
            // 开始启动播放
            readSingMediaPlayer.reset();
            readSingMediaPlayer.setDataSource(mediaFileName);
            readSingMediaPlayer.prepare();
            readSingMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示播放进度
     */
    private void showPlayerProgress(){
        // 播放时显示进度
        binding.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs every 500 ms while tracking lasts. The activity and player checks end it
                // once the screen or the players are gone.
                if(getActivity() == null || getActivity().isFinishing()
                        || getActivity().isDestroyed()){
                    // activity为空了,退出
                    return;
                }
                if(readSingMediaPlayer == null){
                    return;
                }
                // 单位毫秒
                int currentPos = readSingMediaPlayer.getCurrentPosition();
                int totalDuration = readSingMediaPlayer.getDuration();
                // Times are in milliseconds. A duration of 83500 gives 83 s, shown as 01:23; a
                // position of 41750 shows 00:41 with progress 50.
                int minutePerTotal = totalDuration / 1000 / 60;
                int secondPerTotal = (totalDuration/1000) % 60;
                int currentMinute = currentPos /1000 / 60;
                int currentSecond = (currentPos/1000) % 60;
                float progress = (float) currentPos / totalDuration * 100;

                OLog.d(TAG,"media player current pos:" + currentPos + ",total duration:" + totalDuration + ",progress" + progress);
                // progress要转换为百分比
                binding.seekBar.setProgress((int)progress, true);
                binding.tvTotalDuration.setText(String.format("%02d:%02d", minutePerTotal, secondPerTotal));
                binding.tvCurrentPos.setText(String.format("%02d:%02d", currentMinute, currentSecond));

                // Paused states keep the loop going, so tracking carries on after a resume. Once
                // playback has stopped with neither paused flag set, the loop ends, and the next
                // onPrepared starts a new one.
                if(readSingMediaPlayer.isPlaying() || isReadSingPlayerPaused || isReadSingPlayerBackendPaused)
                {
                    // 如果当前处于播放或暂停状态,则继续移动
                    binding.getRoot().postDelayed(this, 500);
                }
            }
        }, 500);
    }

    /**
     * Requests the unit's sentences with the user's id, the access token and the device's Android
     * ID, and shows a loading view until an answer or a failure arrives.
     */
    private void getDataFromServer() {
        showLoading("正在获取数据...");
        RetrofitUtil.api().getBookSentence(GlobalConfig.the().getUserId(), bookId, unitIndex,
                GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID()).enqueue(new Callback<BookSentenceResponse>() {
            @Override
            public void onResponse(Call<BookSentenceResponse> call, Response<BookSentenceResponse> response) {
                // The view is gone when the user left the screen before the answer came.
                if (binding == null) {
                    return;
                }
                // Loading and any old error view are cleared before the body is checked, so a
                // failed result then shows only the new error.
                hideLoading();
                hideErrorTip();
                BookSentenceResponse responseData = response.body();
                // The body is null on an HTTP error, and a refusal may carry no data list.
                OLog.d(TAG, "get book sentence response,size:" + (responseData == null || responseData.getData() == null
                        ? 0 : responseData.getData().size()));
                OLog.d(TAG, "all book sentence:" + new Gson().toJson(responseData));
                // Code 0 means success. Only the first BookSentence in the data is used.
                if(responseData != null && responseData.getCode() == 0){
                    // A success with an empty data list shows nothing more and no error.
                    if(!CollectionUtils.isEmpty(responseData.getData())){
                        bookSentenceList = responseData.getData();
                        if(!CollectionUtils.isEmpty(bookSentenceList)){
                            BookSentenceResponse.BookSentence sentenceItem = bookSentenceList.get(0);
                            sentenceItem.setBookname(bookName);
                            // Both lists get the same item list, so they share item objects with
                            // each other and with currentSelectSentenceItem.
                            adapter.setBookSentenceList(sentenceItem.getSens());
                            practiceWordListViewAdapter.setBookSentenceList(sentenceItem.getSens());
                            List<String> indexList = new ArrayList<>();

                            StringBuilder contentBuilder = new StringBuilder();
                            StringBuilder concatChineseBuilder = new StringBuilder();

                            // Example: three sentences give the tabs "1", "2", "3" and then the
                            // combined tab, a full text with one sentence per line, and a combined
                            // translation joined the same way as the single-tab text.
                            for (int i=0; i<sentenceItem.getSens().size();i++){
                                indexList.add(i+1 + "");
                                sentenceItem.getSens().get(i).setBookname(bookName);
                                // 句子用\n分开
                                contentBuilder.append(sentenceItem.getSens().get(i).getSentence()).append("\n");
                                // 连句翻译 如果有mark_content ,则先翻译mark,然后再翻译句子
                               if(StringUtils.isEmpty(sentenceItem.getSens().get(i).getSen_mark_content())){
                                   concatChineseBuilder.append(sentenceItem.getSens().get(i).getSen_insert_chinese()).append("\n");
                               }
                               else {
                                   concatChineseBuilder.append(sentenceItem.getSens().get(i).getSen_mark_content()).append( "\n\n");
                                   concatChineseBuilder.append(sentenceItem.getSens().get(i).getSen_chinese()).append("\n\n");
                               }
                            }
                            sentenceItem.setContent(contentBuilder.toString());
                            sentenceItem.setConcatChineseSentence(concatChineseBuilder.toString());
                            indexList.add("连句");
                            indexListViewAdapter.updateIndexList(indexList);
                            binding.tvTotalSentence.setText(sentenceItem.getContent());

                            binding.ivPlaySentence.setVisibility(View.VISIBLE);

                            // This empty check comes after the tabs are built. With no sentences,
                            // only the combined tab shows and no sentence is current.
                            if(sentenceItem.getSens().size() == 0){
                                // 无句子
                                ToastUtils.showLong("没有发现句子");
                                return;
                            }
                            BookSentenceResponse.BookSentenceItem firstSentenceItem = bookSentenceList.get(0).getSens().get(0);
                            // The first sentence becomes current at load, though lastSentenceIndex
                            // stays empty.
                            currentSelectSentenceItem = firstSentenceItem;
                            if(StringUtils.isEmpty(firstSentenceItem.getSen_mark_content())){
                                binding.tvInsertChinese.setText(firstSentenceItem.getSen_insert_chinese());
                            }
                            else {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(firstSentenceItem.getSen_mark_content());
                                builder.append("\n\n");
                                builder.append(firstSentenceItem.getSen_chinese());
                                binding.tvInsertChinese.setText(builder);
                            }
                            binding.tvInsertChinese.setMovementMethod(new ScrollingMovementMethod());
                            showSentencePicture(binding.ivSentencePicture,firstSentenceItem);
                            // 提前下载所有的音频文件
                            downloadConcatMedia(bookSentenceList);
                        }
                    }
                }
                else {
                    // A nonzero code or an HTTP error hides every section behind the error view; the
                    // reload button there fetches again.
                    showErrorTip("没有获取到数据,请重试!");
                    Log.e(TAG,"failed to get book sentence:" + (responseData == null ? "null"
                            : responseData.getCode() + "," + responseData.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<BookSentenceResponse> call, Throwable t) {
                if (binding == null) {
                    return;
                }
                hideLoading();
                showErrorTip("^_^网络请求出错,请重试!");
                Log.e(TAG,"onFailure,failed to get data from server");
            }
        });
    }

    /**
     * 提前下载连句音频文件
     */
    private void downloadConcatMedia(List<BookSentenceResponse.BookSentence> bookSentenceList){
        // Starts background downloads of each unit-level recording and song with no callback.
        // playConcatMedia and playConcatMedia2 play these paths directly without a download step,
        // so they depend on this. It uses this fragment's unitIndex.
        for (BookSentenceResponse.BookSentence sentence :bookSentenceList){
            AliOssDownloadManager.the().downloadFile(sentence.getBookid(),sentence.getBookname(),unitIndex,sentence.getAudio(),null);
            AliOssDownloadManager.the().downloadFile(sentence.getBookid(),sentence.getBookname(),unitIndex,sentence.getMusic1(),null);
        }
    }

    /**
     * Shows the sentence's picture from its local file and downloads it first when absent. In the
     * missing and failed cases the image is left as it was.
     */
    private void showSentencePicture(ImageView imageView,BookSentenceResponse.BookSentenceItem sentenceItem) {
        String filePath = Constant.OSS_PATH + sentenceItem.getBookid() + "_" + sentenceItem.getUnitIndex()
                + "_" + sentenceItem.getSen_picture();
        if(!FileUtils.isFileExists(filePath)){
            // 下载图片
            AliOssDownloadManager.the().downloadFile(sentenceItem.getBookid(),
                    sentenceItem.getBookname(), sentenceItem.getUnitIndex(), sentenceItem.getSen_picture(), new AliOssDownloadManager.IDownloadEvent() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNotExistOssObject(int objectIndex) {

                        }

                        @Override
                        public void onComplete(String key) {
                            // 加载图片
                            Bitmap bitmap = ImageUtils.getBitmap(filePath);
                            imageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFailed(String errorMsg) {

                        }
                    });
        }else {
            // 直接加载图片
            Bitmap bitmap = ImageUtils.getBitmap(filePath);
            imageView.setImageBitmap(bitmap);
        }

    }

    /**
     * Replaces the reload listener on each call and hides all three sections. A reload that
     * succeeds shows the read/sing section again through hideErrorTip.
     */
    private void showErrorTip(String msg){
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.errorLayout.tvErrorInfo.setText(msg);
        binding.errorLayout.btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDataFromServer();
            }
        });
        binding.sentenceListContainer.setVisibility(View.GONE);
        binding.readSingContainer.setVisibility(View.GONE);
        binding.wordPracticeContainer.setVisibility(View.GONE);
    }

    private void hideErrorTip(){
        // Always shows the read/sing section, whatever the radio group has checked.
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        // 显示读唱界面
        binding.sentenceListContainer.setVisibility(View.GONE);
        binding.readSingContainer.setVisibility(View.VISIBLE);
        binding.wordPracticeContainer.setVisibility(View.GONE);
    }

    /**
     * Called from onCreateView, so each new view gets fresh players; releaseMediaPlayer in
     * onDestroyView is the matching step.
     */
    private void createMediaPlayer(){
        listMediaPlayer = new MediaPlayer();
        readSingMediaPlayer = new MediaPlayer();
        listenWriteMediaPlayer = new MediaPlayer();
    }

    /**
     * Pauses at most one player, checked in order: read/sing, then list, else the practice
     * adapter's own. The matching flag records the pause for resumeMediaPlayer.
     */
    public void pauseMediaPlayer() {
        if(readSingMediaPlayer.isPlaying()) {
            readSingMediaPlayer.pause();
            isReadSingPlayerBackendPaused = true;
        }else if(listMediaPlayer.isPlaying()){
            listMediaPlayer.pause();
            isListPlayerBackendPaused = true;
        }else {
            practiceWordListViewAdapter.pauseMediaPlayer();
        }
    }

    /**
     * The read/sing resume returns at once. A list resume falls through, so the practice adapter
     * is asked to resume as well.
     */
    public void resumeMediaPlayer(){
        // 如果后台音频暂停了,则恢复播放
        if(isReadSingPlayerBackendPaused) {
            readSingMediaPlayer.start();
            isReadSingPlayerBackendPaused = false;
            return;
        }else if(isListPlayerBackendPaused){
            listMediaPlayer.start();
            isListPlayerBackendPaused = false;
        }
        practiceWordListViewAdapter.resumeMediaPlayer();
    }

    /**
     * Each player is stopped if playing, released and nulled, so a second call skips them. The
     * null read/sing field also ends showPlayerProgress's loop.
     */
    private void releaseMediaPlayer(){
            if(listMediaPlayer!= null){
                if(listMediaPlayer.isPlaying()){
                    listMediaPlayer.stop();
                }
                listMediaPlayer.release();
                listMediaPlayer = null;
            }
            if(readSingMediaPlayer!= null){
                if(readSingMediaPlayer.isPlaying()){
                    readSingMediaPlayer.stop();
                }
                readSingMediaPlayer.release();
                readSingMediaPlayer = null;
            }
            if(listenWriteMediaPlayer != null){
                if(listenWriteMediaPlayer.isPlaying()){
                    listenWriteMediaPlayer.stop();
                }
                listenWriteMediaPlayer.release();
                listenWriteMediaPlayer = null;
            }
            practiceWordListViewAdapter.releaseMediaPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        OLog.d(TAG,"onResume");
        // A hidden tab's players stay paused until the host shows it again.
        if (!isHidden()) {
            resumeMediaPlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whether or not the tab is hidden, while onResume resumes only a shown tab.
        pauseMediaPlayer();
        OLog.d(TAG,"onPause ");
    }

    @Override
    public void onStop() {
        super.onStop();
        OLog.d(TAG,"onStop ");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared before the players are released; callbacks still queued after
        // this point see a null binding. The loading window and the speed window go with the view
        // (the speed window holds its player).
        binding = null;
        hideLoading();
        popupSpeedWindow = null;
        releaseMediaPlayer();
        OLog.d(TAG,"onDestroyView");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OLog.d(TAG,"onDestroy");
    }

    /**
     * The offset and gravity are set on every show: gravity TOP relative to the anchor, and a
     * shift of -20 on the y axis.
     */
    private void showSpeedWindow(View view) {
        if(popupSpeedWindow == null) {
            // The popup is created once per view and keeps the read/sing player it was given, so
            // speed changes apply at once only to that player.
            popupSpeedWindow = new PopupSpeedWindow(getContext(), view,readSingMediaPlayer);
        }
        popupSpeedWindow.setOffsetY(-20);
        popupSpeedWindow.setPopupGravity(Gravity.TOP);
        popupSpeedWindow.showPopupWindow(view);
    }

    /**
     * Created in onCreateView with the listener below and fed by the Chinese text view's touch
     * events.
     */
    private GestureDetector gestureDetector;
    private MyGestureListener textViewGestureListener = new MyGestureListener();
    /**
     * Minimum vertical travel between a fling's first and last event, in the pixel units of
     * MotionEvent.getY.
     */
    protected final static float FLIP_DISTANCE = 80;
    private class MyGestureListener implements GestureDetector.OnGestureListener {

        /**
         * Returning false on the down event leaves the text view's own touch handling in charge;
         * the detector still sees the later events it is given.
         */
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent start, MotionEvent current, float distanceX, float distanceY) {
            OLog.d(TAG,"onScroll " + distanceX + ",v1:" + distanceY);
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Example: a fling from y 500 to y 380 travels 120 upward, past 80, so the text fills
            // the area and the picture hides.
            if (e1.getY() - e2.getY() > FLIP_DISTANCE) {
                OLog.d(TAG, "go up...");
                // 全屏显示文字
                ViewGroup.LayoutParams params = binding.tvInsertChinese.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.tvInsertChinese.setLayoutParams(params);
                binding.ivSentencePicture.setVisibility(View.GONE);
                return true;
            }

            // A downward fling restores the wrap-content size and shows the picture again. Travel
            // of 80 or less in either direction is ignored.
            if (e2.getY() - e1.getY() > FLIP_DISTANCE) {
                OLog.d(TAG, "go down...");
                // 缩小文字,显示图片
                ViewGroup.LayoutParams params = binding.tvInsertChinese.getLayoutParams();
                // 恢复原始大小
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.tvInsertChinese.setLayoutParams(params);
                binding.ivSentencePicture.setVisibility(View.VISIBLE);
                return true;
            }
            return false;
        }
    }

   /**
    * A speed chooser with five fixed speeds. Being static, it reaches the fragment only through
    * the anchor view and the player passed to it.
    */
   private static class PopupSpeedWindow extends BasePopupWindow{

        private TextView anchorView;
        private TranslationConfig config;
        private MediaPlayer player;

       public PopupSpeedWindow(Context context,View view,MediaPlayer player) {
           super(context);
           this.player = player;
           // The anchor must be a TextView, because its text is rewritten with the chosen speed.
           anchorView = (TextView)view;
           config = new TranslationConfig();
           config.duration(300);
           setContentView(R.layout.popup_speed_window);
       }

       /**
        * Stores the speed in GlobalConfig and rewrites the label. Only when the held player is
        * playing is the speed applied at once; otherwise the next onPrepared picks it up through
        * setPlayerSpeed. Always returns true.
        */
       private boolean setPlaySpeed(float speed){
           GlobalConfig.the().setPlaySpeed(speed);
           anchorView.setText("速度" + speed + "x");

           if(player.isPlaying()) {
               PlaybackParams playbackParams = player.getPlaybackParams();
               playbackParams.setSpeed(speed);
               player.setPlaybackParams(playbackParams);
           }
           return true;
       }

       @Override
       public void onDismiss() {
           super.onDismiss();
           // 存储下来,以便下次生效
           GlobalConfig.the().savePlaySpeed();
       }

       @Override
       public void onViewCreated(View contentView) {
           super.onViewCreated(contentView);
           // 设置几个点击事件
           TextView tvSpeed08 = contentView.findViewById(R.id.tv_speed_08);
           // Each option sets its speed and then closes the popup, and closing saves the speed in
           // onDismiss.
           tvSpeed08.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   setPlaySpeed(0.8f);
                   dismiss();
               }
           });
           TextView tvSpeed09 = contentView.findViewById(R.id.tv_speed_09);
           tvSpeed09.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   setPlaySpeed(0.9f);
                   dismiss();
               }
           });
           TextView tvSpeed10 = contentView.findViewById(R.id.tv_speed_10);
           tvSpeed10.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   setPlaySpeed(1.0f);
                   dismiss();
               }
           });
           TextView tvSpeed11 = contentView.findViewById(R.id.tv_speed_11);
           tvSpeed11.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   setPlaySpeed(1.1f);
                   dismiss();
               }
           });
           TextView tvSpeed12 = contentView.findViewById(R.id.tv_speed_12);
           tvSpeed12.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   setPlaySpeed(1.2f);
                   dismiss();
               }
           });

       }

       @Override
       protected Animation onCreateShowAnimation() {
           // Slides in from the bottom over the 300 ms set in the constructor's config.
           return AnimationHelper.asAnimation()
                   .withTranslation(TranslationConfig.FROM_BOTTOM)
                   .withTranslation(config)
                   .toShow();
       }

       @Override
       protected Animation onCreateDismissAnimation() {
           // Slides out toward the bottom with the same 300 ms config.
           return AnimationHelper.asAnimation()
                   .withTranslation(TranslationConfig.TO_BOTTOM)
                   .withTranslation(config)
                   .toDismiss();
       }
   }

}
