/*
 * Holds one shared instance in INSTANCE, and the private constructor stops any other instance from
 * being made.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

/**
 * the singleton holder
 */
public final class SingletonHolder3 {
    @NotNull
    public static final SingletonHolder3 INSTANCE = new SingletonHolder3();

    private SingletonHolder3() {}
}
