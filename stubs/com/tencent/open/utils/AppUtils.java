// Stand-in for the QQ open SDK (not served): app facts read from the package manager.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Package facts the SDK reports. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The app's label, or null when it can't be read. */
    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return info.loadLabel(context.getPackageManager()).toString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The path of the app's APK file, or null. */
    public static String getApkPath(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info == null ? null : info.sourceDir;
    }
}
