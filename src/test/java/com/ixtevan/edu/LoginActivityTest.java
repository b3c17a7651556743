/*
 * Robolectric tests of signing in. LoginActivity opens with a stored last account pre-filled. A
 * login attempt with the agreement box unticked shows an agreement popup instead of sending, and a
 * right password stores the session in GlobalConfig and starts MainActivity. Local checks toast on
 * a blank phone or password without a request, and a wrong password shows the server's refusal.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.Request;

/** Issue 4, job 2: signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        // Starts the test server and points the app at it before any screen is built.
        AppTestSupport.server();
    }

    /** Opened as SplashActivity opens it, with the last account stored. */
    private static LoginActivity open(String lastAccount) {
        GlobalConfig.the().setUserAccount(lastAccount);
        GlobalConfig.the().saveConfig();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        // idle runs main-looper work the activity posted during setup, such as pre-filling the
        // stored account.
        AppTestSupport.idle();
        return login;
    }

    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
    }

    private static void tapLogin(LoginActivity login) {
        login.findViewById(R.id.btn_login).performClick();
        // Runs the work posted by the click, so local toasts and popups are visible to the next
        // assertion.
        AppTestSupport.idle();
    }

    /** Idles a while for a reply that should not come. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep plus idle, about 300 ms, give a request sent by mistake
        // time to reply before the test asserts that nothing changed.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            AppTestSupport.idle();
        }
    }

    @Test
    public void agreeingThenTheRightPasswordStoresTheSessionAndOpensMain() throws Exception {
        String phone = "13940002001";
        String uid = AppTestSupport.server().createUser(phone, "pass123");
        // the password goes in the form body of a POST, not in the URL
        Request sent = RetrofitUtil.api().login(phone, "pass123", "Android", "1.0", "t").request();
        // The call is built but not sent, to check that the password is the first form field of
        // the body and is absent from the URL query.
        assertNull(sent.url().queryParameter("password"));
        assertEquals("pass123", ((FormBody) sent.body()).value(0));
        LoginActivity login = open(phone);
        assertEquals("last account pre-filled", phone,
                ((EditText) login.findViewById(R.id.edit_phone)).getText().toString());

        ((EditText) login.findViewById(R.id.edit_password)).setText("pass123");
        // With the box unticked, this first tap shows the agreement popup instead of sending;
        // confirming it ticks the box, so the second tap sends.
        tapLogin(login);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("agreement window while the box is unticked", window != null && window.isShowing());
        window.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox_agree_proto)).isChecked());

        tapLogin(login);
        // The login call is asynchronous; isHasLogin turns true once the reply is stored.
        AppTestSupport.waitFor(() -> GlobalConfig.the().isHasLogin());
        GlobalConfig config = GlobalConfig.the();
        assertEquals(uid, config.getUserId());
        assertEquals(phone, config.getUserAccount());
        assertFalse(config.getAccessToken().isEmpty());
        assertEquals(phone, config.getUserProfile().getMobile());
        // Stored, so a later launch reads the same session.
        config.loadConfig();
        assertTrue(config.isHasLogin());
        assertEquals(uid, config.getUserId());
        assertEquals(phone, config.getUserProfile().getMobile());

        // A successful login starts MainActivity and finishes Login.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void uncheckedBoxAndEmptyFieldsSendNothingAndAWrongPasswordShowsTheRefusal() throws Exception {
        String phone = "13940002002";
        AppTestSupport.server().createUser(phone, "pass123");
        // An empty last account leaves the phone field blank, so the test types the phone in.
        LoginActivity login = open("");

        type(login, phone, "pass123");
        tapLogin(login);
        // settle gives a request time to go out; none should, because the box is unticked.
        settle();
        assertFalse("nothing sent while the box is unticked", GlobalConfig.the().isHasLogin());
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // the window's 《隐私政策》 link opens the protocol page on the privacy page
        TextView text = window.getContentView().findViewById(R.id.tv_user_protocol);
        Spanned spanned = (Spanned) text.getText();
        // Finds where the privacy link sits in the popup text and clicks the ClickableSpan there,
        // as a tap on that text would.
        int at = spanned.toString().indexOf("《隐私政策》");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), page.getComponent().getClassName());
        WebView web = Robolectric.buildActivity(UserProtocolActivity.class, page).setup().get()
                .findViewById(R.id.web_view);
        // The protocol activity opened from the link loads the privacy page into its WebView.
        assertEquals("http://app.example/home/service/yinsi.html", shadowOf(web).getLastLoadedUrl());
        // Cancel closes the window and leaves the box unticked, so the test ticks it directly
        // before the field checks.
        window.getContentView().findViewById(R.id.btn_cancel).performClick();
        assertFalse(((CheckBox) login.findViewById(R.id.checkbox_agree_proto)).isChecked());
        ((CheckBox) login.findViewById(R.id.checkbox_agree_proto)).setChecked(true);

        // A whitespace-only phone counts as empty and is refused locally.
        type(login, "  ", "pass123");
        tapLogin(login);
        settle();
        assertEquals("手机号不能为空!", AppTestSupport.latestToast());

        type(login, phone, "   ");
        tapLogin(login);
        settle();
        assertEquals("密码不能为空!", AppTestSupport.latestToast());
        assertFalse(GlobalConfig.the().isHasLogin());

        type(login, phone, "wrong99");
        tapLogin(login);
        // A wrong password reaches the server. The toast starts with the login-failure prefix and
        // ends with the server's message, no session is stored, and no activity is started.
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast().startsWith("登录失败"));
        assertTrue(AppTestSupport.latestToast(), AppTestSupport.latestToast().endsWith("用户名或密码错误"));
        assertFalse(GlobalConfig.the().isHasLogin());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
