/*
 * Factory contract that builds a non-null NavigateResult from an Android Context.
 */
package com.hihonor.quickengine;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

public interface ContextProvider {
    @NotNull
    NavigateResult create(@NotNull Context context);
}
