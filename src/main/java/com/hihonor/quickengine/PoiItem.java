/*
 * A plain value holder whose equals and hashCode cover the same six fields, so equal items hash
 * alike and can be used as map keys or set members.
 */
package com.hihonor.quickengine;

import java.util.Objects;

/**
 * A point of interest found by a map search. Two items are equal when every field is.
 */
public class PoiItem {
    public String name;
    public String address;
    public String city;
    public double latitude;
    public double longitude;
    public String coordType;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PoiItem)) {
            return false;
        }
        PoiItem other = (PoiItem) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-based hashes Objects.hash gets from the boxed doubles.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && Objects.equals(name, other.name)
                && Objects.equals(address, other.address)
                && Objects.equals(city, other.city)
                && Objects.equals(coordType, other.coordType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, address, city, latitude, longitude, coordType);
    }
}
