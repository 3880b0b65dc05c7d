package com.hihonor.hm.logger.core;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** The logger's shipped config turns the disk strategy on: a logged line lands in the log folder that "Upload Log" packs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUtilsTest {
    @Test
    public void loggedLineIsWrittenToTheLogFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LogUtils.init(app);
        LogUtils.i("LogUtilsTest", "written to disk");
        Path dir = app.getExternalFilesDir("log").toPath();
        boolean found = false;
        for (int i = 0; i < 100 && !found; i++) {
            Thread.sleep(50);
            found = Files.exists(dir) && contains(dir, "written to disk");
        }
        assertTrue(found);
    }

    private static boolean contains(Path dir, String text) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            return files.filter(Files::isRegularFile).anyMatch(f -> {
                try {
                    return new String(Files.readAllBytes(f)).contains(text);
                } catch (IOException e) {
                    return false;
                }
            });
        }
    }
}
