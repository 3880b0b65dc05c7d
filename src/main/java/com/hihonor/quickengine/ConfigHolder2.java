/*
 * Holds one non-null active-state provider; JvmField exposes it as a plain field with no getter.
 */
package com.hihonor.quickengine;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class ConfigHolder2 {
    @JvmField
    @NotNull
    public final ActiveStateProvider config;

    public ConfigHolder2(@NotNull ActiveStateProvider configProvider) {
        this.config = configProvider;
    }
}
