/*
 * Subclass of SingletonBase with one eagerly created instance; the private constructor stops any
 * other instance being made.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class DefaultSingleton extends SingletonBase {

    @NotNull
    public static final DefaultSingleton instance = new DefaultSingleton();

    private DefaultSingleton() {
    }

}
