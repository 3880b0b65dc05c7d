// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.powerkit;

/** Hears whether the device's power service is bound. */
public abstract class PowerKitConnection {
    public abstract void onServiceConnected();

    public abstract void onServiceDisconnected();
}
