/*
 * Reflects over the nested classes of R and looks each field's name up in the app's Resources,
 * using the nested class's simple name as the type. It asserts that the field's static value
 * equals the id found.
 */
package com.ixtevan.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every R field whose resource is in the compiled apk carries the id that aapt gave it. */
    @Test
    public void compiledResourcesHaveTheIdsOfR() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String kind = type.getSimpleName();
            if (kind.equals("styleable")) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                // Field names carry underscores where style names have dots, so the dots are put
                // back before the lookup.
                String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
                int id = res.getIdentifier(name, kind, "com.ixtevan.edu");
                // getIdentifier returns 0 when nothing matches; such fields are skipped and not
                // counted.
                if (id != 0) {
                    assertEquals(kind + "/" + name, field.getInt(null), id);
                    checked++;
                }
            }
        }
        // The lower bound keeps the test from passing when the lookups match almost nothing.
        assertTrue(checked > 200);
    }
}
