package com.hihonor.quickengine;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import org.brivirel.honorcard.card.permission.service.RemotePermissionService;

/**
 * Finds the device location for RemotePermissionService (request what=1) and answers the caller's
 * messenger with what=1 and latitude, longitude, accuracy and time. The last known fix of the
 * provider is used when there is one, else one update is asked for. Without a provider, or when the
 * system refuses, the service's location error reply is sent.
 */
public final class CardLocationTracker {
    private static final String TAG = "CardLocationTracker";

    public final RemotePermissionService service;

    public CardLocationTracker(RemotePermissionService service) {
        this.service = service;
    }

    public void requestLocation(final Messenger messenger, String pkg) {
        LocationManager locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        String provider = LocationProviderUtil.getProvider(service);
        if (locationManager == null || TextUtils.isEmpty(provider)) {
            Logger3.info(TAG, "requestLocation no provider, pkg is " + pkg);
            service.sendLocationErrorResult(messenger);
            return;
        }
        try {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                sendLocation(messenger, last);
                return;
            }
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    sendLocation(messenger, location);
                }
            }, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            MiscUtils.logException(e, new StringBuilder("requestLocation e is "), TAG);
            service.sendLocationErrorResult(messenger);
        }
    }

    /** Sends the fix as what=1; a null messenger drops it. */
    public void sendLocation(Messenger messenger, Location location) {
        if (messenger == null) {
            Logger3.info(TAG, "sendLocation: messenger is null");
            return;
        }
        Message result = Message.obtain(null, 1);
        Bundle bundle = new Bundle();
        bundle.putDouble("latitude", location.getLatitude());
        bundle.putDouble("longitude", location.getLongitude());
        bundle.putFloat("accuracy", location.getAccuracy());
        bundle.putLong("time", location.getTime());
        result.setData(bundle);
        try {
            messenger.send(result);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("sendLocation e is "), TAG);
        }
    }
}
