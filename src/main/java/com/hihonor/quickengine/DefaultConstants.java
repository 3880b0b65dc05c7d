/*
 * Non-instantiable holder of DEFAULT_MODE, which is always 0.
 */
package com.hihonor.quickengine;

public final class DefaultConstants {
    public static final int DEFAULT_MODE;

    static {
        Math.pow(10.0d, 6.0d);
        DEFAULT_MODE = 0;
    }

    private DefaultConstants() {
    }
}
