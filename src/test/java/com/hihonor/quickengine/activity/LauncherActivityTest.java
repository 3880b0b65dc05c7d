/*
 * Runs a quick app package, written into the app's private resource directory, through
 * LauncherActivity under Robolectric and checks what its scripts did. The first case writes a
 * manifest with a two-page router and three scripts. It starts the activity and waits until the
 * Detail page has loaded. It then reads script globals back through a probe feature and sends BACK
 * to return to Home. The second case names a package that was never written and waits for the
 * failure view. The waitFor helper advances the main looper's clock, which lets the scripts'
 * timers fire.
 */
package com.hihonor.quickengine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.render.Page;
import org.brivirel.render.PageManager;
import org.brivirel.runtime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A quick app in its launcher slot: its scripts run, its router opens pages, BACK goes back a page; a missing package fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LauncherActivityTest {
    @Test
    public void installedAppRunsItsPagesAndBackGoesBackAPage() throws Exception {
        // The folder is named after the package id that the intent below passes as EXTRA_APP,
        // which is how the launcher finds these files.
        File dir = new File(RuntimeEnvironment.getApplication().getDir("resource", 0), "com.example.alpha");
        // The router's entry is Home, so Home/index.js runs first. Detail maps to component main,
        // which is why its script is Detail/main.js.
        write(dir, "manifest.json", "{\"package\":\"com.example.alpha\",\"name\":\"Alpha\",\"versionCode\":1,"
                + "\"router\":{\"entry\":\"Home\",\"pages\":{\"Home\":{\"component\":\"index\"},\"Detail\":{\"component\":\"main\"}}}}");
        // appRan evaluates to 42, the first value the probe records later.
        write(dir, "app.js", "var appRan = 6 * 7;");
        // a feature's answer comes back to its callback, whose timer opens the second page
        write(dir, "Home/index.js", "var homeRan = appRan + 1; invokeFeature('system.network', 'getType', '{}',"
                + " function (answer) { networkType = answer.content.type;"
                + " setTimeout(function () { history.push({uri: '/Detail?id=7', params: {name: 'x'}}); }, 10); });");
        // This runs only once history.push opens Detail, and detailRan being true proves it ran.
        write(dir, "Detail/main.js", "var detailRan = true;");
        Intent intent = new Intent().putExtra("EXTRA_APP", "com.example.alpha");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.Launcher0.class, intent).setup().get();
        PageManager pages = activity.rootView.getPageManager();
        // Two pages on the stack, with a successful script load on the top one, means the network
        // callback ran, its 10 ms timer fired and Detail loaded.
        waitFor(() -> pages.getPageCount() == 2 && pages.getCurrPage().getLoadJsResult() == Page.JS_LOAD_RESULT_SUCC);
        Page detail = pages.getCurrPage();
        assertEquals("Detail", detail.getName());
        // The id comes from the uri's query and the name from params, and both end up in one
        // parameter map.
        assertEquals("7", detail.getParams().get("id"));
        assertEquals("x", detail.getParams().get("name"));

        // RECORDED is a static queue, so stale entries are dropped before the probe records
        // anything.
        FeatureBridgeTest.RECORDED.clear();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        // The script reads globals left by app.js, Home and Detail in one JS context. The expected
        // values are 42, 43 (42 + 1), true, and the type of the network answer.
        activity.rootView.jsThread.postExecuteScript("invokeFeature('test.probe', 'record',"
                + " JSON.stringify([appRan, homeRan, detailRan, typeof networkType]));");
        // poll waits up to ten seconds because the script runs on the JS thread, not on the test
        // thread.
        assertEquals("[42,43,true,\"string\"]", FeatureBridgeTest.RECORDED.poll(10, TimeUnit.SECONDS));

        // A full down-and-up pair is sent, as a real key press delivers.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // BACK pops Detail and leaves Home on top, rather than closing the activity.
        assertEquals(1, pages.getPageCount());
        assertEquals("Home", pages.getCurrPage().getName());
        assertFalse(activity.isFinishing());
        activity.finish();
    }

    @Test
    public void missingPackageShowsTheLoadingViewThenTheFailureView() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_APP", "com.example.missing").putExtra("PACKAGE_LOAD_TYPE", 1);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.Launcher1.class, intent).setup().get();
        waitFor(() -> activity.getWindow().getDecorView().findViewById(R.id.loading_failed_view) != null);
        assertNotNull(activity.rootView.findViewById(R.id.progress_bar_view));
        // FALSE rather than null shows that a launch was attempted and failed.
        assertEquals(Boolean.FALSE, activity.getLastLaunchResult());
        activity.finish();
    }

    /**
     * Parent folders are created first so that names like Home/index.js work. Files.write
     * overwrites an existing file.
     */
    private static void write(File dir, String name, String text) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper and the clock (the script's timers) until the condition holds, for at most ten seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves scheduled main-looper work on by 20 ms (2 s over 100 rounds) and sleeps
        // 100 ms of real time so the JS thread can run.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(100);
        }
        // The condition is checked once more after the loop, so a timeout fails here rather than
        // later in the caller.
        assertTrue(condition.getAsBoolean());
    }
}
