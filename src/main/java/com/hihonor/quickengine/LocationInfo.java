package com.hihonor.quickengine;

/**
 * A position found for a card: coordinates, accuracy in meters, the fix time in milliseconds
 * and, when the address was resolved, its province and city.
 */
public final class LocationInfo {
    public double latitude;
    public double longitude;
    public float accuracy;
    public long time;
    public String province;
    public String city;
}
