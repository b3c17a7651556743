/*
 * Robolectric tests of the account page in native graphics mode, so bitmaps hold real pixels to
 * compare. Each test signs a new user in on the test server through AppTestSupport, stores any
 * profile changes and opens AccountManageActivity all the way to resumed. The tests read the
 * fields, check that edits are stored when the page pauses, pick an avatar through the image
 * picker and hand the picker's result back by hand, and follow the password and logout buttons.
 * setUp empties the database, deletes the stored avatar and runs SplashActivity once to set up the
 * picker; tearDown deletes the avatar and the dropped picture.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.UserProfile;
import com.ixtevan.edu.common.Constant;
import com.ixtevan.edu.common.GlobalConfig;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** The account page as the Me tab opens it, with the picker as SplashActivity sets it up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountManageActivityTest {

    /**
     * The picture goes into the public Pictures directory, and pickPicture asserts that the
     * picker's grid lists it from there.
     */
    private final File picture = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "holiday6.png");

    @Before
    public void setUp() {
        clearDatabase();
        // The avatar is removed before each test so that only the test that writes one starts with
        // a stored avatar; a missing file just makes delete return false.
        new File(Constant.AVATAR_FILE_PATH).delete();
        // the picker's crop sizes are set once by the launch screen
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
    }

    @After
    public void tearDown() {
        new File(Constant.AVATAR_FILE_PATH).delete();
        picture.delete();
    }

    private static ActivityController<AccountManageActivity> open() {
        // setup() runs create, start and resume, so the page has filled its fields before any test
        // reads them.
        return Robolectric.buildActivity(AccountManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManageActivity.class)).setup();
    }

    private static String text(Activity activity, int id) {
        // Reads the field's current text; the id must belong to an EditText or the cast fails.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static Bitmap shownAvatar(Activity activity) {
        // Turns whatever drawable the avatar view shows into a bitmap so its pixels can be
        // checked.
        return ImageUtils.drawable2Bitmap(((ImageView) activity.findViewById(R.id.iv_avatar)).getDrawable());
    }

    /** 300 x 200: red 50 px bands left and right of a green 200 x 200 middle. */
    private void dropPicture() {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Columns 50 to 249 become green, so a centred square crop of this 200 px high picture
        // holds only green, and red at either edge of the avatar would mean the crop was off
        // centre or not square.
        for (int x = 50; x < 250; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, Color.GREEN);
            }
        }
        // The save must succeed, or the picker has no picture to list.
        assertTrue(ImageUtils.save(bitmap, picture, Bitmap.CompressFormat.PNG));
    }

    /** Runs the picker the page started and taps the dropped picture. */
    private void pickPicture(AccountManageActivity account) {
        // Takes the intent the avatar click started for a result, and the assertion confirms it
        // opens the picker.
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from that same intent, so it gets the options the page sent.
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        List<ImageItem> images = picker.getImages();
        // Stays -1 when no listed path equals the picture's absolute path, which the assertion
        // below reports.
        int index = -1;
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).path.equals(picture.getAbsolutePath())) {
                index = i;
            }
        }
        assertTrue("the picker lists the picture", index >= 0);
        // The grid is taken as the first child of the picker's content view.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Taps the cell at the picture's position; no child view is passed.
        grid.performItemClick(null, index, index);
        // One tap ends the picker, so its result code and data are ready to pass on.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a result between activities built on their own, so the
        // picker's code and data are handed to the page's result handling here.
        shadowOf(account).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    // Job 2
    @Test
    public void accountPageKeepsEditsSetsTheAvatarOpensPasswordChangeAndLogsOut() throws Exception {
        // Each test uses its own number, because the server is kept for the whole sandbox and
        // already holds accounts from earlier tests.
        String phone = "13960001001";
        signIn(phone);
        UserProfile profile = GlobalConfig.the().getUserProfile();
        profile.setNickname("Lin");
        profile.setSex("女");
        profile.setAge(25);
        // The profile is stored before the page opens, since the page fills its fields from it.
        GlobalConfig.the().saveUserProfile();
        // The id and token are kept so that after logout the same token can be shown to be refused
        // by the server.
        String uid = GlobalConfig.the().getUserId();
        String token = GlobalConfig.the().getAccessToken();

        ActivityController<AccountManageActivity> controller = open();
        AccountManageActivity account = controller.get();
        assertEquals("Lin", text(account, R.id.edit_nick_name));
        assertEquals("女", text(account, R.id.edit_sex));
        assertEquals("25", text(account, R.id.edit_age));
        assertEquals(phone, text(account, R.id.edit_phone));

        // edits are kept when the page is left
        type(account, R.id.edit_nick_name, "Lina");
        type(account, R.id.edit_age, "26");
        // Pausing the page stores the edits, and reloading the config makes the checks read the
        // stored values instead of the object the page changed.
        controller.pause();
        GlobalConfig.the().loadConfig();
        assertEquals("Lina", GlobalConfig.the().getUserProfile().getNickname());
        assertEquals(26, GlobalConfig.the().getUserProfile().getAge());
        // Resumed again so the page is active for the clicks that follow.
        controller.resume();

        // the avatar: picked, cropped square at the launch screen's output size, saved and shown
        dropPicture();
        account.findViewById(R.id.iv_avatar).performClick();
        pickPicture(account);
        Bitmap saved = ImageUtils.getBitmap(Constant.AVATAR_FILE_PATH);
        assertNotNull(saved);
        // 1000 x 1000 is the crop output size SplashActivity gave the picker in setUp, so the 200
        // x 200 square is scaled up fivefold.
        assertEquals(1000, saved.getWidth());
        assertEquals(1000, saved.getHeight());
        // Points 5 px in from the left and right edges at mid height are green, which rules out
        // the red bands.
        assertEquals(Color.GREEN, saved.getPixel(5, 500));
        assertEquals(Color.GREEN, saved.getPixel(995, 500));
        // The page also shows the new avatar, not only the file on disk.
        assertEquals(Color.GREEN, shownAvatar(account).getPixel(5, 500));

        account.findViewById(R.id.tv_modify_password).performClick();
        // getNextStartedActivity removes the intent from the queue, so the logout check below sees
        // only the next start.
        assertEquals(FindPasswordActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());

        account.findViewById(R.id.btn_logout).performClick();
        // Logout waits for the server's answer on another thread, so the main looper is idled
        // until the page finishes.
        waitFor(account::isFinishing);
        Intent login = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking leaves only the two task flags, so both must be set while other flags don't
        // matter; the login screen starts a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // Reloaded from storage, so the checks read what logout stored and not only the memory
        // state.
        GlobalConfig.the().loadConfig();
        assertFalse(GlobalConfig.the().isHasLogin());
        assertEquals("", GlobalConfig.the().getUserId());
        assertEquals("", GlobalConfig.the().getAccessToken());
        // the server ended the session: the old token is refused
        assertEquals(401, RetrofitUtil.api().checkIn(uid, token, DeviceUtils.getAndroidID(), "Android")
                .execute().body().getCode());
    }

    @Test
    public void logoutSignsOutOnThisDeviceEvenWhenTheServerRefusesAndKeepsTheAccountName() throws Exception {
        String phone = "13960001002";
        signIn(phone);
        // A token the server will not take, so the logout request fails.
        GlobalConfig.the().setAccessToken("expired");
        GlobalConfig.the().saveConfig();

        // The rest of the flow matches the first test: the local sign-out happens even though the
        // server refuses.
        AccountManageActivity account = open().get();
        account.findViewById(R.id.btn_logout).performClick();
        waitFor(account::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        GlobalConfig.the().loadConfig();
        assertFalse(GlobalConfig.the().isHasLogin());
        assertEquals("", GlobalConfig.the().getAccessToken());
        // The account name is kept while the login flag and token are cleared.
        assertEquals(phone, GlobalConfig.the().getUserAccount());
    }

    @Test
    public void anEmptyAgeKeepsTheStoredAge() throws Exception {
        signIn("13960001003");
        GlobalConfig.the().getUserProfile().setAge(31);
        GlobalConfig.the().saveUserProfile();

        ActivityController<AccountManageActivity> controller = open();
        // An empty age field must not overwrite the stored age of 31.
        type(controller.get(), R.id.edit_age, "");
        // Pause is where the page stores the fields.
        controller.pause();
        GlobalConfig.the().loadConfig();
        assertEquals(31, GlobalConfig.the().getUserProfile().getAge());
    }

    @Test
    public void aStoredAvatarShowsAndStaysWhenThePickerIsLeftWithoutAPick() throws Exception {
        signIn("13960001004");
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        // The blue 40 x 40 avatar is written before the page opens, so the page shows it when it
        // starts.
        ImageUtils.save(blue, Constant.AVATAR_FILE_PATH, Bitmap.CompressFormat.PNG);

        AccountManageActivity account = open().get();
        assertEquals(Color.BLUE, shownAvatar(account).getPixel(20, 20));
        account.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult request = shadowOf(account).getNextStartedActivityForResult();
        ActivityController<ImageGridActivity> picker = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup();
        // Back leaves the picker without a pick, with the result it sets for that case.
        picker.get().onBackPressed();
        // Running the looper lets the picker finish before its result is read.
        idle();
        // That result is handed to the page, which must leave both the shown avatar and the file
        // unchanged.
        shadowOf(account).receiveResult(request.intent, shadowOf(picker.get()).getResultCode(),
                shadowOf(picker.get()).getResultIntent());
        assertEquals(Color.BLUE, shownAvatar(account).getPixel(20, 20));
        assertEquals(Color.BLUE, ImageUtils.getBitmap(Constant.AVATAR_FILE_PATH).getPixel(20, 20));
    }
}
