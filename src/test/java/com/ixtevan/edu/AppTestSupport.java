package com.ixtevan.edu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.LoginResponse;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.dao.UserBookDaoManager;
import com.ixtevan.edu.dao.UserBookIndexProcessDaoManager;
import com.ixtevan.edu.dao.WordDaoManager;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the screen tests share: the stand-in server, the main looper, toasts, a signed-in user. */
public final class AppTestSupport {

    private static StubServer server;

    private AppTestSupport() {
    }

    /** The stand-in server on a free port, with the app's setting pointing at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            // Port 0 lets the system choose a free port.
            server = StubServer.start(0);
        }
        // One server per Robolectric sandbox (class loader): point the app at this sandbox's one.
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, server.url());
        return server;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (server answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 10 s limit, so a condition that never holds fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idle before checking, so results already posted to the main looper are applied.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            // Gives other threads time to deliver before the next idle.
            Thread.sleep(20);
        }
    }

    /** The text of the latest toast (utilcode shows its own view). */
    public static String latestToast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return text.getText().toString();
    }

    /** The managers are process-wide: empty their tables and caches for a test of its own. */
    public static void clearDatabase() {
        UserBookDaoManager.the().deleteAll();
        WordDaoManager.the().deleteAll();
        UserBookIndexProcessDaoManager.the().deleteAll();
    }

    /** Creates an account on the server and stores its login as LoginActivity does. */
    public static void signIn(String phone) throws Exception {
        server().createUser(phone, "secret1");
        // execute() is synchronous. A failed login leaves the body null, and getData throws.
        LoginResponse res = RetrofitUtil.api().login(phone, "secret1", "Android", "1.0",
                DeviceUtils.getAndroidID()).execute().body();
        // Stores the same fields as LoginActivity. Both saves are needed: config and profile are
        // stored separately.
        GlobalConfig.the().setHasLogin(true);
        GlobalConfig.the().setUserAccount(phone);
        GlobalConfig.the().setUserId(res.getData().getId());
        GlobalConfig.the().setAccessToken(res.getData().getAccess_token());
        GlobalConfig.the().setUserProfile(res.getData());
        GlobalConfig.the().saveConfig();
        GlobalConfig.the().saveUserProfile();
    }
}
