/*
 * A ZipFile that checks each entry with UnsafeZipEntryException.isUnsafe before opening a stream,
 * and throws instead of returning data for flagged entries. Its other methods behave as in
 * ZipFile.
 */
package com.hihonor.quickengine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import minisdk.core.engine.loader.zip.guard.UnsafeZipEntryException;

public final class GuardedZipFile extends ZipFile {
    public GuardedZipFile(File file) throws IOException {
        super(file);
    }

    @Override
    public final InputStream getInputStream(ZipEntry zipEntry) throws IOException {
        // Refuses to open entries that are flagged as unsafe
        if (UnsafeZipEntryException.isUnsafe(zipEntry)) {
            throw new UnsafeZipEntryException();
        }
        return super.getInputStream(zipEntry);
    }
}
