/*
 * Launches the splash screen under Robolectric and follows its agreement windows and its delayed
 * navigation. launch() builds and idles the screen, and shownPopup() returns the latest popup only
 * while it is showing. tap() clicks a button in a popup, and waitMs() moves the main looper's
 * clock so timed steps can be checked just before and after they fire. Consent is read back from
 * SPUtils under agree_protocol.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.ixtevan.edu.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Issue 4, job 1: the launcher's agreement windows and where it goes next. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void startServer() throws Exception {
        AppTestSupport.server();
    }

    private static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        // Idling lets the screen show its first window before the test looks for it.
        AppTestSupport.idle();
        return splash;
    }

    /** The popup window on screen now, or null. */
    private static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Robolectric keeps the latest popup even after it is dismissed, so only a showing one
        // counts.
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static void tap(PopupWindow popup, int id) {
        View button = popup.getContentView().findViewById(id);
        // A missing button fails here with a clear message, showing the window on screen is not
        // the expected one.
        assertNotNull(button);
        button.performClick();
        AppTestSupport.idle();
    }

    private static void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static byte[] asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void firstLaunchAgreeStoresConsentOpensLoginAndCopiesCss() throws Exception {
        SplashActivity splash = launch();
        for (String css : new String[] {"sf_ecce.css", "ws_main.css"}) {
            // Launching copies both CSS assets into Constant.HTML_PATH, and each copy must match
            // its asset byte for byte.
            assertArrayEquals(css, asset(css), Files.readAllBytes(Paths.get(Constant.HTML_PATH + css)));
        }

        PopupWindow agree = shownPopup();
        assertNotNull("agreement window on first launch", agree);
        assertNotNull(agree.getContentView().findViewById(R.id.tv_user_protocol));
        tap(agree, R.id.btn_confirm);
        assertTrue(SPUtils.getInstance().getBoolean("agree_protocol", false));

        // One second of clock after agreeing, Login has been started and the splash is finishing.
        waitMs(1000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cancelLeadsToSecondWindowWhoseAgreeReopensTheFirstAndQuitFinishes() {
        SplashActivity splash = launch();
        PopupWindow first = shownPopup();
        tap(first, R.id.btn_cancel);
        // Each following window is looked for after 500 ms of clock.
        waitMs(500);
        PopupWindow second = shownPopup();
        assertNotNull("second window after Cancel", second);
        assertNotNull(second.getContentView().findViewById(R.id.btn_quit));

        tap(second, R.id.btn_agree);
        waitMs(500);
        PopupWindow again = shownPopup();
        assertNotNull("first window again after Agree", again);
        assertNotNull(again.getContentView().findViewById(R.id.btn_confirm));

        tap(again, R.id.btn_cancel);
        waitMs(500);
        tap(shownPopup(), R.id.btn_quit);
        assertTrue(splash.isFinishing());
        // With true as the default, reading false shows Quit stored an explicit false rather than
        // leaving the key unset.
        assertFalse(SPUtils.getInstance().getBoolean("agree_protocol", true));
        waitMs(3000);
        assertNull("Quit opens nothing", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsTheWindowAndOpensMainWhenLoggedIn() throws Exception {
        SPUtils.getInstance().put("agree_protocol", true);
        AppTestSupport.signIn("13940001001");
        SplashActivity splash = launch();
        assertNull("no agreement window once agreed", shownPopup());

        // The move to Main fires at 2 s: nothing has opened at 1900 ms, and Main opens once 100 ms
        // more pass.
        waitMs(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        waitMs(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // leaving during the delay opens nothing; coming back waits again and opens Main once
        ActivityController<SplashActivity> again =
                Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        // Paused one second in, the screen opens nothing during three seconds away. After it
        // resumes, Main opens within two more seconds, and three further seconds start no second
        // Main.
        waitMs(1000);
        again.pause().stop();
        waitMs(3000);
        assertNull("nothing opens while away", shadowOf(again.get()).getNextStartedActivity());
        again.restart().resume();
        waitMs(2000);
        next = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        waitMs(3000);
        assertNull("opened once", shadowOf(again.get()).getNextStartedActivity());
    }
}
