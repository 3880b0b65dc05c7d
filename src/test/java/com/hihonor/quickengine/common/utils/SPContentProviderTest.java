/*
 * Starts SPContentProvider under its authority, then writes and reads preferences through
 * SpContentHelper, using a plain activity as the context.
 */
package com.hihonor.quickengine.common.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.hihonor.quickengine.SpContentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Preferences shared across processes: written and read back through the provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SPContentProviderTest {
    @Test
    public void storesAndReadsPreferencesThroughTheProvider() {
        // Registers the provider under this authority so that helper calls made with the
        // activity's context reach it.
        Robolectric.buildContentProvider(SPContentProvider.class)
                .create("com.hihonor.quickengine.common.utils.SPContentProvider");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // An unset notification time reads as -1. After 1234 is written, the same value reads
        // back.
        assertEquals(-1L, SpContentHelper.getNotificationTime(activity));
        SpContentHelper.setNotificationTime(activity, 1234L);
        assertEquals(1234L, SpContentHelper.getNotificationTime(activity));
        // A key that was never stored returns the fallback passed in.
        assertEquals("fallback", SpContentHelper.getStringPref(activity, "missing_key", "fallback"));
    }
}
