package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixtevan.edu.api.RetrofitUtil;
import com.ixtevan.edu.api.response.BaseResponse;
import com.ixtevan.edu.common.GlobalConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import razerdp.basepopup.BasePopupWindow;

/** Drives MainActivity as the user does: started as Login starts it, tabs, rows, popups, pull. */
final class MainScreen {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    private MainScreen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        // Cached from the first activity; after controller.recreate() this field still holds the
        // old one.
        this.activity = controller.get();
    }

    /** Starts Main with the plain intent LoginActivity and SplashActivity send. */
    static MainScreen start() {
        // An explicit intent with no extras, as Login and Splash start Main.
        return new MainScreen(Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup());
    }

    /** Pauses, stops and destroys Main (its fragments unregister from EventBus). */
    void close() {
        // Stop and destroy must follow pause, in lifecycle order.
        controller.pause().stop().destroy();
    }

    void tab(int menuId) {
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(menuId);
        // Settles so the fragment switch and layout run before callers inspect the screen.
        settle();
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails with the class name instead of returning null, so a tab that was never added shows
        // up clearly.
        throw new AssertionError(type.getSimpleName() + " is not added");
    }

    /** Runs the main looper for 50 ms of its clock: posted work, layout passes, animations. */
    static void settle() {
        // Moves the looper clock forward 50 ms and runs whatever falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the looper run (and its clock advance) until the condition holds; 10 s at most. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Settles before every poll, so posted UI work can make the condition true.
        AppTestSupport.waitFor(() -> {
            settle();
            return condition.getAsBoolean();
        });
    }

    /** The row view at the adapter position, or null while it is not laid out. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean visible(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Pulls the list down: runs the refresh listener the layout hands its gesture to. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the library's private listener field; a rename in the library makes this throw.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // Set first, as a real pull would, so callers can wait for the listener to clear the
        // spinner.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** Pulls the layout with no server to answer (the setting points at a closed port) until its spinner stops. */
    static void pullOffline(SwipeRefreshLayout layout) throws Exception {
        System.setProperty(RetrofitUtil.SERVER_PROPERTY, "http://127.0.0.1:1");
        try {
            pull(layout);
            until(() -> !layout.isRefreshing());
        } finally {
            // Restores the server setting even when the wait fails.
            AppTestSupport.server();
        }
    }

    /** A screen's own popup window (kept in a private field of the screen), or null. */
    static BasePopupWindow popup(Object owner, String field) {
        try {
            Field f = owner.getClass().getDeclaredField(field);
            f.setAccessible(true);
            // Null while the screen has not yet made the window.
            return (BasePopupWindow) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the screen's popup window has been made and is showing. */
    static boolean showing(Object owner, String field) {
        BasePopupWindow window = popup(owner, field);
        return window != null && window.isShowing();
    }

    /** Puts the book into the signed-in user's plan on the server (as another device would). */
    static void addOnServer(long bookId) throws Exception {
        BaseResponse res = RetrofitUtil.api().addUserBook(GlobalConfig.the().getUserId(), bookId,
                GlobalConfig.the().getAccessToken(), DeviceUtils.getAndroidID()).execute().body();
        // 0 is the success code these tests check throughout.
        assertEquals(0, res.getCode());
    }
}
