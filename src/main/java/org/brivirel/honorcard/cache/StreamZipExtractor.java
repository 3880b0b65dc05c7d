/*
 * Unpacks a signed package straight from its zip stream, leaving out every entry under META-INF/
 * while the base Extractor writes the rest below the target folder; it also holds the certificate
 * info and alias it was given.
 */
package org.brivirel.honorcard.cache;

import com.hihonor.quickengine.CacheWriter;
import com.hihonor.quickengine.CertFileInfo;

import java.io.File;
import java.util.zip.ZipInputStream;

/**
 * Extracts a signed package straight from the download stream, past its META-INF/CERT entry.
 */
public final class StreamZipExtractor extends Extractor {
    public final CertFileInfo certFileInfo;
    public final String alias;

    public StreamZipExtractor(ZipInputStream zipIn, CacheWriter cacheWriter, ProgressInputStream progressIn,
                              File archiveFile, CertFileInfo certFileInfo, String alias, String packageName,
                              int versionCode, String extra) {
        super(zipIn, cacheWriter, progressIn, archiveFile, packageName, versionCode, extra);
        this.certFileInfo = certFileInfo;
        this.alias = alias;
    }

    @Override
    protected boolean skip(String name) {
        // Case-sensitive prefix test: "META-INF/CERT" is skipped, but "assets/META-INF/x" is still
        // extracted.
        return name.startsWith("META-INF/");
    }
}
