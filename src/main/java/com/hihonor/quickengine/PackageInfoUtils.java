/*
 * Gathers package details for reporting: an installed-package lookup, and a string map of engine
 * version, device model and, for a named package, its rpk version. The version comes from one of
 * two cache-based readers. Both return negative codes for an empty name or a missing or failing
 * singleton.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public final class PackageInfoUtils {
    /**
     * The installed package's info; null when it is not installed or there is no context.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        // A null or empty name returns null before the PackageManager is consulted.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns -1 for an empty name, -3 if getting the AppWhiteListManager throws, and -2 if it is
     * null. Otherwise it returns the versionCode from manifest.json in the package's cache
     * directory, or -1 when there is no context or the file does not parse.
     */
    public static int getManifestVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        AppWhiteListManager manager;
        try {
            manager = AppWhiteListManager.getInstance(null);
        } catch (Exception unused) {
            return -3;
        }
        if (manager == null) {
            return -2;
        }
        int versionCode = -1;
        // The context comes from the honorcard Runtime holder, unlike getStorageVersion, which
        // uses org.brivirel.runtime.
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        if (context != null) {
            ManifestAppInfo info = ManifestAppInfo.parse(new File(CacheFileLocator.getPackageDir(context, packageName), "manifest.json"));
            if (info != null) {
                versionCode = info.versionCode;
            }
        }
        return versionCode;
    }

    /**
     * useManifestVersion chooses the manifest version over the storage version. engineVersion and deviceModel are
     * always set; the rpk keys appear only for a non-empty name.
     */
    public static HashMap buildInfoMap(String packageName, boolean useManifestVersion) {
        // Example: with MODEL empty and PRODUCT "p", a non-empty name and an unparseable cache,
        // the map holds deviceModel "p" and rpkVersion "-1".
        HashMap infoMap = MapFactory.of("engineVersion", "10.0.6.302");
        String deviceModel = Build.MODEL;
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.PRODUCT;
        }
        infoMap.put("deviceModel", deviceModel);
        if (!TextUtils.isEmpty(packageName)) {
            infoMap.put("rpkId", packageName);
            infoMap.put("package", packageName);
            if (useManifestVersion) {
                // Negative codes become strings too, so a named package always gets an rpkVersion
                // key, possibly "-2" or "-3".
                infoMap.put("rpkVersion", String.valueOf(getManifestVersion(packageName)));
            } else {
                infoMap.put("rpkVersion", String.valueOf(getStorageVersion(packageName)));
            }
        }
        return infoMap;
    }

    /**
     * Uses the same codes as getManifestVersion, but checks CacheStorage and parses RpkAppInfo
     * from the package directory itself.
     */
    private static int getStorageVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return -1;
        }
        try {
            if (CacheStorage.getInstance(null) == null) {
                return -2;
            }
        } catch (Exception unused) {
            return -3;
        }
        Context context = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        RpkAppInfo info;
        if (context != null && (info = RpkAppInfo.parse(CacheFileLocator.getPackageDir(context, packageName))) != null) {
            return info.versionCode;
        }
        return -1;
    }
}
