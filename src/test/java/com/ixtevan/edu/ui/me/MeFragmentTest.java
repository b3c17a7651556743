/*
 * Drives the Me tab inside a real MainActivity under Robolectric. Each test clears the database
 * and the avatar file, signs a user in and opens the tab by clicking its bottom navigation item.
 * It then checks the shown name and version, the page each row starts, or the avatar's pixels.
 * Reading real pixels needs the native graphics mode set on the class. Started pages are read from
 * the activity's shadow rather than launched.
 */
package com.ixtevan.edu.ui.me;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.ixtevan.edu.AccountManageActivity;
import com.ixtevan.edu.FeedbackActivity;
import com.ixtevan.edu.MainActivity;
import com.ixtevan.edu.R;
import com.ixtevan.edu.SpecificationActivity;
import com.ixtevan.edu.SystemInfoActivity;
import com.ixtevan.edu.UserProtocolActivity;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The Me tab, reached through MainActivity's bottom navigation as the user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeFragmentTest {

    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        clearDatabase();
        // The avatar file lives outside the cleared database, so it is removed on both sides of
        // each test; otherwise an image saved by one test would show in the next.
        new File(Constant.AVATAR_FILE_PATH).delete();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.pause().stop().destroy(); // MainActivity is on EventBus
        }
        new File(Constant.AVATAR_FILE_PATH).delete();
    }

    /** Starts Main and taps the Me item of the bottom navigation; answers the tab's view. */
    private View openMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() has already brought the activity to resumed and visible, so this is a real tap
        // on the navigation item, and idle() runs what it queued before the fragments are
        // searched.
        main.get().findViewById(R.id.navigation_me).performClick();
        idle();
        // Fragments of other tabs may also sit in the manager, so only a MeFragment that is
        // visible counts; finding none means the tap did not switch tabs.
        for (androidx.fragment.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment && f.isVisible()) {
                return f.requireView();
            }
        }
        throw new AssertionError("the Me tab is not shown");
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps the row and answers the page it starts. */
    private Intent tap(View tab, int id) {
        tab.findViewById(id).performClick();
        // Each call pops the oldest intent the activity started, so every tap is read right after
        // it. A row that starts nothing gives null, and the test's getComponent call then fails.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static Bitmap square(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    // Job 1
    @Test
    public void meTabShowsNameAndVersionOpensEachPageAndShowsANewAvatarOnReturn() throws Exception {
        signIn("13960000001");
        View tab = openMeTab();
        // The signed-in number 13960000001 keeps its first three and last four digits with four
        // stars between, giving 139****0001.
        assertEquals("139****0001", text(tab, R.id.text_nick_name));
        assertEquals("1.0", text(tab, R.id.tv_app_version));

        assertEquals(AccountManageActivity.class.getName(), tap(tab, R.id.avatar_container).getComponent().getClassName());
        assertEquals(AccountManageActivity.class.getName(), tap(tab, R.id.iv_user_account).getComponent().getClassName());
        assertEquals(SpecificationActivity.class.getName(), tap(tab, R.id.iv_specification).getComponent().getClassName());
        Intent privacy = tap(tab, R.id.iv_user_protocol);
        assertEquals(UserProtocolActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("http://docs.example/home/service/yinsi.html", privacy.getStringExtra("url"));
        Intent service = tap(tab, R.id.iv_service_protocol);
        assertEquals(UserProtocolActivity.class.getName(), service.getComponent().getClassName());
        assertEquals("http://docs.example/home/service/service.html", service.getStringExtra("url"));
        assertEquals(FeedbackActivity.class.getName(), tap(tab, R.id.iv_feedback).getComponent().getClassName());
        assertEquals(SystemInfoActivity.class.getName(), tap(tab, R.id.iv_system_info).getComponent().getClassName());

        // another page saves an avatar; back on the tab it shows
        main.pause().stop();
        // The file is written only while the activity is stopped, as if another page were in
        // front. The tab was first shown with no avatar file, so a red pixel proves it reads the
        // file again on the way back through restart, start and resume.
        assertTrue(ImageUtils.save(square(Color.RED), Constant.AVATAR_FILE_PATH, Bitmap.CompressFormat.PNG));
        main.restart().start().resume();
        idle();
        Bitmap shown = ImageUtils.drawable2Bitmap(((ImageView) tab.findViewById(R.id.iv_avatar)).getDrawable());
        assertEquals(Color.RED, shown.getPixel(20, 20));
    }

    @Test
    public void aUsernameThatIsNoPhoneShowsAsItIsAndAnEmptyOneFallsBackToTheMaskedMobile() throws Exception {
        signIn("13960000002");
        // The name is set before the tab is opened, so the tab has it when it is built.
        GlobalConfig.the().getUserProfile().setUsername("wordfan");
        assertEquals("wordfan", text(openMeTab(), R.id.text_nick_name));
        // openMeTab overwrites main and tearDown ends only the controller held last, so the first
        // activity is ended here.
        main.pause().stop().destroy();

        GlobalConfig.the().getUserProfile().setUsername("");
        // With the name empty, the tab shows the mobile masked the same way: 13960000003 gives
        // 139****0003.
        GlobalConfig.the().getUserProfile().setMobile("13960000003");
        assertEquals("139****0003", text(openMeTab(), R.id.text_nick_name));
    }

    @Test
    public void theAvatarIsDrawnClippedToACircle() throws Exception {
        signIn("13960000004");
        ImageUtils.save(square(Color.BLUE), Constant.AVATAR_FILE_PATH, Bitmap.CompressFormat.PNG);
        ImageView avatar = openMeTab().findViewById(R.id.iv_avatar);
        // A zero width would mean the view was never laid out, and createBitmap would throw on it.
        assertTrue(avatar.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        // The middle shows the blue image, while pixels one in from the top-left and bottom-right
        // corners lie outside the circle inscribed in the view and stay transparent.
        assertEquals(Color.BLUE, drawn.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(1, 1));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(avatar.getWidth() - 2, avatar.getHeight() - 2));
    }
}
