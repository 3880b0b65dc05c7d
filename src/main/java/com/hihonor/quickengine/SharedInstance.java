/*
 * Eagerly created single instance of a class with no fields; the private constructor prevents any
 * other instance.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

/**
 * shared instance
 *
 */
final public class SharedInstance {
    @NotNull
    public final static SharedInstance INSTANCE = new SharedInstance();
    private SharedInstance() {}
}
