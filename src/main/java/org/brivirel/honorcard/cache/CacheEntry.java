package org.brivirel.honorcard.cache;

import android.content.Context;

import com.hihonor.quickengine.SubpackageInfo;
import com.hihonor.quickengine.SynchronizedFlagGuard;

import java.io.File;
import java.io.IOException;
import java.util.Set;

/**
 * A card package (or one subpackage) read from a stream and waiting to be installed: install
 * unzips it into its version folder, then verifySignature checks it.
 */
public abstract class CacheEntry {
    public final Context context;
    /** The package name. */
    public final String key;
    /** The package's version code. */
    public final int type;
    public final long lastModified;
    public final boolean forPackage;
    /** The subpackage, or null for the whole package. */
    public final SubpackageInfo component;
    /** The temp archive that the stream is copied into. */
    public final File archiveFile;
    public final Extractor extractor;
    public final SynchronizedFlagGuard guard;
    /** The version code as the errors and reports carry it. */
    public final int sizeLimit;
    /** The extra source info as the errors and reports carry it. */
    public final String timeout;
    public InstallCallback callback;

    public CacheEntry(Context context, String key, int type, long lastModified, boolean forPackage,
                      SubpackageInfo component, File archiveFile, Extractor extractor,
                      SynchronizedFlagGuard guard, String extra) {
        this.context = context;
        this.key = key;
        this.type = type;
        this.lastModified = lastModified;
        this.forPackage = forPackage;
        this.component = component;
        this.archiveFile = archiveFile;
        this.extractor = extractor;
        this.guard = guard;
        this.sizeLimit = type;
        this.timeout = extra;
        if (extractor != null && extractor.progressIn != null) {
            extractor.progressIn.listener = new EntryProgressListener(this, key);
        }
    }

    /**
     * Unzips the package into versionDir and verifies it. On failure versionDir is removed.
     */
    public void install(File rootDir, File versionDir) throws CacheException {
        try {
            if (!versionDir.exists()) {
                versionDir.mkdirs();
            }
            extractor.extract(versionDir);
            verifySignature(rootDir, versionDir);
        } catch (IOException e) {
            DirectoryUtil.deleteFile(versionDir);
            throw new CacheException(1102, "Fail to install package", e, key, sizeLimit, timeout);
        } catch (CacheException e) {
            DirectoryUtil.deleteFile(versionDir);
            throw e;
        } finally {
            if (archiveFile != null) {
                archiveFile.delete();
            }
        }
    }

    /**
     * Forwards the bytes read so far from the package stream.
     */
    public void onReadProgress(long bytesRead, String cacheKey) {
        InstallCallback installCallback = callback;
        if (installCallback != null) {
            installCallback.onProgress(cacheKey, bytesRead);
        }
    }

    public abstract void verifySignature(File rootDir, File versionDir) throws IOException, CacheException;

    /**
     * Told of the install's progress and of the files a signed package holds.
     */
    public interface InstallCallback {
        void onProgress(String key, long bytesRead);

        void notifyFileList(String key, String subpackage, Set<String> files);
    }
}
