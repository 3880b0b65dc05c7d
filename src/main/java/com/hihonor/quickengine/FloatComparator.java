package com.hihonor.quickengine;

import java.util.Comparator;

public final class FloatComparator implements Comparator {

    public FloatComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // A null key sorts before any number. Otherwise Float.compareTo applies, which puts NaN
        // above all values and -0.0 below 0.0.
        Float f = (Float) obj;
        Float f2 = (Float) obj2;
        if (f == null && f2 == null) {
            return 0;
        }
        if (f == null) {
            return -1;
        }
        if (f2 == null) {
            return 1;
        }
        return f.compareTo(f2);
    }
}
