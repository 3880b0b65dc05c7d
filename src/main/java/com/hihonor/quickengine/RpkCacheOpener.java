/*
 * Turns an incoming rpk stream into a CacheEntry by copying it to a temp file in the app cache dir
 * while a ZipInputStream reads it through the same CacheWriter. The first zip entries decide the
 * path. A signed package gets its certificate written to a second temp file and a
 * SignedCacheEntry. An unsigned package with no origin is read to the end and renamed into the
 * cache. An unsigned package with an origin gets an ExtractingCacheEntry that reads the temp file
 * as it grows. An IOException closes the streams, deletes both temp files and is rethrown as a
 * CacheException with code 1101.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.brivirel.honorcard.cache.CacheEntry;
import org.brivirel.honorcard.cache.CacheException;
import org.brivirel.honorcard.cache.PlainZipExtractor;
import org.brivirel.honorcard.cache.ProgressInputStream;
import org.brivirel.honorcard.cache.SignedCacheEntry;
import org.brivirel.honorcard.cache.StreamZipExtractor;

/**
 * a rpk cache opener
 */
public final class RpkCacheOpener {
    /**
     * Copies the rpk stream into a temp file and returns the cache entry that installs it.
     */
    public static CacheEntry openCache(Context context, String fingerprint, int code, long lastModified,
                                        SubpackageInfo origin, InputStream in, boolean internal, SynchronizedFlagGuard strictMode,
                                        String extra) throws CacheException {

        // A null origin gives an empty alias, so the certificate temp file name starts with the
        // fingerprint alone.
        String alias = origin == null ? "" : origin.name;
        File tempFile = null;
        File certFile = null;
        ProgressInputStream progressIn = null;
        CacheWriter cacheWriter = null;
        ZipInputStream zipIn = null;
        ZipInputStream cacheIn = null;

        try {
            // create temp file for validation.
            tempFile = File.createTempFile(fingerprint, "rpk", context.getCacheDir());
            // CacheWriter sits between the progress-counting source and the zip reader and is
            // given the temp file's output stream, so the bytes the zip reader pulls pass through
            // it.
            progressIn = new ProgressInputStream(in);
            cacheWriter = new CacheWriter(progressIn,
                    new BufferedOutputStream(new FileOutputStream(tempFile)));
            zipIn = new ZipInputStream(new BufferedInputStream(cacheWriter));

            // requireSigned consumes the first one or two zip entries, so each branch below starts
            // after them.
            if (requireSigned(zipIn)) {
                certFile = File.createTempFile(fingerprint + alias, "CERT", context.getCacheDir());
                // The certificate is read while zipIn is positioned on the META-INF/CERT entry
                // that requireSigned has just opened.
                CertUtils.writeToFile(certFile, zipIn);
                CertFileInfo certFileInfo = new CertFileInfo(code, certFile, fingerprint, extra);
                StreamZipExtractor zipExtractor = new StreamZipExtractor(zipIn, cacheWriter, progressIn, tempFile,
                        certFileInfo, alias, fingerprint, code, extra);
                CacheEntry cacheEntry = new SignedCacheEntry(context, fingerprint, code,
                        lastModified, internal, origin, tempFile,
                        zipExtractor, certFileInfo, strictMode, extra);
                return cacheEntry;
            } else if (origin == null) {
                // The rest of the source is drained before the streams are closed, because the zip
                // reader may have stopped after the first entries.
                cacheWriter.readToEnd();
                CertUtils.closeQuietly(cacheWriter, zipIn, progressIn);
                // Move temp file to cache dir and create cache entry if everything is ok.
                File cacheFile = CacheFileLocator.getCacheFile(context, fingerprint, null);
                tempFile.renameTo(cacheFile);
                CacheEntry cacheEntry = new CachedPackage(context, fingerprint,
                        cacheFile, internal);
                return cacheEntry;
            } else {
                // Unsigned package with an origin: extract from the temp file while it is being written
                cacheWriter.out.flush();
                cacheIn = new ZipInputStream(new BufferedInputStream(new GrowingFileInputStream(tempFile, cacheWriter)));
                PlainZipExtractor zipExtractor = new PlainZipExtractor(cacheIn, cacheWriter, progressIn, tempFile,
                        fingerprint, code, extra);
                CacheEntry cacheEntry = new ExtractingCacheEntry(context, fingerprint, code, lastModified, internal,
                        origin, tempFile, zipExtractor, strictMode, extra);
                return cacheEntry;
            }
        } catch (IOException e) {
            CertUtils.closeQuietly(cacheWriter, zipIn, progressIn, cacheIn);
            // Both temp files are deleted so that a failed read leaves nothing behind in the cache
            // dir.
            if (tempFile != null) {
                tempFile.delete();
            }
            if (certFile != null) {
                certFile.delete();
            }
            throw new CacheException(1101,
                    "Fail to read stream", e,
                    fingerprint, code, extra);
        }
    }

    /**
     * Returns true only when the first entry is named exactly META-INF/ and the second exactly
     * META-INF/CERT; an empty zip or any other order counts as unsigned.
     */
    private static boolean requireSigned(ZipInputStream zipIn) throws IOException {
        boolean signed = false;
        ZipEntry entry = zipIn.getNextEntry();
        if (entry != null && "META-INF/".equals(entry.getName())) {
            zipIn.closeEntry();
            entry = zipIn.getNextEntry();
            if (entry != null && "META-INF/CERT".equals(entry.getName())) {
                signed = true;
            }
        }
        return signed;
    }

}
