/*
 * Mutable holder that pairs a float scale with a digit count; both start at zero.
 */
package com.hihonor.quickengine;

public final class ScaleParams {
    public float scale;
    public int digits;
}
