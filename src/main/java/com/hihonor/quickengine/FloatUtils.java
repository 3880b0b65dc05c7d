/*
 * Static helpers that compare floats within 0.00001, treat NaN as equal only to NaN, and parse
 * strings into floats, using NaN to signal failure.
 */
package com.hihonor.quickengine;

/**
 * 工具类
 */
public final class FloatUtils {
    /**
     * 比较两个数组是否相等，第一个为null时返回false
     */
    public static boolean arraysEqual(float[] object, float[] second) {
        if (object == null) {
            return false;
        }
        // second is not null-checked, so it must be non-null whenever object is non-null.
        if (object.length != second.length) {
            return false;
        } else {
            for (int i = 0; i < object.length; i++) {
                if (!floatsEqual(object[i], second[i])) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否相等，误差小于0.00001；两者都为NaN时也视为相等
     */
    public static boolean floatsEqual(float first, float second) {
        if (!Float.isNaN(first) && !Float.isNaN(second)) {
            // Example: 1.000005f and 1.0f differ by about 0.000005, so they count as equal.
            return Math.abs(second - first) < 0.00001f;
        } else {
            return Float.isNaN(first) && Float.isNaN(second);
        }
    }

    /**
     * 是否为NaN
     */
    public static boolean isNaNValue(float value) {
        // Float.compare treats every NaN as equal to Float.NaN, so this is true for any NaN value.
        return Float.compare(value, Float.NaN) == 0;
    }

    /**
     * 转换成float
     * @param string
     * @return 解析结果，失败时返回NaN
     */
    public static float parseFloatOrNaN(String string) {
        try {
            return Float.parseFloat(string);
        } catch (Exception e) {
            Logger3.error("FloatUtil", "parse: Exception");
            return Float.NaN;
        }
    }
}
