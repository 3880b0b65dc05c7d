package com.hihonor.quickengine;

/**
 * A point on the map: latitude and longitude in degrees.
 */
public final class GeoPoint {
    public final double latitude;
    public final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "GeoPoint{" + latitude + ", " + longitude + "}";
    }
}
