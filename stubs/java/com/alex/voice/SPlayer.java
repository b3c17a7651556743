// Stand-in for SPlayer of the com.alex.voice player library, which is not served here: plays a URL
// with the platform's MediaPlayer and reports through a PlayerListener. Only the members the app
// calls.
package com.alex.voice;

import com.alex.voice.listener.PlayerListener;
import com.alex.voice.player.SMediaPlayer;

public class SPlayer {

    private static SPlayer instance;

    private SMediaPlayer player;
    // The app turns wake mode and the Wi-Fi lock off and streams each word once, so these
    // settings are only kept.
    private boolean wakeMode;
    private boolean wifiLock;
    private boolean useCache;

    public static synchronized SPlayer instance() {
        if (instance == null) {
            instance = new SPlayer();
        }
        return instance;
    }

    private SPlayer() {
    }

    public SPlayer useWakeMode(boolean wakeMode) {
        this.wakeMode = wakeMode;
        return this;
    }

    public SPlayer useWifiLock(boolean wifiLock) {
        this.wifiLock = wifiLock;
        return this;
    }

    public SPlayer setUseCache(boolean useCache) {
        this.useCache = useCache;
        return this;
    }

    /**
     * Stops what is playing and prepares the URL asynchronously. The listener hears Loading while
     * it buffers, LoadSuccess once it is prepared (the listener starts it), onCompletion at its
     * end and onError when it can't be played.
     */
    public void playByUrl(String url, PlayerListener listener) {
        // A new player for each URL; the previous one is stopped and freed.
        if (player != null) {
            player.release();
        }
        SMediaPlayer current = new SMediaPlayer();
        player = current;
        try {
            current.setOnBufferingUpdateListener((mp, percent) -> listener.Loading(current, percent));
            current.setOnPreparedListener(mp -> listener.LoadSuccess(current));
            current.setOnCompletionListener(mp -> listener.onCompletion(current));
            current.setOnErrorListener((mp, what, extra) -> {
                listener.onError(new Exception("MediaPlayer error " + what + "," + extra + ": " + url));
                return true;
            });
            current.setDataSource(url);
            current.prepareAsync();
        } catch (Exception e) {
            listener.onError(e);
        }
    }
}
