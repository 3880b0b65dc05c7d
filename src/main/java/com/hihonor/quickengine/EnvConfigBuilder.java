package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the script that gives a card's script its environment (the global Env): the system, the
 * platform and the card's version, and the screen.
 */
public final class EnvConfigBuilder {
    private static final String TAG = "EnvConfigBuilder";

    private EnvConfigBuilder() {
    }

    public static String build(Context context, ManifestAppInfo appInfo) {
        JSONObject env = new JSONObject();
        try {
            env.put("platform", "android");
            env.put("osVersionName", Build.VERSION.RELEASE);
            env.put("osVersionCode", Build.VERSION.SDK_INT);
            // The same values as the device feature gives (platformVersionName/Code there).
            env.put("platformVersionName", "6.1.1");
            env.put("platformVersionCode", 6102);
            if (appInfo != null) {
                env.put("appName", appInfo.name);
                env.put("appVersionName", appInfo.versionName);
                env.put("appVersionCode", appInfo.versionCode);
            }
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                env.put("density", metrics.density);
                env.put("densityDpi", metrics.densityDpi);
                env.put("deviceWidth", metrics.widthPixels);
                env.put("deviceHeight", metrics.heightPixels);
            }
        } catch (JSONException e) {
            Logger3.error(TAG, "build env failed: " + e.getMessage());
        }
        return "var Env = " + env + ";";
    }
}
