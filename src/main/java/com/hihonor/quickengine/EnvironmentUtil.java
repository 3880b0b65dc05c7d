/*
 * Most facts are read through the given context's PackageManager and resources, while isMockEnv
 * and isRelease use GlobalContextHolder.appContext instead. Lookups give a fallback when the
 * package or a value is missing: meta-data reads give "", package info reads give version code 0,
 * version name "" and signature "", and an environment without its own PKI string uses the release
 * one.
 */
package com.hihonor.quickengine;

import android.util.Log;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The environment the engine runs in and facts of its own package. The environment ("test",
 * "pre", "mock", or "" for release) and its region come from the application meta-data
 * "environment" and "environmentRegion"; debuggable builds are no release.
 */
public final class EnvironmentUtil {
    private static final String TAG = "EnvironmentUtil";

    private EnvironmentUtil() {
    }

    private static Context appContext() {
        return GlobalContextHolder.appContext;
    }

    /**
     * Reads one string from the application's meta-data bundle. A null context, a missing bundle,
     * a missing key or an unknown package all give "", so callers can compare the result without
     * null checks.
     */
    private static String metaData(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String value = metaData == null ? null : metaData.getString(key);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "metaData: " + e.getMessage());
            return "";
        }
    }

    public static String getEnvironment(Context context) {
        return metaData(context, "environment");
    }

    public static String getEnvironmentRegion(Context context) {
        return metaData(context, "environmentRegion");
    }

    /**
     * Only the exact value "mock" counts. "Mock", or a null application context (for which
     * metaData gives ""), is not mock.
     */
    public static boolean isMockEnv() {
        return "mock".equals(getEnvironment(appContext()));
    }

    /** False for debuggable builds. */
    public static boolean isRelease() {
        Context context = appContext();
        // FLAG_DEBUGGABLE is one bit of flags, and the mask isolates it. With no application
        // context set yet, the build is taken as release.
        return context == null || (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    public static boolean isReleaseVersion() {
        return isRelease();
    }

    /** The PKI server of the environment: "<environment>_pki_url", else the release one. */
    public static String getDomain(Context context) {
        String environment = getEnvironment(context);
        // Example: environment "test" looks up the string resource test_pki_url. getIdentifier
        // gives 0 when no such resource exists, and release ("") skips the lookup; both cases end
        // at release_pki_url.
        int id = TextUtils.isEmpty(environment) ? 0
                : context.getResources().getIdentifier(environment + "_pki_url", "string", context.getPackageName());
        return context.getString(id != 0 ? id : R.string.release_pki_url);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The package name serves as the app id in the account system. */
    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * Looks up the engine's own package. The flags select extra data: 0 for the version fields,
     * GET_SIGNATURES for certificates. A null result stands for an unknown package.
     */
    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "packageInfo: " + e.getMessage());
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionCode(Context context) {
        // The version code as decimal text, for example 6102 gives "6102"; a failed lookup gives
        // "0".
        return String.valueOf(getVersionCode(context));
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The SHA-256 of the first signing certificate as upper-case hex, or "" when unknown. */
    public static String getSignature(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNATURES);
        Signature[] signatures = info == null ? null : info.signatures;
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        try {
            // Only signatures[0] is hashed. The 32-byte SHA-256 digest becomes 64 hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps a leading zero and upper case, so byte 0x0a gives "0A". A negative
                // byte prints as its unsigned value, so -1 gives "FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "getSignature: " + e.getMessage());
            return "";
        }
    }

    /** 1 in dark mode, 0 otherwise. */
    public static int getThemeMode(Context context) {
        // The night bits of uiMode can be YES, NO or UNDEFINED. Only YES gives 1, so an undefined
        // mode counts as light.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
    }
}
