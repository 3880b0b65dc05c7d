package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Facts about this app and the account app ("com.hihonor.id") that the sign-in checks read.
 */
public final class AppInfoUtils {
    private static final String ACCOUNT_PACKAGE = "com.hihonor.id";

    private AppInfoUtils() {
    }

    /** The kind of device ("phone", "tablet", ...). */
    public static String getDeviceType() {
        return DeviceInfo.INSTANCE.getDeviceType();
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** Whether the account app is installed. */
    public static boolean isHonorIdInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A new id that ties together the reports and the request of one sign-in. */
    public static String createTransId(Context context) {
        return getPackageName(context) + "_" + System.currentTimeMillis() + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }
}
