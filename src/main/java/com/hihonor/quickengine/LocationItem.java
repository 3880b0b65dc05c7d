package com.hihonor.quickengine;

/**
 * A place found by a location search: its coordinates (in the coordinate system coordType
 * names), its name, address and a detail line.
 */
public final class LocationItem {
    public double latitude;
    public double longitude;
    public String coordType;
    public String name;
    public String address;
    public String detail;
}
