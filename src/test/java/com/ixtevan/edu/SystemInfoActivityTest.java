/*
 * Checks two static pages after a signed-in start: the system info page shows version 1.0, the
 * specification page's text runs from item 1 to item 5, and each page finishes when its home (up)
 * menu item is clicked.
 */
package com.ixtevan.edu;

import static com.ixtevan.edu.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** System info and the specification page, opened from the Me tab's rows (plain intents). */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

    // Job 5
    @Test
    public void systemInfoShowsTheVersionAndTheSpecificationShowsItsTextAndBackClosesBoth() throws Exception {
        signIn("13960004001");
        SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        assertEquals("1.0", ((TextView) info.findViewById(R.id.tv_app_version)).getText().toString());
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(info).clickMenuItem(android.R.id.home));
        assertTrue(info.isFinishing());

        SpecificationActivity spec = Robolectric.buildActivity(SpecificationActivity.class).setup().get();
        // The content frame's first child is the layout root, and its second child is taken as the
        // specification text, so reordering that layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) spec.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) root.getChildAt(1)).getText().toString();
        assertTrue(text, text.startsWith("1. 学习："));
        assertTrue(text.contains("5. 我的："));
        assertTrue(shadowOf(spec).clickMenuItem(android.R.id.home));
        assertTrue(spec.isFinishing());
    }
}
