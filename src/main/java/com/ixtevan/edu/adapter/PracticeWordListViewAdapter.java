/*
 * Lists practice sentences, each with its number out of the total, a listen button, and the
 * sentence text. Words named in the item's words field are covered by an image, and tapping a word
 * reveals or hides it. One MediaPlayer serves all rows: a tap pauses or resumes the sentence that
 * owns the player, or makes the tapped sentence the owner and plays its local audio, downloading
 * it first when missing. currentPlayItem and currentPlayHolder record the owner. The host drives
 * the player through pause, resume, stop and release, and release must come last.
 */
package com.ixtevan.edu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.ixtevan.edu.R;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.download.AliOssDownloadManager;
import com.ixtevan.edu.utils.OLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PracticeWordListViewAdapter extends RecyclerView.Adapter<PracticeWordListViewAdapter.ViewHolder> {
    private final static String TAG = PracticeWordListViewAdapter.class.getSimpleName();
    private Context mContext;
    private List<BookSentenceResponse.BookSentenceItem> sentenceItemList;

    private OnItemClickLitener mOnItemClickListener;
    private MediaPlayer mediaPlayer;
    /**
     * This is true only after the user paused through the button, which makes the next tap on the
     * same sentence resume instead of starting over. Completion or an error clears it.
     */
    private boolean isPlayerPause = false; // player is pause status
    /**
     * Set only by pauseMediaPlayer, so resumeMediaPlayer restarts only the playback that it paused
     * itself and never a pause made by the user.
     */
    private boolean isPlayerBackendPause = false;
    /**
     * Compared by identity with the tapped item to decide between pause/resume and starting a new
     * sentence.
     */
    private BookSentenceResponse.BookSentenceItem currentPlayItem = null;
    /**
     * The holder whose button was last made active. Its button goes back to the idle image when
     * another sentence is tapped.
     */
    private ViewHolder currentPlayHolder = null;

    public PracticeWordListViewAdapter(Context mContext) {
        this.sentenceItemList = new ArrayList<>();
        this.mContext = mContext;
        // This one player is reused for every sentence; playSentenceMedia resets it before each
        // new file.
        mediaPlayer = new MediaPlayer();
    }

    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Replaces all sentences with the given references and redraws every row.
     */
    public void setBookSentenceList(List<BookSentenceResponse.BookSentenceItem> sentenceList) {
        this.sentenceItemList.clear();
        this.sentenceItemList.addAll(sentenceList);
        notifyDataSetChanged();
    }

    /**
     * A stopped player stays stopped until playSentenceMedia resets and prepares it again on the
     * next tap.
     */
    public void stopMediaPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Nothing happens when the player is idle or already paused. A user pause is therefore left
     * unflagged, and a later resumeMediaPlayer leaves it paused.
     */
    public void pauseMediaPlayer() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlayerBackendPause = true;
        }
    }

    public void resumeMediaPlayer() {
        if (isPlayerBackendPause) {
            mediaPlayer.start();
            isPlayerBackendPause = false;
        }
    }

    /**
     * player sound speed setting
     *
     * @param mediaPlayer
     */
    private void setPlayerSpeed(MediaPlayer mediaPlayer) {
        // setup player's speed
        PlaybackParams params = mediaPlayer.getPlaybackParams();
        // The speed is a multiplier read from GlobalConfig on each start; for example, 1.5 plays
        // at one and a half times normal speed.
        OLog.d(TAG, "player play speed " + GlobalConfig.the().getPlaySpeed());
        params.setSpeed(GlobalConfig.the().getPlaySpeed()); //倍数
        mediaPlayer.setPlaybackParams(params);
    }

    /**
     * clear and release media player resource
     */
    public void releaseMediaPlayer() {
        // A playing player is stopped first; the player is released either way and then dropped.
        // Any later call that uses mediaPlayer will hit null.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
    }

    /**
     * Builds the local path from the book id, the unit index and the audio name chosen by
     * playMusicIndex 0 to 5; any other index gives an empty name. Example: book id 12, unit index
     * 3 and sentence audio "s1.mp3" give OSS_PATH + "12_3_s1.mp3".
     */
    private String getCurrentMediaFile(BookSentenceResponse.BookSentenceItem sentenceItem) {
        String musicName = "";
        if (sentenceItem.getPlayMusicIndex() == 0) {
            musicName = sentenceItem.getSen_audio();
        } else if (sentenceItem.getPlayMusicIndex() == 1) {
            musicName = sentenceItem.getSen_music1();
        } else if (sentenceItem.getPlayMusicIndex() == 2) {
            musicName = sentenceItem.getSen_music2();
        } else if (sentenceItem.getPlayMusicIndex() == 3) {
            musicName = sentenceItem.getSen_music3();
        } else if (sentenceItem.getPlayMusicIndex() == 4) {
            musicName = sentenceItem.getSen_music4();
        } else if (sentenceItem.getPlayMusicIndex() == 5) {
            musicName = sentenceItem.getSen_music5();
        }
        return Constant.OSS_PATH + sentenceItem.getBookid() + "_" + sentenceItem.getUnitIndex() + "_" + musicName;
    }

    /**
     * try to play the media file
     *
     * @param sentenceItem
     */
    private void tryPlayMedia(final BookSentenceResponse.BookSentenceItem sentenceItem, final ViewHolder holder) {
        Log.d(TAG, "tryPlayMedia " + new Gson().toJson(sentenceItem));
        // The path checked here is the same one playSentenceMedia later plays, because the caller
        // has already set playMusicIndex to 0.
        String currentMediaFile = getCurrentMediaFile(sentenceItem);
        // When the file is missing locally it is downloaded first and played once the download
        // completes, if it is still the chosen sentence. Download callbacks post UI changes to the
        // row's view so they run on the main thread.
        if (!FileUtils.isFileExists(currentMediaFile)) {
            // to download cloud file
            AliOssDownloadManager.the().downloadSentenceAudio(sentenceItem, new AliOssDownloadManager.IDownloadEvent() {
                @Override
                public void onStart() {
                    // Marks the sentence as downloading. The posted runnable swaps the button for
                    // the progress bar, so the button cannot be tapped mid-download.
                    sentenceItem.setPlayState(Constant.PLAY_STATE_DOWNLOADING); // prepare to download media file
                    // show UI tips
                    holder.rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.btnListenWrite.setVisibility(View.GONE);
                            holder.progressBar.setVisibility(View.VISIBLE);
                        }
                    });
                }

                @Override
                public void onComplete(String filePath) {
                    // now, try play  the media file
                    holder.rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.btnListenWrite.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            // A sentence tapped while this one downloaded keeps the player.
                            if (sentenceItem == currentPlayItem) {
                                playSentenceMedia(sentenceItem, holder);
                            }
                        }
                    });

                }

                @Override
                public void onFailed(String filePath) {
                    // The button comes back after a failed download. A second tap on the same
                    // sentence finds the player neither playing nor user-paused, so it falls
                    // through to tryPlayMedia and tries the download again.
                    sentenceItem.setPlayState(Constant.PLAY_STATE_DOWNLOAD_FAILED); // download failed
                    // show UI tips
                    holder.rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.btnListenWrite.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            ToastUtils.showShort("下载媒体文件失败，请重试");
                        }
                    });
                }

                @Override
                public void onNotExistOssObject(int sentenceId) {
                    // Recovers the same way as a failed download, but shows a message that the
                    // file does not exist.
                    sentenceItem.setPlayState(Constant.PLAY_STATE_DOWNLOAD_FAILED); // media file does not exist
                    // show UI tips
                    holder.rootView.post(new Runnable() {
                        @Override
                        public void run() {
                            holder.btnListenWrite.setVisibility(View.VISIBLE);
                            holder.progressBar.setVisibility(View.GONE);
                            ToastUtils.showShort("媒体文件不存在");
                        }
                    });
                }
            });

        } else {
            playSentenceMedia(sentenceItem, holder);
        }
    }

    /**
     * playMusicIndex is forced to 0, so only the sentence audio plays. The three listeners are set
     * again on every call so they refer to this row's holder and item, replacing those of the
     * previous sentence.
     */
    private void playSentenceMedia(final BookSentenceResponse.BookSentenceItem sentenceItem, final ViewHolder viewHolder) {
        sentenceItem.setPlayMusicIndex(0);
        // 播放音频的路径
        String mediaFileName = getCurrentMediaFile(sentenceItem);
        Log.d(TAG, "play media :" + mediaFileName + ",index:" + sentenceItem.getPlayMusicIndex());
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "player onCompletion");
                // switch button image to default
                viewHolder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
                // Clearing the flag makes the next tap on the same sentence start a fresh play
                // from the beginning instead of a resume.
                isPlayerPause = false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // start to play
                mp.start();
                setPlayerSpeed(mp);
                // sentence play state update to playing
                sentenceItem.setPlayState(Constant.PLAY_STATE_READING);
                // change button image
                viewHolder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write_active);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "MediaPlayer onError " + what + "," + extra);
                viewHolder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
                isPlayerPause = false;
                // Returning false makes MediaPlayer go on to call the completion listener as well.
                return false;
            }
        });
        if (mediaPlayer.isPlaying()) mediaPlayer.stop(); // stop playing music first, then play new music
        try {
            // reset returns the player to its idle state, which setDataSource requires, whatever
            // state the previous sentence left it in.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(mediaFileName);
            // prepare is synchronous, so start can follow at once on this thread.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException is caught here. It puts the button back to idle and clears the
            // pause flag.
            viewHolder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
            isPlayerPause = false;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.practice_word_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final BookSentenceResponse.BookSentenceItem sentenceItem = sentenceItemList.get(position);
        // Positions count from 0, so the first of 20 sentences shows "1/20".
        holder.tvSentenceIndex.setText((position + 1) + "/" + sentenceItemList.size());
        holder.btnListenWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There are three outcomes. If the owner is playing, it pauses. If the owner is
                // user-paused, it resumes. Otherwise (another sentence, or the owner finished or
                // failed), this sentence becomes the owner and starts from its file.
                if (sentenceItem == currentPlayItem) {
                    // same item's play button click event should be pause or resume play
                    if (mediaPlayer.isPlaying()) {
                        // switch button image to default
                        holder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
                        mediaPlayer.pause();
                        isPlayerPause = true;
                        return;
                    } else {
                        // switch button image to active
                        holder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write_active);
                        if (isPlayerPause) {
                            mediaPlayer.start();
                            isPlayerPause = false;
                            return;
                        }
                    }
                }
                if (currentPlayHolder != null) {
                    // switch button image to default
                    currentPlayHolder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
                }
                currentPlayHolder = holder;
                currentPlayItem = sentenceItem;
                sentenceItem.setPlayMusicIndex(0); // only play the sentence audio
                tryPlayMedia(sentenceItem, holder);
            }
        });
        // Holders are reused, so each bind resets the button, progress bar and button image left
        // over from another sentence.
        holder.btnListenWrite.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.GONE);
        holder.btnListenWrite.setBackgroundResource(R.mipmap.ic_listen_write);
        Log.d(TAG, "markup words:" + sentenceItem.getWords());

        // split drops trailing empty strings, so the plain branch runs only when words holds
        // nothing but semicolons. An empty words string gives one empty element and takes the span
        // branch.
        final String[] markupWords = sentenceItem.getWords().split(";");
        if (markupWords.length == 0) {
            holder.tvSentence.setText(sentenceItem.getSen_insert_chinese());
        } else {
            final SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(sentenceItem.getSen_insert_chinese()); // 源string正常设置

            for (final String word : markupWords) {
                // Only the first occurrence is tested. For "is" in "This is", indexOf gives 2,
                // inside "This", so that word is left unmarked.
                final int startIndex = sentenceItem.getSen_insert_chinese().indexOf(word); // get word start index
                if (startIndex != -1) {
                    final int endIndex = startIndex + word.length();
                    Log.d(TAG, "sentence:" + sentenceItem.getSen_insert_chinese());

                    // mark up only whole words
                    if ((startIndex == 0 || sentenceItem.getSen_insert_chinese().charAt(startIndex - 1) == ' ') &&
                            (endIndex == sentenceItem.getSen_insert_chinese().length()
                                    || sentenceItem.getSen_insert_chinese().charAt(endIndex) == ' ')) {
                        // Example: "cat" in "a cat sat" starts at 2 after a space and ends at 5
                        // before a space, so it is marked.
                        Log.d(TAG, "found mark word:" + word + ",start index:" + startIndex + ",end index" + endIndex);
                        // The image span draws a rounded rectangle over the word, hiding it. The
                        // clickable span on the same range switches between this image and the
                        // colour span.
                        final ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.white_round_rect);
                        spannableString.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#253d78"));
                        spannableString.setSpan(new ClickableSpan() {

                            @Override
                            public void onClick(View view) {
                                // A start of -1 means the image span is not attached, so the word
                                // is showing in colour and gets covered again. Otherwise the cover
                                // is removed and the word is coloured.
                                if (spannableString.getSpanStart(imageSpan) == -1) {
                                    spannableString.removeSpan(colorSpan);
                                    spannableString.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 要在点击的时候重置span
                                } else {
                                    spannableString.removeSpan(imageSpan);
                                    spannableString.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                }
                                // The text is set again so the TextView picks up the changed
                                // spans.
                                holder.tvSentence.setText(spannableString);

                            }
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
            }
            holder.tvSentence.setText(spannableString);
            // LinkMovementMethod passes touches on the text to the ClickableSpan under them;
            // without it, tapping a word would not toggle it.
            holder.tvSentence.setMovementMethod(LinkMovementMethod.getInstance()); // 要使用点击方法，TextView需要调用
        }
    }

    @Override
    public int getItemCount() {
        return sentenceItemList.size();
    }

    /**
     * a click span for link
     */
    private class MyClickableSpan extends ClickableSpan {
        private String content;

        public MyClickableSpan(String content) {
            this.content = content;
        }

        @Override
        public void onClick(View view) {
        }

        /**
         * With the underline turned off, text under this span is drawn without the usual link
         * underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView tvSentenceIndex;
        Button btnListenWrite;
        TextView tvSentence;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            // rootView is the row view that download callbacks post their UI changes to.
            rootView = itemView.findViewById(R.id.word_container);
            tvSentenceIndex = itemView.findViewById(R.id.tv_sentence_index);
            btnListenWrite = itemView.findViewById(R.id.btn_listen_write);
            tvSentence = itemView.findViewById(R.id.tv_sentence);
            progressBar = itemView.findViewById(R.id.load_progressbar);
        }
    }

    //define interface
    public interface OnItemClickLitener {
        void onItemClick(BookSentenceResponse.BookSentenceItem sentenceItem, View view);
    }
}
