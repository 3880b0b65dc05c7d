package com.hihonor.quickengine;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The location client of cards. start (MultiTaskRunnable task 19, posted on handler) asks the
 * system for updates; each fix goes to the listener with code 0.
 */
public final class LocationClient extends LocationClientHolder {
    public final Context context;
    public final LocationManager locationManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final android.location.LocationListener locationListener = new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliverLocation(location, listener);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Hands the fix to the given listener with code 0; a missing listener drops it.
     */
    public void deliverLocation(Location location, CacheLocationListener target) {
        if (target != null) {
            target.onLocationResult(new LocationResult(location), 0);
        }
    }
}
