/*
 * Robolectric tests of password recovery by SMS code, driven as a user does. Login is built with a
 * stored last account, its forgot-password link is clicked, and the intent it starts opens
 * FindPasswordActivity. Codes are read back from the test server by phone and purpose, so the
 * tests can submit a right or a wrong code. After a change, the Login intent the screen starts is
 * reused to check which password now signs in.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.Request;

import stubserver.StubServer;

/** Issue 4, job 4: a new password through an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Before
    public void startServer() throws Exception {
        // Calling server() starts the test server and points the app at it before any screen is
        // built.
        AppTestSupport.server();
    }

    /** Opened as the user does: Login's "forgot password" link, with the last account stored. */
    private static FindPasswordActivity open(String lastAccount) {
        // The account is stored and the config saved first, so Login pre-fills it and the recovery
        // screen then takes it over through the started intent.
        GlobalConfig.the().setUserAccount(lastAccount);
        GlobalConfig.the().saveConfig();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.tv_found_password).performClick();
        // Uses the exact intent Login started, so any extras it carries reach the recovery screen.
        Intent intent = shadowOf(login).getNextStartedActivity();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return find;
    }

    private static String requestCode(FindPasswordActivity find, String phone) throws Exception {
        // Resetting toasts lets the wait below end on the reply to this request rather than on an
        // older toast. The returned code is the one the server issued for this phone with the
        // FORGET purpose, or null when none was issued.
        ShadowToast.reset();
        find.findViewById(R.id.tv_request_sms).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast() != null);
        return AppTestSupport.server().smsCode(phone, StubServer.FORGET);
    }

    private static void submit(FindPasswordActivity find, String password, String confirm, String code) {
        ((EditText) find.findViewById(R.id.edit_password)).setText(password);
        ((EditText) find.findViewById(R.id.edit_confirm_password)).setText(confirm);
        ((EditText) find.findViewById(R.id.edit_sms_code)).setText(code);
        find.findViewById(R.id.btn_modify_password).performClick();
        // idle runs the main-looper work posted by the click, so local validation toasts are
        // visible right after submit returns.
        AppTestSupport.idle();
    }

    /** Signs in on the Login screen the intent opens; true when Main opened. */
    private static boolean logsIn(Intent loginIntent, String password) throws Exception {
        // Each call builds a fresh Login from the given intent, ticks the agreement box and types
        // only the password, so the phone must come from the intent or the stored account.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        ((CheckBox) login.findViewById(R.id.checkbox_agree_proto)).setChecked(true);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        // Stops on either outcome: the activity finishing on success, or a toast on refusal.
        AppTestSupport.waitFor(() -> login.isFinishing() || AppTestSupport.latestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        // True only when the next started activity is MainActivity; a refusal starts nothing, so
        // next is null.
        return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void theCodeSetsANewPasswordThatLogsInWhileTheOldOneNoLongerDoes() throws Exception {
        String phone = "13940004001";
        AppTestSupport.server().createUser(phone, "oldpass");
        FindPasswordActivity find = open(phone);
        TextView sms = find.findViewById(R.id.tv_request_sms);
        String code = requestCode(find, phone);
        assertEquals("发送成功!", AppTestSupport.latestToast());
        assertFalse(sms.isEnabled());
        // The request button counts down one step per second: after 1 s it reads 59s, after 59 s
        // it reads 1s, and one more second re-enables it.
        for (int second = 1; second < 60; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals((60 - second) + "s", sms.getText().toString());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("back at 0", sms.isEnabled());

        // the password goes in the form body of a POST, not in the URL
        Request sent = RetrofitUtil.api().foundPassword("+86", phone, "newpass", "Android", code, "").request();
        // The call is built but not sent, to check that the password is the first form field of
        // the body and is not a query parameter.
        assertNull(sent.url().queryParameter("password"));
        assertEquals("newpass", ((FormBody) sent.body()).value(0));
        submit(find, "newpass", "newpass", code);
        AppTestSupport.waitFor(find::isFinishing);
        assertEquals("修改密码成功!", AppTestSupport.latestToast());
        // After a change the session is cleared, the screen finishes, and it starts Login.
        assertFalse(GlobalConfig.the().isHasLogin());
        Intent login = shadowOf(find).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        assertFalse("the old password is refused", logsIn(login, "oldpass"));
        assertTrue(AppTestSupport.latestToast(), AppTestSupport.latestToast().endsWith("用户名或密码错误"));
        assertTrue("the new password logs in", logsIn(login, "newpass"));
    }

    @Test
    public void unknownPhoneWrongCodeAndBadInputAreRefused() throws Exception {
        FindPasswordActivity stranger = open("13940004999");
        // An unregistered phone gets no code from the server and a failure toast.
        assertNull(requestCode(stranger, "13940004999"));
        assertEquals("发送失败!该手机号未注册", AppTestSupport.latestToast());

        String phone = "13940004002";
        AppTestSupport.server().createUser(phone, "oldpass");
        FindPasswordActivity find = open(phone);
        String code = requestCode(find, phone);
        // Empty and mismatched passwords are refused locally, before any request is sent.
        submit(find, "", "", code);
        assertEquals("密码不能为空!", AppTestSupport.latestToast());
        submit(find, "newpass", "newpasx", code);
        assertEquals("两次输入密码不一致!请重新输入!", AppTestSupport.latestToast());

        // Picks a six-digit code that differs from the issued one, so the server must reject it;
        // the page stays open and the old password still signs in.
        submit(find, "newpass", "newpass", code.equals("000000") ? "111111" : "000000");
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast().startsWith("修改密码失败"));
        assertTrue(AppTestSupport.latestToast(), AppTestSupport.latestToast().endsWith("验证码错误"));
        assertFalse(find.isFinishing());
        assertTrue("the old password still logs in", logsIn(new Intent(), "oldpass"));
    }
}
