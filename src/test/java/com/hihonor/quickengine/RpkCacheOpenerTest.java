/*
 * Builds an in-memory zip holding only a manifest and opens it with RpkCacheOpener. Its install
 * must throw CacheException with code 1106, and the version directory must be gone afterwards.
 */
package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;

import org.brivirel.honorcard.cache.CacheEntry;
import org.brivirel.honorcard.cache.CacheException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** An unsigned card package fails its install with "no signature" (1106), and its unpacked files are removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RpkCacheOpenerTest {
    @Test
    public void anUnsignedPackageFailsWith1106AndLeavesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream rpk = new ByteArrayOutputStream();
        // Closing the stream finishes the archive before its bytes are read; the zip holds no
        // entry besides the manifest.
        try (ZipOutputStream zip = new ZipOutputStream(rpk)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write("{\"package\":\"com.demo.card\"}".getBytes(StandardCharsets.UTF_8));
        }
        CacheEntry entry = RpkCacheOpener.openCache(app, "com.demo.card", 1, 0L, null,
                new ByteArrayInputStream(rpk.toByteArray()), true, null, null);
        // getDir creates the "resource" directory; the version directory under it is the install
        // target.
        File versionDir = new File(app.getDir("resource", 0), "com.demo.card");
        try {
            // Install takes the parent directory and the version directory inside it.
            entry.install(versionDir.getParentFile(), versionDir);
            fail("an unsigned package was installed");
        } catch (CacheException e) {
            assertEquals(1106, e.getErrorCode());
        }
        // A failed install must leave the version directory absent.
        assertFalse(versionDir.exists());
    }
}
