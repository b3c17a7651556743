/*
 * Covers unregistering an account against the stub server. Each test signs in, opens the account
 * page and follows its Unregister button into the unregister activity. The main path requests a
 * destroy SMS code and watches the button count down on the main looper's clock. It then confirms
 * in the popup and checks that the account, the stored login and the server login are all gone.
 * The other tests check three cases: empty fields are refused before any popup exists, cancel or a
 * wrong code leaves everything in place, and a phone with no account gets no code.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.idle;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import razerdp.basepopup.BasePopupWindow;
import stubserver.StubServer;

/** Unregistering, opened from the account page's button as the user does. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterAccountActivityTest {

    @Before
    public void setUp() {
        clearDatabase();
    }

    /** Signs in, opens the account page and follows its Unregister button. */
    private static UnregisterAccountActivity open(String phone) throws Exception {
        signIn(phone);
        AccountManageActivity account = Robolectric.buildActivity(AccountManageActivity.class).setup().get();
        account.findViewById(R.id.btn_unregister).performClick();
        // getNextStartedActivity consumes the intent, and the class check fails early if the
        // button opens some other page.
        Intent intent = shadowOf(account).getNextStartedActivity();
        assertEquals(UnregisterAccountActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UnregisterAccountActivity.class, intent).setup().get();
    }

    private static void type(UnregisterAccountActivity page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    /**
     * The confirm popup lives in a private field that is read by reflection, and it is null until
     * a confirm has been asked for.
     */
    private static BasePopupWindow confirmWindow(UnregisterAccountActivity page) throws Exception {
        Field field = UnregisterAccountActivity.class.getDeclaredField("popupConfirmWindow");
        field.setAccessible(true);
        return (BasePopupWindow) field.get(page);
    }

    /** Asks for the destroy code with the SMS button and types it in. */
    private static void requestAndTypeCode(UnregisterAccountActivity page, String phone) throws Exception {
        type(page, R.id.edit_phone, phone);
        page.findViewById(R.id.tv_request_sms).performClick();
        // The literal is on the left of equals, so a null toast before the reply arrives just
        // keeps the wait going.
        waitFor(() -> "发送成功!".equals(latestToast()));
        // The code is read from the stub server's record for this phone and the destroy purpose.
        type(page, R.id.edit_sms_code, server().smsCode(phone, StubServer.DESTROY));
    }

    private static boolean canLogIn(String phone) throws Exception {
        // Calls the login endpoint directly, and response code 0 is treated as a successful login.
        return RetrofitUtil.api().login(phone, "secret1", "Android", "1.0", DeviceUtils.getAndroidID())
                .execute().body().getCode() == 0;
    }

    // Job 3
    @Test
    public void unregisterSendsTheDestroyCodeConfirmsDeletesTheAccountAndOpensLogin() throws Exception {
        String phone = "13960002001";
        UnregisterAccountActivity page = open(phone);

        TextView sms = page.findViewById(R.id.tv_request_sms);
        requestAndTypeCode(page, phone);
        assertFalse(sms.isEnabled());
        // Straight after the tap the button is disabled and shows a number of seconds ending in s.
        assertTrue(sms.getText().toString().matches("\\d+s"));
        // counts down as Register's button does: back about 60 s after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(sms.isEnabled());
        // 30 s in, the count is in the thirties.
        assertTrue(sms.getText().toString().matches("3\\ds"));
        // It is still counting at 58 s, and at 61 s the original label is back, so the countdown
        // ends between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(28));
        assertFalse(sms.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(sms.isEnabled());
        assertEquals(page.getString(R.string.request_sms_code), sms.getText().toString());

        page.findViewById(R.id.btn_unregister).performClick();
        idle();
        BasePopupWindow window = confirmWindow(page);
        assertTrue(window.isShowing());
        window.getContentView().findViewById(R.id.btn_confirm).performClick();
        // The delete reply comes back asynchronously, so the test waits for the page to finish.
        waitFor(page::isFinishing);

        assertEquals("注销成功!", latestToast());
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masking with both flags ignores any other flags but still requires new-task and
        // clear-task, so Back cannot return to the old screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The config is reloaded first, so the cleared login must hold in what was stored and not
        // only in memory.
        GlobalConfig.the().loadConfig();
        assertFalse(GlobalConfig.the().isHasLogin());
        assertEquals("", GlobalConfig.the().getUserAccount());
        assertEquals("", GlobalConfig.the().getAccessToken());
        assertFalse(server().hasAccount(phone));
        assertFalse(canLogIn(phone));
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedBeforeTheConfirmWindow() throws Exception {
        UnregisterAccountActivity page = open("13960002002");
        page.findViewById(R.id.btn_unregister).performClick();
        assertEquals("手机号不能为空!", latestToast());
        type(page, R.id.edit_phone, "13960002002");
        page.findViewById(R.id.btn_unregister).performClick();
        assertEquals("短信验证码不能为空!", latestToast());
        // Both refusals happen before the popup is built.
        assertNull(confirmWindow(page));
    }

    @Test
    public void cancelOrAWrongCodeKeepsTheAccountAndTheLogin() throws Exception {
        String phone = "13960002003";
        UnregisterAccountActivity page = open(phone);
        requestAndTypeCode(page, phone);
        String code = ((EditText) page.findViewById(R.id.edit_sms_code)).getText().toString();

        page.findViewById(R.id.btn_unregister).performClick();
        idle();
        confirmWindow(page).getContentView().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(confirmWindow(page).isShowing());

        // Picks whichever of two codes differs from the real one, so the confirm sends a code that
        // cannot match.
        type(page, R.id.edit_sms_code, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_unregister).performClick();
        idle();
        confirmWindow(page).getContentView().findViewById(R.id.btn_confirm).performClick();
        // A toast already exists at this point from the send-code step, so latestToast() is not
        // null here.
        waitFor(() -> latestToast().startsWith("注销失败!"));
        assertEquals("注销失败!错误码:1001,验证码错误", latestToast());
        assertFalse(page.isFinishing());
        assertTrue(server().hasAccount(phone));
        assertTrue(GlobalConfig.the().isHasLogin());
        assertTrue(canLogIn(phone));
    }

    @Test
    public void aDestroyCodeForAPhoneWithoutAccountIsRefused() throws Exception {
        UnregisterAccountActivity page = open("13960002004");
        type(page, R.id.edit_phone, "13960002999");
        page.findViewById(R.id.tv_request_sms).performClick();
        waitFor(() -> latestToast() != null && latestToast().startsWith("发送失败!"));
        assertEquals("发送失败!该手机号未注册", latestToast());
        // No destroy code was recorded for the phone that has no account.
        assertNull(server().smsCode("13960002999", StubServer.DESTROY));
    }
}
