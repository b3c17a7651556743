/*
 * Checks the protocol page reached from Splash's agreement popup. A helper taps a phrase's
 * clickable span and returns the intent Splash started. One test loads the service URL into a
 * visible web view. The other loads the privacy URL, feeds the web view client errors for a
 * sub-resource and then for the main frame, and opens the page with no extras. Only a main-frame
 * error, or having no URL at all, hides the web view and shows the error container.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Issue 4, job 5: the protocol page. */
@RunWith(RobolectricTestRunner.class)
public class UserProtocolActivityTest {

    @Before
    public void startServer() throws Exception {
        // Calling server() first makes sure the stub server is running before Splash is built.
        AppTestSupport.server();
    }

    /** Taps the phrase in Splash's agreement window and returns the intent it sends. */
    private static Intent tapSplashLink(String phrase) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup().get();
        AppTestSupport.idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView text = window.getContentView().findViewById(R.id.tv_user_protocol);
        Spanned spanned = (Spanned) text.getText();
        // Exactly one clickable span must cover the phrase's first character.
        int at = spanned.toString().indexOf(phrase);
        ClickableSpan[] spans = spanned.getSpans(at, at + 1, ClickableSpan.class);
        assertEquals(1, spans.length);
        // The span's click handler is called directly with the text view, just as a tap on that
        // phrase would call it.
        spans[0].onClick(text);
        // Returns the intent Splash started, so the caller can check it or launch the page with
        // it.
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * A minimal request in which only the main-frame flag varies; the URL is a missing stylesheet.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://docs.example/missing.css");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }

    @Test
    public void splashLinkOpensThePageWithItsUrl() {
        Intent intent = tapSplashLink("《用户服务协议》");
        assertEquals(UserProtocolActivity.class.getName(), intent.getComponent().getClassName());
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // The first phrase leads to the service page URL, which is shown in the web view while the
        // error container stays hidden.
        assertEquals("http://docs.example/home/service/service.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.error_container).getVisibility());
    }

    @Test
    public void aFailedMainPageShowsTheErrorContainerAndNoUrlOpensOnIt() {
        Intent intent = tapSplashLink("《隐私政策》");
        UserProtocolActivity page = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://docs.example/home/service/yinsi.html", shadowOf(web).getLastLoadedUrl());
        // The client must be installed for the error calls below to reach the page.
        assertNotNull(web.getWebViewClient());

        // The error argument is null, and only the request's main-frame flag differs between the
        // two calls.
        web.getWebViewClient().onReceivedError(web, request(false), null);
        assertEquals("a failed sub-resource keeps the page", View.VISIBLE, web.getVisibility());
        web.getWebViewClient().onReceivedError(web, request(true), null);
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.error_container).getVisibility());

        // An intent with no extras gives the page no URL to load.
        UserProtocolActivity blank = Robolectric.buildActivity(UserProtocolActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProtocolActivity.class)).setup().get();
        assertEquals(View.GONE, blank.findViewById(R.id.web_view).getVisibility());
        assertEquals(View.VISIBLE, blank.findViewById(R.id.error_container).getVisibility());
    }
}
