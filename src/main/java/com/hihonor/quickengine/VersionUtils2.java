package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The version of the installed account app ("com.hihonor.id"); 0 when it is not installed.
 */
public final class VersionUtils2 {
    private VersionUtils2() {
    }

    public static long getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.hihonor.id", 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isVersionLowerThan(Context context, int versionCode) {
        return getVersionCode(context) < versionCode;
    }
}
