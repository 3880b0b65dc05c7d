/*
 * Checks that TimeFileCleaner with a 1000 ms limit deletes both a log whose name carries an old
 * timestamp and an empty folder. It keeps a log stamped now and a log whose name has no timestamp.
 */
package com.hihonor.hm.logger.core.strategy.disk.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TimeFileCleanerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void removesExpiredLogsAndEmptyFoldersOnly() throws Exception {
        File dir = folder.getRoot();
        // Uses the same yyyyMMddHHmmssSSS form as the old file's name, so the cleaner can read it,
        // and the file is far inside 1000 ms when the cleaner runs.
        String now = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
        File old = new File(dir, "HMLog_20200101000000000.log");
        File fresh = new File(dir, "HMLog_" + now + ".log");
        File unnamed = new File(dir, "HMLog.log");
        File empty = new File(dir, "empty");
        // All four must be created first, or the later checks could pass for the wrong reason.
        assertTrue(old.createNewFile() && fresh.createNewFile() && unnamed.createNewFile() && empty.mkdir());

        new TimeFileCleaner(1000L).cleanExpireFile(dir);

        assertFalse(old.exists());
        assertFalse(empty.exists());
        assertTrue(fresh.exists());
        assertTrue(unnamed.exists());
    }
}
