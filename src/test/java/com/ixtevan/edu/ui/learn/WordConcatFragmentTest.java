/*
 * Checks the sentences tab (WordConcatFragment) inside StudyBookWordActivity for unit 1 of book
 * 1001. It covers sentences from the server, picture and audio files fetched from the object store
 * into Constant.OSS_PATH, playback through MediaPlayer, the speed popup, the error view and
 * lifecycle handling. A custom shadow keeps PlaybackParams so the speed a player was given can be
 * read back. A create listener collects every shadow player, so that playerOf() can find the one
 * set to a given unit file. setUp registers one-minute media for the unit's reading and song files
 * and empties the download folder, so each test downloads afresh. Some tests read the fragment's
 * private speed popup and selected sentence by reflection.
 */
package com.ixtevan.edu.ui.learn;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.ixtevan.edu.R;
import com.ixtevan.edu.StudyBookWordActivity;
import com.ixtevan.edu.StudyBooks;
import com.ixtevan.edu.api.response.BookSentenceResponse;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.download.AliOssDownloadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** The sentences tab of a unit (issue 7, job 4), hosted in its real activity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WordConcatFragmentTest.ShadowPlayer.class)
public class WordConcatFragmentTest {

    /** The platform player keeps its playback parameters (Robolectric's answers null for them). */
    @Implements(MediaPlayer.class)
    public static class ShadowPlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1.0, so getPlaybackParams never returns null before a speed is set.
         */
        private PlaybackParams params = new PlaybackParams().setSpeed(1.0f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            // Keeps the object passed in, so speed() reports the last speed the app applied.
            this.params = params;
        }

        /** The speed it plays at. */
        public float speed() {
            return params.getSpeed();
        }
    }

    /**
     * A unit file's local path is the download folder followed by this prefix and the object's
     * name.
     */
    private static final String UNIT = Constant.OSS_PATH + "1001_1_";

    /**
     * Filled in creation order by the create listener, which is registered in setUp.
     */
    private final List<ShadowPlayer> players = new ArrayList<>();
    private ActivityController<StudyBookWordActivity> study;
    private View page;

    @Before
    public void setUp() throws Exception {
        server();
        clearDatabase();
        FileUtils.deleteAllInDir(Constant.OSS_PATH);
        // The cast holds because the @Config above makes ShadowPlayer the MediaPlayer shadow for
        // this class.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add((ShadowPlayer) shadow));
        // the unit's sentence audio once it is on the device: a minute long, so nothing ends by itself
        for (String name : new String[]{"s1001_1_1.wav", "s1001_1_1_m1.wav", "s1001_1_1_m2.wav"}) {
            // A 60 000 ms duration with no preparation delay: playback starts at once and never
            // completes on its own during a test.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UNIT + name), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
    }

    @After
    public void tearDown() {
        // Tests that destroy the screen themselves set study to null, so it is not destroyed
        // twice.
        if (study != null) {
            study.pause().stop().destroy();
        }
    }

    private static void settle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens unit 1 of the downloaded book 1001 as the index grid does and switches to the sentences tab. */
    private void openSentences() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyBookWordActivity.class);
        intent.putExtra("word_index", 1);
        intent.putExtra("book_id", 1001L);
        study = Robolectric.buildActivity(StudyBookWordActivity.class, intent).setup();
        // Picks the sentences tab; the settle lets the fragment transaction run and create its
        // view.
        study.get().findViewById(R.id.rb_tab_chuanlian).performClick();
        settle(50);
        // The last WordConcatFragment found wins; if none is attached, page stays null and the
        // first lookup throws.
        for (androidx.fragment.app.Fragment f : study.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WordConcatFragment) {
                page = f.getView();
            }
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        page.findViewById(id).performClick();
        settle(50);
    }

    /** The player now playing or paused on the unit's file of that name. */
    private ShadowPlayer playerOf(String name) {
        for (ShadowPlayer p : players) {
            // Matches on the data source the player holds now, so a player switched to another
            // file no longer answers to its old name. The first match in creation order is
            // returned.
            if (DataSource.toDataSource(UNIT + name).equals(p.getDataSource())) {
                return p;
            }
        }
        return null;
    }

    private static boolean exists(String name) {
        return FileUtils.isFileExists(UNIT + name);
    }

    @Test
    public void job4_sentencesComeFromTheServerMediaFromTheObjectStoreAndPlayPausesAtTheStoredSpeed() throws Exception {
        signIn("13970000011");
        StudyBooks.download(1001);
        // Stores the speed before the screen opens, so the tab must show 0.9 as soon as it starts.
        GlobalConfig.the().setPlaySpeed(0.9f); // chosen on an earlier visit
        GlobalConfig.the().savePlaySpeed();
        openSentences();
        assertEquals("速度0.9x", text(R.id.tv_change_speed));
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        // Three sentences, each followed by a newline.
        assertEquals("The actor will act in a new play.\nWe export tea and import coffee.\n"
                + "A portable radio is easy to transport.\n", text(R.id.tv_total_sentence));
        // The first sentence shows with a Chinese gloss in brackets after some of its words.
        assertEquals("The actor (演员) will act (表演) in a new play.", text(R.id.tv_insert_chinese));

        // the picture and the unit's concatenated audio come into OSS_PATH
        waitFor(() -> exists("p1001_1_1.png") && exists("c1001_1.wav") && exists("c1001_1_m1.wav"));
        settle(50);
        assertNotNull(((ImageView) page.findViewById(R.id.iv_sentence_picture)).getDrawable());

        // read the first sentence: its audio is fetched, then played at the stored speed
        tap(R.id.btn_read_sentence);
        waitFor(() -> playerOf("s1001_1_1.wav") != null);
        ShadowPlayer reading = playerOf("s1001_1_1.wav");
        assertEquals(ShadowMediaPlayer.State.STARTED, reading.getState());
        assertEquals(0.9f, reading.speed(), 0f);
        // Taps on the same button pause and resume one player rather than creating a new one.
        tap(R.id.btn_read_sentence);
        assertEquals(ShadowMediaPlayer.State.PAUSED, reading.getState());
        tap(R.id.btn_read_sentence);
        assertEquals(ShadowMediaPlayer.State.STARTED, reading.getState());

        // the speed window stores the speed and applies it to what plays
        tap(R.id.tv_change_speed);
        // The popup is a private field, so it is read by reflection (see speedWindow).
        BasePopupWindow window = speedWindow();
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.tv_speed_12).performClick();
        // Runs a full second of looper time so the popup's dismissal can complete.
        settle(1000);
        assertFalse(window.isShowing());
        // Reloading the config reads the speed back from storage, which shows it was saved and not
        // only held in memory.
        GlobalConfig.the().loadConfig(); // read back what was stored
        assertEquals(1.2f, GlobalConfig.the().getPlaySpeed(), 0f);
        assertEquals("速度1.2x", text(R.id.tv_change_speed));
        // The new speed must also reach the player already playing.
        assertEquals(1.2f, reading.speed(), 0f);
    }

    private BasePopupWindow speedWindow() throws Exception {
        for (androidx.fragment.app.Fragment f : study.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WordConcatFragment) {
                // Looks the field up by name; renaming popupSpeedWindow breaks this lookup with
                // NoSuchFieldException.
                Field field = WordConcatFragment.class.getDeclaredField("popupSpeedWindow");
                field.setAccessible(true);
                return (BasePopupWindow) field.get(f);
            }
        }
        throw new AssertionError("no sentences tab");
    }

    /**
     * Switching songs skips those the data doesn't name (onNotExistOssObject) and wraps to the first;
     * a hidden tab pauses its song; an object the store lacks (404) reports onNotExistOssObject and
     * leaves no file.
     */
    @Test
    public void songsTheDataDoesNotNameAreSkippedAHiddenTabPausesAndAMissingObjectIsReported() throws Exception {
        signIn("13970000012");
        StudyBooks.download(1001);
        openSentences();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());

        tap(R.id.btn_sing_sentence);
        waitFor(() -> playerOf("s1001_1_1_m1.wav") != null);
        ShadowPlayer player = playerOf("s1001_1_1_m1.wav");
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        tap(R.id.btn_switch_sentence);
        waitFor(() -> playerOf("s1001_1_1_m2.wav") != null);
        // The same player is moved from song to song, so the first shadow is checked again after
        // each switch.
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        tap(R.id.btn_switch_sentence); // songs 3 to 5 are not named: back to song 1
        waitFor(() -> DataSource.toDataSource(UNIT + "s1001_1_1_m1.wav").equals(player.getDataSource()));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // another tab pauses the song, coming back resumes it
        study.get().findViewById(R.id.rb_tab_list).performClick();
        settle(50);
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
        study.get().findViewById(R.id.rb_tab_chuanlian).performClick();
        settle(50);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // Single-element arrays let the anonymous callback store results that the test reads
        // afterwards.
        int[] missing = {-1};
        String[] completed = {null};
        AliOssDownloadManager.the().downloadFile(1001, "", 1, "s1001_1_9.wav", new AliOssDownloadManager.IDownloadEvent() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNotExistOssObject(int objectIndex) {
                missing[0] = objectIndex;
            }

            @Override
            public void onComplete(String path) {
                completed[0] = path;
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
        waitFor(() -> missing[0] != -1);
        // The single object asked for is reported as missing at index 0, and onComplete never
        // fires.
        assertEquals(0, missing[0]);
        assertEquals(null, completed[0]);
        // A missing object must leave no partial file behind.
        assertFalse(exists("s1001_1_9.wav"));
    }

    /** A refused request shows the error view; its reload button asks again. */
    @Test
    public void aRefusedRequestShowsTheErrorViewAndReloadFetchesAgain() throws Exception {
        signIn("13970000013");
        StudyBooks.download(1001);
        String token = GlobalConfig.the().getAccessToken();
        // The server refuses this token, so the first request for the sentences fails and the
        // error view shows.
        GlobalConfig.the().setAccessToken("expired");
        openSentences();
        View error = page.findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("没有获取到数据,请重试!", text(R.id.tv_error_info));
        assertEquals(View.GONE, page.findViewById(R.id.read_sing_container).getVisibility());

        // Restores the valid token before reloading, so the second request succeeds.
        GlobalConfig.the().setAccessToken(token);
        tap(R.id.btn_reload);
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.read_sing_container).getVisibility());
    }

    /** In the full text a sentence's button plays its reading, then its first song, then stops. */
    @Test
    public void theFullTextPlaysReadingThenSongThenStops() throws Exception {
        signIn("13970000014");
        StudyBooks.download(1001);
        openSentences();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        tap(R.id.rb_words_to_sentence);
        assertEquals(View.VISIBLE, page.findViewById(R.id.sentence_list_container).getVisibility());
        RecyclerView list = page.findViewById(R.id.sentence_list_view);
        settle(50);

        // The first tap on a row plays that sentence's reading.
        row(list).findViewById(R.id.iv_play_sentence).performClick();
        waitFor(() -> playerOf("s1001_1_1.wav") != null);
        settle(50);
        ShadowPlayer player = playerOf("s1001_1_1.wav");
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("读", ((TextView) row(list).findViewById(R.id.tv_play_type)).getText().toString());

        // A second tap moves the same player on to the sentence's first song.
        row(list).findViewById(R.id.iv_play_sentence).performClick();
        waitFor(() -> DataSource.toDataSource(UNIT + "s1001_1_1_m1.wav").equals(player.getDataSource()));
        settle(50);
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals("唱", ((TextView) row(list).findViewById(R.id.tv_play_type)).getText().toString());

        // A third tap stops playback and hides the play-type label.
        row(list).findViewById(R.id.iv_play_sentence).performClick();
        settle(50);
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(View.GONE, row(list).findViewById(R.id.tv_play_type).getVisibility());
    }

    /** A practice sentence tapped while another one downloads keeps the player; leaving releases it. */
    @Test
    public void practiceKeepsTheLastTappedSentenceAndLeavingReleasesItsPlayer() throws Exception {
        signIn("13970000015");
        StudyBooks.download(1001);
        // Gives sentence 2 media info and a local file, so it can play without a download.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(UNIT + "s1001_1_2.wav"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        FileIOUtils.writeFileFromString(UNIT + "s1001_1_2.wav", "RIFF"); // already on the device
        openSentences();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        tap(R.id.rb_words_practice);
        RecyclerView list = page.findViewById(R.id.practice_list_view);
        // The first tap starts the download of sentence 1, whose file is not on the device; the
        // second tap plays sentence 2 at once.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_listen_write).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_listen_write).performClick();
        ShadowPlayer player = playerOf("s1001_1_2.wav");
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        // Once sentence 1's download ends, the player must still be on sentence 2 and still
        // playing.
        waitFor(() -> exists("s1001_1_1.wav")); // the first one's download ends
        Thread.sleep(200);
        settle(50);
        assertEquals(DataSource.toDataSource(UNIT + "s1001_1_2.wav"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        study.pause().stop().destroy();
        study = null;
        // END means the player was released when the screen was destroyed.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
    }

    private static View row(RecyclerView list) {
        // Returns the row at position 0 through its laid-out view holder.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * The tab's view made again (detached and attached) gets a speed window of its own player; a
     * hidden tab's reading stays paused when the screen comes back; a sentence whose songs are all
     * missing stops switching after trying each once.
     */
    @Test
    public void aNewViewsSpeedWindowAHiddenTabOnReturnAndSwitchingWithoutSongs() throws Exception {
        signIn("13970020015");
        StudyBooks.download(1001);
        openSentences();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        tap(R.id.tv_change_speed);
        // Closes the first view's popup before the view is rebuilt.
        speedWindow().dismiss();
        settle(1000);
        WordConcatFragment tab = (WordConcatFragment) study.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Detaching and attaching with commitNow rebuilds the fragment's view at once, so page
        // must be read again from the fragment.
        study.get().getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        study.get().getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        page = tab.getView();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        tap(R.id.btn_read_sentence);
        waitFor(() -> playerOf("s1001_1_1.wav") != null);
        tap(R.id.tv_change_speed);
        speedWindow().getContentView().findViewById(R.id.tv_speed_12).performClick();
        settle(1000);
        assertEquals(1.2f, playerOf("s1001_1_1.wav").speed(), 0f);
        // the screen left and come back to on another tab: the reading stays paused until its tab is back
        study.get().findViewById(R.id.rb_tab_list).performClick();
        // Leaves and returns to the screen while another tab is showing; the reading must stay
        // paused until the sentences tab is picked again.
        study.pause().stop().restart().resume();
        assertEquals(ShadowMediaPlayer.State.PAUSED, playerOf("s1001_1_1.wav").getState());
        study.get().findViewById(R.id.rb_tab_chuanlian).performClick();
        settle(50);
        assertEquals(ShadowMediaPlayer.State.STARTED, playerOf("s1001_1_1.wav").getState());

        // Reads the private selected sentence by reflection, so its song names can be emptied in
        // place.
        Field current = WordConcatFragment.class.getDeclaredField("currentSelectSentenceItem");
        current.setAccessible(true);
        BookSentenceResponse.BookSentenceItem item =
                (BookSentenceResponse.BookSentenceItem) current.get(tab);
        item.setSen_music1(""); // the sentence names no song
        item.setSen_music2("");
        tap(R.id.btn_sing_sentence);
        // Clears earlier toasts, so latestToast reflects only this switch.
        ShadowToast.reset();
        page.findViewById(R.id.btn_switch_sentence).performClick();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs at most 100 tasks. A switch that kept retrying would keep posting work and never
        // let the looper go idle.
        for (int i = 0; i < 100 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
        assertTrue(looper.isIdle());
        assertEquals("媒体文件不存在!", latestToast());
    }

    /** The sentences, or a sentence's audio, that arrive after the user left the screen are dropped. */
    @Test
    public void answersArrivingAfterTheUserLeftAreDropped() throws Exception {
        signIn("13970020016");
        StudyBooks.download(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyBookWordActivity.class);
        intent.putExtra("word_index", 1);
        intent.putExtra("book_id", 1001L);
        ActivityController<StudyBookWordActivity> left = Robolectric.buildActivity(StudyBookWordActivity.class, intent).setup();
        left.get().findViewById(R.id.rb_tab_chuanlian).performClick();
        // Attaching the fragment sends the request for the sentences; the screen is destroyed
        // before the answer comes back.
        left.get().getSupportFragmentManager().executePendingTransactions(); // asks for the sentences
        left.pause().stop().destroy();
        // Lets the late answer arrive and be handled after the destroy; the test only needs
        // nothing to throw.
        Thread.sleep(500);
        idle();

        openSentences();
        waitFor(() -> !text(R.id.tv_total_sentence).isEmpty());
        // Starts the reading's download, then destroys the screen before the download finishes.
        page.findViewById(R.id.btn_read_sentence).performClick(); // fetches the reading
        study.pause().stop().destroy();
        study = null;
        // Waits for the file, so the download's completion arrives after the screen is gone and is
        // handled then.
        waitFor(() -> exists("s1001_1_1.wav"));
        Thread.sleep(200);
        idle();
    }
}
