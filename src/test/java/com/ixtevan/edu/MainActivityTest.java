/*
 * Robolectric tests of MainActivity through MainScreen. They cover the four bottom tabs switching
 * fragments that stay added, the daily check-in time stored in GlobalConfig, and the double Back
 * press to leave. They also cover a sticky tab-switch message applied at start and the login popup
 * shown on a MessageNoLogin event. Each test signs in first, and tearDown destroys the screen and
 * clears sticky EventBus events so none reach the next test.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static com.ixtevan.edu.MainScreen.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.event.MessageNoLogin;
import com.ixtevan.edu.event.SwitchFragmentMessage;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import razerdp.basepopup.BasePopupWindow;

/** Issue 5, job 1: the main screen, its tabs, the daily check-in, Back and the login prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by each test, and replaced when a test starts Main a second time.
     */
    private MainScreen main;

    @Before
    public void setUp() {
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            // close destroys the activity, so its fragments unregister from EventBus before the
            // next test.
            main.close();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The one tab fragment that is shown. */
    private Fragment shown() {
        // Walks every added fragment and asserts that at most one is not hidden; it returns null
        // when all are hidden.
        Fragment visible = null;
        for (Fragment f : main.controller.get().getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("only one tab is shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    @Test
    public void tabsCheckInOnceADayAndBackTwiceLeaves() throws Exception {
        signIn("13950000001");
        main = MainScreen.start();
        Fragment study = shown();
        assertTrue(study instanceof StudyFragment);

        // the first launch of the day checks in and stores the time
        waitFor(() -> GlobalConfig.the().getCheckInTime() != 0);
        // The check-in runs after Main starts, so the time is read only once it is no longer 0; a
        // relaunch on the same day must keep this value.
        long checkedIn = GlobalConfig.the().getCheckInTime();

        main.tab(R.id.navigation_words);
        assertTrue(shown() instanceof WordsFragment);
        main.tab(R.id.navigation_library);
        assertTrue(shown() instanceof LibraryFragment);
        main.tab(R.id.navigation_me);
        assertTrue(shown() instanceof MeFragment);
        main.tab(R.id.navigation_study);
        // the same Study fragment comes back; the other three stay added (kept alive)
        assertSame(study, shown());
        // Switching tabs hides and shows fragments, so all four remain added once each has been
        // visited.
        assertEquals(4, main.activity.getSupportFragmentManager().getFragments().size());

        // Back: the first press only toasts, a second within 2 s leaves
        main.activity.onBackPressed();
        // The first Back press only shows the exit toast; the second press, within the window,
        // finishes the activity.
        assertEquals("再按一次退出", latestToast());
        assertFalse(main.activity.isFinishing());
        main.activity.onBackPressed();
        assertTrue(main.activity.isFinishing());
        // The finished screen is closed before a fresh Main is started on the same day.
        main.close();

        // a second launch the same day does not check in again: the stored time stays
        main = MainScreen.start();
        View study2 = main.fragment(StudyFragment.class).getView();
        // Waiting for the Study tab's select prompt, then a 300 ms sleep and idle, gives a second
        // check-in time to go out before the stored time is compared.
        MainScreen.until(() -> study2.findViewById(R.id.select_container).getVisibility() == View.VISIBLE);
        Thread.sleep(300);
        idle();
        assertEquals(checkedIn, GlobalConfig.the().getCheckInTime());

        // recreated (a rotation): the restored tabs keep switching
        main.tab(R.id.navigation_words);
        // recreate rebuilds the activity from saved state, so afterwards the controller's new
        // activity is queried, not main.activity.
        main.controller.recreate();
        BottomNavigationView nav = main.controller.get().findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_me);
        MainScreen.settle();
        assertTrue(shown() instanceof MeFragment);
        nav.setSelectedItemId(R.id.navigation_study);
        MainScreen.settle();
        assertTrue(shown() instanceof StudyFragment);
        // The count matches Study and Words restored by the recreate plus Me added by the switch;
        // Library was not opened in this launch.
        assertEquals(3, main.controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void noLoginMessageShowsTheLoginWindowWhoseConfirmOpensLogin() throws Exception {
        signIn("13950000002");
        // a tab switch waiting when Main opens shows that tab
        EventBus.getDefault().postSticky(new SwitchFragmentMessage(R.id.navigation_words));
        // The message was posted sticky, so Main receives it when it registers at start and
        // selects the Words tab.
        main = MainScreen.start();
        MainScreen.settle();
        BottomNavigationView nav = main.activity.findViewById(R.id.nav_view);
        assertEquals(R.id.navigation_words, nav.getSelectedItemId());
        assertTrue(shown() instanceof WordsFragment);
        // A plain post reaches the already registered activity, which shows the confirm popup it
        // keeps in its popupConfirmWindow field.
        EventBus.getDefault().post(new MessageNoLogin());
        idle();
        BasePopupWindow window = popup(main.activity, "popupConfirmWindow");
        assertTrue("the login window is shown", window.isShowing());
        // Confirm starts LoginActivity and finishes Main.
        window.getContentView().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.activity.isFinishing());
    }

    @Test
    public void checkInOfAnEarlierDayIsRenewedAndALateSecondBackOnlyToasts() throws Exception {
        signIn("13950000003");
        // A check-in time 24 hours back falls on an earlier date, so Main checks in again; the new
        // time is compared with today by date only.
        long yesterday = System.currentTimeMillis() - 24L * 3600 * 1000;
        GlobalConfig.the().setCheckInTime(yesterday);
        main = MainScreen.start();
        waitFor(() -> GlobalConfig.the().getCheckInTime() != yesterday);
        assertEquals(DateTimeUtil.getTime(System.currentTimeMillis(), DateTimeUtil.DATE_FORMAT_DATE2),
                DateTimeUtil.getTime(GlobalConfig.the().getCheckInTime(), DateTimeUtil.DATE_FORMAT_DATE2));

        main.activity.onBackPressed();
        // The first press's toast is cleared, and the 2.1 s sleep passes the two-second window.
        // The second press then counts as a first press again: it toasts and does not leave.
        ShadowToast.reset();
        Thread.sleep(2100);
        main.activity.onBackPressed();
        assertFalse(main.activity.isFinishing());
        assertEquals("再按一次退出", latestToast());
    }
}
