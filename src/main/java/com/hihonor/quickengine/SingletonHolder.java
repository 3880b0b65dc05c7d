/*
 * Stateless singleton: one eagerly created INSTANCE, with a private constructor so no other can be
 * made.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder {
    @NotNull
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
