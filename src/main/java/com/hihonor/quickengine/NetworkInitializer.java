package com.hihonor.quickengine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * Starts following the device's default network when the application starts: each change is
 * written to the log, so network failures of the engine can be read against it. A second call
 * does nothing.
 */
public final class NetworkInitializer {
    private static volatile boolean initialized;

    private NetworkInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized || context == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return;
        }
        try {
            cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    Logger3.info("NetworkInitializer", "default network available: " + network);
                }

                @Override
                public void onLost(Network network) {
                    Logger3.info("NetworkInitializer", "default network lost: " + network);
                }
            });
            initialized = true;
        } catch (RuntimeException e) {
            Logger3.warn("NetworkInitializer", "init: " + e.getMessage());
        }
    }
}
