package com.hihonor.quickengine;

/**
 * Where a map marker stands: at a coordinate (latitude and longitude in the given coordinate
 * type) or fixed at a screen point (offsetX, offsetY). A value left at MAX_VALUE is not set.
 */
public class BaseLayoutAttributes {
    public int id;

    public double latitude = Double.MAX_VALUE;

    public double longitude = Double.MAX_VALUE;

    public String coordType;

    public int offsetX = Integer.MAX_VALUE;

    public int offsetY = Integer.MAX_VALUE;
}
