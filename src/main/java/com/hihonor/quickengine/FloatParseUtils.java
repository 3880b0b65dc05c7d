package com.hihonor.quickengine;

/**
 * Float parsing for canvas and view attributes: text that is no number gives NaN.
 */
public final class FloatParseUtils {
    private static final float EPSILON = 1.0E-6f;

    private FloatParseUtils() {
    }

    public static float parseFloatOrNaN(String text) {
        if (text == null) {
            return Float.NaN;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    public static float parseFloat(String text) {
        return parseFloatOrNaN(text);
    }

    public static boolean isNaNValue(float value) {
        return Float.isNaN(value);
    }

    public static boolean isInvalid(float value) {
        return Float.isNaN(value);
    }

    /** True when a and b differ by less than 1e-6. */
    public static boolean nearlyEquals(float a, float b) {
        return Math.abs(a - b) < EPSILON;
    }

    public static boolean isEqual(float a, float b) {
        return nearlyEquals(a, b);
    }
}
