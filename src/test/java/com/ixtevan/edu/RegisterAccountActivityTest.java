/*
 * Exercises account registration against the stub server. open() reaches the register screen
 * through Login's link, as a user would. fill and submit type the four fields and tap register,
 * and seconds() moves the main looper's clock to drive the SMS button's countdown. The tests check
 * the request's shape, the 60-second countdown, the success path back to Login, the order of the
 * form checks and the server's refusals.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ixtevan.edu.api.RetrofitUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.Request;

import stubserver.StubServer;

/** Issue 4, job 3: registering an account with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAccountActivityTest {

    @Before
    public void startServer() throws Exception {
        // Called only for its effect, so the stub exists before any screen sends a request; the
        // returned stub is not kept.
        AppTestSupport.server();
    }

    /** Opened as the user does: Login's "register" link. */
    private static RegisterAccountActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // Robolectric only records the start made by the link's click, so the register screen is
        // built from the intent Login started.
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class, intent).setup().get();
        AppTestSupport.idle();
        return register;
    }

    private static void fill(RegisterAccountActivity a, String phone, String password, String confirm, String code) {
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_password)).setText(password);
        ((EditText) a.findViewById(R.id.edit_confirm_password)).setText(confirm);
        ((EditText) a.findViewById(R.id.edit_sms_code)).setText(code);
    }

    private static String submit(RegisterAccountActivity a) {
        a.findViewById(R.id.btn_register).performClick();
        AppTestSupport.idle();
        // Returns the latest toast, which is an earlier one if this tap shows none.
        return AppTestSupport.latestToast();
    }

    private static void seconds(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    @Test
    public void smsCodeCountdownThenTheRightCodeRegistersAndOpensLogin() throws Exception {
        String phone = "13940003001";
        StubServer server = AppTestSupport.server();
        // the password goes in the form body of a POST, not in the URL
        Request sent = RetrofitUtil.api().registerAccount("+86", phone, "pass123", "Android", "1").request();
        assertNull(sent.url().queryParameter("password"));
        assertEquals("pass123", ((FormBody) sent.body()).value(0));
        RegisterAccountActivity register = open();
        ((EditText) register.findViewById(R.id.edit_phone)).setText(phone);
        TextView sms = register.findViewById(R.id.tv_request_sms);
        sms.performClick();
        assertFalse(sms.isEnabled());
        // The button disables and reads 60s straight after the tap, before any clock time passes.
        assertEquals("60s", sms.getText().toString());
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast() != null);
        assertEquals("发送成功!", AppTestSupport.latestToast());

        // Each second of clock lowers the label by one, from 59s down to 1s; the sixtieth second
        // restores the button and its original text.
        for (int left = 59; left >= 1; left--) {
            seconds(1);
            assertEquals(left + "s", sms.getText().toString());
            assertFalse(sms.isEnabled());
        }
        seconds(1);
        assertTrue("back at 0", sms.isEnabled());
        assertEquals(register.getString(R.string.request_sms_code), sms.getText().toString());

        fill(register, phone, "pass123", "pass123", server.smsCode(phone, StubServer.REGISTER));
        submit(register);
        // Registration answers off the main thread, so the test waits for the screen to finish
        // itself.
        AppTestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功!", AppTestSupport.latestToast());
        assertTrue(server.hasAccount(phone));

        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals("the new account is pre-filled", phone,
                ((EditText) login.findViewById(R.id.edit_phone)).getText().toString());
    }

    @Test
    public void checksRunInOrderAndAWrongCodeOrBadPhoneIsRefused() throws Exception {
        String phone = "13940003002";
        StubServer server = AppTestSupport.server();
        RegisterAccountActivity register = open();

        // fill overwrites all four fields each time. The messages show the checks run in this
        // order: phone, password, confirm, SMS code, then the match. A password of one space
        // counts as empty.
        assertEquals("手机号不能为空!", submitWith(register, "", "", "", ""));
        assertEquals("密码不能为空!", submitWith(register, phone, " ", "", ""));
        assertEquals("确认密码不能为空!", submitWith(register, phone, "pass123", "", ""));
        assertEquals("短信验证码不能为空!", submitWith(register, phone, "pass123", "pass124", ""));
        assertEquals("两次输入密码不一致!请重新输入", submitWith(register, phone, "pass123", "pass124", "123456"));

        ((EditText) register.findViewById(R.id.edit_phone)).setText("12");
        register.findViewById(R.id.tv_request_sms).performClick();
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast().startsWith("发送失败"));
        assertEquals("发送失败!请输入正确的手机号", AppTestSupport.latestToast());

        // A full minute of clock passes, so any countdown from the previous request has run out
        // before the button is tapped again.
        seconds(60);
        ((EditText) register.findViewById(R.id.edit_phone)).setText(phone);
        register.findViewById(R.id.tv_request_sms).performClick();
        AppTestSupport.waitFor(() -> "发送成功!".equals(AppTestSupport.latestToast()));
        String code = server.smsCode(phone, StubServer.REGISTER);
        // Picks a code certain to differ from the real one: 000000, unless that is the real code.
        String wrong = code.equals("000000") ? "111111" : "000000";
        submitWith(register, phone, "pass123", "pass123", wrong);
        AppTestSupport.waitFor(() -> AppTestSupport.latestToast().startsWith("注册失败"));
        assertTrue(AppTestSupport.latestToast(), AppTestSupport.latestToast().endsWith("验证码错误"));
        // A refused code leaves no account, keeps the screen open and starts nothing.
        assertFalse(server.hasAccount(phone));
        assertFalse(register.isFinishing());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static String submitWith(RegisterAccountActivity a, String phone, String password, String confirm,
            String code) {
        fill(a, phone, password, confirm, code);
        return submit(a);
    }
}
