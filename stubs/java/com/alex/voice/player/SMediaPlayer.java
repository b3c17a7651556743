// Stand-in for SMediaPlayer of the com.alex.voice player library, which is not served here: the
// platform MediaPlayer that SPlayer plays through.
package com.alex.voice.player;

import android.media.MediaPlayer;

public class SMediaPlayer extends MediaPlayer {
}
