/*
 * Feeds malformed hap links to QuickAppLauncher on a fresh activity each time and requires the
 * entry activity to finish without starting anything.
 */
package com.hihonor.quickengine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A broken quick app link ends the launch chain with the deep-link step's error: nothing starts, nothing throws. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickAppLauncherTest {
    @Test
    public void brokenLinksEndTheChainWithoutALaunch() {
        // An empty path after the host, no slash after the host, and a link with no "//" part at
        // all.
        for (String link : new String[] {"hap://app/", "hap://app", "hap:nothing"}) {
            Activity entry = Robolectric.buildActivity(Activity.class).setup().get();
            QuickAppLauncher.startQuickApp(entry, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            // Runs the posted steps of the chain, including the finish.
            ShadowLooper.idleMainLooper();
            // The link is the failure message, so a failure names the form that broke.
            assertTrue(link, entry.isFinishing());
            assertNull(link, shadowOf(entry).getNextStartedActivity());
        }
    }
}
