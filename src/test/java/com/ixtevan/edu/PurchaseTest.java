/*
 * Drives the purchase of the paid book against the stub server. openPaidBook signs in, starts Main
 * on the Library tab and expands the first category. paidBook and buyWindow find the book's row
 * and its buy popup, and the buy button sends a prepay order whose trade number both the stub and
 * PayUtil keep. weChatResult lets the WeChat SDK build the intent WeChat would send back, and
 * deliver runs that intent through WXPayEntryActivity into PayResultActivity. The main field is
 * shared by helpers and tests and is closed after each test.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.clearDatabase;
import static com.ixtevan.edu.AppTestSupport.latestToast;
import static com.ixtevan.edu.AppTestSupport.server;
import static com.ixtevan.edu.AppTestSupport.signIn;
import static com.ixtevan.edu.MainScreen.popup;
import static com.ixtevan.edu.MainScreen.pull;
import static com.ixtevan.edu.MainScreen.row;
import static com.ixtevan.edu.MainScreen.text;
import static com.ixtevan.edu.MainScreen.until;
import static com.ixtevan.edu.MainScreen.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.DeviceUtils;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.common.GlobalConfig;
import com.ixtevan.edu.event.MessagePayForBook;
import com.ixtevan.edu.ui.library.LibraryFragment;
import com.ixtevan.edu.utils.PayUtil;
import com.ixtevan.edu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;
import stubserver.StubServer;

/** Issue 5, job 5: buying a paid book, the WeChat result, the payment result screen. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private MainScreen main;

    @Before
    public void setUp() {
        // Each test starts from an empty local database, so no book state from an earlier test
        // shows in the Library rows.
        clearDatabase();
    }

    @After
    public void tearDown() {
        if (main != null) {
            main.close();
        }
        // Sticky events stay on the default bus across tests and could reach sticky subscribers of
        // a screen built in the next test, so they are removed here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The paid book's row (词根进阶, second in the first category) of the Library tab. */
    private View paidBook() {
        // The category list fills in asynchronously, so either row may be missing; returning null
        // instead of throwing lets until() keep polling.
        View cat = row(main.fragment(LibraryFragment.class).<RecyclerView>getView()
                .findViewById(R.id.category_list_view), 0);
        return cat == null ? null : row(cat.findViewById(R.id.book_list_view), 1);
    }

    private BasePopupWindow buyWindow() {
        View cat = row(main.fragment(LibraryFragment.class).<RecyclerView>getView()
                .findViewById(R.id.category_list_view), 0);
        SwipeRecyclerView books = cat.findViewById(R.id.book_list_view);
        // The window is looked up under the name popupBuyWindow on the original adapter that
        // SwipeRecyclerView wraps, not on the wrapper it installs.
        return popup(books.getOriginAdapter(), "popupBuyWindow");
    }

    /** Main on the Library tab with the first category expanded. */
    private void openPaidBook(String phone) throws Exception {
        signIn(phone);
        main = MainScreen.start();
        main.tab(R.id.navigation_library);
        // The category row is clicked only once it exists; its container's click expands the
        // category, and then the inner book list is awaited in turn.
        until(() -> row(main.fragment(LibraryFragment.class).<RecyclerView>getView()
                .findViewById(R.id.category_list_view), 0) != null);
        row(main.fragment(LibraryFragment.class).<RecyclerView>getView()
                .findViewById(R.id.category_list_view), 0).findViewById(R.id.category_container).performClick();
        until(() -> paidBook() != null);
    }

    private void refreshLibrary() throws Exception {
        // Pulls the swipe-refresh layout so the Library reloads its books from the server.
        pull(main.fragment(LibraryFragment.class).getView().findViewById(R.id.swipe_refresh_layout));
    }

    /** The intent WeChat sends back after a payment: the SDK's own message for a PayResp. */
    private static Intent weChatResult(int errCode) {
        // The response goes through the SDK's own PayResp.toBundle, so the entry screen receives
        // fields laid out as the SDK writes them.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = "com.ixtevan.edu.wxapi.WXEntryActivity";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + WXPayEntryActivity.WECHAT_APP_ID;
        args.bundle = bundle;
        // send must report success; under Robolectric the activity start it makes is only
        // recorded, so the recorded intent is returned for the caller to run.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    /** Delivers WeChat's result to the entry screen; returns the result screen it opens, or null. */
    private static PayResultActivity deliver(int errCode) {
        // setup() runs the entry screen through create, start and resume, during which it must
        // handle the response and finish itself.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, weChatResult(errCode))
                .setup().get();
        assertTrue(entry.isFinishing());
        Intent next = shadowOf(entry).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the forwarded intent, so it gets the extras the entry
        // screen put on it.
        return Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
    }

    @Test
    public void onlyThePaidOrderUnlocksTheBook() throws Exception {
        openPaidBook("13950000401");
        View paid = paidBook();
        assertTrue(visible(paid, R.id.tv_buy));
        assertFalse(visible(paid, R.id.tv_add_plan));
        assertFalse(visible(paid, R.id.tv_to_study));

        paid.findViewById(R.id.tv_buy).performClick();
        until(() -> buyWindow() != null && buyWindow().isShowing());
        assertEquals("购买 《词根进阶》 需要支付 19.9元.", text(buyWindow().getContentView(), R.id.tv_buy_tip));

        // Buy: prepay on the server, the order handed to the WeChat SDK (no WeChat app here)
        StubServer server = server();
        // Keeping the previous trade number lets the wait tell a new order from an earlier one.
        // The wait also requires PayUtil to hold the same number, which shows the app kept the
        // order it sent.
        String before = server.lastTradeNo();
        buyWindow().getContentView().findViewById(R.id.btn_buy).performClick();
        until(() -> !Objects.equals(before, server.lastTradeNo())
                && server.lastTradeNo().equals(PayUtil.getOrderTradeNo()));
        String tradeNo = server.lastTradeNo();
        assertEquals(1002L, PayUtil.getOrderBookId());

        // unpaid: the server refuses the order check, and the book stays locked
        assertEquals(3002, RetrofitUtil.api().checkBookOrder(GlobalConfig.the().getUserId(), 1002, tradeNo,
                "Android", GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID()).execute().body().getCode());
        refreshLibrary();
        MainScreen.settle();
        assertTrue(visible(paidBook(), R.id.tv_buy));
        assertFalse(server.boughtBookIds(GlobalConfig.the().getUserId()).contains(1002L));

        // a result of 0 while the server has no payment: the screen asks, is refused and stays
        main.controller.pause().stop();
        PayResultActivity unpaid = deliver(BaseResp.ErrCode.ERR_OK);
        // The refusal arrives off the main thread, so real time passes first. Then the main clock
        // moves 1.6 s, longer than the 1.5 s after which a confirmed order opens Main below. Even
        // so, the state text is unchanged and nothing opens.
        Thread.sleep(300); // the refusal reaches the screen
        AppTestSupport.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals("支付成功", text(unpaid.getWindow().getDecorView(), R.id.tv_order_state));
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        unpaid.finish();

        // WeChat takes the payment and answers 0: the server confirms the order and Main opens
        server.markPaid(tradeNo);
        PayResultActivity result = deliver(BaseResp.ErrCode.ERR_OK);
        assertEquals("实付19.9¥", text(result.getWindow().getDecorView(), R.id.tv_pay_info));
        until(() -> "订购成功!准备返回书库列表!".equals(text(result.getWindow().getDecorView(), R.id.tv_order_state)));
        // Main does not open at once; only after 1.5 s of main-clock time does the result screen
        // start it.
        assertNull(shadowOf(result).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        result.findViewById(R.id.btn_back).performClick();
        assertTrue(result.isFinishing());
        // Main returns to the foreground, and the reloaded book row must now offer add-to-plan and
        // no buy action.
        main.controller.restart().start().resume();
        until(() -> paidBook() != null && visible(paidBook(), R.id.tv_add_plan) && !visible(paidBook(), R.id.tv_buy));
    }

    /**
     * Counts MessagePayForBook posts received while this test instance is registered on the
     * default bus.
     */
    private int payMessages;

    @Subscribe
    public void onPayMessage(MessagePayForBook msg) {
        payMessages++;
    }

    @Test
    public void resultStatesAndRefusedOrders() throws Exception {
        // cancelled (1) and failed (2) show their state and post nothing
        EventBus.getDefault().register(this);
        // Unregistering in finally keeps a failed assertion from leaving this instance subscribed.
        try {
            PayResultActivity cancelled = deliver(BaseResp.ErrCode.ERR_USER_CANCEL);
            assertEquals("取消支付", text(cancelled.getWindow().getDecorView(), R.id.tv_order_state));
            assertEquals("请重新下单支付", text(cancelled.getWindow().getDecorView(), R.id.tv_pay_info));
            // ERR_AUTH_DENIED is neither success nor cancel and yields the failed state.
            PayResultActivity failed = deliver(BaseResp.ErrCode.ERR_AUTH_DENIED);
            assertEquals("支付失败", text(failed.getWindow().getDecorView(), R.id.tv_order_state));
            failed.findViewById(R.id.btn_back).performClick();
            assertTrue(failed.isFinishing());
            assertEquals(0, payMessages);

            // paid (0) posts on arrival and again on Back; Main ignores it while the Library was never opened
            signIn("13950000402");
            main = MainScreen.start();
            PayResultActivity paid = deliver(BaseResp.ErrCode.ERR_OK);
            paid.findViewById(R.id.btn_back).performClick();
            // One post on arrival plus one on Back makes 2.
            assertEquals(2, payMessages);
        } finally {
            EventBus.getDefault().unregister(this);
        }

        // Cancel in the buy window sends no order
        main.close();
        openPaidBook("13950000403");
        StubServer server = server();
        String before = server.lastTradeNo();
        paidBook().findViewById(R.id.tv_buy).performClick();
        until(() -> buyWindow() != null && buyWindow().isShowing());
        buyWindow().getContentView().findViewById(R.id.btn_cancel).performClick();
        until(() -> !buyWindow().isShowing());
        // An unchanged last trade number shows Cancel sent no prepay request.
        assertEquals(before, server.lastTradeNo());

        // bought meanwhile elsewhere: the server refuses a second order and the app says so
        assertEquals(0, RetrofitUtil.api().userPayForBook(GlobalConfig.the().getUserId(), 1002, "词根进阶", "1990",
                "Android", GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID()).execute().body().getCode());
        server.markPaid(server.lastTradeNo());
        String paidNo = server.lastTradeNo();
        paidBook().findViewById(R.id.tv_buy).performClick();
        until(() -> buyWindow().isShowing());
        buyWindow().getContentView().findViewById(R.id.btn_buy).performClick();
        until(() -> ("购买请求失败,3001,已购买该书").equals(latestToast()));
        // The refused request leaves the stub's last trade number at the paid one, so no new order
        // was recorded.
        assertEquals(paidNo, server.lastTradeNo());
    }
}
