package com.hihonor.quickengine;

/**
 * Joins short strings into one key.
 */
public final class ListUtil {
    private ListUtil() {
    }

    /** first, second and third in that order; a null part is written as "null". */
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }
}
