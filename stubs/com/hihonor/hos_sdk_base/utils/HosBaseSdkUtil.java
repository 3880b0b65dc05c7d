// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.utils;

import android.content.Context;
import android.util.Pair;

public final class HosBaseSdkUtil {
    public static final String ACTION = "com.hihonor.hosmanager.action.SDK_SERVICE";

    private HosBaseSdkUtil() {
    }

    /** The service action and the package that serves it; no package serves it on this device. */
    public static Pair<String, String> actionAndPackageNamePair(Context context) {
        return new Pair<>(ACTION, "");
    }

    public static boolean isApiLevel38() {
        return false;
    }
}
