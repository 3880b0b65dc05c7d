// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.powerkit;

import android.content.Context;

/** The device's power service: not on this device, so it is never bound and grants nothing. */
public final class HiHonorPowerKit {
    private HiHonorPowerKit() {
    }

    /** No power service to bind: the connection never hears of one. */
    public static HiHonorPowerKit getInstance(Context context, PowerKitConnection connection) {
        return null;
    }

    public boolean applyDeviceIdleWhitelistTemp(String packageName, long timeout, String reason) {
        return false;
    }
}
