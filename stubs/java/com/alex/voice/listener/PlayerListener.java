// Stand-in for PlayerListener of the com.alex.voice player library, which is not served here: the
// callbacks SPlayer reports through.
package com.alex.voice.listener;

import com.alex.voice.player.SMediaPlayer;

public interface PlayerListener {

    /** Buffering progress of the source, in percent. */
    void Loading(SMediaPlayer mediaPlayer, int percent);

    void onCompletion(SMediaPlayer mediaPlayer);

    /** The source is prepared; the listener starts it. */
    void LoadSuccess(SMediaPlayer mediaPlayer);

    void onError(Exception e);
}
