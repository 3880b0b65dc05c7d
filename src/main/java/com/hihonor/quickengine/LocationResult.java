package com.hihonor.quickengine;

import android.location.Location;

/**
 * A position fix that a location client hands to its listener.
 */
public final class LocationResult {
    public final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }
}
