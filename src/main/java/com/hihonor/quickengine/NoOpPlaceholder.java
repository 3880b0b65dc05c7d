/*
 * Final class with only an empty constructor; it holds no state and does nothing.
 */
package com.hihonor.quickengine;

public final class NoOpPlaceholder {

    public NoOpPlaceholder() {
    }
}
