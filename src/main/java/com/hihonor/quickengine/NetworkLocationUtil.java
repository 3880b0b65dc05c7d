/*
 * Returns "network" as the location provider only when that provider is enabled and the app holds
 * fine or coarse location permission; otherwise it returns an empty string.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.location.LocationManager;

public final class NetworkLocationUtil {

    public static String getLocationProvider(Context context) {
        boolean networkProviderEnabled =
                 ((LocationManager) context.getSystemService("location"))
                    .isProviderEnabled("network");
        if (networkProviderEnabled
                && (NetworkUtil.hasFineLocationPermission(context)
                    || NetworkUtil.hasCoarseLocationPermission(context))) {
            return "network";
        }
        return "";
    }
}
