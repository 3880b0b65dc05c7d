/*
 * Immutable pair of float coordinates; two points are equal when both coordinates compare equal
 * with ==, and the hash mixes the bit patterns of both.
 */
package com.hihonor.quickengine;

/**
 * A point found in a scanned image, in image coordinates.
 */
public class ResultPoint {
    public final float x;
    public final float y;

    public ResultPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResultPoint)) {
            return false;
        }
        ResultPoint point = (ResultPoint) other;
        return x == point.x && y == point.y;
    }

    @Override
    public int hashCode() {
        // The factor 31 keeps swapped coordinates apart, so (1,2) and (2,1) hash differently.
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        // A point at 1.5 and 2 prints as (1.5,2.0).
        return "(" + x + ',' + y + ')';
    }
}
