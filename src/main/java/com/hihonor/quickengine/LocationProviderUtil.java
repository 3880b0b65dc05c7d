package com.hihonor.quickengine;

import android.content.Context;
import android.location.LocationManager;

/**
 * Picks the location provider a card's location client listens to.
 */
public final class LocationProviderUtil {
    private LocationProviderUtil() {
    }

    /**
     * The network provider when it is on, else GPS when it is on, else null.
     */
    public static String getProvider(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        }
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        }
        return null;
    }
}
