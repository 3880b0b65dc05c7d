package com.hihonor.quickengine;

import android.content.Context;

import com.hihonor.servicecore.utils.NetworkUtils;

/**
 * Reads the device's network for reports: "1" connected or "0" not, the network type and the
 * signal strength (see NetworkUtils).
 */
public final class NetworkInfoHelper {
    private NetworkInfoHelper() {
    }

    public static NetworkSnapshot getNetworkInfo(Context context) {
        String status = NetworkUtil.isNetworkConnected(context) ? "1" : "0";
        String type = NetworkUtils.INSTANCE.getNetworkType(context);
        int strength = NetworkUtils.INSTANCE.getSignalStrength(context);
        return new NetworkSnapshot(status, type, null, strength);
    }
}
