package org.brivirel.honorcard.cache;

import com.hihonor.quickengine.CacheWriter;
import com.hihonor.quickengine.CertUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips a card package from a zip stream into its folder. The stream may still be copied into the
 * temp archive by the cache writer while it is read.
 */
public abstract class Extractor {
    public final ZipInputStream zipIn;
    public final CacheWriter cacheWriter;
    public final ProgressInputStream progressIn;
    public final File archiveFile;
    public final String packageName;
    public final int versionCode;
    public final String extra;
    public ExtractListener listener;

    protected Extractor(ZipInputStream zipIn, CacheWriter cacheWriter, ProgressInputStream progressIn,
                        File archiveFile, String packageName, int versionCode, String extra) {
        this.zipIn = zipIn;
        this.cacheWriter = cacheWriter;
        this.progressIn = progressIn;
        this.archiveFile = archiveFile;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.extra = extra;
    }

    /**
     * Writes every remaining entry of the zip stream below dir and returns the written paths.
     * The streams are closed afterwards, whatever the outcome.
     */
    public List<String> extract(File dir) throws CacheException {
        List<String> names = new ArrayList<>();
        String dirPath;
        try {
            dirPath = dir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zipIn.getNextEntry()) != null) {
                String name = entry.getName();
                if (skip(name)) {
                    continue;
                }
                File target = new File(dir, name);
                if (!target.getCanonicalPath().startsWith(dirPath)) {
                    throw new CacheException(1103, "Illegal entry name: " + name, packageName, versionCode, extra);
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
                    int len;
                    while ((len = zipIn.read(buffer)) > 0) {
                        out.write(buffer, 0, len);
                    }
                }
                names.add(name);
            }
            // The rest of the source still goes into the archive copy.
            cacheWriter.readToEnd();
        } catch (IOException e) {
            throw new CacheException(1102, "Fail to extract package", e, packageName, versionCode, extra);
        } finally {
            CertUtils.closeQuietly(zipIn, cacheWriter, progressIn);
        }
        return names;
    }

    /**
     * Entries that are not unpacked into the folder.
     */
    protected boolean skip(String name) {
        return false;
    }

    /**
     * Receives the extraction events of an extractor.
     */
    public interface ExtractListener {
    }
}
