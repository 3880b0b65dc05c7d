package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Holds the cards' resize configuration, fetched from the config center of the main process
 * when a card's JS thread starts.
 */
public final class ResizeConfigManager {
    private static final String TAG = "ResizeConfigManager";
    /** The config center key of the resize configuration. */
    public static final String CONFIG_KEY = "card_resize_config";

    public static final class Holder {
        public static final ResizeConfigManager INSTANCE = new ResizeConfigManager();
    }

    private volatile Bundle config;

    private ResizeConfigManager() {
    }

    /**
     * Fetches the configuration anew; an unreachable config center keeps the one held.
     */
    public void fetchConfig() {
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();
        if (context == null) {
            Logger3.warn(TAG, "fetchConfig: no context");
            return;
        }
        // The same call as the config center's single-config fetch of the main process.
        Uri uri = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
                .authority("com.hihonor.quickengine.remote.config").build();
        try {
            Bundle fetched = context.getContentResolver().call(uri, "SINGLE_CONFIG", CONFIG_KEY, null);
            if (fetched != null) {
                config = fetched;
            }
        } catch (RuntimeException e) {
            Logger3.warn(TAG, "fetchConfig failed: " + e.getMessage());
        }
    }

    /** The configuration last fetched; null before any. */
    public Bundle getConfig() {
        return config;
    }
}
