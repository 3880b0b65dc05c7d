package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * The version of the engine app itself.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    /** The engine's version code; -1 when the package manager cannot tell it. */
    public static int getVersionCode(Context context) {
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionUtils", "getVersionCode failed: " + e.getMessage());
            return -1;
        }
    }
}
