/*
 * Holds three static, mutable values shared across the process; each starts as null.
 */
package com.hihonor.quickengine;

public final class CachedValues {
    public static String cachedString;
    public static Boolean cachedFlag;
    public static Boolean cachedSecondFlag;
}
