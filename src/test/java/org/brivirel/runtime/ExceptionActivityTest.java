/*
 * Writes a minimal quick app into the app's resource directory: a manifest with one Home page, an
 * empty app.js, and a page script that throws both at once and from a zero-delay timer. It
 * launches that app in the first launcher slot and collects the ExceptionActivity intents it
 * starts. Each expected message must appear in the stackTrace extra of some started error page.
 * Each such page is then set up to check that its action bar is hidden and that its
 * jsExceptionView shows the trace.
 */
package org.brivirel.runtime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** A quick app's page script or timer callback that throws opens the error page with its trace, under the title the page shows itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionActivityTest {
    @Test
    public void aThrowingPageScriptOrTimerOpensTheErrorPageWithItsTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getDir("resource", 0), "com.example.alpha");
        // The array holds pairs of relative path and content: even indexes are paths and odd
        // indexes are their text.
        String[] files = {"manifest.json", "{\"package\":\"com.example.alpha\",\"name\":\"Alpha\",\"versionCode\":1,"
                + "\"router\":{\"entry\":\"Home\",\"pages\":{\"Home\":{\"component\":\"index\"}}}}",
                "app.js", "", "Home/index.js",
                "setTimeout(function () { throw new Error('boom in a timer'); }, 0); throw new Error('boom in the page');"};
        for (int i = 0; i < files.length; i += 2) {
            File file = new File(dir, files[i]);
            // mkdirs creates Home/ for the page script, and does nothing more for files at the top
            // level.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        ProcessStart.start(app, ":Launcher0"); // the process of the launcher slot
        Intent intent = new Intent().putExtra("EXTRA_APP", "com.example.alpha");
        Robolectric.buildActivity(LauncherActivity.Launcher0.class, intent).setup();
        String[] messages = {"boom in the page", "boom in a timer"};
        Map<String, Intent> started = new HashMap<>(); // the error pages by the message of their trace
        // Polls up to 100 times at 50 ms until both messages are matched. Idling the main looper
        // lets posted work run and start activities.
        for (int i = 0; i < 100 && started.size() < messages.length; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Drains every started intent on each pass, because getNextStartedActivity hands out
            // one intent per call and removes it.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                for (String message : messages) {
                    // Only ExceptionActivity intents count, keyed by the message their trace
                    // contains, since the two errors may start separate pages.
                    if (ExceptionActivity.class.getName().equals(next.getComponent().getClassName())
                            && next.getStringExtra("stackTrace").contains(message)) {
                        started.put(message, next);
                    }
                }
            }
        }
        for (String message : messages) {
            assertNotNull(message, started.get(message));
            ExceptionActivity page = Robolectric.buildActivity(ExceptionActivity.class, started.get(message)).setup().get();
            // The page must keep the support action bar hidden.
            assertFalse(page.getSupportActionBar().isShowing());
            String trace = ((TextView) page.findViewById(R.id.jsExceptionView)).getText().toString();
            assertTrue(trace, trace.contains(message));
        }
    }
}
