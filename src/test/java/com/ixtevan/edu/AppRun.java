/*
 * Runs no checks: a single test method that drives the app from launch to the main tabs and writes
 * a PNG of each screen into target/screens. It creates an account on the test server, starts
 * SplashActivity, confirms the agreement popup read from a private field by reflection, and then
 * follows each started intent by building that activity itself. After logging in it selects each
 * bottom tab in turn, and save draws each screen into a bitmap and writes it.
 */
package com.ixtevan.edu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import razerdp.basepopup.BasePopupWindow;

/**
 * Runs the app here (not a test): the stand-in server, then SplashActivity under Robolectric,
 * following the screens it opens and saving a screenshot PNG of each under target/screens/.
 * README: mvn -B test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private final File dir = new File("target/screens");

    @Test
    public void run() throws Exception {
        // The result of mkdirs is not checked, so a missing directory only shows when save fails
        // to open its file.
        dir.mkdirs();
        String phone = "13700000000";
        // The account must exist before the login screen is filled with the same number and
        // password.
        AppTestSupport.server().createUser(phone, "secret1");
        System.out.println("stand-in server at " + AppTestSupport.server().url());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save("01-splash", splash.getWindow().getDecorView());
        // The name must match the field in SplashActivity; if it changes, getDeclaredField throws
        // NoSuchFieldException.
        BasePopupWindow agree = popup(splash, "popupConfirmWindow");
        save("02-agreement", agree.getContentView());
        agree.getContentView().findViewById(R.id.btn_confirm).performClick();
        // Moves the main looper's clock on by one second, so tasks posted with a delay up to then
        // run before the next started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // follow fails with a NullPointerException if no activity has been started.
        Activity login = follow(splash);
        save("03-login", login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText("secret1");
        login.findViewById(R.id.checkbox_agree_proto).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The login answer comes in on another thread; peek leaves the intent in place so follow
        // can take it.
        AppTestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Activity main = follow(login);
        // A condition that is already true just idles the main looper once, running what the new
        // screen posted.
        AppTestSupport.waitFor(() -> true);
        BottomNavigationView tabs = main.findViewById(R.id.nav_view);
        // items and names are parallel arrays and must stay the same length.
        int[] items = {R.id.navigation_study, R.id.navigation_words, R.id.navigation_library, R.id.navigation_me};
        String[] names = {"04-study", "05-words", "06-library", "07-me"};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // Real time for the tab's background loads, then idling runs what they posted back to
            // the main thread.
            Thread.sleep(300);
            AppTestSupport.idle();
            save(names[i], main.getWindow().getDecorView());
        }
        System.out.println("screenshots in " + dir.getAbsolutePath());
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Robolectric does not start activities by itself, so the target is built with the same
        // intent and keeps its extras.
        return (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Needs an explicit intent: without a component, getComponent returns null and this
            // throws.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BasePopupWindow popup(Activity activity, String field) throws Exception {
        Field f = activity.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (BasePopupWindow) f.get(activity);
    }

    private void save(String name, View view) throws Exception {
        // A popup's content is not laid out in a window, so it gets an exact width of 320 px and
        // an unlimited height, and layout then uses the measured size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws for a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background so transparent parts of the view don't come out transparent in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
