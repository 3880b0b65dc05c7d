package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.adsdk.EnvInit;

/**
 * Starts the ad SDK once per process, before the first ad call of an app (the Ad feature, the
 * shortcut provider). Later calls, for any package, do nothing.
 */
public final class AdSdkInitializer {
    private static final String TAG = "AdSdkInitializer";
    private static boolean initialized;

    private AdSdkInitializer() {
    }

    public static synchronized void tryInitAdSdk(Context context, String pkg) {
        if (initialized) {
            return;
        }
        Logger3.info(TAG, "tryInitAdSdk pkg is " + pkg);
        EnvInit.init();
        initialized = true;
    }
}
