// Stand-in for the QQ open SDK (not served): package version look-up and JSON parsing.
package com.tencent.open.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

/** Holds the version of the package loaded last. */
public final class SdkUtils {
    /** The version name of the package loaded last, or null when it isn't installed. */
    public static String versionName;
    /** The version code (as text) of the package loaded last, or null when it isn't installed. */
    public static String versionCode;

    private SdkUtils() {
    }

    public static void loadPackageVersion(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            versionName = null;
            versionCode = null;
        }
    }

    public static JSONObject parseJson(String text) throws JSONException {
        return new JSONObject(text);
    }
}
