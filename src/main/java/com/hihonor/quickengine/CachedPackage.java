/*
 * Installs a package from an archive file already on disk. The archive is streamed through a
 * CacheWriter whose copy is discarded, unzipped into versionDir, and then checked against its
 * signature. Any failure removes versionDir, while the archive file stays.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipInputStream;

import org.brivirel.honorcard.cache.CacheEntry;
import org.brivirel.honorcard.cache.CacheException;
import org.brivirel.honorcard.cache.PlainZipExtractor;

/**
 * An unsigned whole package already stored in the archive folder: install unzips that archive,
 * which stays in place.
 */
public final class CachedPackage extends CacheEntry {
    public final File cacheFile;

    public CachedPackage(Context context, String packageName, File cacheFile, boolean internal) {
        // The archive's modification time is passed as the entry's time, and 0 goes in the
        // argument before it.
        super(context, packageName, 0, cacheFile.lastModified(), internal, null, null, null, null, null);
        this.cacheFile = cacheFile;
    }

    @Override
    public void install(File rootDir, File versionDir) throws CacheException {
        ZipInputStream zipIn = null;
        try {
            // nullOutputStream discards the teed bytes, so the CacheWriter only supplies reading
            // and end detection for the extractor.
            CacheWriter reader = new CacheWriter(new FileInputStream(cacheFile), OutputStream.nullOutputStream());
            zipIn = new ZipInputStream(new BufferedInputStream(reader));
            // The directories are created before extraction writes into them. mkdirs returning
            // false is not checked here.
            versionDir.mkdirs();
            new PlainZipExtractor(zipIn, reader, null, cacheFile, key, sizeLimit, timeout).extract(versionDir);
            // The signature is checked only after extraction. A CacheException from it reaches the
            // second catch, which deletes the extracted files.
            verifySignature(rootDir, versionDir);
        } catch (IOException e) {
            CertUtils.closeQuietly(zipIn);
            // Removing versionDir keeps a half-written install from being left behind. The
            // IOException is rethrown as CacheException 1102 with the cause attached.
            org.brivirel.honorcard.cache.DirectoryUtil.deleteFile(versionDir);
            throw new CacheException(1102, "Fail to install package", e, key, sizeLimit, timeout);
        } catch (CacheException e) {
            org.brivirel.honorcard.cache.DirectoryUtil.deleteFile(versionDir);
            throw e;
        }
    }

    @Override
    public void verifySignature(File rootDir, File versionDir) throws CacheException {
        // The certificate file lies in the app's private "cert" directory and is named by key.
        new PackageSignatureVerifier().verifySignature(context, cacheFile,
                new File(context.getDir("cert", Context.MODE_PRIVATE), key), key, sizeLimit, timeout);
    }
}
