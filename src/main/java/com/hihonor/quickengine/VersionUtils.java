/*
 * Looks up a package's versionName through PackageManager, either for the calling context's own
 * package or for a named one.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class VersionUtils {
    public static String getAppVersion(Context context) {
        // A null context yields null instead of a lookup; getPackageVersion also returns null for
        // a null package name.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // A package that is not installed leaves info null, so the result is null; a package
        // without a versionName also yields null.
        if (info != null) {
            return info.versionName;
        }
        return null;
    }

    public static String getPackageVersion(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (info != null) {
            return info.versionName;
        }
        return null;
    }
}
