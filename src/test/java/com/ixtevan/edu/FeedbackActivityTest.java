/*
 * Robolectric tests of the feedback screen against the test server from AppTestSupport. Each test
 * signs in a phone, builds FeedbackActivity, fills the text field and clicks submit. It then
 * checks the latest toast, whether the page finishes, and what feedback the server recorded. The
 * database is cleared before each test so sign-in state from an earlier test does not carry over.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ixtevan.edu.common.GlobalConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Feedback, opened from the Me tab's row (a plain intent) by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void setUp() {
        // Clears stored records first, so each test starts from its own sign-in.
        clearDatabase();
    }

    private static void type(FeedbackActivity page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    /**
     * Scans every feedback entry the server holds for one whose text matches exactly; it returns
     * false when none matches, including when the server has no feedback at all.
     */
    private static boolean received(String info) throws Exception {
        for (StubServer.Feedback f : server().feedback()) {
            if (f.info().equals(info)) {
                return true;
            }
        }
        return false;
    }

    // Job 4
    @Test
    public void feedbackGoesToTheServerWithThePhoneThenThePageCloses() throws Exception {
        String phone = "13960003001";
        signIn(phone);
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The phone field starts filled with the signed-in account's phone, so the test types only
        // the feedback text.
        assertEquals(phone, ((EditText) page.findViewById(R.id.et_phone)).getText().toString());
        type(page, R.id.et_feedback, "卡片页希望能调字号 6");
        page.findViewById(R.id.btn_submit).performClick();
        // The upload is asynchronous, so the test waits until the activity finishes, which happens
        // once the submit succeeds.
        waitFor(page::isFinishing);

        assertEquals("提交成功，感谢您的反馈!", latestToast());
        // Finds the entry by its unique text and checks that it carries the signed-in user id and
        // the pre-filled phone; orElseThrow fails the test if the server never got it.
        StubServer.Feedback sent = server().feedback().stream()
                .filter(f -> f.info().equals("卡片页希望能调字号 6")).findFirst().orElseThrow();
        assertEquals(GlobalConfig.the().getUserId(), sent.uid());
        assertEquals(phone, sent.mobile());
    }

    @Test
    public void emptyTextIsRefusedAndARefusedUploadKeepsThePageOpen() throws Exception {
        signIn("13960003002");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Whitespace-only text counts as empty, so it is refused locally with a toast and the page
        // stays open.
        type(page, R.id.et_feedback, "   ");
        page.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈内容不能为空!", latestToast());
        assertFalse(page.isFinishing());

        // a session that has run out: the server refuses
        GlobalConfig.the().setAccessToken("expired");
        // With the access token replaced, the server refuses the upload. The test waits for the
        // failure toast, then checks that the page is still open and that the server stored
        // nothing with that text.
        type(page, R.id.et_feedback, "过期会话的反馈 6");
        page.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> latestToast().startsWith("提交失败!"));
        assertEquals("提交失败!登录已失效,请重新登录", latestToast());
        assertFalse(page.isFinishing());
        assertFalse(received("过期会话的反馈 6"));
    }
}
