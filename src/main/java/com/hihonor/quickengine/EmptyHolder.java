/*
 * Holds no state and defines only a public no-argument constructor.
 */
package com.hihonor.quickengine;

public final class EmptyHolder {
    public EmptyHolder() {
    }
}
