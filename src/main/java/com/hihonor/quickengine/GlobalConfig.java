/*
 * Holds one process-wide string value in a static, unsynchronized field.
 */
package com.hihonor.quickengine;

public final class GlobalConfig {
    public static String cachedValue;
}
