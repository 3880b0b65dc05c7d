/*
 * Validates the signature of an extracted package archive. The constructor passes every argument
 * unchanged to CacheEntry, and verifySignature checks the entry's archive file against a
 * certificate stored for the entry's key.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;

import org.brivirel.honorcard.cache.CacheEntry;
import org.brivirel.honorcard.cache.CacheException;
import org.brivirel.honorcard.cache.PlainZipExtractor;

/**
 * An unsigned subpackage extracted while it is downloaded; its temp archive is checked against
 * the package's certificate once it is complete.
 */
public final class ExtractingCacheEntry extends CacheEntry {
    public ExtractingCacheEntry(Context context, String packageName, int versionCode, long lastModified,
                                boolean internal, SubpackageInfo component, File tempFile,
                                PlainZipExtractor extractor, SynchronizedFlagGuard guard, String extra) {
        super(context, packageName, versionCode, lastModified, internal, component, tempFile, extractor, guard,
                extra);
    }

    /**
     * rootDir and versionDir are not used; the check reads only the archive file.
     */
    @Override
    public void verifySignature(File rootDir, File versionDir) throws CacheException {
        // getDir creates the app-private "cert" directory if it is missing. The certificate file
        // inside it is named by key, and any CacheException from the verifier passes on to the
        // caller.
        new PackageSignatureVerifier().verifySignature(context, archiveFile,
                new File(context.getDir("cert", Context.MODE_PRIVATE), key), key, sizeLimit, timeout);
    }
}
