package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.quickengine.activity.DispatcherActivity;
import com.hihonor.quickengine.common.db.RpkInfo;

import org.brivirel.runtime.activity.AboutQuickAppActivity;
import org.brivirel.runtime.activity.QuickManagerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * Launching an installed app stores its row from its manifest: About shows its version, and the
 * manage page's evoke choice is stored in it. (Runs the program's own start, as StartTest does.)
 */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppPagesTest {
    private static final String PKG = "com.example.notes";

    @Test
    public void launchStoresTheRowThatAboutAndTheEvokeChoiceUse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // installed where the program's package storage keeps it
        File dir = CacheStorage.getInstance(app).getCache(PKG).getPackageDir();
        // The directory may not exist yet, and without it the manifest write fails.
        dir.mkdirs();
        // About shows versionName 3.2, while versionCode 32 is kept in the row as the string "32".
        Files.write(new File(dir, "manifest.json").toPath(), ("{\"package\":\"" + PKG + "\",\"name\":\"Notes\","
                + "\"versionName\":\"3.2\",\"versionCode\":32}").getBytes(StandardCharsets.UTF_8));
        Robolectric.buildActivity(DispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/" + PKG + "/index"))).setup();
        // The row is written off the test thread after the launch, so it is polled rather than
        // read once.
        RpkInfo row = waitFor(() -> row(app));
        assertNotNull(row);
        assertEquals("Notes", row.rpkName);
        assertEquals("32", row.versionCode);

        Intent about = new Intent().putExtra("package", PKG).putExtra("appName", "Notes");
        AboutQuickAppActivity page = Robolectric.buildActivity(AboutQuickAppActivity.class, about).setup().get();
        // Returns null while the version view is still empty, so waitFor keeps idling until the
        // page has loaded its text.
        waitFor(() -> page.appVersion.getText().length() > 0 ? true : null);
        // The expected text comes from the same format resource, so the check follows that
        // resource's wording.
        assertEquals(app.getString(org.brivirel.runtime.R.string.about_version_text, "3.2"), page.appVersion.getText().toString());

        QuickManagerActivity manage = Robolectric.buildActivity(QuickManagerActivity.class,
                new Intent().putExtra("package", PKG)).setup().get();
        manage.evokeSettingsClick();
        CustomDialog dialog = manage.getPermissionAdapter().getDialog();
        dialog.findViewById(R.id.rb_no_jump).performClick();
        assertEquals(2, (int) waitFor(() -> row(app).evokeState == 2 ? 2 : null));
    }

    /** The stored row, read off the main thread as Room requires. */
    private static RpkInfo row(Application app) throws Exception {
        RpkInfo[] found = new RpkInfo[1];
        Thread reader = new Thread(() -> found[0] = RpkInfoRepository.getInstance().getRpkInfo(app, PKG));
        reader.start();
        // join makes the reader's write to found[0] visible here.
        reader.join();
        return found[0];
    }

    private static <T> T waitFor(Callable<T> value) throws Exception {
        T result = null;
        // At most 100 rounds of idling plus a 50 ms sleep, about five seconds; a value still null
        // then is returned as null.
        for (int i = 0; i < 100 && result == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            result = value.call();
        }
        return result;
    }
}
