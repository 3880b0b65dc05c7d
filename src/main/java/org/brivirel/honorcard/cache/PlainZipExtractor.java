package org.brivirel.honorcard.cache;

import com.hihonor.quickengine.CacheWriter;

import java.io.File;
import java.util.zip.ZipInputStream;

/**
 * Extracts an unsigned package from its temp archive while the archive is still being written.
 */
public final class PlainZipExtractor extends Extractor {
    public PlainZipExtractor(ZipInputStream zipIn, CacheWriter cacheWriter, ProgressInputStream progressIn,
                             File archiveFile, String packageName, int versionCode, String extra) {
        super(zipIn, cacheWriter, progressIn, archiveFile, packageName, versionCode, extra);
    }
}
