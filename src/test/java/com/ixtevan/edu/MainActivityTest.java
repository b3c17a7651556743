package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.event.MessageNoLogin;
import com.ixtevan.edu.ui.library.LibraryFragment;
import com.ixtevan.edu.ui.me.MeFragment;
import com.ixtevan.edu.ui.study.StudyFragment;
import com.ixtevan.edu.ui.words.WordsFragment;
import com.ixtevan.edu.utils.DateTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import razerdp.basepopup.BasePopupWindow;

/** Issue 5, job 1: the main screen, its tabs, the daily check-in, Back and the login prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    private MainActivity startMain() {
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        return controller.get();
    }

    private static Fragment shown(MainActivity main) {
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment visible = null;
        for (Fragment f : fm.getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                assertEquals("only one tab is shown", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    /** The screen's own popup window (a private field of the screen). */
    static BasePopupWindow popup(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        BasePopupWindow window = (BasePopupWindow) f.get(owner);
        assertNotNull(field + " was never created", window);
        return window;
    }

    @Test
    public void tabsCheckInOnceADayAndBackTwiceLeaves() throws Exception {
        signIn("13950000001");
        MainActivity main = startMain();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(shown(main) instanceof StudyFragment);
        Fragment study = shown(main);

        // the first launch of the day checks in and stores the time
        waitFor(() -> GlobalConfig.the().getCheckInTime() != 0);
        long checkedIn = GlobalConfig.the().getCheckInTime();

        nav.setSelectedItemId(R.id.navigation_words);
        idle();
        assertTrue(shown(main) instanceof WordsFragment);
        nav.setSelectedItemId(R.id.navigation_library);
        idle();
        assertTrue(shown(main) instanceof LibraryFragment);
        nav.setSelectedItemId(R.id.navigation_me);
        idle();
        assertTrue(shown(main) instanceof MeFragment);
        nav.setSelectedItemId(R.id.navigation_study);
        idle();
        // the same Study fragment comes back, and the other three stay added (kept alive)
        assertSame(study, shown(main));
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // Back: the first press only toasts, the second within 2 s leaves
        main.onBackPressed();
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        controller.pause().stop().destroy();

        // a second launch the same day does not check in again: the stored time stays
        startMain();
        Thread.sleep(500);
        idle();
        assertEquals(checkedIn, GlobalConfig.the().getCheckInTime());
    }

    @Test
    public void noLoginMessageShowsTheLoginWindowWhoseConfirmOpensLogin() throws Exception {
        signIn("13950000002");
        MainActivity main = startMain();
        EventBus.getDefault().post(new MessageNoLogin());
        idle();
        BasePopupWindow window = popup(main, "popupConfirmWindow");
        assertTrue("the login window is shown", window.isShowing());
        window.getContentView().findViewById(R.id.btn_confirm).performClick();
        idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void checkInRulesAndBackAfterTwoSeconds() throws Exception {
        signIn("13950000003");
        // a check-in stored on an earlier day is renewed
        long yesterday = System.currentTimeMillis() - 24L * 3600 * 1000;
        GlobalConfig.the().setCheckInTime(yesterday);
        MainActivity main = startMain();
        waitFor(() -> GlobalConfig.the().getCheckInTime() != yesterday);
        assertEquals(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_DATE2),
                DateTimeUtil.getTime(GlobalConfig.the().getCheckInTime(), DateTimeUtil.DATE_FORMAT_DATE2));

        // a press more than 2 s after the first only toasts again
        main.onBackPressed();
        ShadowToast.reset();
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出", latestToast());
        assertNotEquals(0, GlobalConfig.the().getCheckInTime());
    }
}
