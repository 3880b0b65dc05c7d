/*
 * Abstract base for location providers that holds the Android context and the pending
 * LocationTask, leaving result delivery and stopping to subclasses.
 */
package com.hihonor.quickengine;

import android.content.Context;

import org.brivirel.features.Geolocation$a$a;

public abstract class GeolocationHandler {

    public LocationTask pendingTask;
    public final Context context;

    public GeolocationHandler(Context context) {
        this.context = context;
    }

    public abstract void notifyResult(boolean startSuccess, Geolocation$a$a callback);

    public abstract void stop();
}
