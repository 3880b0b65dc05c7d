/*
 * Checks under Robolectric that the logger writes lines to files under the app's external "log"
 * folder. It does this twice: once with the config that init loads by itself, and once with a disk
 * strategy built from JSON across two inits that act as two launches. Writes happen off the test
 * thread, so each test polls the folder every 50 ms for up to 100 rounds (about 5 s) and searches
 * file contents with fileWith.
 */
package com.hihonor.hm.logger.core;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.hm.logger.core.config.LogConfig;
import com.hihonor.hm.logger.core.config.LogStaticConfigHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.stream.Stream;

/** The logger's shipped config turns the disk strategy on: a logged line lands in the log folder that "Upload Log" packs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {
    @Test
    public void loggedLineIsWrittenToTheLogFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The one-argument init uses the logger's shipped config; no strategy is added here.
        LogUtils.init(app);
        LogUtils.i("LogUtilsTest", "written to disk");
        Path dir = app.getExternalFilesDir("log").toPath();
        boolean found = false;
        // The line reaches disk later, so the loop polls and stops as soon as it is found.
        for (int i = 0; i < 100 && !found; i++) {
            Thread.sleep(50);
            found = Files.exists(dir) && contains(dir, "written to disk");
        }
        assertTrue(found);
    }

    /** A disk config with "eachLaunchCreator" starts a new log file at each launch of the app. */
    @Test
    public void eachLaunchCreatorStartsANewFileEachLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty object under eachLaunchCreator is enough to select that file creator.
        JSONObject diskConfig = new JSONObject("{\"eachLaunchCreator\":{}}");
        Path dir = app.getExternalFilesDir("log").toPath();
        Path[] files = new Path[2];
        for (int launch = 0; launch < 2; launch++) {
            // Each pass calls init again to act as a fresh launch of the app.
            LogUtils.init(app, new LogConfig.Builder()
                    .addLogStrategy(LogStaticConfigHelper.INSTANCE.getDiskStrategy(diskConfig)).build());
            LogUtils.i("LogUtilsTest", "launch " + launch);
            for (int i = 0; i < 100 && files[launch] == null; i++) {
                Thread.sleep(50);
                // Searching for this launch's own line makes each entry the file that launch wrote
                // to.
                files[launch] = Files.exists(dir) ? fileWith(dir, "launch " + launch).orElse(null) : null;
            }
        }
        assertTrue(files[1] != null);
        // Different paths show the second launch started its own file instead of appending to the
        // first.
        assertNotEquals(files[0], files[1]);
    }

    private static boolean contains(Path dir, String text) throws IOException {
        return fileWith(dir, text).isPresent();
    }

    private static Optional<Path> fileWith(Path dir, String text) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            // Walks subfolders too; a file that can't be read counts as not matching instead of
            // failing the search.
            return files.filter(Files::isRegularFile).filter(f -> {
                try {
                    return new String(Files.readAllBytes(f)).contains(text);
                } catch (IOException e) {
                    return false;
                }
            }).findFirst();
        }
    }
}
