/*
 * Caches a quick app manifest and installs a browser package with a label, then sets launch mode
 * 1. It sends a hap link to DispatcherActivity with the browser as referrer and waits for the jump
 * dialog. The dialog's text must name the browser by its label and the quick app by the name in
 * its manifest.
 */
package com.hihonor.quickengine.dispatcher.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.LaunchStateResolver;
import com.hihonor.quickengine.R;
import com.hihonor.quickengine.activity.DispatcherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** With "Ask first" chosen, a link that another app sends to a quick app shows the jump dialog saying which app opens which. */
@RunWith(RobolectricTestRunner.class)
public class ShowWindowInterceptorImplTest {
    @Test
    public void askFirstShowsTheDialogNamingBothApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest goes into the package directory that the cache storage returns for this id,
        // which is where the quick app's name is read from.
        File dir = CacheStorage.getInstance(app).getCache("com.example.weather").getPackageDir();
        dir.mkdirs();
        Files.write(new File(dir, "manifest.json").toPath(),
                "{\"package\":\"com.example.weather\",\"name\":\"Tau Weather\"}".getBytes(StandardCharsets.UTF_8));
        // The installed package needs only a label, and nonLocalizedLabel supplies the opener's
        // name shown in the dialog.
        PackageInfo browser = new PackageInfo();
        browser.packageName = "com.example.browser";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.applicationInfo.nonLocalizedLabel = "Example Browser";
        shadowOf(app.getPackageManager()).installPackage(browser);
        LaunchStateResolver.updateLaunchMode(app, 1); // "Ask first" in Settings

        // EXTRA_REFERRER, given as an android-app uri, names the calling package for the
        // dispatcher.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/com.example.weather/index"))
                .putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://com.example.browser"));
        Robolectric.buildActivity(DispatcherActivity.class, link).setup();
        Dialog dialog = null;
        // Polls up to 100 rounds, idling the main looper and sleeping 50 ms each time (about five
        // seconds), until any dialog appears.
        for (int i = 0; i < 100 && dialog == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        // The message joins the referrer's label with the manifest's name.
        assertEquals("Example Browser wants to open Tau Weather.",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }
}
