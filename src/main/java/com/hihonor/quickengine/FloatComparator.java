/*
 * Orders Float values for sorted collections, putting null before any number and otherwise using
 * Float.compareTo.
 */
package com.hihonor.quickengine;

import java.util.Comparator;

public final class FloatComparator implements Comparator {

    public FloatComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both casts throw ClassCastException for any argument that is not a Float.
        Float left = (Float) first;
        Float right = (Float) second;
        if (left == null && right == null) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return left.compareTo(right);
    }
}
