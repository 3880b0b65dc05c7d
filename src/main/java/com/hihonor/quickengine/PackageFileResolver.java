package com.hihonor.quickengine;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The preload directory of rpk files and the reading of the package files in it: an .rpk holds the
 * package's manifest.json, an .rpks bundle holds one "<package>.<subpackage>.srpk" archive per
 * subpackage.
 */
public final class PackageFileResolver {
    /**
     * The directory preloaded packages are downloaded into, or null when there is no storage.
     */
    public File getRootDir() {
        return RpkFileManager.getInstance().getRpkDirectory();
    }

    /**
     * Reads the manifest and the entry list of an rpk archive; null when the file is no archive or
     * has no readable manifest.
     */
    public static RpkPackageInfo parsePackage(PackageFileResolver manager, File packageFile) {
        try (ZipFile zipFile = new ZipFile(packageFile)) {
            ZipEntry manifestEntry = zipFile.getEntry("manifest.json");
            if (manifestEntry == null) {
                Logger3.warn("RpkManager", "no manifest in " + packageFile.getName());
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = zipFile.getInputStream(manifestEntry)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
            }
            RpkAppInfo appInfo = RpkAppInfo.parse(new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8)));
            if (TextUtils.isEmpty(appInfo.packageName)) {
                return null;
            }
            RpkPackageInfo info = new RpkPackageInfo();
            info.appInfo = appInfo;
            info.packageName = appInfo.packageName;
            info.versionCode = appInfo.versionCode;
            info.path = packageFile.getPath();
            info.entries = new HashMap<>();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (!entry.isDirectory()) {
                    info.entries.put(entry.getName(), Long.toHexString(entry.getCrc()));
                }
            }
            return info;
        } catch (IOException | JSONException e) {
            Logger3.error("RpkManager", "Fail to parse " + packageFile.getName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Copies the subpackage archive "<packageName>.<subpackage>.srpk" of an .rpks bundle into a
     * temporary file, which the caller deletes; null when the bundle has no such subpackage.
     */
    public static File extractPackageFile(String packageName, String subpackage, File packageFile) {
        String entryName = packageName + "." + subpackage + ".srpk";
        try {
            File tempFile = File.createTempFile(packageName + "." + subpackage, ".srpk");
            if (ArchiveUtils.extractEntry(packageFile, tempFile, entryName)) {
                return tempFile;
            }
            tempFile.delete();
            Logger3.error("RpkManager", "failed to retrive subpackage " + subpackage);
        } catch (IOException e) {
            Logger3.error("RpkManager", "failed to getSubpackageInfo: " + e.getMessage());
        }
        return null;
    }
}
